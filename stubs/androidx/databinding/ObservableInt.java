// Stand-in for androidx.databinding.ObservableInt (databinding-runtime, not served): an int that
// tells its listeners when it changes.
package androidx.databinding;

public class ObservableInt extends BaseObservable {
    private int value;

    public ObservableInt() {
    }

    public ObservableInt(int value) {
        this.value = value;
    }

    public int get() {
        return value;
    }

    /** Sets the value and tells the listeners when it changes. */
    public void set(int value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
