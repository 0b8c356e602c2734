/*
 * Flips one of three sync settings from the sync options dialog and refreshes the matching button.
 * Action 0 switches between local and synced favorites, action 1 toggles search sync and any other
 * action toggles VOD sync. Each button is activated when its sync is on, so the favorites button
 * reads the inverse of the local-favorites flag.
 */
package app.callbacks

import android.view.View
import app.core.AppGlobals
import app.ui3.SyncOptionsBase
import by.renvitro.iptv.ui.main.MainActivity
import databinding.BindingAdapters

class SyncToggleListener(
    private val activity: MainActivity,
    private val binding: SyncOptionsBase,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val prefs = activity.preferences
                // The old value is read before the write and then used to decide whether to copy
                // the favorites.
                val useLocalFavorites = prefs.isLocalFavorites
                val sp = prefs.prefs
                val editor = sp.edit()
                editor.putBoolean("use_local_favorites", !useLocalFavorites)
                editor.apply()
                // When switching to local favorites, the list from AppGlobals.api is saved locally
                // so the local list starts from it.
                if (!useLocalFavorites) {
                    // When switching to local favorites, the list from AppGlobals.api is saved
                    // locally, so the local list starts from it.
                    prefs.saveFavorites(AppGlobals.api.favoriteIds)
                }
                BindingAdapters.setActivated(binding.btnSyncFavorites, !prefs.isLocalFavorites)
            }

            1 -> {
                val api = activity.apiService
                // Search sync is flipped through the API service, and the button state is then
                // read back from the settings.
                api.setSyncSearch(!api.settings.syncSearch)
                BindingAdapters.setActivated(binding.btnSyncSearch, activity.apiService.settings.syncSearch)
            }

            else -> {
                val api = activity.apiService
                // VOD sync works the same way as search sync.
                api.setSyncVod(!api.settings.syncVod)
                BindingAdapters.setActivated(binding.btnSyncVod, activity.apiService.settings.syncVod)
            }
        }
    }
}
