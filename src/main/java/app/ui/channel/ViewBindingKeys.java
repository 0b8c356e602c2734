/*
 * Maps the numeric binding-variable ids used by the generated bindings to their variable names,
 * with 0 reserved for "_all".
 */
package app.ui.channel;

import android.util.SparseArray;

public abstract class ViewBindingKeys {

    /**
     * Sized for the 25 ids 0 to 24. FragmentUpdateBindingImpl's setVariable relies on 24 for
     * viewModel and 10 for itemBinding.
     */
    public static final SparseArray keys = new SparseArray(25);

    static {
        keys.put(0, "_all");
        keys.put(1, "actionListener");
        keys.put(2, "activated");
        keys.put(3, "active");
        keys.put(4, "autoShowKeyboard");
        keys.put(5, "epgItemBinding");
        keys.put(6, "groupItemBinding");
        keys.put(7, "isEnglish");
        keys.put(8, "isSystemApp");
        keys.put(9, "item");
        keys.put(10, "itemBinding");
        keys.put(11, "items");
        keys.put(12, "login");
        keys.put(13, "password");
        keys.put(14, "searchMode");
        keys.put(15, "selected");
        keys.put(16, "selectionMode");
        keys.put(17, "servers");
        keys.put(18, "showOnFilled");
        keys.put(19, "text1");
        keys.put(20, "text2");
        keys.put(21, "text3");
        keys.put(22, "title");
        keys.put(23, "value");
        keys.put(24, "viewModel");
    }

}
