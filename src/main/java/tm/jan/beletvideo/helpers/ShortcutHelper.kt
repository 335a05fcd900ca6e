package tm.jan.beletvideo.helpers

import com.alderia.R
import tm.jan.beletvideo.ui.stateModel.AppShortcut

/**
 * ShortcutHelper holds the list of app shortcuts offered by the app.
 */
object ShortcutHelper {
    /**
     * Labels and icons are resource ids, not text, so each entry needs a Context to resolve them.
     * Each id is a fixed string that stays apart from the others.
     */
    val shortcuts = listOf(
        AppShortcut(
            id = "search",
            shortLabel = R.string.search,
            iconDrawableId = R.drawable.ic_search_shortcut,
        ),
        AppShortcut(
            id = "navigator",
            shortLabel = R.string.explore,
            iconDrawableId = R.drawable.ic_explore,
        ),
        AppShortcut(
            id = "subscriptions",
            shortLabel = R.string.subscriptions,
            iconDrawableId = R.drawable.ic_subscriptions_outline,
        ),
        AppShortcut(
            id = "tvChannels",
            shortLabel = R.string.tv_channels,
            iconDrawableId = R.drawable.ic_tv_channels_outline,
        )
    )
}
