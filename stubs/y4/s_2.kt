// Glide's ResourceTranscoder (served) under its R8 name, from a Bitmap to bytes as the
// MixedHolder (BitmapBytesTranscoder) implements it, with transcode written q.
package y4

import android.graphics.Bitmap
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder

interface s_2 : ResourceTranscoder<Bitmap, ByteArray> {
    fun q(bitmap: Resource<*>, callback: Options): Resource<*>

    @Suppress("UNCHECKED_CAST")
    override fun transcode(toTranscode: Resource<Bitmap>, options: Options): Resource<ByteArray> = q(toTranscode, options) as Resource<ByteArray>
}
