// Stand-in for androidx.databinding.ObservableInt (databinding-runtime, not served): an int that
// tells its listeners when it changes. The value is kept in n3.p_2.i, the field the decompiled code
// reads and writes.
package androidx.databinding;

public class ObservableInt extends n3.p_2 {
    public ObservableInt() {
    }

    public ObservableInt(int value) {
        i = value;
    }

    public int get() {
        return i;
    }

    public void set(int value) {
        if (value != i) {
            i = value;
            notifyChange();
        }
    }
}
