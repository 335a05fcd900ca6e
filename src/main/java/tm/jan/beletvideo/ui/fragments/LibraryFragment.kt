/*
 * Builds the library screen, which covers the phone number, wallet balance, trial or subscription
 * expiry, saved lists, the download count and the sign-out and payment actions. onViewCreated
 * binds the layout, registers observers on several view models and wires click listeners that are
 * handed this fragment. Those listeners and observers call back into its public members, such as
 * setAutoRenewStatus, resetCount, logoutUser and requestSubscriptionUrl. Network and token checks
 * decide which sections appear, and library tracking runs from onStart to onStop only when the
 * fragment was signed in at construction. _binding is null outside the onCreateView to
 * onDestroyView window, so some asynchronous paths read it instead of binding.
 */
package tm.jan.beletvideo.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import java.time.Duration
import java.time.Instant
import kotlin.math.ceil
import kotlinx.coroutines.launch
import tm.jan.beletvideo.extensions.toastFromMainThread
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.databinding.FragmentLibraryBinding
import tm.jan.beletvideo.helpers.Localization
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.helpers.NetworkHelper
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.services.DownloadUtil
import tm.jan.beletvideo.ui.activities.MainActivity
import tm.jan.beletvideo.ui.viewModel.AutoRenewViewModel
import tm.jan.beletvideo.ui.viewModel.LibraryViewModel
import tm.jan.beletvideo.ui.viewModel.PlayerViewModel
import tm.jan.beletvideo.ui.viewModel.TransactionsViewModel
import tm.jan.beletvideo.ui.views.ExpandableTextClickListener
import tm.jan.beletvideo.util.TextUtil
import tm.jan.beletvideo.util.Utils

@AndroidEntryPoint
class LibraryFragment : Hilt_LibraryFragment() {
    /**
     * Public and nullable so the external observer and listener classes can reach the views and
     * skip work after the view is gone.
     */
    var _binding: FragmentLibraryBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    val binding get() = _binding!!
    private val playerViewModel by activityViewModels<PlayerViewModel>()
    val libraryViewModel: LibraryViewModel by viewModels()
    val autoRenewViewModel by activityViewModels<AutoRenewViewModel>()
    private val transactionsViewModel by viewModels<TransactionsViewModel>()
    /**
     * Read once at construction, so a later sign-in or sign-out does not change it; onResume and
     * onViewCreated read the token again instead. An empty token means signed out.
     */
    private val isSigned = PreferenceHelper.getToken() != ""

    /**
     * True makes every view VISIBLE, and false makes it GONE, so it takes no layout space.
     */
    fun setVisibility(views: Array<View>, boolean: Boolean) {
        for (view in views) view.visibility = if (boolean) View.VISIBLE else View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        _binding = FragmentLibraryBinding.bind(
            inflater.inflate(R.layout.fragment_library, container, false)
        )
        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
        _binding = null
    }

    override fun onStop() {
        // Runs before super.onStop, and only for a fragment that was signed in at construction; onStart
        // starts it again.
        if (isSigned) libraryViewModel.stopFlow()
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // The library is fetched on every resume, but only if the network is up and a token exists
        // at that moment.
        if (NetworkHelper.isNetworkAvailable(requireContext()) && PreferenceHelper.getToken() != "") {
            libraryViewModel.fetchLibrary()
        }
        // Reapplies the stored toggle so a change made on another screen shows on return.
        setAutoRenewStatus(PreferenceHelper.getBoolean("auto_renew_toggle", false))
    }

