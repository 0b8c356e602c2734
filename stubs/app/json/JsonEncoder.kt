// Stands in for the Crashlytics report JSON encoder (firebase-crashlytics with firebase-encoders-json,
// not served): a message as a JSON object of its fields.
package app.json

import app.compat.ProtoMessage
import org.json.JSONObject

class JsonEncoder private constructor() {
    fun encode(message: ProtoMessage): String = JSONObject(message.fields).toString()

    companion object {
        @JvmField
        val ENCODER = JsonEncoder()
    }
}
