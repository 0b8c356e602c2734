/*
 * Runs one of three deferred jobs chosen by kind, and the four Object fields change meaning with
 * it: kind 0 schedules a transport event (TransportScheduler.schedule builds these), kind 1
 * flushes and releases an AudioTrack, and any other kind writes metadata. Each branch casts the
 * fields to the types it expects, so the creator must place the arguments in exactly that order.
 * Kind 1 shares LoadCallback.activeCount and LoadCallback.executor with other code, guarded by
 * LoadCallback.lock.
 */
package app.dispatch2;

import android.media.AudioTrack;
import android.os.Handler;

import jobs.DataPacket;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Logger;

import app.movie.SwitchDelegate;

import common.MetadataHolder;

import metadata.MetadataWriter;

import playback.ReleaseTask;

import audio.LoadCallback;
import audio.PlaybackCallback;

import callbacks.TransportCallback;

import transport.EventData;
import transport.TransportContextFactory;

public final class BackgroundTask implements Runnable {

    /**
     * Only 0 and 1 are tested in run(); every other value takes the metadata path.
     */
    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object callback;
    public final Object extra;

    public BackgroundTask(int kind, Object target, Object payload, Object callback, Object extra) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.callback = callback;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                TransportScheduler transportScheduler = (TransportScheduler) target;
                TransportContextFactory transportContextFactory = (TransportContextFactory) payload;
                String backendName = transportContextFactory.backendName;
                TransportCallback transportCallback = (TransportCallback) callback;
                EventData eventData = (EventData) extra;
                Logger logger = TransportScheduler.logger;
                try {
                    // An unknown backend name gives null rather than an exception, so it is
                    // reported to the callback as an IllegalArgumentException and nothing is
                    // queued.
                    backends.TransportBackend backend = transportScheduler.transportRegistry.getBackend(backendName);
                    if (backend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        transportCallback.onScheduled(new IllegalArgumentException(message));
                        return;
                    }
                    ((dispatching.EventQueueImpl) transportScheduler.eventQueue).execute(new DataPacket(transportScheduler, transportContextFactory, ((encoders.EventEncoder) backend).transform(eventData), 1));
                    // Success is reported only after the backend has encoded the event and the
                    // packet is on the event queue; an exception from either step skips this line.
                    transportCallback.onScheduled(null);
                    return;
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    transportCallback.onScheduled(e);
                    return;
                }
            case 1:
                AudioTrack audioTrack = (AudioTrack) target;
                SwitchDelegate switchDelegate = (SwitchDelegate) payload;
                Handler handler = (Handler) callback;
                PlaybackCallback playbackCallback = (PlaybackCallback) extra;
                try {
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    // The finally block runs even when flush or release throws, so the counter is
                    // decremented for every task. The delegate is notified only if one was given
                    // and the handler's looper thread is still alive.
                    if (switchDelegate != null && handler.getLooper().getThread().isAlive()) {
                        handler.post(new ReleaseTask(5, switchDelegate, playbackCallback));
                    }
                    // The shared executor is shut down once the last pending release finishes.
                    synchronized (LoadCallback.lock) {
                        // The decrement and the test share one lock, so two releases cannot act on
                        // the same count value.
                        if (--LoadCallback.activeCount == 0) {
                            LoadCallback.executor.shutdown();
                            LoadCallback.executor = null;
                        }
                    }
                }
                return;
            default:
                MetadataHolder metadataHolder = (MetadataHolder) target;
                String key = (String) payload;
                Map map = (Map) callback;
                List list = (List) extra;
                MetadataWriter metadataWriter = (MetadataWriter) metadataHolder.writer;
                String reference = (String) ((AtomicMarkableReference) metadataHolder.versionRef).getReference();
                // The writes are independent and run in the order string, map, list under the same
                // key; for example a null reference, a map {a=1} and an empty list produce only
                // the writeMap call.
                if (reference != null) {
                    metadataWriter.writeString(key, reference);
                }
                if (!map.isEmpty()) {
                    metadataWriter.writeMap(key, map, false);
                }
                if (!list.isEmpty()) {
                    metadataWriter.writeList(key, list);
                    return;
                }
                return;
        }
    }
}
