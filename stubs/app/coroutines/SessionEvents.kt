// Stands in for firebase-sessions' session events (not served): the event of a session start, what
// makes one (SessionEventSource), and its JSON encoder (SessionEventEncoders).
package app.coroutines

import org.json.JSONObject

class SessionEventData(val sessionId: String, val firstSessionId: String, val sessionIndex: Int, val timestampUs: Long)

interface SessionEventSource {
    fun sessionStart(): SessionEventData
}

object SessionEventEncoders {
    class Encoder {
        fun encode(event: SessionEventData): String = JSONObject()
            .put("event_type", "SESSION_START")
            .put(
                "session_data",
                JSONObject().put("session_id", event.sessionId).put("first_session_id", event.firstSessionId)
                    .put("session_index", event.sessionIndex).put("event_timestamp_us", event.timestampUs),
            ).toString()
    }

    @JvmField
    val SESSION_EVENT_ENCODER = Encoder()
}
