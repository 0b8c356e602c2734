// Stands in for datatransport-runtime's TransportContext (not served): the backend an event goes to.
package transport;

public final class TransportContextFactory {
    public final String backendName;
    public final byte[] extras;

    public TransportContextFactory(String backendName, byte[] extras) {
        this.backendName = backendName;
        this.extras = extras;
    }
}
