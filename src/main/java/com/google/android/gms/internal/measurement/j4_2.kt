package com.google.android.gms.internal.measurement

/** The name under which the bus events extend app.bus.BusEvent. */
typealias j4_2 = app.bus.BusEvent
