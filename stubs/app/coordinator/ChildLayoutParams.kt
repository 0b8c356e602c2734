// coordinatorlayout's CoordinatorLayout.LayoutParams (served) under the name the code gives it.
package app.coordinator

typealias ChildLayoutParams = androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams
