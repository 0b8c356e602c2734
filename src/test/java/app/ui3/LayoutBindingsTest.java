package app.ui3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.stick.plugin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import app.ui.channel.ChannelPlayerBinding;
import app.ui.channel.FrameBinding;
import app.state.LoadState;
import app.ui.channel.PaywallBinding;
import content.ContentViewModel;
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
        bindings.put(R.layout.fragment_auth, PaywallBinding::new);
        bindings.put(R.layout.fragment_error, HeaderBinding::new);
        bindings.put(R.layout.fragment_splash, ChannelPlayerBinding::new);
        bindings.put(R.layout.item_channel, CheckableItemBinding::new);
        bindings.put(R.layout.item_epg, TimeItemBinding::new);
        bindings.put(R.layout.item_group, CheckableIconItemBinding::new);
        bindings.put(R.layout.item_group_noicon, CheckableTextItemBinding::new);
        bindings.put(R.layout.item_noplay, NameItemBinding::new);
        bindings.put(R.layout.item_play, ListItemNameBinding::new);
        bindings.put(R.layout.item_server, DialogButtonBinding::new);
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

    /** The login form follows its view model's LiveData and fields once a started lifecycle owner is set. */
    @Test
    public void loginFormFollowsItsViewModel() {
        PaywallBinding binding = new PaywallBinding(inflater.inflate(R.layout.fragment_auth, null, false));
        LifecycleOwner owner = new LifecycleOwner() {
            final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

            @Override
            public Lifecycle getLifecycle() {
                return lifecycle;
            }
        };
        ((LifecycleRegistry) owner.getLifecycle()).setCurrentState(Lifecycle.State.RESUMED);
        binding.setLifecycleOwner(owner);
        ContentViewModel viewModel = new ContentViewModel(RuntimeEnvironment.getApplication());
        viewModel.getLogin().set("user");
        viewModel.getPassword().set("");
        binding.setViewModel(viewModel);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(binding.buttonSubmit.isEnabled());

        viewModel.getPassword().set("secret");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(binding.buttonSubmit.isEnabled());

        viewModel.getLoadState().setValue(LoadState.LOADING);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, binding.loading.getVisibility());
        assertEquals(View.INVISIBLE, binding.authorizationGroup.getVisibility());
    }
}
