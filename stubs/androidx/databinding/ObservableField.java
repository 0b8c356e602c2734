// Stand-in for androidx.databinding.ObservableField (databinding-runtime, not served): a value that
// tells its listeners when it is set to another value. The value is kept in n3.o_2.i, the field the
// decompiled bindings read.
package androidx.databinding;

public class ObservableField<T> extends n3.o_2<T> {
    public ObservableField() {
    }

    public ObservableField(T value) {
        i = value;
    }

    public T get() {
        return i;
    }

    public void set(T value) {
        e(value);
    }
}
