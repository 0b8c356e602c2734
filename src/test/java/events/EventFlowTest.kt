package events

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Under Robolectric: on a plain JVM kotlinx-coroutines probes android.os.Build, which then fails to
// initialise for every Robolectric test run after it in the same JVM.
@RunWith(RobolectricTestRunner::class)
class EventFlowTest {
    private class Press(val n: Int) : Event

    private fun collected(flow: EventFlow, send: suspend () -> Unit): List<Int> = runBlocking {
        val received = mutableListOf<Int>()
        val job = launch(start = CoroutineStart.UNDISPATCHED) { flow.events.collect { received += (it as Press).n } }
        send()
        yield()
        job.cancel()
        received
    }

    @Test
    fun collectorsGetWhatIsPostedOrEmittedAfterTheyStart() {
        val flow = EventFlow()
        flow.post(Press(0))
        assertEquals(listOf(1, 2), collected(flow) { flow.post(Press(1)); flow.emit(Press(2)) })
    }

    @Test
    fun aSlowCollectorKeepsOnlyTheNewestSixteen() {
        val flow = EventFlow()
        assertEquals((4..19).toList(), collected(flow) { for (n in 0..19) flow.post(Press(n)) })
    }
}
