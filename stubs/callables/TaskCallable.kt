// java.util.concurrent.Callable, as the Crashlytics task helpers name it.
package callables

typealias TaskCallable = java.util.concurrent.Callable<Any?>
