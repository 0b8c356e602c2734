// coordinatorlayout's CoordinatorLayout.LayoutParams (served) under the name the decompiled code gives it.
package app.coordinator

typealias ChildLayoutParams = androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams
