/*
 * Loads, converts and stores images through one shared Coil loader, which must be set in
 * imageLoader before any loading method runs. Views are filled by enqueued, asynchronous requests.
 * The suspend functions run their requests in the calling coroutine and return a bitmap or a
 * color. Other helpers copy content URIs into the cache, decode gallery images, crop notification
 * icons, save PNGs and sample a SurfaceView's pixels for a dominant color.
 */
package tm.jan.beletvideo.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.SurfaceView
import android.widget.ImageView

import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.ColorUtils
import androidx.palette.graphics.Palette

import coil.ImageLoader
import coil.request.ImageRequest
import coil.transform.Transformation
import coil.transition.CrossfadeTransition

import com.alderia.R

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

import tm.jan.beletvideo.extensions.toastFromMainThread

import timber.log.Timber

import tm.jan.beletvideo.extensions.TAG

object ImageHelper {
    /**
     * Every request in this object goes through this loader, so reading it before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var imageLoader: ImageLoader

    /**
     * The preview image of a stream at a position. No per-frame images are published for streams, so the
     * stream's own thumbnail stands for every position.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getSQImageURL(videoId: String?, timestamp: String, thumbnail: String?): String? = thumbnail

    /**
     * Copies the content behind docUri into the cache directory under fileName and returns that
     * file, replacing any file with the same name.
     */
    fun getFile(context: Context, docUri: Uri, fileName: String): File {
        val inputStream = context.contentResolver.openInputStream(docUri)
        inputStream.use { input ->
            val file = File(context.cacheDir, fileName)
            FileOutputStream(file).use { output ->
                val buffer = ByteArray(4 * 1024) // or other buffer size
                var read: Int = -1
                // read returns -1 at end of stream, and also stores each count so the write copies
                // only the bytes just filled; a 5000-byte source gives writes of 4096 and then
                // 904.
                while (input?.read(buffer).also { if (it != null) read = it } != -1) {
                    output.write(buffer, 0, read)
                }
                output.flush()
            }
            return file
        }
    }

    /**
     * Returns a square, center-cropped copy of bitmap that is no larger than the notification icon
     * dimension resource; squares already within the limit are not scaled.
     */
    fun getReducedIconSize(context: Context, bitmap: Bitmap): Bitmap {
        val maxDimension: Int = context.resources
            .getDimensionPixelSize(R.dimen.notification_large_icon_max_dimension)
        val minimalSize = bitmap.width.coerceAtMost(bitmap.height)
        // Width and height are raised to at least 1 so an empty bitmap cannot divide by zero. The
        // factor is the larger of the two ratios.
        var factor = maxDimension.toDouble() / bitmap.width.coerceAtLeast(1)
        factor = factor.coerceAtLeast(maxDimension.toDouble() / bitmap.height.coerceAtLeast(1))
        // Center-crop to a square before scaling down
        var reduced = Bitmap.createBitmap(
            bitmap,
            (bitmap.width - minimalSize) / 2, (bitmap.height - minimalSize) / 2,
            minimalSize, minimalSize
        )
        // Only squares larger than the limit are scaled. For example, a 400x300 bitmap with a
        // limit of 200 gets factor max(0.5, 0.667) = 0.667, is cropped to 300x300 at (50, 0), and is
        // scaled to ceil(200) = 200.
        if (reduced.width > maxDimension || reduced.height > maxDimension) {
            reduced = Bitmap.createScaledBitmap(
                reduced,
                Math.ceil(minimalSize * factor).toInt(),
                Math.ceil(minimalSize * factor).toInt(),
                true
            )
        }
        return reduced
    }

    /**
     * Enqueues a load of data into view with a 100 ms crossfade, and does nothing for a null view.
     * The view stays transparent while loading and shows placeholder_image for null data or a
     * failed load. Hardware bitmaps are used only when isHardwareEnabled is true.
     */
    fun loadImage(data: String?, view: ImageView?, transforms: List<Transformation> = emptyList(), isHardwareEnabled: Boolean? = null) {
        if (view != null){
            val request = ImageRequest.Builder(view.context)
                .data(data)
                .target(view)
                .transitionFactory(
                    CrossfadeTransition.Factory(100)
                )
                .transformations(transforms)
                .allowHardware(isHardwareEnabled ?: false)
                .placeholder(ColorDrawable(0))
                .fallback(R.drawable.placeholder_image)
                .error(R.drawable.placeholder_image)
                .build()

            this.imageLoader.enqueue(request)

        }
    }

