// Stand-in for androidx.databinding.ObservableByte (databinding-runtime, not served): a byte that
// tells its listeners when it changes.
package androidx.databinding;

public class ObservableByte extends BaseObservable {
    private byte value;

    public ObservableByte() {
    }

    public ObservableByte(byte value) {
        this.value = value;
    }

    public byte get() {
        return value;
    }

    public void set(byte value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
