package tm.jan.beletvideo.ui.fragments

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import java.time.Duration
import java.time.Instant
import kotlin.math.ceil
import kotlinx.coroutines.launch
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.databinding.FragmentLibraryBinding
import tm.jan.beletvideo.enums.FetchStatus
import tm.jan.beletvideo.enums.HistoryType
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.helpers.Localization
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.helpers.NetworkHelper
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.services.DownloadUtil
import tm.jan.beletvideo.ui.viewModel.AutoRenewViewModel
import tm.jan.beletvideo.ui.viewModel.LibraryViewModel
import tm.jan.beletvideo.ui.viewModel.PlayerViewModel
import tm.jan.beletvideo.ui.viewModel.TransactionsViewModel
import tm.jan.beletvideo.util.TextUtil

@AndroidEntryPoint
class LibraryFragment : Hilt_LibraryFragment() {
    private var _binding: FragmentLibraryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; access outside that window throws.
     */
    private val binding get() = _binding!!
    private val playerViewModel by activityViewModels<PlayerViewModel>()
    val libraryViewModel: LibraryViewModel by viewModels()
    private val autoRenewViewModel by activityViewModels<AutoRenewViewModel>()
    private val transactionsViewModel by viewModels<TransactionsViewModel>()
    /**
     * Read once when this fragment instance is constructed, so onStart and onPause keep using the
     * sign-in state from that moment even if the token changes later; onResume and onViewCreated
     * read the token again instead.
     */
    private val isSigned = PreferenceHelper.getToken() != ""

