// Stands in for datatransport-runtime's SynchronizationGuard (not served) under the second name the
// scheduler gives it, with a guard that stores each scheduled event in an event store under
// its lock.
package queue;

import dispatching.EventDispatcher;
import dispatching.EventQueueImpl;
import jobs.DataPacket;

public interface ListAdapter extends EventQueueImpl {
    final class StoreGuard implements ListAdapter {
        private final EventDispatcher store;

        public StoreGuard(EventDispatcher store) {
            this.store = store;
        }

        @Override
        public synchronized Object execute(DataPacket section) {
            store.persist(section.context, section.event);
            return null;
        }
    }
}
