/*
 * A Carousel whose snap helper factory returns null, so scrolling does not snap to items.
 */
package tm.jan.beletvideo.ui.epoxy

import android.content.Context
import android.util.AttributeSet

import com.airbnb.epoxy.Carousel

class CarouselNoSnap @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Carousel(context, attrs, defStyleAttr) {

    override fun getSnapHelperFactory(): Nothing? {
        return null
    }
}
