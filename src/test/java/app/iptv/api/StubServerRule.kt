package app.iptv.api

import app.core.AppGlobals
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import server.StubServer
import java.io.File

/**
 * The stub IPTV server on a free loopback port, with the app's server setting pointed at it and
 * the global holder filled as the Application does.
 */
class StubServerRule : ExternalResource() {
    lateinit var server: StubServer

    override fun before() {
        // the app's first start moves old movie data in the background: tests begin after it
        while (app.migration.MigrationFlag.running) Thread.sleep(10)
        server = StubServer(0, File("stubs/server/data"))
        System.setProperty("launch.server", server.base())
        AppGlobals.init(RuntimeEnvironment.getApplication())
        // each test is a fresh process: no subscriber or view-model factory of an earlier test's app is left
        app.bus.Bus.subscriptions.clear()
        androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    override fun after() {
        // the requests this test started end and are delivered in it, not in the next test's app
        val end = System.currentTimeMillis() + 5_000
        do {
            while (ApiCallback.executor.activeCount > 0 && System.currentTimeMillis() < end) Thread.sleep(10)
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        } while (ApiCallback.executor.activeCount > 0 && System.currentTimeMillis() < end)
        server.stop()
        System.clearProperty("launch.server")
    }

    /** The app's client, logged in. */
    fun login(login: String = "demo", password: String = "1111"): IptvClient {
        check(AppGlobals.api.authorize(login, password).isSuccess())
        return AppGlobals.api
    }

    /**
     * Runs the main looper 20 ms of its clock a step, pausing [pause] ms of real time for the app's
     * background work, until the condition holds (at most [steps] steps).
     */
    fun runUntil(steps: Int, pause: Long, condition: () -> Boolean) {
        repeat(steps) {
            if (condition()) return
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(pause)
        }
        throw AssertionError("timed out")
    }

    /** Runs the main looper, the app's background work going on meanwhile, until the condition holds (at most 20 s). */
    fun until(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!what() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        org.junit.Assert.assertTrue(what())
    }
}
