/*
 * Stub-server tests of the start-up network check: the update list it brings, and its retry
 * schedule after a failure. Building a NetworkViewModel starts the check, and settle waits for the
 * wanted state.
 */
package app.network

import android.os.Looper
import app.core.AppGlobals
import app.data.ApkFile
import app.iptv.api.StubServerRule
import app.state.LoadState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NetworkCheckTest {
    @get:Rule
    val stub = StubServerRule()

    /**
     * Polls for up to 10 s of real time, idling the main looper so posted results arrive, then
     * asserts the state.
     */
    private fun settle(vm: NetworkViewModel, state: LoadState) {
        val end = System.currentTimeMillis() + 10_000
        while (vm.state.value != state && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(state, vm.state.value)
    }

    @Test
    fun theCheckBringsTheUpdateListFromTheServer() {
        val vm = NetworkViewModel(RuntimeEnvironment.getApplication())
        settle(vm, LoadState.COMPLETE)
        val files = vm.resultData.value as List<*>
        assertEquals(listOf("com.stick.plugin" to 2), files.map { (it as ApkFile).packageName to it.version })
    }

    @Test
    fun aFailedCheckIsRetriedEveryTwoSecondsOnlyWithASavedLogin() {
        // With the stub stopped, every check fails.
        stub.server.stop()
        val anonymous = NetworkViewModel(RuntimeEnvironment.getApplication())
        settle(anonymous, LoadState.ERROR)
        // With no saved login, a failure is final and no retry is counted.
        assertEquals(0, anonymous.retryCount)

        AppGlobals.config.setLogin("demo")
        val vm = NetworkViewModel(RuntimeEnvironment.getApplication())
        settle(vm, LoadState.ERROR)
        // With a saved login, the first failure already counts one retry.
        assertEquals(1, vm.retryCount)
        // 1.9 s of looper time is not enough. At 2.0 s the retry runs, and the loop then waits in
        // real time for the count to reach 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900))
        assertEquals(1, vm.retryCount)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val end = System.currentTimeMillis() + 10_000
        while (vm.retryCount < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(2, vm.retryCount)
    }
}
