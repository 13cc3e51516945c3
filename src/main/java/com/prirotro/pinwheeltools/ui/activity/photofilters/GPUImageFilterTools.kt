/*
 * Catalogue of the GPUImage filters the filter screens offer. getAllFilters turns every
 * FilterType, in declaration order, into a display name paired with its type. createFilterForType
 * builds a new filter instance with starting values for a type. FilterAdjuster wraps such an
 * instance and maps a 0..100 slider value onto a parameter range chosen by the filter's class; the
 * three pieces share only FilterType and the filter instances.
 */
package com.prirotro.pinwheeltools.ui.activity.photofilters

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.PointF
import com.prirotro.pinwheeltools.R
import jp.co.cyberagent.android.gpuimage.filter.*

/**
 * The filters both filter screens offer: their names in list order, a fresh filter for a type, and
 * the slider mapping of the adjustable ones.
 */
object GPUImageFilterTools {

    // Declaration order is the order of the list users see, since getAllFilters walks values() as
    // declared.
    enum class FilterType {
        CONTRAST, GRAYSCALE, SHARPEN, SEPIA, SOBEL_EDGE_DETECTION, EMBOSS, POSTERIZE, GAMMA,
        BRIGHTNESS, INVERT, HUE, PIXELATION, SATURATION, EXPOSURE, HIGHLIGHT_SHADOW, MONOCHROME,
        RGB, WHITE_BALANCE, VIGNETTE, TONE_CURVE, LOOKUP_AMATORKA, GAUSSIAN_BLUR, CROSSHATCH,
        SKETCH, TOON, SWIRL, HAZE, VIBRANCE
    }

    /** names[i] is the title of filters[i]. */
    class FilterList {
        /**
         * Kept parallel with filters by addFilter; adding to one list directly would shift the
         * pairing of every later index.
         */
        val names = mutableListOf<String>()
        val filters = mutableListOf<FilterType>()

        fun addFilter(name: String, filter: FilterType) {
            names.add(name)
            filters.add(filter)
        }
    }

    fun getAllFilters() = FilterList().apply {
        FilterType.values().forEach { type ->
            addFilter(type.name.lowercase().split('_').joinToString(" ") { it.replaceFirstChar(Char::uppercase) }, type)
        }
    }

