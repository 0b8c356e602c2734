// Stands in for material's SideSheetBehavior (material 1.8+, newer than the served 1.4.0) as the
// listener reaches it: its state (set with w) and its view reference (p).
package com.google.android.material.sidesheet;

import android.view.View;

import java.lang.ref.WeakReference;

public class SideSheetBehavior<V extends View> {
    public WeakReference<V> p;
    private int state = 5;

    public int getState() {
        return state;
    }

    public void w(int state) {
        this.state = state;
    }
}
