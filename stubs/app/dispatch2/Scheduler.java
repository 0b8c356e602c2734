// Stands in for datatransport-runtime's Scheduler (not served): schedules one event of a transport
// context, and tells the callback once whether it was.
package app.dispatch2;

import callbacks.TransportCallback;
import transport.EventData;
import transport.TransportContextFactory;

public interface Scheduler {
    void schedule(TransportContextFactory context, EventData event, TransportCallback callback);
}
