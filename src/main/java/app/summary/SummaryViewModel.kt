/*
 * Runs the speed test on a background thread. start marks the state LOADING and then measures the
 * account's servers one after another. After each server it posts a fresh copy of the results
 * gathered so far, and it posts COMPLETE at the end. A call to start while a run is LOADING is
 * ignored, so only one run goes at a time.
 */
package app.summary

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.core.AppGlobals
import app.state.LoadState
import speedtest.SpeedTestResult
import java.net.HttpURLConnection
import java.net.URL

/**
 * The speed test: downloads from each of the account's servers in turn for a few seconds and
 * measures the rate. [results] grows as each server ends; [data] holds their labels.
 */
class SummaryViewModel(application: Application) : AndroidViewModel(application) {
    val state = MutableLiveData<LoadState>()
    val data = MutableLiveData<List<String>>()
    val results = MutableLiveData<List<SpeedTestResult>>(emptyList())

    fun start() {
        if (state.value == LoadState.LOADING) return
        state.value = LoadState.LOADING
        Thread {
            val api = AppGlobals.api
            val done = ArrayList<SpeedTestResult>()
            for (server in api.servers) {
                done.add(measure("${api.baseUrl}/speedtest?server=${server.id}"))
                // This posts a new list each time, so observers never hold the list that the
                // thread keeps appending to.
                results.postValue(ArrayList(done))
            }
            state.postValue(LoadState.COMPLETE)
        }.start()
    }

    private fun measure(url: String): SpeedTestResult {
        return try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = 5000
            connection.readTimeout = 5000
            // The clock starts before the input stream is opened, so the time spent connecting and
            // waiting for the response counts against the rate.
            val start = System.nanoTime()
            var bytes = 0L
            connection.inputStream.use { input ->
                val buffer = ByteArray(50000)
                // Reading stops after 3 seconds or at the end of the stream. A read that blocks
                // can still run past 3 seconds, up to the read timeout.
                while (System.nanoTime() - start < MAX_NANOS) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    bytes += read
                }
            }
            // The minimum of 1 keeps the division below from dividing by zero.
            val nanos = (System.nanoTime() - start).coerceAtLeast(1)
            // The rate is in bits per second. For example, 3,000,000 bytes in 3,000,000,000 ns
            // gives 3,000,000 × 8 × 10⁹ / 3 × 10⁹ = 8,000,000.
            if (bytes == 0L) SpeedTestResult(0, true) else SpeedTestResult(bytes * 8 * 1_000_000_000 / nanos, false)
        } catch (e: Exception) {
            // Any failure, including a timeout, gives the same result as a download that returned
            // no bytes.
            SpeedTestResult(0, true)
        }
    }

    companion object {
        private const val MAX_NANOS = 3_000_000_000L
    }
}
