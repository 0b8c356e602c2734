/*
 * Dispatches main menu clicks by action code, and most codes open a dialog whose buttons get
 * further listeners. Action 0 builds a three-button dialog with sleep timer, power-off and tariff
 * buttons, and action 1 and action 3 list servers or tariffs for single choice. Action 2 shows a
 * speed test dialog, action 4 shows the sync options, action 5 lets the user tick categories, and
 * any other code clears all preferences. The listeners created here share the inflated binding, so
 * they can relabel the same buttons while the dialog stays open.
 */
package app.callbacks

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.search.AppUtils
import app.search.UiUtils
import app.ui3.SyncOptionsBase
import app.ui3.ThreeButtonBinding
import by.renvitro.iptv.ui.main.MainActivity
import databinding.BindingAdapters
import com.stick.plugin.R

class MainMenuClickListener(private val activity: MainActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val binding = ThreeButtonBinding.inflate(LayoutInflater.from(activity))
                UiUtils.createTransparentDialog(activity, binding.getRoot())
                // A nested listener with action 3 makes this button open the tariff chooser below.
                binding.buttonThree.setOnClickListener(MainMenuClickListener(activity, 3))
                // The label shows the hour count when the timer is positive and the off text at
                // zero. SleepTimerClickListener repeats the same expression after each change.
                binding.buttonTwo.setText(
                    if (activity.apiService.getSleepTimerHours() > 0)
                        activity.getString(
                            R.string.sleepTimeH,
                            activity.apiService.getSleepTimerHours()
                        )
                    else
                        activity.getString(R.string.sleepTimeOff)
                )
                // The same binding is passed so the sleep timer listener can update this button's
                // label and the power-off button's activated state.
                binding.buttonTwo.setOnClickListener(SleepTimerClickListener(activity, binding, 0))
                // Power-off is offered only when AppUtils.isSystemApp is true.
                binding.btnPowerOff.visibility = if (AppUtils.isSystemApp(activity)) View.VISIBLE else View.GONE
                binding.btnPowerOff.setText(R.string.powerOff)
                BindingAdapters.setActivated(binding.btnPowerOff, activity.apiService.isPowerOff())
                binding.btnPowerOff.setOnClickListener(SleepTimerClickListener(activity, binding, 1))
            }

            1 -> {
                val selectedId =
                    activity.apiService.settings.serverId
                val servers = activity.apiService.servers
                val nOfServers = servers.size
                val serverList = arrayOfNulls<CharSequence>(nOfServers)
                // Index 0 is the fallback, so the first server is pre-checked when the saved id
                // matches none. If several servers share the id, the last match wins.
                var selected = 0
                for (i in 0 until nOfServers) {
                    serverList[i] = servers[i].name
                    if (servers[i].id == selectedId)
                        selected = i
                }
                // Action 0 tells ServerSelectDialogListener that the list holds servers, and it
                // uses the tapped index to look up the same list.
                AlertDialog.Builder(activity).setTitle(R.string.server)
                    .setSingleChoiceItems(serverList, selected, ServerSelectDialogListener(activity, servers, 0))
                    .show()
            }

            2 -> SpeedTestDialog().show(
                activity.supportFragmentManager,
                "SpeedTest"
            )

            3 -> {
                val selectedId =
                    activity.apiService.settings.tariffId
                val tariffs = activity.apiService.tariffs
                val nOfTariffs = tariffs.size
                val tariffList = arrayOfNulls<CharSequence>(nOfTariffs)
                var selected = 0
                for (i in 0 until nOfTariffs) {
                    tariffList[i] = tariffs[i].name
                    if (tariffs[i].id == selectedId)
                        selected = i
                }
                // The tariff list is built the same way as the server list, and action 1 makes the
                // dialog listener set a tariff instead of a server.
                AlertDialog.Builder(activity).setTitle(R.string.tariff).setSingleChoiceItems(
                    tariffList,
                    selected,
                    ServerSelectDialogListener(activity, tariffs, 1)
                ).show()
            }

            4 -> {
                val binding = SyncOptionsBase.inflate(LayoutInflater.from(activity))
                UiUtils.createTransparentDialog(activity, binding.getRoot())
                // The favorites button is active when favorites are synced, which is the opposite
                // of isLocalFavorites.
                BindingAdapters.setActivated(binding.btnSyncFavorites, !activity.preferences.isLocalFavorites)
                binding.btnSyncFavorites.setOnClickListener(SyncToggleListener(activity, binding, 0))
                // Each sync button has its own action code, 0, 1 or 2, which SyncToggleListener
                // uses to choose the setting it flips.
                BindingAdapters.setActivated(binding.btnSyncSearch, activity.apiService.settings.syncSearch)
                binding.btnSyncSearch.setOnClickListener(SyncToggleListener(activity, binding, 1))
                BindingAdapters.setActivated(binding.btnSyncVod, activity.apiService.settings.syncVod)
                binding.btnSyncVod.setOnClickListener(SyncToggleListener(activity, binding, 2))
            }

            5 -> {
                val activeApi = activity.apiService
                val activeCategories = activeApi.tv.categories
                val builder = AlertDialog.Builder(activity)
                val disabledIds = activity.preferences.disabledCategories
                builder.setTitle(R.string.categoriesSetup)
                // The name and checked arrays are built from the same category list in the same
                // order, so item i in the dialog stands for category i.
                val nameList = activeCategories.map { it.name }.toTypedArray<CharSequence>()
                // A category starts ticked unless its id is in the disabled set. For example, if
                // the ids are 1, 2 and 3 and only 2 is disabled, the array is true, false, true.
                val selectedCatList =
                    activeCategories.map{ !disabledIds.contains(it.id) }.toBooleanArray()
                // The category list is passed along so the choice listener can map a tapped index
                // back to a category. The dismiss listener is attached to the dialog that show()
                // returns.
                builder.setMultiChoiceItems(
                    nameList,
                    selectedCatList,
                    CategoryChoiceListener(activity, activeCategories)
                ).show().setOnDismissListener(DismissListener(0, activity))
            }

            else -> {
                // Every action code above 5 lands here. It removes every key in these preferences,
                // login data included, before reopening the start screen.
                val sp = activity.preferences.prefs
                val editor = sp.edit()
                editor.clear()
                editor.apply()
                activity.openStartScreen(refresh = false)
            }
        }
    }
}
