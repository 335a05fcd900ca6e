/*
 * Adds drag-to-reorder and swipe-left-to-delete to a RecyclerView, and paints an error-coloured
 * strip with a delete icon behind a row as it slides left. ItemTouchHelper calls onMove and
 * onSwiped, and these only pass adapter positions on to the two lambdas. So those lambdas must
 * change the data and notify the adapter themselves. onChildDraw paints the strip on each frame of
 * a swipe and erases it once the swipe is cancelled.
 */
package tm.jan.beletvideo.extensions

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.ColorDrawable

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.color.MaterialColors
import com.alderia.R

class ItemTouchCallback(
    private val onDragListener: (Int, Int) -> Unit,
    private val onDismissedListener: (Int) -> Unit,
    private val attachedRecyclerView: RecyclerView
) :
    ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN,
        ItemTouchHelper.LEFT) {

    override fun onMove(
        recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder
    ): Boolean {
        // Passes on the dragged row's position and the position it is over; returning true tells
        // ItemTouchHelper the move happened.
        onDragListener(
            viewHolder.absoluteAdapterPosition, target.absoluteAdapterPosition
        )
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        onDismissedListener(viewHolder.absoluteAdapterPosition)
    }

    override fun onChildDraw(
        c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        val itemView = viewHolder.itemView
        val itemHeight = itemView.bottom - itemView.top
        // A swipe counts as cancelled once the row has no horizontal offset and the finger is up.
        val isCanceled = dX == 0f && !isCurrentlyActive

        if (isCanceled) {
            clearCanvas(
                c,
                itemView.right + dX,
                itemView.top.toFloat(),
                itemView.right.toFloat(),
                itemView.bottom.toFloat()
            )
            super.onChildDraw(
                c, recyclerView, viewHolder, dX, dY, actionState, false
            )
            return
        }

        val color =
            MaterialColors.getColor(attachedRecyclerView.context, R.attr.colorError, 0)
        // dX is negative for a left swipe, so itemRight is the row's current visible edge: right
        // 1080 with dX -300 gives 780, and the background fills 780..1080.
        val itemRight = itemView.right + dX.toInt()

        // Draw background
        val background = ColorDrawable().apply {
            this.color = color
            setBounds(itemRight, itemView.top, itemView.right, itemView.bottom)
        }
        background.draw(c)

        // Draw icon
        val icon = attachedRecyclerView.context.getDrawable(R.drawable.ic_delete)
        icon?.apply {
            setTint(ContextCompat.getColor(attachedRecyclerView.context, R.color.yt_white1))
            // The icon is centred vertically and inset from the right by the same margin: a 120 px
            // row and a 48 px icon give a 36 px margin, so with right 1080 the icon spans
            // 996..1044.
            val iconTop = itemView.top + (itemHeight - intrinsicHeight) / 2
            val iconLeft = itemView.right - (itemHeight - intrinsicHeight) / 2 - intrinsicWidth
            val iconRight = itemView.right - (itemHeight - intrinsicHeight) / 2
            val iconBottom = iconTop + intrinsicHeight

            // The icon appears only once the revealed strip passes its left edge: itemRight 780 <
            // 996 draws it, while dX -50 gives 1030 and leaves it out.
            if (itemRight < iconLeft) {
                setBounds(
                    iconLeft, iconTop, iconRight, iconBottom
                )
                draw(c)
            }

            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }

    private fun clearCanvas(c: Canvas, left: Float, top: Float, right: Float, bottom: Float) {
        // CLEAR mode sets the covered pixels to fully transparent, removing background painted on
        // earlier frames.
        c.drawRect(left, top, right, bottom, Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) })
    }
}

/**
 * Lets the rows be reordered by dragging ([onSwapItems] with the old and new position) and removed
 * by swiping left ([onRemoveItem]).
 */
fun RecyclerView.setActionListener(onSwapItems: (Int, Int) -> Unit, onRemoveItem: (Int) -> Unit) {
    ItemTouchHelper(ItemTouchCallback(onSwapItems, onRemoveItem, this)).attachToRecyclerView(this)
}
