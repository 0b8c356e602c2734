/*
 * Carries an ErrorType code with an optional message; type returns code.
 */
package app.data

import app.state.ErrorType

class CodedValue(val code: ErrorType, val message: String?) {
    val type get() = code
}
