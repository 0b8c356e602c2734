// Stands in for datatransport-runtime's TransportBackend (not served), with decorate written transform
// (encoders.EventEncoder).
package backends;

import encoders.EventEncoder;

public interface TransportBackend extends EventEncoder {
}
