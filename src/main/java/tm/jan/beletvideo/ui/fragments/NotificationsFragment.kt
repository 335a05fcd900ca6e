/*
 * Shows the locally stored notifications as a list split into sections by upload date, or a status
 * panel instead. onViewCreated checks the network first and, when offline, shows a no-internet
 * panel with retry and downloads buttons. Otherwise, or after a retry that finds a network,
 * initializeNotification chooses between the not-subscribed panel and notificationsPanel.
 * notificationsPanel reads every note from the database off the main thread, sorts the notes into
 * date sections and hands SectionAdapter one flat list of headers and items. The view binding
 * exists only from onCreateView to onDestroyView, so code that resumes after a suspension checks
 * _binding before touching any view.
 */
package tm.jan.beletvideo.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alderia.R
import java.text.DateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.joda.time.LocalDate
import tm.jan.beletvideo.databinding.FragmentNotificationsBinding
import tm.jan.beletvideo.db.DatabaseHolder
import tm.jan.beletvideo.db.item.Notification
import tm.jan.beletvideo.helpers.DateHelper
import tm.jan.beletvideo.helpers.NetworkHelper
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.ui.activities.MainActivity
import tm.jan.beletvideo.ui.adapters.SectionAdapter
import tm.jan.beletvideo.ui.stateModel.DateItem
import tm.jan.beletvideo.ui.stateModel.ListItem

class NotificationsFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so null means no view currently exists.
     */
    private var _binding: FragmentNotificationsBinding? = null

    /**
     * The choice depends on PreferenceHelper.token: one branch hides the progress bar and refresh
     * layout and shows the not-subscribed panel, the other loads the list and makes
     * pull-to-refresh reload it.
     */
    fun initializeNotification() {
        if (PreferenceHelper.token == "") {
            binding.notSubscribedNotify.rootView.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
            binding.noteRefresh.visibility = View.GONE
        } else {
            notificationsPanel()
            binding.noteRefresh.setOnRefreshListener {
                notificationsPanel()
                // notificationsPanel returns as soon as its coroutine is launched, so the refresh
                // indicator is cleared before the reload finishes; the ?. chain covers a listener
                // that fires after the view is gone.
                _binding?.noteRefresh?.isRefreshing = false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to container, because the fragment manager attaches the
        // returned root itself.
        _binding = FragmentNotificationsBinding.bind(
            inflater.inflate(
                R.layout.fragment_notifications,
                container,
                false
            )
        )
        return binding.root
    }

    /**
     * Throws if used outside the view lifecycle, so use it only where the view is known to exist.
     */
    private val binding get() = _binding!!
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment keeps no destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Checked once when the view is created; when offline, the list is not loaded until a
        // retry succeeds.
        if (!NetworkHelper.isNetworkAvailable(requireContext())) {
            binding.noInternet.rootView.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
            binding.noteRefresh.visibility = View.GONE
            binding.noInternet.noInternetImageView.setImageDrawable(
                requireContext().getDrawable(R.drawable.ic_no_wifi)
            )

            binding.noInternet.downloadsButton.setOnClickListener {
                (activity as MainActivity).navController.navigate(R.id.downloadsFragment)
            }

            // Does nothing while still offline; once online it swaps the panel for the progress
            // bar and runs the normal load path.
            binding.noInternet.retryButton.setOnClickListener {
                if (NetworkHelper.isNetworkAvailable(requireContext())) {
                    binding.noInternet.rootView.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                    initializeNotification()
                }
            }

        } else {
            initializeNotification()
        }
    }

    private fun notificationsPanel() {
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                // Loads the stored notifications on the IO dispatcher
                val notifications = withContext(Dispatchers.IO) {
                    DatabaseHolder.database.notificationVideosDao().getAllNotes()
                }

                // Check if view is destroyed before accessing binding
                _binding ?: return@withContext

                binding.progressBar.visibility = View.GONE

                binding.noteRefresh.visibility = View.VISIBLE
                // Exactly one of the empty message and the list is visible.
                binding.emptyNotifications.visibility = if (notifications.isEmpty()) View.VISIBLE else View.GONE
                binding.noteRecView.visibility = if (notifications.isNotEmpty()) View.VISIBLE else View.GONE
                // groupBy keeps keys in the order it first sees them, so sorting newest first
                // makes the sections come out newest first; notes with a null date sort last.
                val notificationsWithDate = notifications.sortedByDescending { it.uploadedDate }
                    .groupBy {
                        // Branches are tried in order, so each note lands in the most recent
                        // bucket it fits: a note from yesterday also passes the week test but gets
                        // the yesterday header. A note three days old fails the today and
                        // yesterday tests and goes to the week section, and one ten days old goes
                        // to the month section.
                        when {
                            DateHelper.isToday(it.uploadedDate) -> {
                                getString(R.string.sections_today)
                            }
                            it.uploadedDate != null
                                && LocalDate.now().minusDays(1).isEqual(LocalDate(it.uploadedDate)) -> {
                                getString(R.string.sections_yesterday)
                            }

                            it.uploadedDate != null
                                && LocalDate.now().minusWeeks(1) <= LocalDate(it.uploadedDate) -> {
                                getString(R.string.sections_week)
                            }

                            it.uploadedDate != null
                                && LocalDate.now().minusMonths(1) <= LocalDate(it.uploadedDate) -> {
                                getString(R.string.sections_month)
                            }

                            else -> {
                                // Older notes get one header per long-format calendar date, so
                                // notes from the same day share a section.
                                it.uploadedDate?.let { date ->
                                    DateFormat.getDateInstance(DateFormat.LONG).format(date)
                                } ?: ""
                            }
                        }
                    }

                // Flattens the sections into one list: each DateItem header is followed by the
                // notes of its section.
                val items = ArrayList<ListItem>()
                for (key in notificationsWithDate.keys) {
                    items.add(DateItem(key))
                    notificationsWithDate[key]?.let {
                        for (note in it) {
                            items.add(
                                Notification(
                                    note.youtubeId, note.title, note.uploadedDate, note.channelName,
                                    note.channelYoutubeId, note.channelAvatarUrl, note.thumbnail
                                )
                            )
                        }
                    }
                }
                binding.noteRecView.layoutManager = LinearLayoutManager(requireContext())
                val adapter = SectionAdapter(requireContext(), items)
                binding.noteRecView.adapter = adapter
                // Only removals are observed; after each one, the empty state is worked out again
                // from what remains in adapter.items.
                adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                        val adapterItems = adapter.items

                        // A size of one or less means at most a lone header is left; removing the
                        // only note of the only section leaves one DateItem, so the empty message
                        // is shown.
                        _binding?.emptyNotifications?.visibility = if (adapterItems.size <= 1) View.VISIBLE else View.GONE
                        _binding?.noteRecView?.visibility = if (adapterItems.size > 1) View.VISIBLE else View.GONE
                    }
                })
            }
        }
    }

}
