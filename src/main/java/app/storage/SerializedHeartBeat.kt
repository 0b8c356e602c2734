package app.storage

import com.google.firebase.heartbeatinfo.HeartBeatResult

/** firebase-common's heartbeat result, built as the heartbeat half of AdHeartBeatStore does. */
typealias SerializedHeartBeat = HeartBeatResult

fun SerializedHeartBeat(dates: List<String>, userAgent: String): HeartBeatResult = HeartBeatResult.create(userAgent, dates)
