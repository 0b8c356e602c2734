/*
 * Opens the VOD screen inside MainActivity, drives it with remote keys, and checks the grid, the
 * dialogs, playback in the activity's ExoPlayer, and the lists kept locally and on the rule's
 * server. open() must run first in every test: it logs in, registers the AAC decoder, sets up the
 * activity and waits until the grid has movies, and it sets the activity the other helpers use.
 * Dialogs are found by the text of a view they hold, and waits go through the rule's polling.
 */
package app.vod

import android.app.Dialog
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import app.core.AppGlobals
import app.iptv.api.HttpClient
import app.iptv.api.StubServerRule
import app.player.StandInCodecs
import by.renvitro.iptv.beans.Movie
import by.renvitro.iptv.store.loadVodList
import by.renvitro.iptv.store.saveVodList
import by.renvitro.iptv.ui.main.MainActivity
import com.google.android.exoplayer2.Player
import com.stick.plugin.R
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The VOD screen in the player screen, driven by the remote against the stub server's VOD sources. */
@RunWith(RobolectricTestRunner::class)
class VodScreenTest {
    @get:Rule
    val stub = StubServerRule()

    private lateinit var activity: MainActivity
    /**
     * Looked up on every read, so it returns whatever fragment the container holds at that moment.
     */
    private val vod get() = activity.supportFragmentManager.findFragmentById(activity.binding.fragmentContainer.id) as VodFragment

    private fun open(login: String = "demo", password: String = "1111") {
        stub.login(login, password)
        StandInCodecs.register()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // VOD is opened from a channel with its programme shown
        runUntil { activity.viewModel.pageState.value != null }
        activity.showVod(null)
        // Done once the grid's adapter reports at least one movie; a missing fragment or adapter
        // counts as zero.
        runUntil { (activity.supportFragmentManager.findFragmentById(activity.binding.fragmentContainer.id) as VodFragment?)?.movieAdapter?.itemCount ?: 0 > 0 }
    }

    private fun runUntil(condition: () -> Boolean) = stub.runUntil(2000, 5, condition)

