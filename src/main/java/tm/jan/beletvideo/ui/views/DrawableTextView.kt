/*
 * Sets up a single compound drawable once, at construction, from the view's styled attributes. The
 * drawable is loaded and mutated, then tinted if a colour was given, then sized. It is then placed
 * as a relative compound drawable on the side picked from the gravity attribute. Nothing re-reads
 * the attributes later.
 */
package tm.jan.beletvideo.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.drawable.DrawableCompat
import tm.jan.beletvideo.`R$styleable`

/**
 * A text view with one compound drawable (drawableSrc) of a set size (drawableWidth x
 * drawableHeight), tinted with drawableColor and placed on the side given by android:gravity
 * (start, top, end or bottom).
 */
class DrawableTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    init {
        val a = context.obtainStyledAttributes(attrs, `R$styleable`.DrawableTextView)
        // With no gravity set, the default START puts the drawable before the text.
        val side = a.getInt(0, Gravity.START) // android:gravity
        compoundDrawablePadding = a.getDimensionPixelSize(1, compoundDrawablePadding) // android:drawablePadding
        // Presence is checked apart from the colour, since a tint whose value is 0 could not be
        // told from an unset one by getColor's default.
        val hasTint = a.hasValue(2)
        val tint = a.getColor(2, 0) // drawableColor
        // -1 marks an unset size, so the drawable's intrinsic size is used for that side.
        val drawableHeight = a.getDimensionPixelSize(3, -1) // drawableHeight
        val drawableRes = a.getResourceId(4, 0) // drawableSrc
        val drawableWidth = a.getDimensionPixelSize(5, -1) // drawableWidth
        a.recycle()

        // mutate() keeps the tint from changing the shared state that other uses of the same
        // drawable resource see.
        val drawable = if (drawableRes != 0) AppCompatResources.getDrawable(context, drawableRes)?.mutate() else null
        if (drawable != null) {
            if (hasTint) DrawableCompat.setTint(drawable, tint)
            // Each side falls back on its own; for example, a width of 48px with no height gives
            // 48 by the intrinsic height.
            val width = if (drawableWidth > 0) drawableWidth else drawable.intrinsicWidth
            val height = if (drawableHeight > 0) drawableHeight else drawable.intrinsicHeight
            // setCompoundDrawablesRelative draws with the drawable's current bounds, so they must
            // be set first.
            drawable.setBounds(0, 0, width, height)
            // Vertical gravity is tested first, so top|end places the drawable on top; RIGHT is
            // treated like END, and any other value, such as center, falls back to start.
            when {
                (side and Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP -> setCompoundDrawablesRelative(null, drawable, null, null)
                (side and Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM -> setCompoundDrawablesRelative(null, null, null, drawable)
                (side and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == Gravity.END ||
                    (side and Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT -> setCompoundDrawablesRelative(null, null, drawable, null)
                else -> setCompoundDrawablesRelative(drawable, null, null, null)
            }
        }
    }
}
