/*
 * Wraps a row view with one nullable binding each for the up, live, cancel and replay row layouts.
 * All bindings start null, so binding code must set the one matching the row and null-check before
 * use.
 */
package tm.jan.beletvideo.ui.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import tm.jan.beletvideo.databinding.EventRowCancelBinding
import tm.jan.beletvideo.databinding.EventRowLiveBinding
import tm.jan.beletvideo.databinding.EventRowReplayBinding
import tm.jan.beletvideo.databinding.EventRowUpBinding

class EventListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var eventRowUpBinding: EventRowUpBinding? = null
    var eventRowLiveBinding: EventRowLiveBinding? = null
    var eventRowCancelBinding: EventRowCancelBinding? = null
    var eventRowReplayBinding:EventRowReplayBinding? = null
}
