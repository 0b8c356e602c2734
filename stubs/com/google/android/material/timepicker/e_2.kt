// Stands in for an internal material time-picker class under its R8 name (not identified), refreshed by
// m().
package com.google.android.material.timepicker

class e_2 {
    var updates = 0
        private set

    fun m() {
        updates++
    }
}
