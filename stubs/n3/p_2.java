// Stand-in: n3.p_2 is the name R8 gave androidx.databinding.ObservableInt (databinding-runtime, not
// served) where the decompiled code uses it: the value is field i, and c() tells the listeners it
// changed. ObservableInt extends it, so every ObservableInt is accepted where p_2 is written.
package n3;

import androidx.databinding.BaseObservable;

public abstract class p_2 extends BaseObservable {
    public int i;

    public int get() {
        return i;
    }

    /** Sets the value and tells the listeners when it changes. */
    public void set(int value) {
        if (value != i) {
            i = value;
            notifyChange();
        }
    }

    public void c() {
        notifyChange();
    }
}
