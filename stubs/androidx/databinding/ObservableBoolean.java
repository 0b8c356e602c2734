// Stand-in for androidx.databinding.ObservableBoolean (databinding-runtime, not served): a boolean
// that tells its listeners when it changes. Value and accessors sit in n3.m_2, the name under which
// the decompiled code reads it.
package androidx.databinding;

public class ObservableBoolean extends n3.m_2 {
    public ObservableBoolean() {
    }

    public ObservableBoolean(boolean value) {
        i = value;
    }
}
