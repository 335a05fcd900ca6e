/*
 * Shows a list of events in a RecyclerView, choosing one of three row layouts from each event's
 * status string: "live" or any unrecognised status, "upcoming", or "canceled". getItemViewType
 * turns the status into a view type number, onCreateViewHolder inflates the matching layout and
 * sets one binding property on EventsViewHolder, and onBindViewHolder fills whichever binding is
 * non-null. All three rows share one tap flow: with an empty token a RegisterSheet opens, an
 * available event navigates to the event screen, and otherwise a RenewSheet opens whose result
 * calls onSubscribed. Live and upcoming rows also open an options sheet on long press, and
 * upcoming rows carry a notification button whose outcome is passed on as a fragment result.
 */
package tm.jan.beletvideo.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alderia.R
import org.joda.time.LocalDate
import tm.jan.beletvideo.api.model.Event
import tm.jan.beletvideo.databinding.EventRowCancelBinding
import tm.jan.beletvideo.databinding.EventRowLiveXBinding
import tm.jan.beletvideo.databinding.EventRowUpBinding
import tm.jan.beletvideo.extensions.blackAndWhite
import tm.jan.beletvideo.extensions.setupEventNotification
import tm.jan.beletvideo.helpers.DateHelper
import tm.jan.beletvideo.helpers.ImageHelper
import tm.jan.beletvideo.helpers.Localization
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.ui.sheets.EventOptionsBottomSheet
import tm.jan.beletvideo.ui.sheets.RegisterSheet
import tm.jan.beletvideo.ui.sheets.RenewSheet
import tm.jan.beletvideo.util.TextUtil

/**
 * The activity provides the fragment manager for every sheet and is the lifecycle owner of each
 * result listener. onSubscribed runs when the renew sheet sends a result under
 * "renew_sheet_request_key", and onRequest runs when the notification button asks for permission.
 * Either callback may be null, and then nothing happens.
 */
