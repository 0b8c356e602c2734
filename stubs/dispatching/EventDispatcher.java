// Stands in for datatransport-runtime's EventStore (not served): where scheduled events are kept until
// they are uploaded.
package dispatching;

import transport.EventData;
import transport.TransportContextFactory;

public interface EventDispatcher {
    void persist(TransportContextFactory context, EventData event);
}
