/*
 * Maps a FetchStatus to widget visibility, either for DevicesActivity's device list or for
 * BrowseFragment's chip bar and explore button. For the devices list, LOADING shows progress and
 * hides retry, ERROR hides progress and the list and shows retry, and any other non-null status
 * shows the list alone. For the browse chips, the result also depends on chipCount, so chips that
 * are already shown are not covered by shimmers during a reload. A null status changes nothing in
 * either mode.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View
import tm.jan.beletvideo.enums.FetchStatus
import tm.jan.beletvideo.ui.activities.DevicesActivity

// kindOfAction 0 updates BrowseFragment, any other value updates DevicesActivity
class FetchStatusHandler(
    private val target: Any,
    private val kindOfAction: Int
) : (FetchStatus?) -> Unit {
    override fun invoke(p1: FetchStatus?) {
        when {
            kindOfAction != 0 -> {
                // Throws ClassCastException when a non-zero kind is paired with anything but
                // DevicesActivity.
                target as DevicesActivity
                when (p1) {
                    FetchStatus.LOADING -> {
                        // The list's visibility is left as it was during loading, so an earlier
                        // list stays visible under the progress.
                        target.binding.manageProgress.visibility = View.VISIBLE
                        target.binding.retryManage.visibility = View.GONE
                    }

                    FetchStatus.ERROR -> {
                        target.binding.manageProgress.visibility = View.GONE
                        target.binding.devicesRecView.visibility = View.GONE
                        target.binding.retryManage.visibility = View.VISIBLE
                    }

                    null -> Unit

                    else -> {
                        target.binding.manageProgress.visibility = View.GONE
                        target.binding.retryManage.visibility = View.GONE
                        target.binding.devicesRecView.visibility = View.VISIBLE
                    }
                }
            }

            else -> {
                target as BrowseFragment
                // A status that arrives after onDestroyView is ignored, because no views exist to
                // update.
                val binding = target._binding ?: return
                val exploreButton = binding.explorer
                val shimmerChips = binding.shimmerChips
                with(binding.shimmerExplore) {
                    when (p1) {
                        FetchStatus.LOADING -> {
                            // Example: chipCount 0 shows both shimmers and makes the explore
                            // button INVISIBLE, which keeps its space; chipCount 5 hides the
                            // shimmers and shows the button.
                            if (target.chipCount < 1) {
                                exploreButton.visibility = View.INVISIBLE
                                visibility = View.VISIBLE
                                shimmerChips.visibility = View.VISIBLE
                            } else {
                                visibility = View.GONE
                                shimmerChips.visibility = View.GONE
                                exploreButton.visibility = View.VISIBLE
                            }
                        }

                        FetchStatus.ERROR -> {
                            visibility = View.GONE
                            shimmerChips.visibility = View.GONE
                            // Example: an error with chipCount 0 removes the button and its space;
                            // with existing chips, the button stays.
                            exploreButton.visibility = if (target.chipCount > 0) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                        }

                        null -> Unit

                        else -> {
                            visibility = View.GONE
                            shimmerChips.visibility = View.GONE
                            exploreButton.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }
}
