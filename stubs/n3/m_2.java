// Stand-in: n3.m_2 is the name R8 gave androidx.databinding.ObservableBoolean (databinding-runtime,
// not served) where the decompiled code uses it: the value is field i. ObservableBoolean extends it,
// so every ObservableBoolean is accepted where m_2 is written.
package n3;

import androidx.databinding.BaseObservable;

public abstract class m_2 extends BaseObservable {
    public boolean i;

    public boolean get() {
        return i;
    }

    /** Sets the value and tells the listeners when it changes. */
    /** The name R8 gave set. */
    public void f(boolean value) {
        set(value);
    }

    public void set(boolean value) {
        if (value != i) {
            i = value;
            notifyChange();
        }
    }
}
