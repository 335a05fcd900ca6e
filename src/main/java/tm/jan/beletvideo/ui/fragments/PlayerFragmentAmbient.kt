/*
 * Tints the player's title area, queue button and status bar with a colour taken from a video
 * thumbnail; if ImageHelper.generateColor returns null, nothing changes.
 */
package tm.jan.beletvideo.ui.fragments

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

import androidx.core.graphics.ColorUtils

import tm.jan.beletvideo.helpers.ImageHelper

internal suspend fun PlayerFragment.applyAmbient(thumbnailUrl: String) {
    val ctx = requireContext()
    ImageHelper.generateColor(ctx, thumbnailUrl, 0.1f)?.let { ambianceColorInt ->
        val grad = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(ambianceColorInt, Color.TRANSPARENT)
        )
        // Stored before the binding check, so it is kept even when _binding is null.
        ambianceColor = ambianceColorInt
        _binding?.apply {
            // A null value counts as not expanded, so the gradient is still applied.
            if (descViewModel.descriptionSheetExpand.value != true) {
                playerTitleLayout.background = grad
            }
            // Same condition as the snackbar margin flag: true unless auto-queue is on and the
            // player is not offline.
            if (!isAutoQueue || isOfflinePlayer) {
                // Alpha 230 of 255 makes the card about 90% opaque.
                fabQueue.rootView.setCardBackgroundColor(
                    ColorUtils.setAlphaComponent(ambianceColorInt, 230)
                )
            }
            resetStatusBar(ambianceColorInt)
        }
    }
}
