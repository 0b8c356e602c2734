/*
 * Maps this app's data-binding layouts to their binding classes. A static table turns each layout
 * resource ID into an index from 1 to 35; getDataBinder switches on that index, checks that the
 * root view's tag names the same layout, and constructs the binding, while unknown layouts give
 * null. collectDependencies names three library mappers that handle layouts from those libraries,
 * and convertBrIdToString reads variable names from ViewBindingKeys.keys.
 */
package by.renvitro.iptv;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stick.plugin.R;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.channel.ViewBindingKeys;
import databinding.AcitivtyStartBinding;
import app.ui.channel.FragmentUpdateBindingImpl;

import app.ui3.ContainerBinding;
import app.ui3.CheckableIconItemBinding;
import app.ui3.CheckableItemBinding;
import app.ui3.CheckableTextItemBinding;
import app.ui3.ConfirmDialogBindingImpl;
import app.ui3.ContinueButtonsBindingImpl;
import app.ui3.DialogButtonBinding;
import app.ui3.EditDialogBinding;
import app.ui3.FourLineItemBindingImpl;
import app.ui3.ItemVideoBindingImpl;
import app.ui3.FragmentErrorBinding;
import app.ui3.InfoBinding;
import app.ui3.ListContainerBinding;
import app.ui3.ListItemNameBinding;
import app.ui3.MediaMenuBindingImpl;
import app.ui3.NameItemBinding;
import app.ui3.DialogInternalSettingsBindingImpl;
import layouts.ParamsBinding;
import app.ui3.PlayerScreenBinding;
import app.ui3.ProgressItemBinding;
import layouts.ServersBinding;
import app.ui3.SettingsBinding;
import app.ui3.SingleButtonBindingImpl;
import app.ui3.SpeechBarBindingImpl;
import app.ui3.SyncOptionsBinding;
import app.ui3.TextItemBindingImpl;
import app.ui3.TimeItemBinding;
import app.ui3.TranslationBinding;
import layouts.VodFragmentBinding;

