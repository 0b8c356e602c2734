// firebase-common's ExecutorsRegistrar (served) with its package-private shared executors under the names
// R8 gave them: a the background, b the lightweight and c the blocking one.
package com.google.firebase.concurrent;

import com.google.firebase.components.Lazy;

import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorsRegistrarNames {
    public static final Lazy<ScheduledExecutorService> a = ExecutorsRegistrar.BG_EXECUTOR;
    public static final Lazy<ScheduledExecutorService> b = ExecutorsRegistrar.LITE_EXECUTOR;
    public static final Lazy<ScheduledExecutorService> c = ExecutorsRegistrar.BLOCKING_EXECUTOR;

    private ExecutorsRegistrarNames() {}
}
