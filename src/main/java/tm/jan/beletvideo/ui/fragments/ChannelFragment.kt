/*
 * Shows one channel's page: a header with banner, avatar, name, subscriber and video counts and a
 * subscribe button, above a tabbed pager of channel sections. onCreate reads the channel id and
 * start page from the arguments. onViewCreated builds the pager and tabs at once, then starts a
 * coroutine that fetches the channel info over Retrofit on the IO dispatcher and fills the header,
 * reveals the app bar and pager and hides the progress view. The app-bar offset listener is
 * attached only between onResume and onPause and drives the activity toolbar, and onDestroyView
 * resets the title and clears the binding.
 */
package tm.jan.beletvideo.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import coil.transform.CircleCropTransformation
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import tm.jan.beletvideo.extensions.toastFromMainThread
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber
import tm.jan.beletvideo.api.model.ChannelInfo
import tm.jan.beletvideo.databinding.FragmentChannelBinding
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.extensions.findCurrentFragment
import tm.jan.beletvideo.extensions.resetScroll
import tm.jan.beletvideo.extensions.resetTitle
import tm.jan.beletvideo.extensions.setFeaturedToolbar
import tm.jan.beletvideo.extensions.setupSubscription
import tm.jan.beletvideo.helpers.ImageHelper
import tm.jan.beletvideo.helpers.Localization
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.activities.NotificationTabCallback
import tm.jan.beletvideo.ui.adapters.ViewPagerAdapter
import tm.jan.beletvideo.ui.sheets.ChannelOptionsBottomSheet
import tm.jan.beletvideo.ui.sheets.ChannelPlayingPaddingListener
import tm.jan.beletvideo.ui.sheets.ZoomSheet
import tm.jan.beletvideo.ui.viewModel.PlayerViewModel
import tm.jan.beletvideo.util.TextUtil
import tm.jan.beletvideo.extensions.dpToPx

