// Stand-in for androidx.databinding.ObservableByte (databinding-runtime, not served): a byte that
// tells its listeners when it changes. The value is field i, the name the decompiled bindings read.
package androidx.databinding;

public class ObservableByte extends BaseObservable {
    public byte i;

    public ObservableByte() {
    }

    public ObservableByte(byte value) {
        i = value;
    }

    public byte get() {
        return i;
    }

    public void set(byte value) {
        if (value != i) {
            i = value;
            notifyChange();
        }
    }
}
