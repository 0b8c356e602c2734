// Stands in for material's CarouselLayoutManager (material 1.9+, newer than the served 1.4.0), whose R8
// named n0() refreshes its keylines.
package com.google.android.material.carousel

class CarouselLayoutManager {
    var keylineRefreshes = 0
        private set

    fun n0() {
        keylineRefreshes++
    }
}
