/*
 * Shows a paged list of events in four row layouts chosen from each event's status string: live,
 * upcoming, canceled and on-demand replay. getItemViewType turns the status into a type number,
 * onCreateViewHolder inflates the matching layout and stores its binding in one field of a new
 * holder, and onBindViewHolder calls all four bind methods, each of which acts only when its own
 * binding is set. Clicking any row goes through the same gate: with no saved token a register
 * sheet opens, with an event not marked available a renew sheet opens whose result reloads the
 * paged data, and otherwise the app navigates to the event. Long presses on live, upcoming and
 * replay rows, and the more-options buttons on live and replay rows, open an options sheet that
 * carries the event.
 */
package tm.jan.beletvideo.ui.adapters

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.alderia.R
import java.util.Locale
import org.joda.time.LocalDate
import tm.jan.beletvideo.api.model.Event
import tm.jan.beletvideo.databinding.EventRowCancelBinding
import tm.jan.beletvideo.databinding.EventRowLiveBinding
import tm.jan.beletvideo.databinding.EventRowReplayBinding
import tm.jan.beletvideo.databinding.EventRowUpBinding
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
 * The activity's fragment manager shows every sheet and holds every result listener, and the
 * activity is the lifecycle owner those listeners are tied to. onRequest is called from the
 * upcoming row's notification refresh callback and from the "event_notification_key" result. When
 * it is null, those two paths do nothing.
 */