    override fun onStart() {
        // Runs before super.onStart and needs an attached context.
        if (isSigned) libraryViewModel.startTracker(requireContext())
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val phoneNumber = PreferenceHelper.getPhoneNumber()
        val formattedNumber = TextUtil.formatTMPhone(
            requireContext(),
            phoneNumber
        )

        binding.userInfo.text = formattedNumber
        setAutoRenewStatus(PreferenceHelper.getBoolean("auto_renew_toggle", false))
        showSubscriptionUI()

        // The preference read above only sets the initial state; later auto-renew changes arrive
        // through this observer.
        autoRenewViewModel.autoRenew.observe(viewLifecycleOwner, FunctionObserver(AutoRenewStatusCallback(this)))

        transactionsViewModel.loadLastTransaction()
        // LiveData hands its latest value to a new observer, so a result loaded before this call
        // still arrives.
        transactionsViewModel.lastTransaction.observe(viewLifecycleOwner, FunctionObserver(LastTransactionOrSubscribedResult(this, 0)))

        playerViewModel.isMiniPlayerVisible.observe(viewLifecycleOwner) { isPlayerVisible ->
            val density = resources.displayMetrics.density
            // The bottom padding is kept clear for the mini player; at density 2.0 it is 304 px
            // while the player shows and 32 px otherwise.
            binding.libraLinear.setPadding(
                0,
                0,
                0,
                if (isPlayerVisible == true) (152 * density).toInt() else (16 * density).toInt()
            )
        }

        // Several buttons share one listener class with the same int argument, as seeLikedVideos
        // and showAllLiked do.
        binding.seeLater.setOnClickListener(PlayerFragmentControlsClickListener(this, 1))
        binding.seeLikedVideos.setOnClickListener(LibraryNavigationClickListener(this, 0))
        binding.showAllLiked.setOnClickListener(LibraryNavigationClickListener(this, 0))
        binding.showAllPlaylists.setOnClickListener(LibraryRetryClickListener(this, 0))
        binding.showAllSavedFilms.setOnClickListener(PlayerFragmentClickListener(this, 1))
        binding.promoButton.setOnClickListener(PromoDialogClickListener(this, 0))
        binding.addFunds.setOnClickListener(RequestSubscriptionUrlClickListener(this))
        binding.addNewPlaylist.setOnClickListener(CreatePlaylistClickListener(this))
        binding.downloadsRel.setOnClickListener(DownloadsClickListener(this, 2))
        binding.seeDownloads.setOnClickListener(DownloadsOrGuestDislikeClickListener(this, 0))
        binding.showAllTrans.setOnClickListener(TransactionsOrGuestLikeClickListener(this, 0))
        binding.testService.setOnClickListener(ExpandableTextClickListener(this, 2))

        // Fills the download label once before the downloadSize observer delivers anything.
        resetCount()

        libraryViewModel.downloadSize.observe(viewLifecycleOwner, FunctionObserver(LibraryCountObserver(this)))

        // Offline, refresh is disabled and the history and liked sections are hidden. No library
        // observers are registered, and the signed-out panel keeps its layout visibility.
        if (!NetworkHelper.isNetworkAvailable(requireContext())) {
            binding.libraryRefresh.isEnabled = false
            setVisibility(
                arrayOf(
                    binding.historyRel, binding.likedRel
                ), false
            )
        } else {
            // The token is read again here rather than relying on isSigned.
            val isTokenEmpty = PreferenceHelper.getToken() == ""

            // Show/Hide library content
            binding.notSubscribedLib.rootView.visibility =
                if (isTokenEmpty) View.VISIBLE else View.GONE
            binding.libraryRefresh.visibility =
                if (!isTokenEmpty) View.VISIBLE else View.GONE
            binding.libraryRefresh.isEnabled = !isTokenEmpty
            binding.libraryProgress.visibility =
                if (!isTokenEmpty) View.VISIBLE else View.GONE

            // Sign in button
            binding.notSubscribedLib.signInButton.setOnClickListener(RegisterClickListener(this, 0))

            // Observers
            if (!isTokenEmpty) {
                libraryViewModel.liked.observe(viewLifecycleOwner, FunctionObserver(LikedListCallback(this)))
                libraryViewModel.playlists.observe(viewLifecycleOwner, FunctionObserver(LibraryListCallback(this, 0)))
                val savedContentsCallback = FragmentStateCallback(1, this)
                libraryViewModel.savedContents.observe(viewLifecycleOwner) { savedContentsCallback(it) }
                libraryViewModel.libraryStatus.observe(viewLifecycleOwner, FunctionObserver(LibraryProgressCallback(this)))

                // Set onRefreshListener
                binding.libraryRefresh.setOnRefreshListener { libraryViewModel.fetchLibrary() }
            }
        }

        // Sign out, after a confirmation sheet
        binding.signOutIcon.setOnClickListener(SignOutOrPlayNextClickListener(this, 0))
        // The content fades in from transparent over 300 ms.
        binding.rootView.alpha = 0f
        binding.rootView.animate().alpha(1f).setDuration(300).start()
    }

