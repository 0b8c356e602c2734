/*
 * Checks the data-binding classes under Robolectric. Every layout listed by DataBinderMapperImpl
 * must inflate into a binding whose view fields are set. EditDialogBinding must carry an
 * ObservableField both ways, and LoginBindingImpl must follow ContentViewModel once a resumed
 * lifecycle owner is set. Bindings apply pending changes on the main looper, so each change is
 * followed by idling it before a view is read.
 */
package app.ui3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.SparseIntArray;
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

import app.state.LoadState;
import app.ui.channel.LoginBindingImpl;
import content.ContentViewModel;
import by.renvitro.iptv.DataBinderMapperImpl;

@RunWith(RobolectricTestRunner.class)
public class LayoutBindingsTest {
    /**
     * Themed with AppTheme so that layouts referring to theme attributes can inflate outside an
     * activity.
     */
    private final LayoutInflater inflater =
            LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    /** Each layout the mapper lists inflates into its binding, which finds every view it keeps. */
    @Test
    public void eachLayoutBindsAllItsViews() throws IllegalAccessException {
        // The array's keys are layout resource ids; each one is inflated with no parent and
        // without attaching.
        SparseIntArray layouts = DataBinderMapperImpl.LAYOUT_IDS;
        for (int i = 0; i < layouts.size(); i++) {
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layouts.keyAt(i), null, false);
            // The binding must be the one registered on its own root view.
            assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
            // getFields returns public fields only, inherited ones included; each field of a View
            // type must be non-null, with its name as the failure message.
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

        // No idle here: the test expects the typed text to reach the field at once, without a
        // looper pass.
        binding.firstEditText.setText("typed");
        assertEquals("typed", login.get());
    }

    /** The login form follows its view model's LiveData and fields once a started lifecycle owner is set. */
    @Test
    public void loginFormFollowsItsViewModel() {
        LoginBindingImpl binding = new LoginBindingImpl(inflater.inflate(R.layout.fragment_auth, null, false));
        // This owner holds its own LifecycleRegistry and is moved to RESUMED before
        // setLifecycleOwner, because LiveData only delivers to observers whose owner is at least
        // STARTED.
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
        // A login with an empty password leaves the submit button disabled; a non-empty one below
        // enables it.
        viewModel.getPassword().set("");
        binding.setViewModel(viewModel);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(binding.buttonSubmit.isEnabled());

        viewModel.getPassword().set("secret");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(binding.buttonSubmit.isEnabled());

        // LOADING shows the loading view and hides the authorisation group as INVISIBLE, so it
        // keeps its space.
        viewModel.getLoadState().setValue(LoadState.LOADING);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, binding.loading.getVisibility());
        assertEquals(View.INVISIBLE, binding.authorizationGroup.getVisibility());
    }
}
