// Stands in for an R8-merged critical-section lambda of datatransport-runtime (not served): kind 1 stores a
// scheduled event of a transport context for its scheduler.
package jobs;

import transport.EventData;
import transport.TransportContextFactory;

public final class DataPacket {
    public final Object scheduler;
    public final TransportContextFactory context;
    public final EventData event;
    public final int kind;

    public DataPacket(Object scheduler, TransportContextFactory context, EventData event, int kind) {
        this.scheduler = scheduler;
        this.context = context;
        this.event = event;
        this.kind = kind;
    }
}
