/*
 * Shows related events as rows with a thumbnail, a title and a subtitle joining the tournament
 * title, a short view count and a relative start time. A row tap opens the event, a tap on the
 * league image opens its tournament, and the more-options button or a long press opens an options
 * bottom sheet that receives the event. Events with a null eventId stay in the list but are
 * collapsed to zero size, so row positions still match indices in events.
 */
package tm.jan.beletvideo.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alderia.R
import tm.jan.beletvideo.api.model.Event
import tm.jan.beletvideo.databinding.EventRowRelatedBinding
import tm.jan.beletvideo.helpers.ImageHelper
import tm.jan.beletvideo.helpers.Localization
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.sheets.EventOptionsBottomSheet

class RelatedEventsAdapter(
    private val activity: FragmentActivity,
    private val events: ArrayList<Event>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding =
            EventRowRelatedBinding.bind(inflater.inflate(R.layout.event_row_related, parent, false))
        return RelatedEventsViewHolder(binding)
    }

    // Hidden rows use their own view type so their holders are never reused for bound rows.
    override fun getItemViewType(position: Int): Int = if (events[position].eventId == null) 1 else 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder: RelatedEventsViewHolder = holder as RelatedEventsViewHolder
        val binding = viewHolder.binding
        val event = events[position]
        if (event.eventId != null) {

            ImageHelper.loadImage(event.thumbnail, binding.eveThumbnail)

            ImageHelper.loadImage(event.tournamentThumbnail, binding.leagueImage)

            binding.eveTitle.text = event.title
            // A missing tournament title is passed as an empty string, so concatenateInfos always
            // receives three non-null parts.
            binding.leagueTitle.text = Localization.concatenateInfos(
                event.tournamentTitle.orEmpty(),
                Localization.shortWatchCount(binding.rootView.context, event.views),
                Localization.reFormatRelativeDate(
                    context = binding.rootView.context,
                    date = event.startTime
                ).toString()
            )
            binding.moreOptions.setOnClickListener {
                // The sheet receives the event under the key "event_item"; the long-press listener
                // builds the same sheet.
                val bottomSheetFragment = EventOptionsBottomSheet().apply {
                    arguments = bundleOf("event_item" to event)
                }
                bottomSheetFragment.show(
                    activity.supportFragmentManager,
                    EventOptionsBottomSheet::class.java.name
                )
            }
            binding.rootView.setOnLongClickListener {
                val bottomSheetFragment = EventOptionsBottomSheet().apply {
                    arguments = bundleOf("event_item" to event)
                }
                bottomSheetFragment.show(
                    activity.supportFragmentManager,
                    EventOptionsBottomSheet::class.java.name
                )
                // Returning true consumes the long press, so the row's click listener does not
                // also open the event.
                true
            }
            // The league image has its own listener, so a tap on it opens the tournament instead
            // of the event.
            binding.leagueImage.setOnClickListener {
                NavigationHelper.navigateTournament(
                    activity,
                    event.tournamentId
                )
            }
            binding.rootView.setOnClickListener {
                NavigationHelper.navigateEvent(
                    activity,
                    event.eventId,
                    event.status,
                    event.title,
                    event.thumbnail
                )
            }
        } else {
            // Zero-size layout params keep the hidden row from taking space in the list.
            holder.itemView.visibility = View.GONE
            holder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
        }
    }

    override fun getItemCount(): Int = events.size
}