    /**
     * When auto-renew is on, the subscribe prompt and button are hidden and the renewal text is
     * shown. The listener is attached only when the button is visible, and any earlier listener
     * stays in place.
     */
    fun setAutoRenewStatus(isAutoRenewOn: Boolean) {
        binding.subscribeDescText.isVisible = !isAutoRenewOn
        binding.subscribeButton.isVisible = !isAutoRenewOn
        binding.expiringAutoText.isVisible = isAutoRenewOn
        if (!isAutoRenewOn) binding.subscribeButton.setOnClickListener(LibraryClickListener(this, 0))
    }

    /**
     * Sets both balance labels to 0 first, then loads the profile in a coroutine. The result
     * toggles the trial and subscription-status groups and fills the balance and expiry views.
     */
    fun showSubscriptionUI() {
        binding.tvWalletBalance.text = getString(R.string.balance, 0)
        binding.transAmount.text = getString(R.string.balance, 0)

        // The scope follows the fragment's lifecycle, not the view's; the error path below checks
        // _binding for that reason.
        lifecycleScope.launch {
            binding.libraryProgress.visibility = View.VISIBLE
            try {
                val v = RetrofitInstance.authService.getProfileV2()
                // A null isTrialAvailable hides both groups, since neither comparison holds.
                binding.trialGroup.isVisible = v.isTrialAvailable == true
                binding.laySubStatus.isVisible = v.isTrialAvailable == false
                // Zero or negative shows 0. A null balance leaves the placeholder and its
                // visibility untouched.
                v.balance?.toInt()?.let {
                    binding.tvWalletBalance.isVisible = true
                    // A balance of -5 or 0 displays as 0.
                    if (it > 0) {
                        binding.tvWalletBalance.text = getString(R.string.balance, it)
                    } else binding.tvWalletBalance.text = getString(R.string.balance, 0)
                }

                if (v.isTrialAvailable == true) {
                    val duration = v.trialPeriod
                    binding.freeSubs.text = getString(R.string.free_subs, duration)
                    // The fetched profile goes to the trial sheet listener as it is.
                    binding.tryFree.setOnClickListener(TrialSheetClickListener(this@LibraryFragment, v))
                }

                // The server value is in seconds and is scaled to milliseconds. A missing value or
                // 0 gives -1 days, which falls through to the expired branch below with no date shown.
                val expirationTimestamp = v.subscriptionEndedAtInUnix ?: 0L
                val expirationInMillis = expirationTimestamp * 1000
                // For an expiry 36 hours ahead, remainingDays is 1.5. That is above 0, so the date
                // shows, the soon notice shows because 1.5 is under 3, and ceil gives "2" days.
                val remainingDays = if (expirationTimestamp > 0) {
                    Duration.between(
                        Instant.now(),
                        Instant.ofEpochMilli(expirationInMillis)
                    ).toMillis() / (1000f * 60 * 60 * 24)
                } else -1f
                binding.expiringAutoText.text = getString(R.string.auto_renew_text)

                if (remainingDays > 0) {
                    binding.expiredData.visibility = View.GONE
                    binding.expiringSoonText.isVisible = remainingDays < 3
                    binding.expiringNotice.visibility = View.VISIBLE
                    binding.expiringDate.visibility = View.VISIBLE
                    binding.expiringDate.text =
                        Localization.getDateWithPattern(expirationInMillis, "d MMMM yyyy")

                    if (remainingDays <= 3) {
                        binding.expiringSoonText.text = getString(
                            R.string.expiring_soon,
                            ceil(remainingDays).toInt()
                        )
                    }
                } else {
                    // A past expiry shows the expired date, while a missing or zero timestamp
                    // hides that line as well.
                    binding.expiredData.isVisible = expirationTimestamp > 0
                    binding.expiringSoonText.visibility = View.GONE
                    binding.expiringNotice.visibility = View.GONE
                    binding.expiringDate.visibility = View.GONE
                    binding.expiredData.text =
                        getString(
                            R.string.expired,
                            Localization.getDateWithPattern(expirationInMillis, "MMM d, yyyy  HH:mm")
                        )
                }
            } catch (e: Exception) {
                // The view may be destroyed by the time the request fails, so _binding is checked.
                _binding?.let {
                    it.libraryProgress.visibility = View.GONE
                    it.fetchError.visibility = View.VISIBLE
                    it.fetchError.text = NavigationHelper.readErrorResponse(
                        e,
                        this@LibraryFragment.requireContext()
                    )
                }
            }
        }
    }

