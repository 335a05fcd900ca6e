/*
 * A text view that starts collapsed to two lines with a trailing ellipsis and a ripple background.
 * Each tap expands it to unlimited lines or collapses it back to two.
 */
package tm.jan.beletvideo.ui.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.alderia.R

class ExpandableTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs) {

    init {
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
        setBackgroundResource(R.drawable.ripple_rounded)
        setOnClickListener {
            if (maxLines == 2) {
                maxLines = Int.MAX_VALUE
            } else {
                maxLines = 2
            }
        }
    }

}
