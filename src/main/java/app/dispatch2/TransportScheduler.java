/*
 * Accepts events for transport and at once hands each one to the executor as a BackgroundTask of
 * kind 0, which looks up the backend, encodes the event, queues it and reports back through the
 * callback.
 */
package app.dispatch2;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import app.scheduler.MovieUrlResolver;

import transport.AutoCompletePopup;

public final class TransportScheduler implements Scheduler {

    /**
     * Shared with BackgroundTask, which logs its warnings through this logger.
     */
    public static final Logger logger = Logger.getLogger(AutoCompletePopup.class.getName());
    public final Executor executor;
    public final backends.TransportRegistry transportRegistry;
    public final MovieUrlResolver eventStore;
    public final dispatching.EventDispatcher dispatcher;
    public final queue.ListAdapter eventQueue;

    public TransportScheduler(Executor executor, backends.TransportRegistry transportRegistry, MovieUrlResolver eventStore, dispatching.EventDispatcher eventDispatcher, queue.ListAdapter eventQueue) {
        this.executor = executor;
        this.transportRegistry = transportRegistry;
        this.eventStore = eventStore;
        this.dispatcher = eventDispatcher;
        this.eventQueue = eventQueue;
    }

    /** Schedules the event on the executor; BackgroundTask kind 0 does the work. */
    @Override
    public void schedule(transport.TransportContextFactory context, transport.EventData event, callbacks.TransportCallback callback) {
        // The argument order must match what kind 0 casts: target is this scheduler, payload the
        // context, callback the callback and extra the event.
        executor.execute(new BackgroundTask(0, this, context, callback, event));
    }
}
