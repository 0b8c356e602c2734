package androidx.lifecycle

/** ViewModel under the name the view models use. */
typealias u0_2 = ViewModel
