// Stands in for an unidentified library interface of the R8-merged AppSettingsProvider: handed a bitmap
// to deal with.
package app.view

import android.graphics.Bitmap
import app.image.ImageCallback

interface ViewListener {
    fun handleBitmap(bitmap: Bitmap?, callback: ImageCallback?)
}
