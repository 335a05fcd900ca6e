package tm.jan.beletvideo.util

import android.graphics.Bitmap
import coil.size.Size
import coil.transform.Transformation
import kotlin.math.roundToInt

/**
 * Blurs the loaded image: it is first scaled down by [sampling], then box-blurred three times with
 * [radius] (in pixels of the scaled image). A radius of 0 only scales.
 */
class BlurTransformation(
    private val radius: Int,
    private val sampling: Float = 1f
) : Transformation {

    override val cacheKey = "${BlurTransformation::class.java.name}-$radius-$sampling"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val width = (input.width / sampling).roundToInt().coerceAtLeast(1)
        val height = (input.height / sampling).roundToInt().coerceAtLeast(1)
        val output = Bitmap.createScaledBitmap(input, width, height, true)
            .copy(Bitmap.Config.ARGB_8888, true)
        if (radius <= 0) return output

        val pixels = IntArray(width * height)
        output.getPixels(pixels, 0, width, 0, 0, width, height)
        val buffer = IntArray(pixels.size)
        repeat(3) {
            boxBlur(pixels, buffer, width, height, 1, width)
            boxBlur(buffer, pixels, height, width, width, 1)
        }
        output.setPixels(pixels, 0, width, 0, 0, width, height)
        return output
    }

    /**
     * One pass along lines of [length] pixels; [step] moves along a line, [lineStep] to the next
     * line. Each channel becomes the mean of the 2 * radius + 1 pixels around it, edges clamped.
     */
    private fun boxBlur(src: IntArray, dst: IntArray, length: Int, lines: Int, step: Int, lineStep: Int) {
        val window = 2 * radius + 1
        for (line in 0 until lines) {
            val start = line * lineStep
            var a = 0
            var r = 0
            var g = 0
            var b = 0
            for (i in -radius..radius) {
                val p = src[start + i.coerceIn(0, length - 1) * step]
                a += p ushr 24
                r += (p shr 16) and 0xff
                g += (p shr 8) and 0xff
                b += p and 0xff
            }
            for (i in 0 until length) {
                dst[start + i * step] =
                    ((a / window) shl 24) or ((r / window) shl 16) or ((g / window) shl 8) or (b / window)
                val outP = src[start + (i - radius).coerceIn(0, length - 1) * step]
                val inP = src[start + (i + radius + 1).coerceIn(0, length - 1) * step]
                a += (inP ushr 24) - (outP ushr 24)
                r += ((inP shr 16) and 0xff) - ((outP shr 16) and 0xff)
                g += ((inP shr 8) and 0xff) - ((outP shr 8) and 0xff)
                b += (inP and 0xff) - (outP and 0xff)
            }
        }
    }
}