    /**
     * Each key is sent as a down and an up event, and the main looper is idled after every key so
     * its effects land before the next one.
     */
    private fun press(vararg keys: Int) = keys.forEach {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, it))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, it))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depth-first search for the first TextView whose text equals the given one; Buttons match
     * too, since they are TextViews.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** The last shown dialog with a view of this text. */
    private fun dialogWith(text: String): Dialog {
        runUntil { ShadowDialog.getShownDialogs().any { it.isShowing && find(it.window!!.decorView, text) != null } }
        // Several showing dialogs can hold the text; the most recently shown one is taken.
        return ShadowDialog.getShownDialogs().last { it.isShowing && find(it.window!!.decorView, text) != null }
    }

    private fun click(text: String) = find(dialogWith(text).window!!.decorView, text)!!.performClick()

    /**
     * peek reads loaded items without making the adapter fetch more pages.
     */
    private fun titles() = (0 until vod.movieAdapter.itemCount).map { vod.movieAdapter.peek(it)!!.title }

    private fun playing(path: String) = runUntil {
        activity.player.playbackState == Player.STATE_READY && activity.player.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith(path)
    }

    @Test
    fun aMovieOfTheGridPlaysFromItsInfoAndIsRememberedWithItsPosition() {
        open()
        // Seven genres, in this order, for the demo account.
        assertEquals(listOf("Фильмы", "Сериалы", "Мультфильмы", "18+", "Поиск", "Избранное", "История"), vod.genreAdapter.categories.map { it.title })
        // The first page, and the next one as its last row is bound.
        runUntil { vod.movieAdapter.itemCount == 14 }
        // The posters come from the server.
        runUntil { vod.binding.gridView.getChildAt(0)?.findViewById<ImageView>(R.id.icon)?.drawable != null }
        // Down, right and centre open the info of "Ночной город".
        press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        dialogWith("Ночной город: описание фильма.")
        click("Смотреть")
        // It has an original sound track: the viewer picks one.
        click("Перевод")
        // After the "Перевод" track is chosen, the film plays from /films/1.m3u8 and is added to
        // the local "hd" history.
        playing("/films/1.m3u8")
        assertEquals(listOf("Ночной город"), AppGlobals.loadVodList(activity, "hd").map { it.title })
        runUntil { activity.player.currentPosition > 2000 }
        // its info bar shows the film, no channel programme
        val bar = activity.binding.bottomPanel
        // The film's name fills movieName, while the programme percentage and description stay
        // empty.
        assertEquals(listOf("Ночной город", "", ""), listOf(R.id.movieName, R.id.epgPercent, R.id.epgDescription).map { bar.findViewById<TextView>(it)!!.text.toString() })
        // Analytics is switched on before Back, because the upload checked below is expected when
        // playback is left.
        AppGlobals.api.settings.analyticsEnabled = true
        press(KeyEvent.KEYCODE_BACK)
        // Back saves a position above 2000 ms and brings the grid's container back.
        assertTrue(AppGlobals.config.getMoviePosition("/films/1") > 2000)
        assertEquals(View.VISIBLE, activity.binding.fragmentContainer.visibility)
        // With analytics on, the position (in seconds) and the movie go to the server's history.
        fun uploaded() = JSONArray(JSONObject(HttpClient.get("${stub.server.base()}/demo/1111/accAddParams.json")).getJSONObject("data")
            .optString("vod_history_hd", "[]")).optJSONObject(0)
        runUntil { uploaded() != null }
        assertTrue(uploaded()!!.getInt("type") >= 2)
        // The entry's data is a JSON string whose movie field is itself a JSON string holding the
        // title.
        assertEquals("Ночной город", JSONObject(JSONObject(uploaded()!!.getString("data")).getString("movie")).getString("title"))
    }

    @Test
    fun theLastMovieWatchedIsOfferedOnOpeningAndContinuesFromItsPosition() {
        // With a saved position of 20 s and a one-film "hd" history, opening the screen offers
        // "Продолжить".
        AppGlobals.config.saveMoviePosition("/films/2", 20_000)
        AppGlobals.saveVodList(RuntimeEnvironment.getApplication(), listOf(Movie("/films/2", "Последний рейс")), "hd")
        open()
        click("Продолжить")
        playing("/films/2.m3u8")
        // Continuing resumes from the saved 20 s.
        assertTrue(activity.player.currentPosition >= 20_000)
        // a film then played from its info starts at its beginning
        press(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        click("Смотреть")
        click("Перевод")
        playing("/films/1.m3u8")
        // Another film started from its info begins below 20 s, not at the continued film's
        // position.
        assertTrue(activity.player.currentPosition < 20_000)
    }

    @Test
    fun withTheContinuePopupOffNothingIsOfferedOnOpening() {
        AppGlobals.config.prefs.edit().putBoolean("show_continue_popup", false).commit()
        AppGlobals.saveVodList(RuntimeEnvironment.getApplication(), listOf(Movie("/films/2", "Последний рейс")), "hd")
        open()
        // With show_continue_popup off, no dialog is showing once the grid has loaded.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun aSeriesEpisodePlaysAndTheNextFollowsWhenItEnds() {
        // Where the series was left: a new episode does not start there.
        AppGlobals.config.saveMoviePosition("/series/1", 40_000)
        open()
        press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)
        runUntil { titles().firstOrNull() == "Город у моря" }
        press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        click(activity.getString(R.string.selectEpisode))
        val list = dialogWith("Город у моря: описание сериала.").findViewById<ListView>(R.id.list)!!
        // The first click on position 0 turns the list into episodes, the fourth being "Серия 4";
        // the second click picks the first episode.
        list.performItemClick(list, 0, 0)
        assertEquals("Серия 4", list.adapter.getItem(3))
        list.performItemClick(list, 0, 0)
        // "Оригинал" selects the .en stream.
        click("Оригинал")
        playing("/series/1/1/1.en.m3u8")
        // The series' saved 40 s is not used for this episode.
        assertTrue(activity.player.currentPosition < 20_000)
        // The following episodes are queued; titles are compared after their last "Сезон 1 ".
        assertEquals(listOf("Серия 2", "Серия 3", "Серия 4"), activity.nextEpisodes!!.map { it.title.substringAfterLast("Сезон 1 ") })
        // Seeking to 300 ms before the end lets the episode finish, after which episode 2 must
        // play from near its start.
        activity.player.seekTo(activity.player.duration - 300)
        playing("/series/1/1/2.en.m3u8")
        assertTrue(activity.player.currentPosition < 20_000)
        assertEquals(listOf("1", "2", "true"), AppGlobals.config.getSeriesInfo("/series/1").toList())
    }

    @Test
    fun aFavouriteKeyAddsTheMovieAndRemovesItUnderFavouritesOnTheServerToo() {
        open("family", "2222")
        // Reads the ids in the server's vod_favorites_hd, an array stored as a string and taken as
        // empty when the field is absent.
        fun serverCopy() = JSONArray(JSONObject(HttpClient.get("${stub.server.base()}/family/2222/accAddParams.json")).getJSONObject("data")
            .optString("vod_favorites_hd", "[]")).let { saved -> (0 until saved.length()).map { saved.getJSONObject(it).getString("id") } }
        // Down, right, right move to the second movie, and H toggles it as a favourite; the
        // added2favorite toast confirms it, and then /films/2 appears in the server copy.
        press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_H)
        assertEquals(activity.getString(R.string.added2favorite), ShadowToast.getTextOfLatestToast())
        runUntil { serverCopy() == listOf("/films/2") }
        press(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_LEFT)
        // Left twice returns to the genres, and five downs reach the favourites genre, where the
        // film is the only title.
        repeat(5) { press(KeyEvent.KEYCODE_DPAD_DOWN) }
        runUntil { titles() == listOf("Последний рейс") }
        press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_H)
        // H on the same film there removes it both from the genre and from the server.
        runUntil { titles().isEmpty() && serverCopy().isEmpty() }
    }

    @Test
    fun aProtectedGenreOpensOnlyWithThePin() {
        open()
        repeat(4) { press(KeyEvent.KEYCODE_DPAD_DOWN) }
        runUntil { titles().firstOrNull() == "Весёлый ёжик" }
        // The wrong pin 0000 must show the incorrectPassword toast; 1111 then opens the genre.
        for (pin in listOf("0000", "1111")) {
            press(KeyEvent.KEYCODE_DPAD_CENTER)
            dialogWith(activity.getString(R.string.parentCode)).findViewById<EditText>(R.id.text)!!.apply { setText(pin) }.onEditorAction(6)
            shadowOf(Looper.getMainLooper()).idle()
            if (pin == "0000") assertEquals(activity.getString(R.string.incorrectPassword), ShadowToast.getTextOfLatestToast())
        }
        runUntil { titles() == listOf("Тайный клуб", "Закрытый показ") }
    }

    @Test
    fun theSourceChosenAboveTheGenresReplacesThem() {
        open()
        // Down then up puts focus above the genres, where centre opens the choice of source.
        press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER)
        click("Кино 2")
        runUntil { titles().firstOrNull() == "Ночной экспресс" }
        assertEquals(4, vod.genreAdapter.categories.size)
        // Choosing "Кино 2" shows its movies, leaves four genres and stores "lm" under vod_id.
        assertEquals("lm", AppGlobals.config.prefs.getString("vod_id", null))
    }

    @Test
    fun theSearchGenreOffersTheKeyboardAndThePastSearchesAndListsTheMatches() {
        open()
        // Added after open, so the dialog is expected to list it as a past search.
        AppGlobals.config.addSearch("патруль")
        repeat(5) { press(KeyEvent.KEYCODE_DPAD_DOWN) }
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        val dialog = dialogWith("патруль")
        val field = dialog.findViewById<EditText>(R.id.text)!!
        assertEquals(activity.getString(R.string.searchHistory), field.hint.toString())
        field.requestFocus()
        // Centre on the focused field opens the fragment tagged KEYBOARD.
        dialog.window!!.decorView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("KEYBOARD"))
        click("патруль")
        runUntil { titles() == listOf("Ночной патруль") }
        // Running the past search again leaves a single "патруль" in the list.
        assertEquals(listOf("патруль"), AppGlobals.config.getSearches())
    }
}
