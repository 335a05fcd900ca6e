package tm.jan.beletvideo.ui.views

import android.widget.ImageView

/**
 * Loads a time bar preview image into the preview's ImageView.
 */
interface PreviewLoader {
    fun loadPreview(url: String?, imageView: ImageView)
}
