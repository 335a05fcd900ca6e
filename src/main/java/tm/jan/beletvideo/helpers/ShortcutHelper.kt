/*
 * Declares a fixed, ordered list of four app shortcuts, each pairing an action string with a label
 * string resource and an icon drawable resource.
 */
package tm.jan.beletvideo.helpers

import com.alderia.R
import tm.jan.beletvideo.ui.stateModel.AppShortcut

/**
 * ShortcutHelper holds the list of app shortcuts offered by the app.
 */
object ShortcutHelper {
    /**
     * Created on first access of the object; each action is a plain string literal that a shortcut
     * handler has to match exactly.
     */
    val shortcuts = listOf(
        AppShortcut(
            action = "search",
            label = R.string.search,
            drawable = R.drawable.ic_search_shortcut,
        ),
        AppShortcut(
            action = "navigator",
            label = R.string.explore,
            drawable = R.drawable.ic_explore,
        ),
        AppShortcut(
            action = "subscriptions",
            label = R.string.subscriptions,
            drawable = R.drawable.ic_subscriptions_outline,
        ),
        AppShortcut(
            action = "tvChannels",
            label = R.string.tv_channels,
            drawable = R.drawable.ic_tv_channels_outline,
        )
    )
}
