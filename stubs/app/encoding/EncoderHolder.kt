// Stands in for the Crashlytics report encoder holder (firebase-crashlytics, not served).
package app.encoding

class EncoderHolder private constructor() {
    companion object {
        @JvmField
        val instance = EncoderHolder()
    }
}
