// Stand-in: n3.g_2 is the name R8 gave androidx.databinding.InverseBindingListener in the decompiled
// bindings, whose onChange is written b().
package n3;

import androidx.databinding.InverseBindingListener;

public interface g_2 extends InverseBindingListener {
    void b();

    @Override
    default void onChange() {
        b();
    }
}
