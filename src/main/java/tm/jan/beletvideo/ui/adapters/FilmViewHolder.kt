/*
 * Wraps a list row view, with a MovieRowXBinding that must be assigned before use.
 */
package tm.jan.beletvideo.ui.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tm.jan.beletvideo.databinding.MovieRowXBinding

class FilmViewHolder : RecyclerView.ViewHolder {
    /**
     * Reading this before it is assigned throws, because it is lateinit.
     */
    lateinit var saveContentBinding: MovieRowXBinding
    constructor(itemView: View) : super(itemView)
}
