// Stand-in: n3.o_2 is the name R8 gave androidx.databinding.ObservableField (databinding-runtime, not
// served) where the decompiled bindings use it: they read the value as field i and set it with e(v).
// ObservableField extends it, so every ObservableField is accepted where o_2 is written.
package n3;

import androidx.databinding.BaseObservable;

public abstract class o_2<T> extends BaseObservable {
    public T i;

    public void e(T value) {
        if (value != i) {
            i = value;
            notifyChange();
        }
    }
}
