/*
 * Holds the server list and row binding it is given and rebuilds the RecyclerView's adapter from
 * them on the binding pass after a change. Each setter stores its value and marks its bit; q sends
 * the two known ids to those setters and returns false for any other. e takes and clears the flags
 * under the lock before setting the adapter.
 */
package layouts;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui3.ServersDialogBinding;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Binds dialog_servers: fills the list from servers (variable 17) with the rows handler (variable
 * 10) binds. Bits: 1 servers, 2 handler, 4 the first pass.
 */
public final class ServersBinding extends ServersDialogBinding {

    public long mDirtyFlags = -1L;

    public ServersBinding(View root) {
        // Two slots: the root layout at 0 and the list at 1.
        this(root, n3.y_2.j(root, 2, null));
    }

    private ServersBinding(View root, Object[] bindings) {
        super(root, (RecyclerView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        serverList.setTag(null);
        p(root);
        synchronized (this) {
            // Only the first-pass bit, so the first e sets the adapter even before either setter
            // runs.
            mDirtyFlags = 0x4L;
        }
        m();
    }

    @Override
    public final void setServers(List<String> servers) {
        mServers = servers;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        d(17);
        m();
    }

    @Override
    public final void setHandler(ItemBinding<String> handler) {
        mHandler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        d(10);
        m();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final boolean q(int variableId, Object variable) {
        if (variableId == 17) {
            setServers((List<String>) variable);
        } else if (variableId == 10) {
            setHandler((ItemBinding<String>) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void e() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Any of the three bits rebuilds the adapter: flags 0x2 after setHandler alone still pass
        // the current list with the new handler.
        if ((dirtyFlags & 0x7L) != 0) {
            BindingRecyclerViewAdapters.setAdapter(serverList, mHandler, mServers, null, null, null, null);
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean k(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
