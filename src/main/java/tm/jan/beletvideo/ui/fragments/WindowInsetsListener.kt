package tm.jan.beletvideo.ui.fragments

import android.view.View

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

// Listener for window insets changes that adjusts the preview time bar accordingly
class WindowInsetsListener(
    private val fragment: NewPlayerFragment
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // displayCutout is null when there is no cutout; it is passed on as is.
        val displayCutout = insets.displayCutout // Get the display cutout from the insets

        // Adjust the preview time bar with the display cutout if available
        fragment._binding?.youtubeTimeBarPreview?.adjustWithDisplayCutout(displayCutout)

        // The insets are returned unchanged, so later listeners and child views still receive
        // them.
        return insets // Return the original insets
    }
}