    companion object {
        fun setVisibility(views: Array<View>, boolean: Boolean) {
            for (view in views) view.visibility = if (boolean) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container here, because the fragment manager adds the returned view
        // itself.
        _binding = FragmentLibraryBinding.bind(
            inflater.inflate(R.layout.fragment_library, container, false)
        )
        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view hierarchy be released while the fragment
        // lives on.
        _binding = null
    }

    override fun onPause() {
        // Runs before super.onPause, and only for a fragment that was signed in at construction.
        if (isSigned) libraryViewModel.stopFlow()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Fetching needs both a connection and a non-empty token, and both are checked again on
        // every resume.
        if (NetworkHelper.isNetworkAvailable(requireContext()) && PreferenceHelper.getToken() != "") {
            libraryViewModel.fetchLibrary()
        }
        // The preference is read again on resume, so a toggle changed while this screen was paused
        // is reflected.
        setAutoRenewStatus(PreferenceHelper.getBoolean("auto_renew_toggle", false))
    }

    override fun onStart() {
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

        // Shared at activity scope, so auto-renew changes made on other screens update this view.
        autoRenewViewModel.autoRenew.observe(viewLifecycleOwner) {
            setAutoRenewStatus(it)
        }

        transactionsViewModel.loadLastTransaction()

        transactionsViewModel.lastTransaction.observe(viewLifecycleOwner) { it ->
            if (it == null) {
                binding.Buchi.visibility = View.GONE
                binding.transactionHead.visibility = View.GONE
                binding.showAllTrans.visibility = View.GONE
                binding.layTransaction.visibility = View.GONE
                binding.bindTransaction.layHeader.visibility = View.GONE
            } else {
                binding.layTransaction.visibility = View.VISIBLE
                binding.Buchi.visibility = View.VISIBLE
                binding.transactionHead.visibility = View.VISIBLE
                binding.showAllTrans.visibility = View.VISIBLE
                binding.bindTransaction.layHeader.visibility = View.VISIBLE
                binding.bindTransaction.tvDate.text =
                    ("Başlangıç: ${
                        Localization.getDateWithPattern(it.time, "MM-dd-yyyy hh:mm a")}")
                // The stored amount is scaled down by 100 for display, so 2500 shows as 25.
                binding.bindTransaction.tvAmount.text =
                    ("${(it.amount / 100)} TMT; ${it.status}")
            }
        }

        playerViewModel.isMiniPlayerVisible.observe(viewLifecycleOwner) { isPlayerVisible ->
            val density = resources.displayMetrics.density
            // The bottom padding leaves room for the mini player: 152dp when it is shown,
            // otherwise 16dp. At density 2.0 that is 304px or 32px. A null value counts as not
            // shown.
            binding.libraryScroll.setPadding(
                0,
                0,
                0,
                if (isPlayerVisible == true) (152 * density).toInt() else (16 * density).toInt()
            )
        }

        binding.seeLater.setOnClickListener {
            findNavController().navigate(R.id.historyFragment, bundleOf("type" to HistoryType.SEE_LATER))
        }

        binding.seeLikedVideos.setOnClickListener {
            findNavController().navigate(R.id.historyFragment, bundleOf("type" to HistoryType.LIKED))
        }

        binding.showAllPlaylists.setOnClickListener {
            // The same destination is used for playlists (typeToShow 1), promo (2) and saved films
            // (no argument).
            findNavController().navigate(R.id.action_libraryFragment_to_subscriptionFragment,bundleOf("typeToShow" to 1))

        }

        binding.showAllSavedFilms.setOnClickListener {
            findNavController().navigate(R.id.action_libraryFragment_to_subscriptionFragment)
        }

        binding.promoButton.setOnClickListener {
            findNavController().navigate(R.id.action_libraryFragment_to_subscriptionFragment,bundleOf("typeToShow" to 2))
        }

        binding.addFunds.setOnClickListener {
            AddFundsDialogFragment.newInstance().show(parentFragmentManager, "addFundsDialog")
        }

        binding.addNewPlaylist.setOnClickListener {
            CreatePlaylist().show(parentFragmentManager, TAG())
        }

        binding.downloadsRel.setOnClickListener {
            findNavController().navigate(R.id.localContentFragment)
        }

        binding.seeDownloads.setOnClickListener {
            findNavController().navigate(R.id.localContentFragment)
        }

        binding.showAllTrans.setOnClickListener {
            findNavController().navigate(R.id.transactionsFragment)
        }

        binding.testService.setOnClickListener {
            findNavController().navigate(R.id.testServiceFragment)
        }

        // The download count is read once when the view is created.
        resetCount()

        libraryViewModel.downloadSize.observe(viewLifecycleOwner) {
            binding.downloadSize.text = Formatter.formatShortFileSize(requireContext(), it)
        }

        // Offline, the signed-in observers and the refresh listener are never registered, so the
        // library sections keep their layout state until the view is recreated.
        if (!NetworkHelper.isNetworkAvailable(requireContext())) {
            binding.libraryRefresh.isEnabled = false
            setVisibility(
                arrayOf(
                    binding.historyRel, binding.likedRel
                ), false
            )
        } else {
            // An empty token means the user is signed out.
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
            binding.notSubscribedLib.signInButton.setOnClickListener {
                findNavController().navigate(
                    R.id.signInDialog
                )
            }

            // Observers
            if (!isTokenEmpty) {
                libraryViewModel.liked.observe(viewLifecycleOwner) {
                    when {
                        it.isEmpty() -> {
                            binding.likedRel.visibility = View.VISIBLE
                            binding.likeSection.visibility = View.GONE
                        }

                        else -> {
                            binding.likedRel.visibility = View.VISIBLE
                            binding.likeSection.visibility = View.VISIBLE
                        }
                    }
                }

                libraryViewModel.playlists.observe(viewLifecycleOwner) {
                    binding.playlistCount.text = Localization.getResQuantity(
                        requireContext(),
                        R.plurals.playlist_count,
                        it.size
                    )
                    when {
                        it.isEmpty() -> {
                            binding.showAllPlaylists.visibility = View.GONE
                            binding.topImagePlaylist.isVisible = false
                            binding.topPlaylistTitle.text = getString(R.string.no_playlists)
                            binding.topPlaylistCount.text = ""
                            binding.topPlaylistIcon.setCardBackgroundColor(
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.mild_surface
                                    )
                                )
                            )
                        }

                        else -> {
                            binding.showAllPlaylists.visibility = View.VISIBLE
                            binding.topImagePlaylist.isVisible = true
                            // Indexing is safe here because this branch runs only for a non-empty
                            // list.
                            binding.topPlaylistCount.text = Localization.getResQuantity(
                                requireContext(),
                                R.plurals.video_count,
                                it[0].videoCount
                            )
                            binding.topPlaylistTitle.text = it[0].title
                            binding.topPlaylistIcon.setCardBackgroundColor(
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.transparent
                                    )
                                )
                            )
                        }
                    }
                }

                libraryViewModel.savedContents.observe(viewLifecycleOwner) {
                    when {
                        it.isEmpty() -> {
                            binding.saveSection.visibility = View.GONE
                            binding.showAllSavedFilms.visibility = View.GONE
                        }

                        else -> {
                            binding.saveSection.visibility = View.VISIBLE
                            // The date shown is taken from the first saved item.
                            binding.topDate.text = Localization.getDateWithPattern(
                                it[0].timeInMillis,
                                "d MMMM yyyy"
                            )
                            binding.showAllSavedFilms.visibility = View.VISIBLE
                        }
                    }
                }

