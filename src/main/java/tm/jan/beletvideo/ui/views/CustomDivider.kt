/*
 * Draws a divider drawable under each visible RecyclerView row except the adapter's last item,
 * spanning the list's width inside its horizontal padding.
 */
package tm.jan.beletvideo.ui.views

import android.content.Context
import android.graphics.Canvas

import androidx.recyclerview.widget.RecyclerView

import com.alderia.R

class CustomDivider(context: Context) : RecyclerView.ItemDecoration() {
    private val divider = context.getDrawable(R.drawable.recycler_divider)

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Nothing is drawn if the drawable could not be loaded.
        divider ?: return
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        // This is the index of the last adapter item. Rows at or past it get no divider, and with
        // no adapter the 0 skips every row.
        val childCount = parent.adapter?.itemCount?.minus(1) ?: 0

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i) ?: continue
            if (parent.getChildAdapterPosition(child) >= childCount) continue
            val params = child.layoutParams as RecyclerView.LayoutParams

            // The divider starts below the child's bottom margin and takes the drawable's
            // intrinsic height.
            val top = child.bottom + params.bottomMargin

            divider.setBounds(left, top, right, top + divider.intrinsicHeight)
            divider.draw(c)
        }
    }
}
