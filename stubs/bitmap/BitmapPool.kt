// Glide's BitmapPool (served) with the member names the PlatformFactory (Glide's
// BitmapPoolAdapter) writes: get as createBitmap, getDirty as createBitmapCompat, put as recycleBitmap,
// clearMemory as release. A pool of this kind keeps nothing.
package bitmap

import android.graphics.Bitmap

interface BitmapPool : com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool {
    fun createBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap

    fun createBitmapCompat(width: Int, height: Int, config: Bitmap.Config): Bitmap

    fun recycleBitmap(bitmap: Bitmap)

    fun release()

    override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap = createBitmap(width, height, config)

    override fun getDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap = createBitmapCompat(width, height, config)

    override fun put(bitmap: Bitmap) = recycleBitmap(bitmap)

    override fun clearMemory() = release()

    override fun getMaxSize(): Long = 0

    override fun setSizeMultiplier(sizeMultiplier: Float) {}

    override fun trimMemory(level: Int) {}
}
