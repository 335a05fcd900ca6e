/*
 * A horizontal row that inflates the info-row layout as its only child and exposes setters for its
 * label and value texts.
 */
package tm.jan.beletvideo.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.alderia.R
import tm.jan.beletvideo.databinding.ViewInfoRowBinding

class InfoRowView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
    val binding: ViewInfoRowBinding
    fun setLabel(text: String) {
        binding.label.text = text
    }

    fun setValue(text: String) {
        binding.value.text = text
    }


    init {
        // The layout is inflated without attaching and then added, and the binding is set here, so
        // it is ready before either setter can run.
        val row = LayoutInflater.from(context).inflate(R.layout.view_info_row, this, false)
        addView(row)
        this.binding = ViewInfoRowBinding.bind(row)
        orientation = HORIZONTAL
    }

}
