// Stand-in for androidx.databinding.ObservableField (databinding-runtime, not served): a value that
// tells its listeners when it is set to another value. Value and accessors sit in n3.o_2, the name
// under which the decompiled bindings read it.
package androidx.databinding;

public class ObservableField<T> extends n3.o_2<T> implements java.io.Serializable {
    public ObservableField() {
    }

    public ObservableField(T value) {
        i = value;
    }
}