@AndroidEntryPoint
class ChannelFragment : Hilt_ChannelFragment() {
    private var _binding: FragmentChannelBinding? = null
    /**
     * Non-null accessor that throws if used before onCreateView or after onDestroyView, as the
     * tab-reselect handler would if it ran then.
     */
    val binding get() = _binding!!
    private var channelName: String? = null
    private var channelId: String? = null
    private var pageId: Int? = null
    private val playerViewModel: PlayerViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            channelId = it.getString("channelId")
            // getInt returns 0 for a missing key, so pageId is null only when there are no
            // arguments at all; otherwise the pager starts on page 0 by default.
            pageId = it.getInt("pageId")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView =
            FragmentChannelBinding.bind(inflater.inflate(R.layout.fragment_channel, container, false))
        _binding = rootView
        return rootView.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // requireActivity throws once the fragment is detached, hence the activity check before
        // resetting the toolbar title.
        if (activity != null) requireActivity().resetTitle()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Removing here and re-adding in onResume keeps exactly one registration while the
        // fragment is resumed, so pause and resume cycles never stack duplicate listeners.
        _binding?.appbarLayout?.removeOnOffsetChangedListener(offsetChangedListener)
    }

    override fun onResume() {
        super.onResume()
        _binding?.appbarLayout?.addOnOffsetChangedListener(offsetChangedListener)
    }

    /**
     * Each app-bar scroll offset is forwarded with this destination's id so the activity can
     * restyle its toolbar; it skips the call when the fragment has no activity.
     */
    val offsetChangedListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        if (activity != null) requireActivity().setFeaturedToolbar(
            appBarLayout,
            verticalOffset,
            R.id.channelFragment
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val playingPadding = ChannelPlayingPaddingListener(this)
        // Observed with viewLifecycleOwner, so mini-player visibility updates stop when the view
        // is destroyed.
        playerViewModel.isMiniPlayerVisible.observe(viewLifecycleOwner) { playingPadding(it) }

        // A missing channel id becomes an empty string, which is then used for the fetch, the
        // pager adapter, the subscription setup and the options sheet.
        val chId = channelId ?: ""
        // The loading coroutine keeps writing into the binding of the view it was started for
        val binding = _binding!!

        suspend fun fetchChannelInfo(channelId: String): ChannelInfo {
            return RetrofitInstance.beletService.getChannelInfo(channelId)
        }

        lifecycleScope.launch {
            // The block starts once the fragment is at least CREATED and is cancelled when the
            // fragment itself is destroyed, not when only its view is.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // On either caught exception the block returns early, so the code that reveals the
                // app bar and pager and hides the progress view never runs; network errors get a
                // log line and a toast, and HTTP errors are passed to NavigationHelper.
                val info: ChannelInfo = try {
                    withContext(Dispatchers.IO) {
                        fetchChannelInfo(chId)
                    }
                } catch (ioe: IOException) {
                    Timber.tag(TAG()).e("IOException, " + ioe)
                    context?.let { toastFromMainThread(it, R.string.error) }
                    return@repeatOnLifecycle
                } catch (he: HttpException) {
                    NavigationHelper.handleErrorResponse(he, this@ChannelFragment, true)
                    return@repeatOnLifecycle
                }

                channelName = info.title
                var subCount = info.subscribersCount
                // A subscribed user should count at least once: a reported count of 0 with
                // isSubscribed true becomes 1, while a null count stays null.
                if (info.isSubscribed == true && subCount == 0L)
                    subCount = 1

                if (activity != null) {
                    // The activity's shared toolbar shows the channel title; the lookup tolerates
                    // a layout without that toolbar.
                    val mainActivity: MaterialToolbar? =
                        requireActivity().findViewById(R.id.toolbar)
                    if (mainActivity != null) {
                        mainActivity.title = channelName
                    }
                }

                binding.appbarLayout.isVisible = true
                binding.viewPager.isVisible = true
                binding.progressChannel.isGone = true
                if (pageId != null) {
                    binding.viewPager.setCurrentItem(pageId!!)
                }
                // The subscribe button gets the channel id, the subscriber-count view, the
                // adjusted count and the current subscription state.
                binding.channelSubscribe.setupSubscription(
                    requireActivity(), chId, binding.channelSubs,
                    subCount, info.isSubscribed, false, true
                )

                val descTr = info.description

                if (!descTr.isNullOrBlank()) {
                    // Descriptions over 40 characters are cut to their first 40, so a 55-character
                    // text shows characters 1 to 40; null or blank descriptions leave the view
                    // untouched.
                    binding.channelDescTr.text = if (descTr.length <= 40) descTr else descTr.take(40)
                        .plus("")
                }

                binding.channelNavAbout.setOnClickListener {
                    // Jumps straight to pager page index 5.
                    binding.viewPager.setCurrentItem(5)
                }

                // Only an explicit true counts as verified; null or false shows the plain name
                // without the decoration from TextUtil.setVerify.
                val isVerified = info.isVerified == true
                binding.channelName.text = if (isVerified) TextUtil.setVerify(
                    1.0,
                    requireContext(),
                    channelName
                ) else channelName

                val bannerUrl = info.bannerUrl
                // The banner is loaded only for a non-null, non-blank URL; otherwise the view is
                // hidden.
                if (bannerUrl?.isNotBlank() == true) {
                    binding.channelBanner.apply {
                        ImageHelper.loadImage(
                            info.bannerUrl,
                            this,
                            emptyList(),
                            false
                        )
                    }
                } else
                    binding.channelBanner.isGone = true

                val isLive = info.isLive == true
                // Live channels get a circle-cropped avatar with a 2 dp stroke and 2 dp content
                // padding on every side, plus the live label; other channels load the avatar with
                // no transformations.
                if (isLive) {
                    binding.channelImage.apply {
                        ImageHelper.loadImage(
                            info.avatarUrl,
                            this, listOf(
                                CircleCropTransformation()
                            )
                        )
                        strokeWidth = dpToPx(2f).toFloat()
                        val padding = dpToPx(2f)
                        setContentPadding(padding, padding, padding, padding)
                    }

                    binding.liveLabel.isVisible = true

                } else
                    binding.channelImage.apply {
                        ImageHelper.loadImage(
                            info.avatarUrl,
                            this,
                            emptyList(),
                            false
                        )
                    }
                // info.isLive is re-read at tap time, so a live avatar opens the stream by
                // liveStreamId and any other avatar opens a zoom sheet; the tag lookup stops a
                // second sheet opening on repeated taps.
                binding.channelImage.setOnClickListener {
                    if (info.isLive == true) {
                        NavigationHelper.navigateStream(
                            requireContext(),
                            info.liveStreamId,
                            "live"
                        )
                    } else {
                        if (childFragmentManager.findFragmentByTag(ZoomSheet::class.java.name) != null) return@setOnClickListener
                        val bottomSheet = ZoomSheet()
                        bottomSheet.arguments = bundleOf(
                            "bitmapUrl" to info.avatarUrl,
                            "isAvatar" to true
                        )
                        bottomSheet.show(childFragmentManager, ZoomSheet::class.java.name)
                    }
                }
                // The localized short subscriber count uses the same adjusted value given to
                // setupSubscription.
                binding.channelSubs.text =
                    Localization.shortSubscriberCount(
                        requireContext(), subCount
                    )
                binding.chVideosCount.text = Localization.altConcatenateInfos(
                    "",
                    Localization.shortVideoCount(
                        requireContext(),
                        info.videosCount
                    )
                )
                // Opens the channel options sheet with the id and name; the tag check skips the
                // show when one is already open.
                binding.channelInfo.setOnClickListener {
                    val bottomSheet = ChannelOptionsBottomSheet()
                    bottomSheet.arguments = bundleOf(
                        "channelId" to chId,
                        "channelName" to channelName,
                        "isInFragment" to true
                    )
                    if (childFragmentManager.findFragmentByTag(ChannelOptionsBottomSheet::class.java.name) != null) return@setOnClickListener
                    bottomSheet.show(
                        childFragmentManager,
                        ChannelOptionsBottomSheet::class.java.name
                    )
                }
                binding.channelBanner.setOnClickListener {
                    // A null banner URL does nothing; a blank one cannot be tapped because its
                    // view was hidden above.
                    if (info.bannerUrl == null) return@setOnClickListener
                    if (childFragmentManager.findFragmentByTag(ZoomSheet::class.java.name) != null) return@setOnClickListener

                    val bottomSheet = ZoomSheet()
                    bottomSheet.arguments = bundleOf(
                        "bitmapUrl" to info.bannerUrl,
                        "isAvatar" to false
                    )
                    bottomSheet.show(childFragmentManager, ZoomSheet::class.java.name)
                }

            }
        }

        // The pager is set up right away, before the fetch finishes; its pages get only the
        // channel id, not the fetched info.
        val viewPagerAdapter = ViewPagerAdapter(this, chId)
        binding.viewPager.adapter = viewPagerAdapter
        // Keeps up to five pages on each side of the current one alive, so switching tabs does not
        // recreate their fragments.
        binding.viewPager.offscreenPageLimit = 5
        // requestLayout is posted so it runs after the current layout pass rather than during it.
        binding.viewPager.post {
            binding.viewPager.requestLayout()
        }
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            // Reselecting the active tab resets the scroll of the current page's root view; the
            // cast yields null when there is no current fragment or its root is not a ViewGroup,
            // and resetScroll is then called on null.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                val currentFragment =
                    this@ChannelFragment.binding.viewPager.findCurrentFragment(childFragmentManager)
                val listView = currentFragment?.requireView() as? ViewGroup
                listView.resetScroll()
            }
        })
        // Links the tabs to the pager so selecting a tab moves the pager and swiping updates the
        // tab; the tab setup comes from NotificationTabCallback.
        TabLayoutMediator(binding.tabs, binding.viewPager, NotificationTabCallback(1, this)).attach()
    }
}