                // FAILED hides the liked row and main container and leaves historyRel as it was;
                // LOADING and SUCCESS both show historyRel.
                libraryViewModel.libraryStatus.observe(viewLifecycleOwner) {
                    binding.libraryRefresh.isRefreshing = it == FetchStatus.LOADING
                    binding.libraryProgress.visibility =
                        if (it == FetchStatus.LOADING) View.VISIBLE else View.GONE
                    binding.likedRel.visibility =
                        if (it == FetchStatus.FAILED) View.GONE else View.VISIBLE
                    binding.mainContainer.visibility =
                        if (it == FetchStatus.FAILED) View.GONE else View.VISIBLE
                    when (it) {
                        FetchStatus.LOADING -> {
                            binding.libraryError.visibility = View.GONE
                            binding.historyRel.visibility = View.VISIBLE
                        }

                        FetchStatus.SUCCESS -> {
                            binding.libraryError.visibility = View.GONE
                            binding.historyRel.visibility = View.VISIBLE
                        }

                        FetchStatus.FAILED -> {
                            binding.libraryError.visibility = View.VISIBLE
                            // The error message includes the stored phone number.
                            binding.errorText.text = getString(
                                R.string.library_error,
                                PreferenceHelper.getPhoneNumber()
                            )
                        }
                    }
                }

                // Set onRefreshListener
                binding.libraryRefresh.setOnRefreshListener { libraryViewModel.fetchLibrary() }
            }
        }

        // Sign out
        binding.signOutIcon.setOnClickListener {
            // Sign-out clears the token, session token and phone number, then navigates to this
            // same destination so a new view reads the cleared token.
            PreferenceHelper.putToken("")
            PreferenceHelper.putSessionToken("")
            PreferenceHelper.putPhoneNumber("")
            findNavController().navigate(R.id.libraryFragment)
        }
        // The content fades in over 300 ms.
        binding.rootView.alpha = 0f
        binding.rootView.animate().alpha(1f).setDuration(300).start()
    }

    fun setAutoRenewStatus(isAutoRenewOn: Boolean) {
        binding.subscribeDescText.isVisible = !isAutoRenewOn
        binding.subscribeButton.isVisible = !isAutoRenewOn
        binding.expiringAutoText.isVisible = isAutoRenewOn
        // The listener is attached only when auto-renew is off; when it is on, the button is
        // hidden.
        if (!isAutoRenewOn) binding.subscribeButton.setOnClickListener {
            findNavController().navigate(R.id.action_libraryFragment_to_subsFragment)
        }
    }

    fun showSubscriptionUI() {
        // These zero placeholders are shown until the profile request returns.
        binding.tvWalletBalance.text = getString(R.string.balance, 0)
        binding.transAmount.text = getString(R.string.balance, 0)

        lifecycleScope.launch {
            // Hidden again in this method only on failure.
            binding.libraryProgress.visibility = View.VISIBLE
            try {
                val v = RetrofitInstance.authService.getProfileV2()
                // A null isTrialAvailable hides both the trial group and the subscription status.
                binding.trialGroup.isVisible = v.isTrialAvailable == true
                binding.laySubStatus.isVisible = v.isTrialAvailable == false
                // The balance is truncated, e.g. 12.7 shows as 12; zero or negative shows 0. A
                // null balance leaves the placeholder and its visibility untouched.
                v.balance?.toInt()?.let {
                    binding.tvWalletBalance.isVisible = true
                    if (it > 0) {
                        binding.tvWalletBalance.text = getString(R.string.balance, it)
                    } else binding.tvWalletBalance.text = getString(R.string.balance, 0)
                }

                if (v.isTrialAvailable == true) {
                    val duration = v.trialPeriod
                    binding.freeSubs.text = getString(R.string.free_subs, duration)
                    binding.tryFree.setOnClickListener {
                        findNavController().navigate(
                            R.id.trialFragment,
                            bundleOf("period" to duration)
                        )
                    }
                }

                // The server value is in seconds and is scaled to milliseconds. A missing value or
                // 0 gives -1 days, which falls through to the expired branch below.
                val expirationTimestamp = v.subscriptionEndedAtInUnix ?: 0L
                val expirationInMillis = expirationTimestamp * 1000
                // Fractional days, e.g. 36 hours left gives 1.5.
                val remainingDays = if (expirationTimestamp > 0) {
                    Duration.between(
                        Instant.now(),
                        Instant.ofEpochMilli(expirationInMillis)
                    ).toMillis() / (1000f * 60 * 60 * 24)
                } else -1f
                binding.expiringAutoText.text = getString(R.string.auto_renew_text)

                if (remainingDays > 0) {
                    binding.expiredData.visibility = View.GONE
                    // The notice shows only under 3 days, but its text is also set at exactly 3.0,
                    // where it stays hidden. ceil rounds 1.5 up to "2" days.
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
                    binding.expiredData.visibility = View.VISIBLE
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
                // lifecycleScope follows the fragment, not its view, so the view may already be
                // destroyed when the request fails; _binding is read nullably here.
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

    fun resetCount() {
        // Nullable access, so a call after the view is destroyed does nothing.
        _binding?.downloadIndex?.text =
            Localization.getResQuantity(
                requireContext(), R.plurals.video_count,
                DownloadUtil.getDownloadTracker(requireContext()).downloads.size
            )
    }
}
