// Stand-in for androidx.databinding.ObservableField (databinding-runtime, not served): a value that
// tells its listeners when it is set to another value.
package androidx.databinding;

public class ObservableField<T> extends BaseObservable implements java.io.Serializable {
    private T value;

    public ObservableField() {
    }

    public ObservableField(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    /** Sets the value and tells the listeners when it is another one. */
    public void set(T value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
