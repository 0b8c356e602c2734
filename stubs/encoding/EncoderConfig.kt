// Stands in for com.google.firebase.encoders.json.JsonDataEncoderBuilder (firebase-encoders-json is not
// in the build): keeps the encoder registered for each class.
package encoding

class EncoderConfig {
    val encoders = HashMap<Class<*>, Any>()

    fun registerEncoder(type: Class<*>, encoder: Any): EncoderConfig {
        encoders[type] = encoder
        return this
    }
}
