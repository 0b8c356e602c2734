// Stands in for datatransport-runtime's BackendRegistry (not served): the backends by name.
package backends;

import java.util.HashMap;
import java.util.Map;

public class TransportRegistry {
    private final Map<String, TransportBackend> backends = new HashMap<>();

    public synchronized void register(String name, TransportBackend backend) {
        backends.put(name, backend);
    }

    public synchronized TransportBackend getBackend(String name) {
        return backends.get(name);
    }
}
