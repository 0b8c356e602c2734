package app.ui3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.stick.plugin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import app.ui.channel.FrameBinding;
import layouts.ParamsBinding;
import layouts.ServersBinding;

@RunWith(RobolectricTestRunner.class)
public class LayoutBindingsTest {
    private final LayoutInflater inflater =
            LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    /** Each layout whose binding is in the build inflates, and its binding finds every view it keeps. */
    @Test
    public void eachLayoutBindsAllItsViews() throws IllegalAccessException {
        // The layouts of by.renvitro.iptv.DataBinderMapperImpl, with the binding it builds for each.
        Map<Integer, Function<View, ViewDataBinding>> bindings = new LinkedHashMap<>();
        bindings.put(R.layout.acitivty_start, FrameBinding::new);
        bindings.put(R.layout.dialog_boxes, ContainerBinding::new);
        bindings.put(R.layout.dialog_boxes_top, ListContainerBinding::new);
        bindings.put(R.layout.dialog_change_user, EditDialogBinding::new);
        bindings.put(R.layout.dialog_confirmation, ConfirmDialogBindingImpl::new);
        bindings.put(R.layout.dialog_continue, ContinueButtonsBindingImpl::new);
        bindings.put(R.layout.dialog_info, FourLineItemBindingImpl::new);
        bindings.put(R.layout.dialog_input, SpeechBarBindingImpl::new);
        bindings.put(R.layout.dialog_internal_settings, NavButtonsBindingImpl::new);
        bindings.put(R.layout.dialog_menu, MediaMenuBindingImpl::new);
        bindings.put(R.layout.dialog_params, ParamsBinding::new);
        bindings.put(R.layout.dialog_servers, ServersBinding::new);
        bindings.put(R.layout.dialog_settings, SettingsBinding::new);
        bindings.put(R.layout.dialog_sync_settings, SyncOptionsBinding::new);
        bindings.put(R.layout.dialog_translation, TranslationBinding::new);
        bindings.put(R.layout.dialog_video_info, InfoBinding::new);
        bindings.put(R.layout.fragment_error, HeaderBinding::new);
        bindings.put(R.layout.item_noplay, NameItemBinding::new);
        bindings.put(R.layout.item_play, ListItemNameBinding::new);
        bindings.put(R.layout.item_vod_category, TextItemBindingImpl::new);
        for (Map.Entry<Integer, Function<View, ViewDataBinding>> entry : bindings.entrySet()) {
            View root = inflater.inflate(entry.getKey(), null, false);
            ViewDataBinding binding = entry.getValue().apply(root);
            assertSame(binding, DataBindingUtil.getBinding(root));
            for (Field field : binding.getClass().getFields()) {
                if (View.class.isAssignableFrom(field.getType())) {
                    assertNotNull(field.getName(), field.get(binding));
                }
            }
            binding.executePendingBindings();
            assertFalse(binding.hasPendingBindings());
        }
    }

    /** A bound observable that changes rebinds its view, and text typed into the view goes back to it. */
    @Test
    public void aChangedObservableRebindsItsView() {
        EditDialogBinding binding = new EditDialogBinding(inflater.inflate(R.layout.dialog_change_user, null, false));
        ObservableField<String> login = new ObservableField<>("first");
        binding.setFirstModel(login);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("first", binding.firstEditText.getText().toString());

        login.set("second");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("second", binding.firstEditText.getText().toString());

        binding.firstEditText.setText("typed");
        assertEquals("typed", login.get());
    }
}