class EventsAdapter(
    private val activity: FragmentActivity,
    private val events: List<Event>,
    private val onSubscribed: (() -> Unit)? = null,
    private val onRequest: (() -> Unit)? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Any status other than the three known strings falls back to 0, so an unknown status such as
     * "finished" gets the live layout and the live bind block.
     */
    override fun getItemViewType(position: Int): Int {
        return when (events[position].status) {
            "live" -> 0
            "upcoming" -> 1
            "canceled" -> 2
            else -> 0
        }
    }

    /**
     * The row count always equals the list size, so each position passed to the other methods
     * indexes events directly.
     */
    override fun getItemCount(): Int {
        return events.count()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView: View
        val holder: EventsViewHolder

        // The cases 0 to 2 match getItemViewType. The else case repeats the live layout, so an
        // unexpected view type still produces a usable holder.
        when (viewType) {
            0 -> {
                itemView = inflater.inflate(R.layout.event_row_live_x, parent, false)
                val binding = EventRowLiveXBinding.bind(itemView)
                // Only the live binding is set on this holder, and onBindViewHolder chooses which
                // block runs by checking which binding is non-null.
                holder = EventsViewHolder(binding.root).apply {
                    eventRowLiveXBinding = binding
                }
            }

            1 -> {
                itemView = inflater.inflate(R.layout.event_row_up, parent, false)
                val binding = EventRowUpBinding.bind(itemView)
                holder = EventsViewHolder(binding.root).apply {
                    eventRowUpBinding = binding
                }
            }

            2 -> {
                itemView = inflater.inflate(R.layout.event_row_cancel, parent, false)
                val binding = EventRowCancelBinding.bind(itemView)
                holder = EventsViewHolder(binding.root).apply {
                    eventRowCancelBinding = binding
                }
            }

            else -> {
                itemView = inflater.inflate(R.layout.event_row_live_x, parent, false)
                val binding = EventRowLiveXBinding.bind(itemView)
                holder = EventsViewHolder(binding.root).apply {
                    eventRowLiveXBinding = binding
                }
            }
        }

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because every holder this adapter binds was created by onCreateViewHolder
        // as an EventsViewHolder.
        holder as EventsViewHolder
        val event = events[position]
        val status = event.status
        val thumbnail = event.thumbnail
        val title = event.title
        val tournamentTitle = event.tournamentTitle
        val startTime = event.startTime
        val eventId = event.eventId

        // Live rows show the thumbnail, title and tournament title, and attach the long-press and
        // tap handlers.
        holder.eventRowLiveXBinding?.let {
            ImageHelper.loadImage(thumbnail, it.liveThumbnail)
            it.evTitle.text = title
            it.evLeague.text = tournamentTitle
            it.root.apply {
                // Returning true consumes the long press, so the click listener does not also fire
                // after the options sheet opens.
                this.setOnLongClickListener {
                    val eventOptionsBottomSheet = EventOptionsBottomSheet()
                    eventOptionsBottomSheet.arguments = bundleOf("event_item" to event)
                    eventOptionsBottomSheet.show(
                        activity.supportFragmentManager,
                        EventOptionsBottomSheet::class.java.name,
                    )
                    true
                }
                this.setOnClickListener {
                    // An empty token is treated as logged out, so the user is asked to register
                    // instead of being taken to the event.
                    val isLogout = PreferenceHelper.token == ""
                    if (isLogout) {
                        // Checking the tag first means a second quick tap does not stack another
                        // RegisterSheet on top of one already showing.
                        if (activity.supportFragmentManager.findFragmentByTag(RegisterSheet::class.java.name) == null) {
                            RegisterSheet(null).show(
                                activity.supportFragmentManager,
                                RegisterSheet::class.java.name,
                            )
                        }
                    } else {
                        // Comparing with true means a null isAvailable is treated the same as
                        // false and leads to the renew sheet.
                        if (event.isAvailable == true) {
                            NavigationHelper.navigateEvent(
                                activity,
                                eventId,
                                status,
                                title,
                                thumbnail,
                            )
                        } else {
                            // The listener is registered before the sheet is shown, so the sheet's
                            // result reaches it. Registering again under the same key replaces the
                            // earlier listener instead of adding a second one.
                            activity.supportFragmentManager.setFragmentResultListener(
                                "renew_sheet_request_key",
                                activity,
                            ) { _, _ ->
                                onSubscribed?.invoke()
                            }

                            // If a RenewSheet is already showing, no new sheet opens, but the
                            // listener above is still registered.
                            if (activity.supportFragmentManager.findFragmentByTag(RenewSheet::class.java.name) == null) {
                                RenewSheet().show(
                                    activity.supportFragmentManager,
                                    RenewSheet::class.java.name,
                                )
                            }
                        }
                    }
                }
            }
        }

        // Upcoming rows show an upcoming status icon and format their date in one of three ways,
        // depending on how near the start time is.
        holder.eventRowUpBinding?.let {
            it.streamStatus.setImageResource(R.drawable.ic_upcoming_loc)
            ImageHelper.loadImage(thumbnail, it.upThumbnail)
            it.matchTitle.text = title
            it.leagueTitle.text = tournamentTitle
            // The start time string is parsed once into epoch millis. Those millis feed the
            // recency check, the tomorrow comparison and the relative date text.
            val millis = Localization.dateStringToLong(startTime)
            // When DateHelper.isRecently holds, the separate time view is hidden. The date view
            // gets two lines and shows the live_in text, built from the relative date and the
            // start time as HH:mm.
            if (DateHelper.isRecently(millis)) {
                it.matchTime.visibility = View.GONE
                it.matchDate.maxLines = 2
                val context = it.root.context
                it.matchDate.apply {
                    TextUtil.outlineText(
                        this,
                        text = TextUtil.firstCase(context.getString(
                            R.string.live_in,
                            TextUtil.lineInject(Localization.formatRelativeDate(context, millis)),
                            Localization.getDateWithPattern(startTime, "HH:mm"),
                        )),
                    )
                }
            } else {
                it.matchTime.visibility = View.VISIBLE
                it.matchDate.maxLines = 1
                // A result of 0 means the start date equals tomorrow's local date. If today is day
                // 10, an event on day 11 gives 0, while an event on day 12 gives a non-zero value
                // and takes the plain relative-date branch.
                val isScheduledForTomorrow =
                    LocalDate().plusDays(1).compareTo(LocalDate(millis))

                if (isScheduledForTomorrow == 0) {
                    // The text is lowercased as a whole and then only its first character is
                    // uppercased, so the formatted string reads in sentence case.
                    it.matchDate.text =
                        it.root.context.getString(
                            R.string.live_to,
                            Localization.formatRelativeDate(it.root.context, millis)
                                .lowercase(),
                        ).lowercase().replaceFirstChar { it.uppercase() }
                } else {
                    it.matchDate.text = Localization.formatRelativeDate(
                        it.root.context,
                        millis,
                    ).lowercase().replaceFirstChar { it.uppercase() }
                }

                // The time view shows the abbreviated month, day and time, all in uppercase.
                it.matchTime.text =
                    Localization.getDateWithPattern(startTime, "MMM d, HH:mm").uppercase()
            }

            // The notification button is set up again on every bind. Its result is forwarded to
            // the activity's fragment manager under "adapter_event_notification_key", with the
            // state in "event_notify".
            it.notifyEvent.setupEventNotification(
                activity,
                event,
                onResult = { s ->
                    activity.supportFragmentManager.setFragmentResult(
                        "adapter_event_notification_key",
                        bundleOf("event_notify" to s),
                    )
                },
                onPermission = {
                    onRequest?.invoke()
                },
            )

            it.root.apply {
                this.setOnLongClickListener {
                    val eventOptionsBottomSheet = EventOptionsBottomSheet()
                    eventOptionsBottomSheet.arguments = bundleOf("event_item" to event)
                    eventOptionsBottomSheet.show(
                        activity.supportFragmentManager,
                        EventOptionsBottomSheet::class.java.name,
                    )
                    true
                }
                // The click lambda names its parameter _, so it inside still refers to the row
                // binding from the enclosing let, and the listener below can rebuild this row's
                // button.
                this.setOnClickListener { _ ->
                    val isLogout = PreferenceHelper.token == ""
                    if (isLogout) {
                        if (activity.supportFragmentManager.findFragmentByTag(RegisterSheet::class.java.name) == null) {
                            RegisterSheet(null).show(
                                activity.supportFragmentManager,
                                RegisterSheet::class.java.name,
                            )
                        }
                    } else {
                        if (event.isAvailable == true) {
                            // The event screen reports back the notification state to refresh the button
                            activity.supportFragmentManager.setFragmentResultListener(
                                "event_notification_key",
                                activity,
                            ) { _, bundle ->
                                val isNotify = bundle.getBoolean("event_notify")
                                // The button is rebuilt with the same callbacks as the first
                                // setup, but with notificationState taken from the returned
                                // bundle. This keeps the row in step with a change made on the
                                // event screen.
                                it.notifyEvent.setupEventNotification(
                                    activity,
                                    event,
                                    onResult = { s ->
                                        activity.supportFragmentManager.setFragmentResult(
                                            "adapter_event_notification_key",
                                            bundleOf("event_notify" to s),
                                        )
                                    },
                                    onPermission = {
                                        onRequest?.invoke()
                                    },
                                    notificationState = isNotify,
                                )
                            }
                            // Navigation happens after the listener is registered, so a result
                            // sent by the event screen is delivered to this row.
                            NavigationHelper.navigateEvent(
                                activity,
                                eventId,
                                status,
                                title,
                                thumbnail,
                            )
                        } else {
                            activity.supportFragmentManager.setFragmentResultListener(
                                "renew_sheet_request_key",
                                activity,
                            ) { _, _ ->
                                onSubscribed?.invoke()
                            }

                            if (activity.supportFragmentManager.findFragmentByTag(RenewSheet::class.java.name) == null) {
                                RenewSheet().show(
                                    activity.supportFragmentManager,
                                    RenewSheet::class.java.name,
                                )
                            }
                        }
                    }
                }
            }
        }

        // apply makes the cancel binding the receiver here, so it stays free for the
        // replaceFirstChar lambda below.
        holder.eventRowCancelBinding?.apply {
            ImageHelper.loadImage(thumbnail, this.nixThumbnail)
            // The thumbnail is turned to black and white right after the load request, which marks
            // the row as canceled.
            this.nixThumbnail.blackAndWhite()
            this.matchTitle.text = title
            this.leagueTitle.text = tournamentTitle
            val millis = Localization.dateStringToLong(startTime)
            val local = LocalDate()
            // If the start date is today, only the HH:mm time is shown through scheduled_in. Any
            // other day uses scheduled_for with the full month name, day and time, in sentence
            // case.
            this.matchTime.text = if (local.compareTo(LocalDate(millis)) == 0) {
                this.root.context.getString(
                    R.string.scheduled_in,
                    Localization.getDateWithPattern(startTime, "HH:mm"),
                )
            } else {
                val date = Localization.getDateWithPattern(startTime, "MMMM d, HH:mm")
                this.root.context.getString(
                    R.string.scheduled_for,
                    date.lowercase().replaceFirstChar { it.uppercase() },
                )
            }

            this.root.apply {
                this.setOnClickListener {
                    val isLogout = PreferenceHelper.token == ""
                    if (isLogout) {
                        if (activity.supportFragmentManager.findFragmentByTag(RegisterSheet::class.java.name) == null) {
                            RegisterSheet(null).show(
                                activity.supportFragmentManager,
                                RegisterSheet::class.java.name,
                            )
                        }
                    } else {
                        if (event.isAvailable == true) {
                            // Canceled rows navigate with the event id, status and title but pass
                            // no thumbnail, unlike the live and upcoming rows.
                            NavigationHelper.navigateEvent(
                                activity,
                                eventId,
                                status,
                                title,
                            )
                        } else {
                            // Unavailable canceled events follow the same renew flow as the other
                            // rows: a listener under "renew_sheet_request_key", then one
                            // RenewSheet at most.
                            activity.supportFragmentManager.setFragmentResultListener(
                                "renew_sheet_request_key",
                                activity,
                            ) { _, _ ->
                                onSubscribed?.invoke()
                            }

                            if (activity.supportFragmentManager.findFragmentByTag(RenewSheet::class.java.name) == null) {
                                RenewSheet().show(
                                    activity.supportFragmentManager,
                                    RenewSheet::class.java.name,
                                )
                            }
                        }
                    }
                }
            }
        }
    }


}
