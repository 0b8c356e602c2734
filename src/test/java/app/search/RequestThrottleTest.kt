/*
 * Writes millisecond timestamps straight into RequestThrottle.history and checks isRateLimited as
 * the count inside a five-second span grows and then slides.
 */
package app.search

import app.iptv.api.StubServerRule
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RequestThrottleTest {
    @get:Rule
    val stub = StubServerRule()

    @Test
    fun threeProblemsWithinTheAccountsSecondsAreTooMany() {
        stub.login()
        // Emptied first so that entries left from other tests don't count.
        RequestThrottle.clearHistory()
        RequestThrottle.history.addAll(listOf(0L, 1000L))
        assertFalse(RequestThrottle.isRateLimited())
        RequestThrottle.history.add(4999L)
        // 0, 1000 and 4999 all lie within 5000 ms of each other, so three entries trip the limit.
        assertTrue(RequestThrottle.isRateLimited())
        // The oldest goes: 1000..6000 spans the five seconds.
        RequestThrottle.history.add(6000L)
        assertFalse(RequestThrottle.isRateLimited())
    }
}
