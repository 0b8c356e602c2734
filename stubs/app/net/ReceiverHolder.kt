// Stands in for media3's AudioBecomingNoisyManager (not served; internal in ExoPlayer 2.19): the context
// its receiver is registered with.
package app.net

class ReceiverHolder(val context: Any, val receiver: Any)
