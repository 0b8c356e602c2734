// Stand-in for androidx.databinding.ObservableBoolean (databinding-runtime, not served): a boolean
// that tells its listeners when it changes. The value is kept in n3.m_2.i, the field the decompiled
// code reads.
package androidx.databinding;

public class ObservableBoolean extends n3.m_2 {
    public ObservableBoolean() {
    }

    public ObservableBoolean(boolean value) {
        i = value;
    }

    public boolean get() {
        return i;
    }

    public void set(boolean value) {
        if (value != i) {
            i = value;
            notifyChange();
        }
    }
}
