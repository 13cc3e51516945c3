// Stand-in for CameraX (androidx.camera, not served; a device): with no camera no frame reaches
// the analyzer.
package androidx.camera.core

import java.util.concurrent.Executor

class ImageAnalysis private constructor() : UseCase() {

    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    /**
     * Never calls the analyzer, unlike CameraX.
     */
    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {}

    class Builder {
        fun build() = ImageAnalysis()
    }
}
