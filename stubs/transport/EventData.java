// Stands in for datatransport-runtime's EventInternal (not served): one event, its payload and the time
// it was made, as a backend may decorate it.
package transport;

import java.util.HashMap;
import java.util.Map;

public final class EventData {
    public final String transportName;
    public final byte[] payload;
    public final long eventMillis;
    public final Map<String, String> metadata = new HashMap<>();

    public EventData(String transportName, byte[] payload, long eventMillis) {
        this.transportName = transportName;
        this.payload = payload;
        this.eventMillis = eventMillis;
    }
}
