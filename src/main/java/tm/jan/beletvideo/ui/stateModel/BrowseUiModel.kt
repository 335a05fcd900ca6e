/*
 * Sealed row types for a browse list, so a when over them can cover all three cases without an
 * else.
 */
package tm.jan.beletvideo.ui.stateModel

import tm.jan.beletvideo.api.model.NHContents
import tm.jan.beletvideo.api.model.TrendingItem

sealed class BrowseUiModel {
    class CarouselHeader(
        val title: String? = null
    ):BrowseUiModel()
    class Carousel(val carousel: NHContents):BrowseUiModel()
    class Trending(val trending: TrendingItem):BrowseUiModel()
}
