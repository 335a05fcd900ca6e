/*
 * This Runnable casts its receiver and target according to classId. For 0, the receiver must be a
 * PlayerFragment and the target a ChipGroup, otherwise a ClassCastException follows.
 */
package tm.jan.beletvideo.ui.fragments

import android.content.res.Resources
import android.view.View

import com.google.android.material.chip.ChipGroup

import tm.jan.beletvideo.extensions.ScrollChipPositionRunnable as ScrollChipPosition

// classId 0 scrolls the related filter bar to the checked chip; no other value does anything
class PlayerFragmentRunnable(private val classId:Int,private val receiver:Any?,private val target:Any?):Runnable {
    override fun run() {when(classId){
        0->{
        (receiver as PlayerFragment)._binding?.filterRelated?.filterBarRel?.let { filterGroup ->
                val selectedChip = filterGroup.findViewById<View>((target as ChipGroup).checkedChipId)
                selectedChip?.let {
                    val left = it.left
                    val myHorPadding = Resources.getSystem().displayMetrics.widthPixels / 2
                    // Centres the chip using half the whole display width, not the bar's. On a
                    // 1080 px display half is 540, so a chip at left 800 and width 100 gives 800 -
                    // 540 + 50 = 310. Any chip left of 540 gives 0.
                    val where = if (left < myHorPadding) 0 else (left - myHorPadding) + (selectedChip.width / 2)
                    filterGroup.post(ScrollChipPosition(filterGroup, where, selectedChip))
                }
        }}
        else->Unit
        }}
}
