/*
 * Coroutine exception handler that, on API levels 26 and 27, forwards each exception to the
 * handler returned by Thread.getUncaughtExceptionPreHandler, found by reflection. On other levels
 * it does nothing. The reflective lookup's outcome is cached in _preHandler.
 */
package app.handler;

import errors.ExceptionHandler;
import errors.ExceptionHandlerKey;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class PreHandlerExceptionHandler extends AbstractCoroutineContextElement implements ExceptionHandler {
    /**
     * Holds this object until the lookup has run, then the found Method or null; volatile so other
     * threads see the cached result.
     */
    private volatile Object _preHandler;

    public PreHandlerExceptionHandler() {
        super(ExceptionHandlerKey.KEY);
        this._preHandler = this;
    }

    @Override
    public final void handleException(Throwable throwable, CoroutineContext context) throws IllegalAccessException, InvocationTargetException {
        int sdk = Build.VERSION.SDK_INT;
        // Only on API levels 26 and 27.
        if (26 <= sdk && sdk < 28) {
            Object cached = _preHandler;
            Thread.UncaughtExceptionHandler handler = null;
            Method method;
            if (cached != this) {
                method = (Method) cached;
            } else {
                // Look up the pre-handler getter once; the result (or null) is cached.
                try {
                    method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    // The method is invoked with a null receiver, so anything that is not public
                    // and static is treated as absent.
                    if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                        method = null;
                    }
                } catch (Throwable ignored) {
                    method = null;
                }
                // Null is cached as well, so a failed lookup is not retried; two threads racing
                // here both store the same outcome.
                _preHandler = method;
            }
            Object result;
            if (method != null) {
                result = method.invoke(null);
            } else {
                result = null;
            }
            // A null result, or one of another type, leaves handler null and the throwable is then
            // dropped.
            if (result instanceof Thread.UncaughtExceptionHandler) {
                handler = (Thread.UncaughtExceptionHandler) result;
            }
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), throwable);
            }
        }
    }
}
