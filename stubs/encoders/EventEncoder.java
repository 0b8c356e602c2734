// Stands in for datatransport-runtime's TransportBackend.decorate (not served): what a backend adds to an
// event before it is stored.
package encoders;

import transport.EventData;

public interface EventEncoder {
    EventData transform(EventData event);
}
