// Stand-in: n3.o_2 is the name R8 gave androidx.databinding.ObservableField (databinding-runtime, not
// served) where the decompiled code uses it: the value is field i, and e(v) sets it. ObservableField
// extends it, so every ObservableField is accepted where o_2 is written.
package n3;

import androidx.databinding.BaseObservable;

public abstract class o_2<T> extends BaseObservable {
    public T i;

    public T get() {
        return i;
    }

    /** Sets the value and tells the listeners when it is another one. */
    public void set(T value) {
        if (value != i) {
            i = value;
            notifyChange();
        }
    }

    public void e(T value) {
        set(value);
    }
}
