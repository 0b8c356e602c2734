// Stand-in for androidx.databinding.ObservableInt (databinding-runtime, not served): an int that
// tells its listeners when it changes. Value and accessors sit in n3.p_2, the name under which the
// decompiled code reads and writes it.
package androidx.databinding;

public class ObservableInt extends n3.p_2 {
    public ObservableInt() {
    }

    public ObservableInt(int value) {
        i = value;
    }
}
