// Stand-in for CameraX (androidx.camera, not served; a device): an empty frame that offers a
// surface provider; with no camera it stays blank.
package androidx.camera.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.camera.core.Preview

class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * This provider never supplies a surface.
     */
    val surfaceProvider: Preview.SurfaceProvider = object : Preview.SurfaceProvider {}
}