class EventListAdapter(
    val activity: FragmentActivity,
    val onRequest: (() -> Unit)? = null
) : PagingDataAdapter<Event, RecyclerView.ViewHolder>(CONTENT_COMPARATOR) {

    companion object {
        /**
         * DiffUtil treats two events as the same row when their eventId matches, and it redraws
         * that row only when Event's equals reports a change. A row whose status changes keeps its
         * id but gets a new view type, so it is rebound with a different layout.
         */
        val CONTENT_COMPARATOR = object : DiffUtil.ItemCallback<Event>() {
            override fun areItemsTheSame(oldItem: Event, newItem: Event): Boolean {
                return oldItem.eventId == newItem.eventId
            }

            override fun areContentsTheSame(oldItem: Event, newItem: Event): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Maps status to a layout: "live"→0, "upcoming"→1, "canceled"→2, "ondemand"→3. A null item, a
     * null status or any other string falls to 0, so an unknown status such as "finished" is drawn
     * as a live row. These numbers must match the branches in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return item?.status?.let {
            when (it) {
                "live" -> 0
                "upcoming" -> 1
                "canceled" -> 2
                "ondemand" -> 3
                else -> 0
            }
        } ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns EventListViewHolder.
        val holder = holder as EventListViewHolder

        // A null item means nothing is bound, so a recycled holder keeps the views it last showed.
        val item = getItem(position)
        if (item != null) {
            // All four calls are made, but a holder from onCreateViewHolder has only one binding
            // field set, so only one of them fills views and attaches listeners.
            bindEventRowLive(holder, item)
            bindEventRowUp(holder, item)
            bindEventRowReplay(holder, item)
            bindEventRowCancel(holder, item)
        }
    }

    private fun bindEventRowCancel(holder: EventListViewHolder, item: Event) {

        val eventRowCancel = holder.eventRowCancelBinding
        if (eventRowCancel != null) {
            // Load thumbnail
            ImageHelper.loadImage(item.thumbnail, eventRowCancel.nixThumbnail)
            // A saturation of 0 turns the thumbnail grey. It is set again on every bind, so
            // canceled rows always look faded.
            val matrix = ColorMatrix()
            matrix.setSaturation(0f)

            val filter = ColorMatrixColorFilter(matrix)
            eventRowCancel.nixThumbnail.colorFilter = filter

            // Set title
            eventRowCancel.matchTitle.text = item.title

            // Set league title
            eventRowCancel.leagueTitle.text = item.tournamentTitle

            // Date string
            val startTimeMillis = Localization.dateStringToLong(item.startTime)
            // Both dates use the default time zone. compareTo is 0 only when the start falls on
            // today's calendar date.
            val dateTimeToday = LocalDate()
            val matchDate = LocalDate(startTimeMillis)

            // Today gives scheduled_in with only the time, e.g. "18:30". Any other day, past or
            // future, gives scheduled_for with the month name; the date is lowercased and its
            // first character uppercased, so "JUNE 5, 18:30" becomes "June 5, 18:30".
            val status = (dateTimeToday.compareTo(matchDate) == 0).let {
                val pattern = "MMMM d, HH:mm"
                if (it) {
                    // Today
                    eventRowCancel.root.context.getString(
                        R.string.scheduled_in,
                        Localization.getDateWithPattern(item.startTime, "HH:mm")
                    )
                } else {
                    // Scheduled for --- date
                    eventRowCancel.root.context.getString(
                        R.string.scheduled_for,
                        Localization.getDateWithPattern(
                            item.startTime, pattern
                        ).lowercase(Locale.ROOT).replaceFirstChar { c ->
                            c.uppercase(
                                Locale.ROOT
                            )
                        },
                    )
                }
            }

            eventRowCancel.matchTime.text = status

            // A missing token reads as "" and counts as signed out. isAvailable != true sends both
            // false and null to the renew path, so only an explicit true navigates.
            eventRowCancel.root.setOnClickListener {
                if (PreferenceHelper.getString(PreferenceHelper.TOKEN, "")
                        .isEmpty()
                ) {
                    // Open register sheet
                    if (activity.supportFragmentManager.findFragmentByTag(RegisterSheet::class.java.name) == null) {
                        // The tag lookup above stops repeated taps from stacking a second register
                        // sheet on top of one already shown.
                        val dialogFragment = RegisterSheet(null)
                        dialogFragment.show(
                            activity.supportFragmentManager,
                            RegisterSheet::class.java.name
                        )
                    }
                } else if (item.isAvailable != true) {
                    // Open renew sheet
                    activity.supportFragmentManager.setFragmentResultListener(
                        "renew_sheet_request_key",
                        activity
                    ) { _, _ ->
                        this@EventListAdapter.refresh()
                    }
                    // The refresh listener is registered even when a renew sheet is already
                    // showing. Registering again under the same key replaces the earlier listener,
                    // so one result triggers one refresh() of the paged data.
                    if (activity.supportFragmentManager.findFragmentByTag(RenewSheet::class.java.name) == null) {
                        val dialogFragment = RenewSheet()
                        dialogFragment.show(
                            activity.supportFragmentManager,
                            RenewSheet::class.java.name
                        )
                    }
                } else {
                    // Navigate to event
                    NavigationHelper.navigateEvent(
                        activity,
                        item.eventId,
                        item.status,
                        item.title
                    )
                }
            }
        }
    }

    /**
     * Replay rows show the tournament, the match title and a view count. Unlike canceled rows,
     * they get a long-press options sheet and a more-options button.
     */
    private fun bindEventRowReplay(holder: EventListViewHolder, item: Event) {

        val eventRowReplay = holder.eventRowReplayBinding
        if (eventRowReplay != null) {
            // Load thumbnail as replay
            ImageHelper.loadImage(item.thumbnail, eventRowReplay.replayThumbnail)

            // Set tournament title
            val tournamentTitle = item.tournamentTitle
            eventRowReplay.tourTitle.text = tournamentTitle

            // Set match title
            val matchTitle = item.title
            eventRowReplay.matchTitle.text = matchTitle

            // A null view count is shown as 0 here.
            val liveCount = Localization.shortViewCount(
                eventRowReplay.root.context,
                item.views ?: 0
            )
            eventRowReplay.matchInfo.text = liveCount

            // On click
            eventRowReplay.root.setOnClickListener {
                // On navigation this row passes the fixed status "ondemand", which is the status
                // that selects this layout, and also passes the thumbnail; the canceled row passes
                // neither.
                if (PreferenceHelper.getString(PreferenceHelper.TOKEN, "")
                        .isEmpty()
                ) {
                    // Open RegisterSheet
                    if (activity.supportFragmentManager.findFragmentByTag(RegisterSheet::class.java.name) == null) {
                        val dialogFragment = RegisterSheet(null)
                        dialogFragment.show(
                            activity.supportFragmentManager,
                            RegisterSheet::class.java.name
                        )
                    }
                } else if (item.isAvailable != true) {
                    // Open renew sheet
                    activity.supportFragmentManager.setFragmentResultListener(
                        "renew_sheet_request_key",
                        activity
                    ) { _, _ ->
                        this@EventListAdapter.refresh()
                    }
                    if (activity.supportFragmentManager.findFragmentByTag(RenewSheet::class.java.name) == null) {
                        val dialogFragment = RenewSheet()
                        dialogFragment.show(
                            activity.supportFragmentManager,
                            RenewSheet::class.java.name
                        )
                    }
                } else {
                    // Navigate to event
                    NavigationHelper.navigateEvent(
                        activity,
                        item.eventId,
                        "ondemand",
                        item.title,
                        item.thumbnail
                    )
                }
            }

            // On long click
            eventRowReplay.root.setOnLongClickListener {
                // The event is placed in the sheet's arguments under "event_item", so the sheet
                // reads the row's event from there.
                val optionsSheet = EventOptionsBottomSheet()
                optionsSheet.arguments = bundleOf(
                    "event_item" to item
                )
                optionsSheet.show(
                    activity.supportFragmentManager,
                    EventOptionsBottomSheet::class.java.name
                )
                // Returning true consumes the long press, so the ordinary click handler does not
                // also run.
                true
            }

            // Opens the same options sheet as the long press, using the same argument key and tag.
            eventRowReplay.replayMoreOptions.setOnClickListener {
                val optionsSheet = EventOptionsBottomSheet()
                optionsSheet.arguments = bundleOf(
                    "event_item" to item
                )
                optionsSheet.show(
                    activity.supportFragmentManager,
                    EventOptionsBottomSheet::class.java.name
                )
            }
        }
    }

    /**
     * Upcoming rows differ from the other rows: the start-time text depends on how near the start
     * is, there is a notification toggle, and a successful click also sets up a refresh hook
     * before navigating.
     */
    private fun bindEventRowUp(holder: EventListViewHolder, item: Event) {

        val eventRowUp = holder.eventRowUpBinding
        if (eventRowUp != null) {
            // The status icon is set on every bind, so a recycled view always shows the upcoming
            // icon.
            eventRowUp.streamStatus.setImageResource(R.drawable.ic_upcoming_loc)

            // Load thumbnail as upThumbnail
            ImageHelper.loadImage(item.thumbnail, eventRowUp.upThumbnail)

            // Set match title
            eventRowUp.matchTitle.text = item.title

            // Set league title
            eventRowUp.leagueTitle.text = item.tournamentTitle

            // Match time and date
            val startMillis = Localization.dateStringToLong(item.startTime)

            // When DateHelper.isRecently is true, the separate time view is hidden and matchDate
            // may use two lines. The text fills live_in with the relative date passed through
            // TextUtil.lineInject and the HH:mm start time, and is then drawn outlined.
            if (DateHelper.isRecently(startMillis)) {
                eventRowUp.matchTime.isVisible = false
                eventRowUp.matchDate.maxLines = 2
                val matchDate = eventRowUp.root.context.getString(
                    R.string.live_in,
                    TextUtil.lineInject(
                        Localization.formatRelativeDate(
                            eventRowUp.root.context,
                            startMillis
                        )
                    ),
                    Localization.getDateWithPattern(item.startTime, "HH:mm")
                )
                TextUtil.outlineText(
                    eventRowUp.matchDate,
                    TextUtil.firstCase(matchDate)
                )
            } else {
                // These visibility and maxLines settings undo the other branch, because a recycled
                // view may still carry them.
                eventRowUp.matchTime.isVisible = true
                eventRowUp.matchDate.maxLines = 1
                val localDate = LocalDate()
                // A start date equal to today plus one day wraps the relative date in live_to. Any
                // other date shows the relative date alone.
                if (localDate
                        .plusDays(1)
                        .compareTo(LocalDate(startMillis)) == 0
                ) {
                    // The whole string is lowercased and then its first character uppercased, e.g.
                    // "TOMORROW AT" becomes "Tomorrow at", so casing does not depend on the
                    // resource or formatter.
                    val diffStr = eventRowUp.root.context.getString(
                        R.string.live_to,
                        Localization.formatRelativeDate(
                            eventRowUp.root.context,
                            startMillis
                        ).lowercase(Locale.ROOT)
                    ).lowercase(Locale.ROOT).replaceFirstChar { c ->
                        c.uppercase(
                            Locale.ROOT
                        )
                    }
                    eventRowUp.matchDate.text = diffStr
                } else {
                    val diffStr =
                        Localization.formatRelativeDate(eventRowUp.root.context, startMillis)
                            .lowercase(Locale.ROOT).replaceFirstChar { c -> c.uppercase(Locale.ROOT) }
                    eventRowUp.matchDate.text = diffStr
                }
                // The short start time is uppercased, e.g. "Jun 5, 18:30" becomes "JUN 5, 18:30".
                eventRowUp.matchTime.text = Localization.getDateWithPattern(
                    item.startTime, "MMM d, HH:mm"
                ).uppercase(Locale.ROOT)
            }

            // The value passed to onResult is published to the activity's fragment manager under
            // "adapter_event_notification_key" with the bundle key "event_notify". The trailing
            // lambda forwards a refresh to onRequest.
            val notifyIcon = eventRowUp.notifyEvent
            notifyIcon.setupEventNotification(activity, item, onResult = { value ->
                activity.supportFragmentManager.setFragmentResult(
                    "adapter_event_notification_key",
                    bundleOf(
                        "event_notify" to value
                    )
                )
            }) {
                // On refresh
                onRequest?.invoke()
            }

            // On long click
            eventRowUp.root.setOnLongClickListener {
                // Same options sheet as on the live and replay rows. Upcoming rows have no
                // more-options button, so the long press is the only way to open it.
                val optionsSheet = EventOptionsBottomSheet()
                optionsSheet.arguments = bundleOf(
                    "event_item" to item
                )
                optionsSheet.show(
                    activity.supportFragmentManager,
                    EventOptionsBottomSheet::class.java.name
                )
                true
            }

            // On click
            eventRowUp.root.setOnClickListener {
                // Same token and availability gate as the other rows.
                if (PreferenceHelper.getString(PreferenceHelper.TOKEN, "")
                        .isEmpty()
                ) {
                    // Open RegisterSheet
                    if (activity.supportFragmentManager.findFragmentByTag(RegisterSheet::class.java.name) == null) {
                        val dialogFragment = RegisterSheet(null)
                        dialogFragment.show(
                            activity.supportFragmentManager,
                            RegisterSheet::class.java.name
                        )
                    }
                } else if (item.isAvailable != true) {
                    // Open renew sheet
                    activity.supportFragmentManager.setFragmentResultListener(
                        "renew_sheet_request_key",
                        activity
                    ) { _, _ ->
                        this@EventListAdapter.refresh()
                    }
                    // The duplicate-tag check keeps a single renew sheet open, whichever row
                    // opened it.
                    if (activity.supportFragmentManager.findFragmentByTag(RenewSheet::class.java.name) == null) {
                        val dialogFragment = RenewSheet()
                        dialogFragment.show(
                            activity.supportFragmentManager,
                            RenewSheet::class.java.name
                        )
                    }
                } else {
                    // Navigate to event
                    this.activity.supportFragmentManager.setFragmentResultListener(
                        "event_notification_key",
                        activity
                    ) { _, _ ->
                        onRequest?.invoke()
                    }
                    // Before navigating, the "event_notification_key" listener is registered on
                    // the activity, so a result sent under that key after the event screen opens
                    // calls onRequest. A later click replaces this listener.
                    NavigationHelper.navigateEvent(
                        activity,
                        item.eventId,
                        item.status,
                        item.title,
                        item.thumbnail
                    )
                }
            }
        }
    }

    /**
     * Live rows show the thumbnail, the match title and a watcher count. They have no tournament
     * title and no start time.
     */
    private fun bindEventRowLive(holder: EventListViewHolder, item: Event) {

        val eventRowLive = holder.eventRowLiveBinding
        if (eventRowLive != null) {
            // Load thumbnail as upThumbnail
            ImageHelper.loadImage(item.thumbnail, eventRowLive.upThumbnail)

            // Set match title
            val matchTitle = item.title
            eventRowLive.matchTitle.text = matchTitle

            // item.views is passed as it is, possibly null, whereas the replay row replaces null
            // with 0.
            val liveCount = Localization.shortWatchCount(
                eventRowLive.root.context,
                item.views
            )
            eventRowLive.matchInfo.text = liveCount

            // On click event row
            eventRowLive.root.setOnClickListener {
                // Same token and availability gate as the other rows; on success it navigates with
                // the event's own status.
                if (PreferenceHelper.getString(PreferenceHelper.TOKEN, "")
                        .isEmpty()
                ) {
                    // Open RegisterSheet
                    if (activity.supportFragmentManager.findFragmentByTag(RegisterSheet::class.java.name) == null) {
                        val dialogFragment = RegisterSheet(null)
                        dialogFragment.show(
                            activity.supportFragmentManager,
                            RegisterSheet::class.java.name
                        )
                    }
                } else if (item.isAvailable != true) {
                    // Open renew sheet
                    activity.supportFragmentManager.setFragmentResultListener(
                        "renew_sheet_request_key",
                        activity
                    ) { _, _ ->
                        this@EventListAdapter.refresh()
                    }
                    if (activity.supportFragmentManager.findFragmentByTag(RenewSheet::class.java.name) == null) {
                        val dialogFragment = RenewSheet()
                        dialogFragment.show(
                            activity.supportFragmentManager,
                            RenewSheet::class.java.name
                        )
                    }
                } else {
                    // Navigate to event
                    NavigationHelper.navigateEvent(
                        activity,
                        item.eventId,
                        item.status,
                        item.title,
                        item.thumbnail
                    )
                }
            }

            // On long click
            eventRowLive.root.setOnLongClickListener {
                // The long press opens the options sheet and returns true so no click follows.
                val optionsSheet = EventOptionsBottomSheet()
                optionsSheet.arguments = bundleOf(
                    "event_item" to item
                )
                optionsSheet.show(
                    activity.supportFragmentManager,
                    EventOptionsBottomSheet::class.java.name
                )
                true
            }

            // On more options button clicked
            eventRowLive.liveMoreOptions.setOnClickListener {
                // The more-options button opens the same sheet with the same "event_item"
                // argument.
                val optionsSheet = EventOptionsBottomSheet()
                optionsSheet.arguments = bundleOf(
                    "event_item" to item
                )
                optionsSheet.show(
                    activity.supportFragmentManager,
                    EventOptionsBottomSheet::class.java.name
                )
            }
        }
    }

    /**
     * Each branch inflates with attachToRoot false, because RecyclerView attaches the row itself.
     * It then binds the layout and stores the binding in exactly one holder field, which is the
     * field the matching bind method checks.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Type 0 is the live layout, which getItemViewType also uses for null items and
            // unknown statuses.
            0 -> {
                // Live
                val binding = EventRowLiveBinding.bind(
                    inflater.inflate(
                        R.layout.event_row_live,
                        parent,
                        false
                    )
                )
                EventListViewHolder(binding.root).apply {
                    this.eventRowLiveBinding = binding
                }
            }

            // Type 1 is the upcoming layout, with the notification toggle and adaptive date text.
            1 -> {
                // Upcoming
                val binding = EventRowUpBinding.bind(
                    inflater.inflate(
                        R.layout.event_row_up,
                        parent,
                        false
                    )
                )
                EventListViewHolder(binding.root).apply {
                    this.eventRowUpBinding = binding
                }
            }

            // Type 2 is the canceled layout, whose thumbnail is shown in grey when bound.
            2 -> {
                // Cancel
                val binding = EventRowCancelBinding.bind(
                    inflater.inflate(
                        R.layout.event_row_cancel,
                        parent,
                        false
                    )
                )
                EventListViewHolder(binding.root).apply {
                    this.eventRowCancelBinding = binding
                }
            }

            // Type 3 is the replay layout, used only for the "ondemand" status.
            3 -> {
                // Replay
                val binding = EventRowReplayBinding.bind(
                    inflater.inflate(
                        R.layout.event_row_replay,
                        parent,
                        false
                    )
                )
                EventListViewHolder(binding.root).apply {
                    this.eventRowReplayBinding = binding
                }
            }

            else -> {
                // Any other type falls back to the upcoming row
                val binding = EventRowUpBinding.bind(
                    inflater.inflate(
                        R.layout.event_row_up,
                        parent,
                        false
                    )
                )
                EventListViewHolder(binding.root).apply {
                    this.eventRowUpBinding = binding
                }
            }
        }
    }
}
