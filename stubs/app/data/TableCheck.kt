// Room's RoomOpenHelper.ValidationResult (served), made as the Room code writes it: message
// first, then whether the schema is valid.
package app.data

import androidx.room.RoomOpenHelper

typealias TableCheck = RoomOpenHelper.ValidationResult

fun TableCheck(expectedFoundMsg: String?, isValid: Boolean): RoomOpenHelper.ValidationResult =
    RoomOpenHelper.ValidationResult(isValid, expectedFoundMsg)
