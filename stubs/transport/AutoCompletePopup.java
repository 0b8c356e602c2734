// Stands in for datatransport-runtime's TransportRuntime (not served), whose name the scheduler's logger
// takes.
package transport;

public final class AutoCompletePopup {
    private AutoCompletePopup() {}
}
