// Stand-in for xLowPoly (io.github.xyzxqs.xlowpoly, native, not served): picks vertices on the
// image's edges, joins them into Delaunay triangles and paints each with the colour at its centre.
package io.github.xyzxqs.xlowpoly

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import kotlin.math.abs
import kotlin.random.Random

object LowPoly {
    /**
     * threshold: the least edge strength (Sobel on grey, |gx|+|gy|) that makes a pixel a vertex
     * candidate; accuracy: how many vertices are drawn from the candidates (the corners and border
     * points come on top); fill: filled triangles, else outlines; antiAlias: the paint's smoothing.
     */
    fun generate(input: Bitmap, threshold: Int, accuracy: Float, fill: Boolean, antiAlias: Boolean): Bitmap {
        val w = input.width
        val h = input.height
        val px = IntArray(w * h)
        input.getPixels(px, 0, w, 0, 0, w, h)
        val grey = IntArray(w * h) { ((px[it] shr 16 and 0xff) * 30 + (px[it] shr 8 and 0xff) * 59 + (px[it] and 0xff) * 11) / 100 }
        val candidates = ArrayList<Int>()
        for (y in 1 until h - 1) for (x in 1 until w - 1) {
            val i = y * w + x
            val gx = grey[i - w + 1] + 2 * grey[i + 1] + grey[i + w + 1] - grey[i - w - 1] - 2 * grey[i - 1] - grey[i + w - 1]
            val gy = grey[i + w - 1] + 2 * grey[i + w] + grey[i + w + 1] - grey[i - w - 1] - 2 * grey[i - w] - grey[i - w + 1]
            if (abs(gx) + abs(gy) > threshold) candidates.add(i)
        }
        candidates.shuffle(Random(w * 31 + h))
        val points = ArrayList<FloatArray>()
        candidates.take(accuracy.toInt()).forEach { points.add(floatArrayOf((it % w).toFloat(), (it / w).toFloat())) }
        val mx = w - 1f
        val my = h - 1f
        for (k in 0..10) {
            points.add(floatArrayOf(mx * k / 10, 0f)); points.add(floatArrayOf(mx * k / 10, my))
            points.add(floatArrayOf(0f, my * k / 10)); points.add(floatArrayOf(mx, my * k / 10))
        }
        val out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        val paint = Paint().apply {
            isAntiAlias = antiAlias
            style = if (fill) Paint.Style.FILL_AND_STROKE else Paint.Style.STROKE
        }
        for (t in triangulate(points.distinctBy { it[0] to it[1] })) {
            val (a, b, c) = t
            val cx = ((a[0] + b[0] + c[0]) / 3).toInt().coerceIn(0, w - 1)
            val cy = ((a[1] + b[1] + c[1]) / 3).toInt().coerceIn(0, h - 1)
            paint.color = px[cy * w + cx] or (0xff shl 24)
            canvas.drawPath(Path().apply { moveTo(a[0], a[1]); lineTo(b[0], b[1]); lineTo(c[0], c[1]); close() }, paint)
        }
        return out
    }

    /** Bowyer-Watson: each point replaces the triangles whose circumcircle holds it. */
    private fun triangulate(points: List<FloatArray>): List<Triple<FloatArray, FloatArray, FloatArray>> {
        val span = points.maxOf { maxOf(it[0], it[1]) } * 10 + 10
        val s = arrayOf(floatArrayOf(-span, -span), floatArrayOf(span * 2, -span), floatArrayOf(-span, span * 2))
        var tris = listOf(Triple(s[0], s[1], s[2]))
        for (p in points) {
            val (bad, good) = tris.partition { inCircle(it, p) }
            // The hole's border: the edges of exactly one bad triangle.
            val edges = bad.flatMap { listOf(it.first to it.second, it.second to it.third, it.third to it.first) }
            val border = edges.filter { e -> edges.count { (it.first === e.first && it.second === e.second) || (it.first === e.second && it.second === e.first) } == 1 }
            tris = good + border.map { Triple(it.first, it.second, p) }
        }
        return tris.filter { t -> listOf(t.first, t.second, t.third).none { v -> s.any { it === v } } }
    }

    private fun inCircle(t: Triple<FloatArray, FloatArray, FloatArray>, p: FloatArray): Boolean {
        val (a, b, c) = t
        val ax = (a[0] - p[0]).toDouble(); val ay = (a[1] - p[1]).toDouble()
        val bx = (b[0] - p[0]).toDouble(); val by = (b[1] - p[1]).toDouble()
        val cx = (c[0] - p[0]).toDouble(); val cy = (c[1] - p[1]).toDouble()
        val det = (ax * ax + ay * ay) * (bx * cy - cx * by) - (bx * bx + by * by) * (ax * cy - cx * ay) +
            (cx * cx + cy * cy) * (ax * by - bx * ay)
        // The sign depends on the triangle's winding.
        val orient = (b[0] - a[0]) * (c[1] - a[1]) - (b[1] - a[1]) * (c[0] - a[0])
        return if (orient > 0) det > 0 else det < 0
    }
}
