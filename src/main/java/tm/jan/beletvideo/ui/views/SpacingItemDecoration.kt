/*
 * Gives each RecyclerView item outer offsets so items are evenly spaced. Grid layouts split the
 * spacing across columns by column index, and linear layouts pad the cross axis fully and put
 * spacing along the scroll axis. The offsets are recomputed for every item whenever RecyclerView
 * lays out its children.
 */
package tm.jan.beletvideo.ui.views

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Creates spaces on the: Top, Bottom, Left and Right sides of the view.
 */
class SpacingItemDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {
    val includeEdge = true
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            val column = (layoutManager as GridLayoutManager).spanCount

            val position = parent.getChildAdapterPosition(view)

            // The column is found by assuming every item takes exactly one span. For example, with
            // spanCount 3 and spacing 30, item 4 is in column 1 and gets left 30-10=20 and right
            // 60/3=20, while column 0 gets 30/10 and column 2 gets 10/30, so each inner gap sums
            // to 30.
            val columnValue = position % column

            when (includeEdge) {
                true -> {
                    outRect.left = spacing - (columnValue * spacing / column)
                    outRect.right = (columnValue + 1) * spacing / column

                    // Only the first row gets top spacing, while every row adds bottom spacing, so
                    // neighbouring rows are one spacing apart rather than two.
                    if (position < column) {
                        outRect.top = spacing
                    }
                    outRect.bottom = spacing
                }
                false -> {
                    outRect.left = columnValue * spacing / column
                    outRect.right = spacing - ((columnValue + 1) * spacing / column)
                    if (position >= column) {
                        outRect.top = spacing
                    }
                }
            }
        } else if (layoutManager is LinearLayoutManager) {
            val position = parent.getChildAdapterPosition(view)

            if ((layoutManager as LinearLayoutManager).orientation == LinearLayoutManager.VERTICAL) {
                if (includeEdge) {
                    // The first item gets leading spacing and every item gets trailing spacing, so
                    // each gap between items is one spacing.
                    if (position == 0) {
                        outRect.top = spacing
                    }
                    outRect.bottom = spacing
                } else if (position > 0) {
                    outRect.top = spacing
                }
                outRect.left = spacing
                outRect.right = spacing
            } else {
                if (includeEdge) {
                    if (position == 0) {
                        outRect.left = spacing
                    }
                    outRect.right = spacing
                } else if (position > 0) {
                    outRect.left = spacing
                }
                outRect.top = spacing
                outRect.bottom = spacing
            }
        }
    }
}
