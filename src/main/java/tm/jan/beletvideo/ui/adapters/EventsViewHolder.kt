/*
 * Wraps a row view with nullable bindings for the cancel, up and live-x row layouts. Each starts
 * null, so callers set and null-check the matching one.
 */
package tm.jan.beletvideo.ui.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import tm.jan.beletvideo.databinding.EventRowCancelBinding
import tm.jan.beletvideo.databinding.EventRowLiveXBinding
import tm.jan.beletvideo.databinding.EventRowUpBinding

class EventsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var eventRowCancelBinding: EventRowCancelBinding? = null
    var eventRowUpBinding: EventRowUpBinding? = null
    var eventRowLiveXBinding: EventRowLiveXBinding? = null
}
