// Stands in for firebase-encoders-json (not served): a JSON encoder built from per-class object and value
// encoders (JsonDataEncoderBuilder's config) and the context that writes one object with them
// (JsonValueObjectEncoderContext).
package json

import android.util.JsonWriter
import failures.EncodingFailureException
import java.io.Writer

/** Writes the fields of one object through [JsonEncoderContext.add]. */
typealias ObjectEncoder = (Any, JsonEncoderContext) -> Unit

/** Writes one value as a JSON string. */
typealias ValueEncoder = (Any) -> String

class JsonEncoderConfig(
    val objectEncoders: Map<Class<*>, ObjectEncoder>,
    val valueEncoders: Map<Class<*>, ValueEncoder> = emptyMap(),
    val fallbackEncoder: ObjectEncoder = { value, _ -> throw EncodingFailureException("Couldn't find encoder for type " + value.javaClass.canonicalName) },
    val ignoreNullValues: Boolean = false,
)

class JsonEncoderContext(
    val writer: Writer,
    private val objectEncoders: Map<Class<*>, ObjectEncoder>,
    private val valueEncoders: Map<Class<*>, ValueEncoder>,
    private val fallbackEncoder: ObjectEncoder,
    private val ignoreNullValues: Boolean,
) {
    private val json = JsonWriter(writer)

    fun encode(value: Any?): JsonEncoderContext {
        when {
            value == null -> json.nullValue()
            value is String -> json.value(value)
            value is Boolean -> json.value(value)
            value is Number -> json.value(value)
            value is ByteArray -> json.value(android.util.Base64.encodeToString(value, android.util.Base64.NO_WRAP))
            value is Collection<*> -> {
                json.beginArray()
                value.forEach { encode(it) }
                json.endArray()
            }
            value is Map<*, *> -> {
                json.beginObject()
                // Any map key is written by toString here; the library throws an EncodingException
                // for keys that are not strings.
                value.forEach { (k, v) -> add(k.toString(), v) }
                json.endObject()
            }
            // Arrays other than byte arrays reach the object encoders or fallback here; the
            // library writes them as JSON arrays.
            valueEncoders[value.javaClass] != null -> json.value(valueEncoders.getValue(value.javaClass)(value))
            else -> {
                json.beginObject()
                (objectEncoders[value.javaClass] ?: fallbackEncoder)(value, this)
                json.endObject()
            }
        }
        return this
    }

    fun add(name: String, value: Any?): JsonEncoderContext {
        if (value == null && ignoreNullValues) return this
        json.name(name)
        return encode(value)
    }

    fun finish() = json.flush()
}

class DataEncoder(val config: Any)
