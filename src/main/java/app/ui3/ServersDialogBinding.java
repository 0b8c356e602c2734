package app.ui3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Holds the VOD source chooser's list. The list shows servers, one row each, as handler lays them
 * out.
 */
public abstract class ServersDialogBinding extends n3.y_2 {

    public final RecyclerView serverList;

    public List<String> mServers;
    public ItemBinding<String> mHandler;

    public ServersDialogBinding(View root, RecyclerView serverList) {
        super(null, root, 0);
        this.serverList = serverList;
    }

    public abstract void setServers(List<String> servers);

    public abstract void setHandler(ItemBinding<String> handler);
}
