// Stands in for datatransport-runtime's SynchronizationGuard (not served): runs a critical section, here
// the storing of one scheduled event, with nothing else touching the store meanwhile.
package dispatching;

import jobs.DataPacket;

public interface EventQueueImpl {
    Object execute(DataPacket section);
}
