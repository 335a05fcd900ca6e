/*
 * Lists the related events held in the shared EventQueue.relEvents, showing each one's thumbnail,
 * title and tournament title. Both the count and each row are read from that collection on every
 * call. Each row's tap goes to EndorseClickListener with classId 0.
 */
package tm.jan.beletvideo.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alderia.R

import tm.jan.beletvideo.databinding.EventRowQBinding
import tm.jan.beletvideo.helpers.ImageHelper
import tm.jan.beletvideo.util.EventQueue

class EndorseAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = EventQueue.relEvents.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holderItem = holder as EventQueueViewHolder

        // Converted to a list on each bind so the element can be taken by position.
        val model = EventQueue.relEvents.toList()[position]

        ImageHelper.loadImagine(
            model.thumbnail,
            holderItem.binding.thumbnail,
            emptyList()
        )
        holderItem.binding.videoTitle.text = model.title
        holderItem.binding.channelName.text = model.tournamentTitle

        // The listener gets the event itself, not the position, and finds its current index again
        // when tapped.
        holderItem.binding.rootView.setOnClickListener(EndorseClickListener(model, 0))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return EventQueueViewHolder(
            EventRowQBinding.bind(
                LayoutInflater.from(
                    parent.context
                ).inflate(R.layout.event_row_q, parent, false)
            )
        )
    }
}
