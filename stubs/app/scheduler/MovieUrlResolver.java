// datatransport-runtime's WorkScheduler (not served) under the name the DefaultScheduler copy
// (TransportScheduler) gives its type; app.scheduler.WorkHandle under another name.
package app.scheduler;

public interface MovieUrlResolver extends WorkHandle {
}
