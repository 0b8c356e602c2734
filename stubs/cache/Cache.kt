// Stands in for a play-services-basement wrapper that CacheHolder creates once per process (guess:
// PackageManagerWrapper merged under R8 with others, picked by kind): holds the context it wraps.
package cache

import android.content.Context

class Cache(val context: Context, val kind: Int, val flag: Boolean)
