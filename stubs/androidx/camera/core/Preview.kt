// Stand-in for CameraX (androidx.camera, not served; a device): with no camera nothing is drawn
// into the surface a preview is given.
package androidx.camera.core

class Preview private constructor() : UseCase() {

    interface SurfaceProvider

    /**
     * Ignores the provider; CameraX streams frames to it.
     */
    fun setSurfaceProvider(provider: SurfaceProvider?) {}

    class Builder {
        fun build() = Preview()
    }
}
