// Stand-in for CameraX (androidx.camera, not served; a device): binding gives a camera with no
// frames and a torch that does nothing.
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCase
import androidx.lifecycle.LifecycleOwner

class ProcessCameraProvider private constructor() {

    /**
     * Binds nothing, and the torch does nothing, unlike CameraX.
     */
    fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: UseCase): Camera =
        object : Camera, CameraControl {
            override val cameraControl: CameraControl get() = this
            override fun enableTorch(torch: Boolean) {}
        }

    fun unbindAll() {}

    companion object {
        private val instance = ProcessCameraProvider()

        suspend fun awaitInstance(context: Context) = instance
    }
}
