/*
 * Serves two callbacks chosen by classId. Id 0 receives the FetchStatus of a rating request and
 * updates the like and dislike buttons in both the page layout and the fullscreen controls. It
 * locks them while loading and unlocks them on error. On success it copies the view model's liked
 * and disliked flags into their checked states before unlocking them. Any other id checks a String
 * key against a Bundle and returns true when the key is absent.
 */
package tm.jan.beletvideo.ui.fragments

import android.os.Bundle
import tm.jan.beletvideo.enums.FetchStatus

internal class PlayerStatusCallback(
    private val classId: Int,
    private val target: Any
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (classId) {
            0 -> {
                // Enables or disables the rating buttons while a rating request is running
                val status = p1 as FetchStatus?
                val fragment = target as PlayerFragment
                // Returns Unit without touching any view once the fragment's binding is gone.
                val binding = fragment._binding ?: return Unit
                val relPlayerDislikeButton = binding.relPlayerDislikeButton
                val relPlayerLike = binding.relPlayerLike
                // A null status, or any status not listed here, leaves the buttons as they are.
                when (status) {
                    FetchStatus.LOADING -> {
                        relPlayerLike.isClickable = false
                        relPlayerDislikeButton.isClickable = false
                        fragment.playerBinding.fullscreenLike.isClickable = false
                        fragment.playerBinding.fullscreenDislike.isClickable = false
                    }

                    // On error the checked states are left unchanged, and only clickability is
                    // restored.
                    FetchStatus.ERROR -> {
                        relPlayerLike.isClickable = true
                        relPlayerDislikeButton.isClickable = true
                        fragment.playerBinding.fullscreenLike.isClickable = true
                        fragment.playerBinding.fullscreenDislike.isClickable = true
                    }

                    // A null liked or disliked value counts as unchecked.
                    FetchStatus.DONE -> {
                        fragment._binding?.relPlayerLikeButton?.isChecked =
                            fragment.viewModel.isLiked.value == true
                        fragment._binding?.player?.binding?.fullscreenLike?.isChecked =
                            fragment.viewModel.isLiked.value == true
                        fragment._binding?.relPlayerDislikeButton?.isChecked =
                            fragment.viewModel.isDisliked.value == true
                        fragment._binding?.player?.binding?.fullscreenDislike?.isChecked =
                            fragment.viewModel.isDisliked.value == true
                        relPlayerLike.isClickable = true
                        relPlayerDislikeButton.isClickable = true
                        fragment.playerBinding.fullscreenLike.isClickable = true
                        fragment.playerBinding.fullscreenDislike.isClickable = true
                    }

                    else -> Unit
                }
                return Unit
            }

            else -> {
                // p1 must be a String and target a Bundle, because both casts throw otherwise.
                val key = p1 as String
                val source = target as Bundle
                return !source.containsKey(key)
            }
        }
    }
}