    /**
     * Shows the size of the tracker's download list as a plural string. Without a view it does
     * nothing, but requireContext still needs the fragment attached.
     */
    fun resetCount() {
        _binding?.downloadIndex?.text =
            Localization.getResQuantity(
                requireContext(), R.plurals.video_count,
                DownloadUtil.getDownloadTracker(requireContext()).downloads.size.toLong()
            )
    }

    /**
     * On failure it shows a snackbar and returns, leaving the stored credentials in place. On
     * success it shows the server message, or the fallback string, then clears auth preferences,
     * sets the reset flags and restarts MainActivity.
     */
    suspend fun logoutUser() {
        val logoutMessage = try {
            RetrofitInstance.authService.signOut()
        } catch (e: Exception) {
            val errorMessage = NavigationHelper.readErrorResponse(e, requireContext())
            Snackbar.make(requireView(), errorMessage, Snackbar.LENGTH_SHORT).show()
            return
        }
        val message = logoutMessage.message ?: getString(R.string.signed_out)
        requireContext().toastFromMainThread(message)
        PreferenceHelper.clearAuthPreferences()
        PreferenceHelper.putResetSettings(true)
        PreferenceHelper.setFetchSports(true)
        val i = Intent(requireContext(), MainActivity::class.java)
        // NEW_TASK together with CLEAR_TASK discards the current task, so no screen from the
        // signed-in session stays on the back stack.
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(i)
    }

    /**
     * Swaps the addFunds icon for a spinner and makes the button unclickable to stop repeat
     * requests while the call runs. Both the failure and success paths restore the button.
     */
    suspend fun requestSubscriptionUrl() {
        with(binding) {
            val progressDrawable = Utils.getCircularDrawable(requireContext())
            addFunds.let {
                it.icon = progressDrawable
                it.isClickable = false
            }
            val subscriptionReq = try {
                // Theme preference codes map to the names the API expects
                RetrofitInstance.authService.createSubscription(
                    when (PreferenceHelper.getString("theme_toggle", "D")) {
                        "A" -> "auto"
                        "L" -> "light"
                        else -> "dark"
                    }
                )
            } catch (e: Exception) {
                val errorMessage = NavigationHelper.readErrorResponse(e, requireContext())
                Snackbar.make(binding.rootView, errorMessage, Snackbar.LENGTH_SHORT).show()
                binding.addFunds.icon = null
                binding.addFunds.isClickable = true
                return
            }

            binding.addFunds.icon = null
            binding.addFunds.isClickable = true
            // A null redirectUrl only restores the button, with no navigation and no message.
            subscriptionReq.redirectUrl?.let { redirectUrl ->
                NavigationHelper.routeToPayment(requireContext(), redirectUrl)
            }
        }
    }
}