    // Returns a new instance on every call, so two calls never share filter state. TONE_CURVE and
    // LOOKUP_AMATORKA also read app resources on each call.
    fun createFilterForType(context: Context, type: FilterType): GPUImageFilter = when (type) {
        FilterType.CONTRAST -> GPUImageContrastFilter(2f)
        FilterType.GRAYSCALE -> GPUImageGrayscaleFilter()
        FilterType.SHARPEN -> GPUImageSharpenFilter()
        FilterType.SEPIA -> GPUImageSepiaToneFilter()
        FilterType.SOBEL_EDGE_DETECTION -> GPUImageSobelEdgeDetectionFilter()
        FilterType.EMBOSS -> GPUImageEmbossFilter()
        FilterType.POSTERIZE -> GPUImagePosterizeFilter()
        FilterType.GAMMA -> GPUImageGammaFilter(2f)
        FilterType.BRIGHTNESS -> GPUImageBrightnessFilter(0.5f)
        FilterType.INVERT -> GPUImageColorInvertFilter()
        FilterType.HUE -> GPUImageHueFilter(90f)
        FilterType.PIXELATION -> GPUImagePixelationFilter()
        FilterType.SATURATION -> GPUImageSaturationFilter(1f)
        FilterType.EXPOSURE -> GPUImageExposureFilter(0f)
        FilterType.HIGHLIGHT_SHADOW -> GPUImageHighlightShadowFilter(0f, 1f)
        FilterType.MONOCHROME -> GPUImageMonochromeFilter(1f, floatArrayOf(0.6f, 0.45f, 0.3f, 1f))
        FilterType.RGB -> GPUImageRGBFilter(1f, 1f, 1f)
        FilterType.WHITE_BALANCE -> GPUImageWhiteBalanceFilter(5000f, 0f)
        FilterType.VIGNETTE -> GPUImageVignetteFilter(PointF(0.5f, 0.5f), floatArrayOf(0f, 0f, 0f), 0.3f, 0.75f)
        FilterType.TONE_CURVE -> GPUImageToneCurveFilter().apply {
            // use closes the raw resource stream once the curve file is parsed, even if parsing
            // throws.
            context.resources.openRawResource(R.raw.tone_cuver_sample).use { setFromCurveFileInputStream(it) }
        }
        FilterType.LOOKUP_AMATORKA -> GPUImageLookupFilter().apply {
            bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.lookup_amatorka)
        }
        FilterType.GAUSSIAN_BLUR -> GPUImageGaussianBlurFilter()
        FilterType.CROSSHATCH -> GPUImageCrosshatchFilter()
        FilterType.SKETCH -> GPUImageSketchFilter()
        FilterType.TOON -> GPUImageToonFilter()
        FilterType.SWIRL -> GPUImageSwirlFilter()
        FilterType.HAZE -> GPUImageHazeFilter()
        FilterType.VIBRANCE -> GPUImageVibranceFilter()
    }

    /** Maps a slider percentage (0..100) onto the filter's own range; null for fixed filters. */
    class FilterAdjuster(filter: GPUImageFilter) {
        /**
         * Chosen once from the filter's runtime class; the first matching branch wins, and a
         * filter no branch matches gets null, which means no slider. Highlight/shadow, crosshatch
         * and haze drive two parameters from the same slider value.
         */
        private val adjuster: ((Int) -> Unit)? = when (filter) {
            is GPUImageSharpenFilter -> { p -> filter.setSharpness(range(p, -4f, 4f)) }
            is GPUImageSepiaToneFilter -> { p -> filter.setIntensity(range(p, 0f, 2f)) }
            is GPUImageContrastFilter -> { p -> filter.setContrast(range(p, 0f, 2f)) }
            is GPUImageGammaFilter -> { p -> filter.setGamma(range(p, 0f, 3f)) }
            is GPUImageBrightnessFilter -> { p -> filter.setBrightness(range(p, -1f, 1f)) }
            is GPUImageSobelEdgeDetectionFilter -> { p -> filter.setLineSize(range(p, 0f, 5f)) }
            is GPUImageEmbossFilter -> { p -> filter.intensity = range(p, 0f, 4f) }
            is GPUImagePosterizeFilter -> { p -> filter.setColorLevels(range(p, 1f, 50f).toInt()) }
            is GPUImageHueFilter -> { p -> filter.setHue(range(p, 0f, 360f)) }
            is GPUImagePixelationFilter -> { p -> filter.setPixel(range(p, 1f, 100f)) }
            is GPUImageSaturationFilter -> { p -> filter.setSaturation(range(p, 0f, 2f)) }
            is GPUImageExposureFilter -> { p -> filter.setExposure(range(p, -10f, 10f)) }
            is GPUImageHighlightShadowFilter -> { p -> filter.setShadows(range(p, 0f, 1f)); filter.setHighlights(range(p, 0f, 1f)) }
            is GPUImageMonochromeFilter -> { p -> filter.setIntensity(range(p, 0f, 1f)) }
            is GPUImageRGBFilter -> { p -> filter.setRed(range(p, 0f, 1f)) }
            is GPUImageWhiteBalanceFilter -> { p -> filter.setTemperature(range(p, 2000f, 8000f)) }
            is GPUImageVignetteFilter -> { p -> filter.setVignetteStart(range(p, 0f, 1f)) }
            is GPUImageLookupFilter -> { p -> filter.setIntensity(range(p, 0f, 1f)) }
            is GPUImageGaussianBlurFilter -> { p -> filter.setBlurSize(range(p, 0f, 1f)) }
            is GPUImageCrosshatchFilter -> { p -> filter.setCrossHatchSpacing(range(p, 0f, 0.06f)); filter.setLineWidth(range(p, 0f, 0.006f)) }
            is GPUImageToonFilter -> { p -> filter.setThreshold(range(p, 0f, 1f)) }
            is GPUImageSwirlFilter -> { p -> filter.setAngle(range(p, 0f, 2f)) }
            is GPUImageHazeFilter -> { p -> filter.setDistance(range(p, -0.3f, 0.3f)); filter.setSlope(range(p, -0.3f, 0.3f)) }
            is GPUImageVibranceFilter -> { p -> filter.setVibrance(range(p, -1.2f, 1.2f)) }
            else -> null
        }

        /**
         * False for filters with no mapping, for which adjust does nothing.
         */
        fun canAdjust() = adjuster != null

        fun adjust(percentage: Int) {
            adjuster?.invoke(percentage)
        }

        /**
         * Linear interpolation from start at 0 to end at 100. For sharpen, range(25, -4f, 4f) = 8
         * * 25 / 100 - 4 = -2. Values outside 0..100 extrapolate past the range.
         */
        private fun range(percentage: Int, start: Float, end: Float) = (end - start) * percentage / 100f + start
    }
}
