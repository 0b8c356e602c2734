package app.state

/**
 * Why a server or API call failed. [code] is the number the server sends in its error object;
 * NETWORK_ERROR and UNKNOWN are decided on the device. The order matters: the login screen picks
 * its dialog by ordinal.
 */
enum class ErrorType(val code: Int) {
    LOGIN_FAILED(1),
    INCORRECT_PASSWORD(2),
    NO_MONEY(3),
    BLOCKED_BY_ADMIN(4),
    TECHNICAL_WORK(5),
    BLOCKED_BY_IP(6),
    UNKNOWN(-2),
    EMPTY(7),
    BLOCKED_BY_QUOTA(8),
    NETWORK_ERROR(-1);

    companion object {
        @JvmField
        val UNKNOWN_ERROR = UNKNOWN

        /** A wrong parental code is reported as a wrong password. */
        @JvmField
        val INCORRECT_PARENT_PASS = INCORRECT_PASSWORD

        /** The type the server's error code stands for, UNKNOWN for a code it does not list. */
        fun of(code: Int): ErrorType = values().find { it.code == code } ?: UNKNOWN
    }
}