import strings.StringFormatter;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are layout resource IDs and values are the switch indices used in getDataBinder;
     * SparseIntArray.get returns 0 for a missing key, which is why the indices start at 1.
     */
    public static final SparseIntArray LAYOUT_IDS;

    static {
        // The capacity 35 matches the number of entries put below; adding a layout needs a new
        // index here and a matching case in getDataBinder.
        SparseIntArray sparseIntArray = new SparseIntArray(35);
        LAYOUT_IDS = sparseIntArray;
        // Indices follow the alphabetical order of the layout names. The spelling acitivty_start
        // is the resource's own name and appears the same way in the R field, the tag check and
        // the error text.
        sparseIntArray.put(R.layout.acitivty_start, 1);
        sparseIntArray.put(R.layout.activity_main, 2);
        sparseIntArray.put(R.layout.dialog_boxes, 3);
        sparseIntArray.put(R.layout.dialog_boxes_top, 4);
        sparseIntArray.put(R.layout.dialog_change_user, 5);
        sparseIntArray.put(R.layout.dialog_confirmation, 6);
        sparseIntArray.put(R.layout.dialog_continue, 7);
        sparseIntArray.put(R.layout.dialog_info, 8);
        sparseIntArray.put(R.layout.dialog_input, 9);
        sparseIntArray.put(R.layout.dialog_internal_settings, 10);
        sparseIntArray.put(R.layout.dialog_menu, 11);
        sparseIntArray.put(R.layout.dialog_params, 12);
        sparseIntArray.put(R.layout.dialog_servers, 13);
        sparseIntArray.put(R.layout.dialog_settings, 14);
        sparseIntArray.put(R.layout.dialog_sync_settings, 15);
        sparseIntArray.put(R.layout.dialog_translation, 16);
        sparseIntArray.put(R.layout.dialog_video_info, 17);
        sparseIntArray.put(R.layout.fragment_ad, 18);
        sparseIntArray.put(R.layout.fragment_auth, 19);
        sparseIntArray.put(R.layout.fragment_error, 20);
        sparseIntArray.put(R.layout.fragment_speedtest, 21);
        sparseIntArray.put(R.layout.fragment_splash, 22);
        sparseIntArray.put(R.layout.fragment_update, 23);
        sparseIntArray.put(R.layout.item_channel, 24);
        sparseIntArray.put(R.layout.item_epg, 25);
        sparseIntArray.put(R.layout.item_file, 26);
        sparseIntArray.put(R.layout.item_group, 27);
        sparseIntArray.put(R.layout.item_group_noicon, 28);
        sparseIntArray.put(R.layout.item_noplay, 29);
        sparseIntArray.put(R.layout.item_play, 30);
        sparseIntArray.put(R.layout.item_server, 31);
        sparseIntArray.put(R.layout.item_video, 32);
        sparseIntArray.put(R.layout.item_vod, 33);
        sparseIntArray.put(R.layout.item_vod_category, 34);
        // The last index is 35; getDataBinder's switch has a case for every value from 1 up to
        // this one.
        sparseIntArray.put(R.layout.vod_fragment, 35);
    }

    @Override // binding.DataBinderMapper
    public final List collectDependencies() {
        // Capacity 3 matches the three mappers added; the data-binding runtime asks these for
        // layouts that this table does not know.
        ArrayList arrayList = new ArrayList(3);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
        arrayList.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // binding.DataBinderMapper
    public final String convertBrIdToString(int brId) {
        // Turns a binding variable ID into its name through ViewBindingKeys.keys.
        return (String) ViewBindingKeys.keys.get(brId);
    }

    @Override // binding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A layout not in the table gives 0 and falls straight through to return null without
        // touching the view's tag.
        int layoutIndex = LAYOUT_IDS.get(layoutId);
        if (layoutIndex > 0) {
            Object tag = view.getTag();
            // Each case checks the tag against a string of the form layout/<name>_0; without a tag
            // there is nothing to check the layout against, so this is an error rather than a null
            // result.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares the tag with the one expected for its layout and throws on a
            // mismatch; for example R.layout.dialog_menu maps to 11, and a root tagged
            // layout/dialog_menu_0 gets a MediaMenuBindingImpl, while any other tag throws with
            // the received tag in the message.
            switch (layoutIndex) {
                case 1:
                    if ("layout/acitivty_start_0".equals(tag)) {
                        return new AcitivtyStartBinding(view);
                    }
                    // The exception text is built by passing the received tag and the fixed prefix
                    // to StringFormatter.withPrefix; every case below follows this pattern with
                    // its own layout name.
                    throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for acitivty_start is invalid. Received: "));
                case 2:
                    if ("layout/activity_main_0".equals(tag)) {
                        // Binding class names do not follow the layout names (activity_main gets
                        // PlayerScreenBinding), so find a case by its layout name when changing a
                        // binding.
                        return new PlayerScreenBinding(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for activity_main is invalid. Received: "));
                case 3:
                    if ("layout/dialog_boxes_0".equals(tag)) {
                        return new ContainerBinding(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for dialog_boxes is invalid. Received: "));
                case 4:
                    if ("layout/dialog_boxes_top_0".equals(tag)) {
                        return new ListContainerBinding(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for dialog_boxes_top is invalid. Received: "));
                case 5:
                    if ("layout/dialog_change_user_0".equals(tag)) {
                        return new EditDialogBinding(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for dialog_change_user is invalid. Received: "));
                case 6:
                    if ("layout/dialog_confirmation_0".equals(tag)) {
                        return new ConfirmDialogBindingImpl(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for dialog_confirmation is invalid. Received: "));
                case 7:
                    if ("layout/dialog_continue_0".equals(tag)) {
                        return new ContinueButtonsBindingImpl(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for dialog_continue is invalid. Received: "));
                case 8:
                    if ("layout/dialog_info_0".equals(tag)) {
                        // dialog_info is bound by FourLineItemBindingImpl, while dialog_video_info
                        // in case 17 uses InfoBinding; keep each class paired with the layout
                        // whose tag it is checked against.
                        return new FourLineItemBindingImpl(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for dialog_info is invalid. Received: "));
                case 9:
                    if ("layout/dialog_input_0".equals(tag)) {
                        return new SpeechBarBindingImpl(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for dialog_input is invalid. Received: "));
                case 10:
                    if ("layout/dialog_internal_settings_0".equals(tag)) {
                        return new DialogInternalSettingsBindingImpl(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for dialog_internal_settings is invalid. Received: "));
                case 11:
                    if ("layout/dialog_menu_0".equals(tag)) {
                        return new MediaMenuBindingImpl(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for dialog_menu is invalid. Received: "));
                case 12:
                    if ("layout/dialog_params_0".equals(tag)) {
                        return new ParamsBinding(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for dialog_params is invalid. Received: "));
                case 13:
                    if ("layout/dialog_servers_0".equals(tag)) {
                        return new ServersBinding(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for dialog_servers is invalid. Received: "));
                case 14:
                    if ("layout/dialog_settings_0".equals(tag)) {
                        return new SettingsBinding(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for dialog_settings is invalid. Received: "));
                case 15:
                    if ("layout/dialog_sync_settings_0".equals(tag)) {
                        return new SyncOptionsBinding(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for dialog_sync_settings is invalid. Received: "));
                case 16:
                    if ("layout/dialog_translation_0".equals(tag)) {
                        return new TranslationBinding(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for dialog_translation is invalid. Received: "));
                case 17:
                    if ("layout/dialog_video_info_0".equals(tag)) {
                        return new InfoBinding(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for dialog_video_info is invalid. Received: "));
                case 18:
                    if ("layout/fragment_ad_0".equals(tag)) {
                        // Bindings come from several packages (app.ui3, app.ui.channel, layouts,
                        // databinding); the fragment bindings for cases 18, 19, 21 and 22 are
                        // written with full names instead of imports.
                        return new app.ui.channel.AdPlayerBinding(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for fragment_ad is invalid. Received: "));
                case 19:
                    if ("layout/fragment_auth_0".equals(tag)) {
                        return new app.ui.channel.LoginBindingImpl(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for fragment_auth is invalid. Received: "));
                case 20:
                    if ("layout/fragment_error_0".equals(tag)) {
                        // fragment_error's binding comes from app.ui3, unlike the neighbouring
                        // fragment bindings from app.ui.channel.
                        return new FragmentErrorBinding(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for fragment_error is invalid. Received: "));
                case 21:
                    if ("layout/fragment_speedtest_0".equals(tag)) {
                        return new app.ui.channel.SummaryBinding(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for fragment_speedtest is invalid. Received: "));
                case 22:
                    if ("layout/fragment_splash_0".equals(tag)) {
                        return new app.ui.channel.FragmentSplashBindingImpl(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for fragment_splash is invalid. Received: "));
                case 23:
                    if ("layout/fragment_update_0".equals(tag)) {
                        return new FragmentUpdateBindingImpl(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for fragment_update is invalid. Received: "));
                case 24:
                    if ("layout/item_channel_0".equals(tag)) {
                        return new CheckableItemBinding(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for item_channel is invalid. Received: "));
                case 25:
                    if ("layout/item_epg_0".equals(tag)) {
                        return new TimeItemBinding(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for item_epg is invalid. Received: "));
                case 26:
                    if ("layout/item_file_0".equals(tag)) {
                        return new ProgressItemBinding(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for item_file is invalid. Received: "));
                case 27:
                    if ("layout/item_group_0".equals(tag)) {
                        return new CheckableIconItemBinding(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for item_group is invalid. Received: "));
                // item_group and item_group_noicon are separate layouts with separate indices and
                // binding classes, so each is checked against its own tag.
                case 28:
                    if ("layout/item_group_noicon_0".equals(tag)) {
                        return new CheckableTextItemBinding(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for item_group_noicon is invalid. Received: "));
                case 29:
                    if ("layout/item_noplay_0".equals(tag)) {
                        return new NameItemBinding(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for item_noplay is invalid. Received: "));
                case 30:
                    if ("layout/item_play_0".equals(tag)) {
                        return new ListItemNameBinding(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for item_play is invalid. Received: "));
                case 31:
                    if ("layout/item_server_0".equals(tag)) {
                        return new DialogButtonBinding(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for item_server is invalid. Received: "));
                case 32:
                    if ("layout/item_video_0".equals(tag)) {
                        // Only item_video is built by hand here: mapBindings collects 4 views of
                        // the layout, found through ItemVideoBindingImpl.VIEW_IDS, into an array
                        // whose positions the constructor call depends on (0 the root
                        // LinearLayout, 1 the ImageView, 2 and 3 TextViews).
                        Object[] views = ViewDataBinding.mapBindings(view, 4, ItemVideoBindingImpl.VIEW_IDS);
                        ItemVideoBindingImpl itemVideoBindingImpl = new ItemVideoBindingImpl(view, (TextView) views[3], (ImageView) views[1], (TextView) views[2], (LinearLayout) views[0]);
                        // All dirty bits are set first. Then the root's layout tag is cleared and
                        // the binding is stored on the view under R.id.dataBinding, where the
                        // data-binding library looks up an existing binding for a view.
                        itemVideoBindingImpl.mDirtyFlags = -1L;
                        itemVideoBindingImpl.rootLayout.setTag(null);
                        view.setTag(R.id.dataBinding, itemVideoBindingImpl);
                        // The flag write is synchronized on the binding object, and requestRebind
                        // then asks for a bind pass so the views get their first values.
                        synchronized (itemVideoBindingImpl) {
                            itemVideoBindingImpl.mDirtyFlags = 1L;
                        }
                        itemVideoBindingImpl.requestRebind();
                        return itemVideoBindingImpl;
                    }
                    throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for item_video is invalid. Received: "));
                case 33:
                    if ("layout/item_vod_0".equals(tag)) {
                        // item_vod gets SingleButtonBindingImpl and item_vod_category gets
                        // TextItemBindingImpl; as in the other cases, this pairing is made only
                        // here.
                        return new SingleButtonBindingImpl(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for item_vod is invalid. Received: "));
                case 34:
                    if ("layout/item_vod_category_0".equals(tag)) {
                        return new TextItemBindingImpl(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for item_vod_category is invalid. Received: "));
                case 35:
                    if ("layout/vod_fragment_0".equals(tag)) {
                        return new VodFragmentBinding(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for vod_fragment is invalid. Received: "));
            }
        }
        // Reached only for layouts absent from LAYOUT_IDS, since every index in the table has a
        // case that either returns or throws.
        return null;
    }

    @Override // binding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // This multi-root overload builds no binding for any layout and returns null. It only
        // checks that, for a known layout, the first root view carries a tag; an empty array skips
        // the check.
        if (views.length != 0 && LAYOUT_IDS.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
}
