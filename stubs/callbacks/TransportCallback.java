// Stands in for datatransport-runtime's TransportScheduleCallback (not served): told once whether an event
// was scheduled (null) or why not.
package callbacks;

public interface TransportCallback {
    void onScheduled(Exception error);
}
