// Stands in for media3's SphericalGLSurfaceView surface state (not served): its surface texture and
// surface, and the players it was handed to.
package app.video

import android.graphics.SurfaceTexture
import android.view.Surface
import java.util.concurrent.CopyOnWriteArrayList

class VideoSurfaceHolder {
    var surfaceTexture: SurfaceTexture? = null
    var surface: Surface? = null
    val listeners: Any = CopyOnWriteArrayList<app.player.SessionListener>()
}