    /**
     * Unlike loadImage, sets no crossfade, allows hardware bitmaps exactly when the view is
     * hardware accelerated, and uses a transparent drawable for loading, null data and errors.
     */
    fun loadImagine(data: String?, view: ImageView?, transforms: List<Transformation>) {
        if (view != null){
            val request = ImageRequest.Builder(view.context)
                .data(data)
                .target(view)
                .transformations(transforms)
                .allowHardware(view.isHardwareAccelerated)
                .placeholder(ColorDrawable(0))
                .fallback(ColorDrawable(0))
                .error(ColorDrawable(0))
                .build()
            this.imageLoader.enqueue(request)
        }
    }

    /**
     * Writes b as a PNG at quality 100 into the app's private files directory under picName;
     * exceptions are printed, not rethrown.
     */
    fun saveBitmap(context: Context, b: Bitmap, picName: String) {
        var fos: FileOutputStream
        try {
            fos = context.openFileOutput(picName, Context.MODE_PRIVATE)
            b.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the image's dominant color with its HSL lightness set to level. The result is null
     * when Palette finds no dominant swatch, and 0 when the success target never runs, as on a
     * failed load.
     */
    suspend fun generateColor(context: Context, data: String?, level: Float): Int? {
        var generatedColor: Int? = 0
        val request = ImageRequest.Builder(context)
            .data(data)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .target { drawable ->
                val bitmap = (drawable as BitmapDrawable).bitmap
                // Dominant color with its lightness replaced by the given level
                generatedColor = Palette.Builder(bitmap).generate()
                    .dominantSwatch?.hsl?.let { hsl ->
                        hsl[2] = level
                        ColorUtils.HSLToColor(hsl)
                    }
            }
            .build()
        imageLoader.execute(request)
        // execute suspends until the request finishes, so the target has already written
        // generatedColor by this point.
        return generatedColor
    }

    /**
     * Copies the surface's current pixels and passes their dominant color, at lightness 0.1, to
     * function on the main thread. Nothing is called for a null view, an invalid surface or a side
     * under 1 pixel. function gets null when the copy fails or no swatch is found.
     */
    fun generateSwatch(view: SurfaceView?, function: (Int?) -> Unit) {
        if (view == null) return
        if (view.holder != null &&
            view.holder.surface != null &&
            view.holder.surface.isValid &&
            view.width >= 1 &&
            view.height >= 1
        ) {
            try {
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                PixelCopy.request(
                    view,
                    bitmap,
                    { requestCode ->
                        Timber.tag(TAG()).i("PixelCopy result: $requestCode")
                        if (requestCode == PixelCopy.SUCCESS) {
                            function(
                                Palette.Builder(bitmap).generate()
                                    .getDominantSwatch()?.hsl?.apply { this[2] = 0.1f }
                                    ?.let { ColorUtils.HSLToColor(it) }
                            )
                        } else {
                            Timber.tag(TAG()).e("PixelCopy failed: $requestCode"); function(null)
                        }
                    },
                    Handler(Looper.getMainLooper())
                )
            } catch (e: Exception) {
                // Exceptions are only logged here, so function is not called.
                Timber.tag(TAG()).e("SurfaceView failed: $e")
            }
        }
    }

    /**
     * Returns the loaded image, with list applied, as a bitmap at the drawable's intrinsic size,
     * or null when no drawable comes back.
     */
    suspend fun getImage(context: Context, data: String?, list: List<Transformation>): Bitmap? {
        val request = ImageRequest.Builder(context)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .transformations(list)
            .data(data)
            .build()
        val result = imageLoader.execute(request)
        val drawable = result.drawable
        if (drawable != null) {
            val bmp: Bitmap? = if (drawable is BitmapDrawable && drawable.bitmap == null) null
            else drawable.toBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight)
            return bmp
        }
        return null
    }

    fun getImageFromGallery(imageUri: Uri, context: Context): Bitmap? {
        var imageStream: InputStream? = null
        var selectedImage: Bitmap? = null
        try {
            imageStream = context.contentResolver.openInputStream(imageUri)
            val options = BitmapFactory.Options()
            // Halves each side, so a 4000x3000 photo decodes to 2000x1500, a quarter of the
            // pixels.
            options.inSampleSize = 2
            selectedImage = BitmapFactory.decodeStream(imageStream, null, options)
        } catch (e: Exception) {
            // On any failure the user sees a toast, the error is logged, and null is returned.
            context.toastFromMainThread(R.string.gallery_allowed_destination)
            Timber.tag(TAG()).e("Image: $e")
        } finally {
            imageStream?.close()
        }
        return selectedImage
    }
}
