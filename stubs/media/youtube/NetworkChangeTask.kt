// Stands in for android-youtube-player's NetworkObserver (internal to the served library): the listeners told
// when the network comes and goes; and for the two notify lambdas of its network callback: kind 0 tells the
// listeners the network is available, any other kind that it is lost.
package media.youtube

class NetworkObserver {
    interface Listener {
        fun onNetworkAvailable()

        fun onNetworkUnavailable()
    }

    val listeners = ArrayList<Listener>()
}

class NetworkChangeTask(val observer: NetworkObserver, val kind: Int) : Runnable {
    override fun run() {
        for (listener in observer.listeners) {
            if (kind == 0) listener.onNetworkAvailable() else listener.onNetworkUnavailable()
        }
    }
}
