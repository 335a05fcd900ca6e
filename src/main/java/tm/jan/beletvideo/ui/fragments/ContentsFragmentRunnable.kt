/*
 * Scrolls the fragment's chip bar so that the checked chip sits near the screen centre. It returns
 * without scrolling if the binding is gone or no chip matches.
 */
package tm.jan.beletvideo.ui.fragments

import android.content.res.Resources
import android.view.View

import tm.jan.beletvideo.extensions.dpToPx

import tm.jan.beletvideo.extensions.ScrollToCenterRunnable as AutoScrollToCenter

/**
 * classId 0 centres the checked chip of a ContentsFragment target; other ids do nothing.
 */
class ContentsFragmentRunnable(val classId:Int, val target:Any) : Runnable {
                override fun run() {
                    when(classId){
                        0 -> {//ContentsFragment
                            (target as ContentsFragment).let {fragment ->
                                val chipGroup = fragment._binding?.homeBar ?: return
                                // Chips are found by a tag equal to the string form of
                                // checkedChip.
                                val checkedChip = chipGroup.findViewWithTag<View?>("${fragment.checkedChip}") ?: return
                                // Get the relative position of the chip within its parent HorizontalScrollView
                                val chipLeft = checkedChip.left
                                val adjustedScrollToLeft = chipLeft + 72f.dpToPx()
                                // Get the center position of the screen
                                val screenCenter = Resources.getSystem().displayMetrics.widthPixels / 2

                                // Example: adjustedScrollToLeft 644, screenCenter 540 and a
                                // 200px-wide chip give 644 - 540 + 100 = 204. A chip left of the
                                // centre gives 0.
                                val scrollX = when {
                                    adjustedScrollToLeft < screenCenter -> 0

                                    else -> {
                                        ((adjustedScrollToLeft - screenCenter) + (checkedChip.width / 2))
                                    }
                                }
                                // Posting runs the scroll later, from the chip bar's message
                                // queue.
                                chipGroup.post(AutoScrollToCenter(chipGroup, scrollX, checkedChip))
                            }
                        }
                    }
                }
            }
