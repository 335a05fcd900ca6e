package tm.jan.beletvideo.ui.sheets

import android.os.Bundle

/**
 * The options sheet of a browse carousel, headed by the carousel's title (argument
 * "carouselTitle"). The caller hands over only the title, so the sheet offers no item of its own.
 */
class CarouselOptionsBottomSheet : BaseBottomSheet() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = arguments?.getString("carouselTitle")
    }
}
