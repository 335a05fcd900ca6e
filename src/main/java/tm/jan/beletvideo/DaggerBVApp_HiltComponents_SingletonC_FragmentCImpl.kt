/*
 * Serves one fragment or bottom sheet. Hilt's fragment base calls the matching inject method with
 * the new instance, and view model lookups pass through to the activity component. The three
 * parent references come in from FragmentCBuilder, so lookups can reach the activity, its retained
 * scope and the application.
 */
package tm.jan.beletvideo

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

import tm.jan.beletvideo.ui.fragments.AllSportsFragment
import tm.jan.beletvideo.ui.fragments.AllSubsFragment
import tm.jan.beletvideo.ui.fragments.AllTransactionsFragment
import tm.jan.beletvideo.ui.fragments.BrowseFragment
import tm.jan.beletvideo.ui.fragments.CategoriesFragment
import tm.jan.beletvideo.ui.fragments.ChannelContentFragment
import tm.jan.beletvideo.ui.fragments.ChannelDescFragment
import tm.jan.beletvideo.ui.fragments.ChannelFragment
import tm.jan.beletvideo.ui.fragments.ChannelHomeFragment
import tm.jan.beletvideo.ui.fragments.ChannelPlaylistsFragment
import tm.jan.beletvideo.ui.fragments.ChannelVideosFragment
import tm.jan.beletvideo.ui.fragments.ContentDetailFragment
import tm.jan.beletvideo.ui.fragments.ContentsFragment
import tm.jan.beletvideo.ui.fragments.DescContentFragment
import tm.jan.beletvideo.ui.fragments.DownloadsFragment
import tm.jan.beletvideo.ui.fragments.ExploreFragment
import tm.jan.beletvideo.ui.fragments.FilterFragment
import tm.jan.beletvideo.ui.fragments.HistoryContentFragment
import tm.jan.beletvideo.ui.fragments.HomeFragment
import tm.jan.beletvideo.ui.fragments.LibraryFragment
import tm.jan.beletvideo.ui.fragments.LikedVideosFragment
import tm.jan.beletvideo.ui.fragments.LiveEventFragment
import tm.jan.beletvideo.ui.fragments.LivePlayerFragment
import tm.jan.beletvideo.ui.fragments.MatchesFragment
import tm.jan.beletvideo.ui.fragments.NewPlayerFragment
import tm.jan.beletvideo.ui.fragments.NixEventFragment
import tm.jan.beletvideo.ui.fragments.PlayerFragment
import tm.jan.beletvideo.ui.fragments.PlaylistFragment
import tm.jan.beletvideo.ui.fragments.PlaylistsFragment
import tm.jan.beletvideo.ui.fragments.RecommendationsFragment
import tm.jan.beletvideo.ui.fragments.RelatedContentsFragment
import tm.jan.beletvideo.ui.fragments.ReplaysFragment
import tm.jan.beletvideo.ui.fragments.SavedContentsFragment
import tm.jan.beletvideo.ui.fragments.SearchResultFragment
import tm.jan.beletvideo.ui.fragments.SportsFragment
import tm.jan.beletvideo.ui.fragments.SubscriptionsFragment
import tm.jan.beletvideo.ui.fragments.TournamentFragment
import tm.jan.beletvideo.ui.fragments.TransactionsFragment
import tm.jan.beletvideo.ui.fragments.TvChannelsFragment
import tm.jan.beletvideo.ui.fragments.UpEventFragment
import tm.jan.beletvideo.ui.fragments.WatchHistoryContentFragment
import tm.jan.beletvideo.ui.fragments.WatchHistoryFragment
import tm.jan.beletvideo.ui.fragments.login.DevicesFragment
import tm.jan.beletvideo.ui.fragments.login.LoginFragment
import tm.jan.beletvideo.ui.fragments.login.OtpCodeFragment
import tm.jan.beletvideo.ui.fragments.login.QrLoginFragment
import tm.jan.beletvideo.ui.sheets.AppealSheet
import tm.jan.beletvideo.ui.sheets.BaseBottomSheet
import tm.jan.beletvideo.ui.sheets.ChannelOptionsBottomSheet
import tm.jan.beletvideo.ui.sheets.DeleteDeviceSheet
import tm.jan.beletvideo.ui.sheets.DescriptionSheet
import tm.jan.beletvideo.ui.sheets.DownloadSheet
import tm.jan.beletvideo.ui.sheets.EventOptionsBottomSheet
import tm.jan.beletvideo.ui.sheets.ExpandedBottomSheet
import tm.jan.beletvideo.ui.sheets.FeedbackSheet
import tm.jan.beletvideo.ui.sheets.FilterItemSheet
import tm.jan.beletvideo.ui.sheets.FullscreenDownloadSheet
import tm.jan.beletvideo.ui.sheets.FullscreenEventSheet
import tm.jan.beletvideo.ui.sheets.FullscreenQueueSheet
import tm.jan.beletvideo.ui.sheets.PlaybackOptionsSheet
import tm.jan.beletvideo.ui.sheets.PlayingQueueSheet
import tm.jan.beletvideo.ui.sheets.PlaylistDescriptionSheet
import tm.jan.beletvideo.ui.sheets.PlaylistOptionsBottomSheet
import tm.jan.beletvideo.ui.sheets.PlaylistSheet
import tm.jan.beletvideo.ui.sheets.RegisterSheet
import tm.jan.beletvideo.ui.sheets.RemovedSheet
import tm.jan.beletvideo.ui.sheets.RenewSheet
import tm.jan.beletvideo.ui.sheets.StreamOptionsBottomSheet
import tm.jan.beletvideo.ui.sheets.TrialSheet
import tm.jan.beletvideo.ui.sheets.TvChannelSheet
import tm.jan.beletvideo.ui.sheets.VideoOptionsBottomSheet
import tm.jan.beletvideo.ui.sheets.ZoomSheet

/**
 * Fragment-level component, one per fragment or sheet. Its view models come from the same factory
 * as its activity's.
 */
class `DaggerBVApp_HiltComponents_SingletonC$FragmentCImpl`(val singletonCImpl: `DaggerBVApp_HiltComponents_SingletonC$SingletonCImpl`,
    val activityRetainedCImpl: `DaggerBVApp_HiltComponents_SingletonC$ActivityRetainedCImpl`,
    val activityCImpl: `DaggerBVApp_HiltComponents_SingletonC$ActivityCImpl`) : `BVApp_HiltComponents$FragmentC`() {
  /**
   * Refers to this same instance and holds no state of its own.
   */
  val fragmentCImpl: `DaggerBVApp_HiltComponents_SingletonC$FragmentCImpl` = this

  /**
   * This component builds no factory itself: every call asks activityCImpl. A change to view model
   * bindings made there therefore applies to every fragment and sheet as well.
   */
  override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
      activityCImpl.getHiltInternalFactoryFactory()

  /**
   * The fragments and sheets declare no injected fields, so each inject method has nothing to set.
   */
  override fun injectAllSportsFragment(allSportsFragment: AllSportsFragment) {
  }

  /**
   * If a field were injected into this fragment, it would be assigned here; as it stands the body
   * sets nothing.
   */
  override fun injectAllSubsFragment(allSubsFragment: AllSubsFragment) {
  }

  override fun injectAllTransactionsFragment(allTransactionsFragment: AllTransactionsFragment) {
  }

  override fun injectBrowseFragment(browseFragment: BrowseFragment) {
  }

  override fun injectCategoriesFragment(categoriesFragment: CategoriesFragment) {
  }

  override fun injectChannelContentFragment(channelContentFragment: ChannelContentFragment) {
  }

  override fun injectChannelDescFragment(channelDescFragment: ChannelDescFragment) {
  }

  override fun injectChannelFragment(channelFragment: ChannelFragment) {
  }

  override fun injectChannelHomeFragment(channelHomeFragment: ChannelHomeFragment) {
  }

  override fun injectChannelPlaylistsFragment(channelPlaylistsFragment: ChannelPlaylistsFragment) {
  }

  override fun injectChannelVideosFragment(channelVideosFragment: ChannelVideosFragment) {
  }

  override fun injectContentDetailFragment(contentDetailFragment: ContentDetailFragment) {
  }

  override fun injectContentsFragment(contentsFragment: ContentsFragment) {
  }

  override fun injectDescContentFragment(descContentFragment: DescContentFragment) {
  }

  override fun injectDownloadsFragment(downloadsFragment: DownloadsFragment) {
  }

  override fun injectExploreFragment(exploreFragment: ExploreFragment) {
  }

  override fun injectFilterFragment(filterFragment: FilterFragment) {
  }

  override fun injectHistoryContentFragment(historyContentFragment: HistoryContentFragment) {
  }

  override fun injectHomeFragment(homeFragment: HomeFragment) {
  }

  override fun injectLibraryFragment(libraryFragment: LibraryFragment) {
  }

  override fun injectLikedVideosFragment(likedVideosFragment: LikedVideosFragment) {
  }

  override fun injectLiveEventFragment(liveEventFragment: LiveEventFragment) {
  }

  override fun injectLivePlayerFragment(livePlayerFragment: LivePlayerFragment) {
  }

  override fun injectMatchesFragment(matchesFragment: MatchesFragment) {
  }

  override fun injectNewPlayerFragment(newPlayerFragment: NewPlayerFragment) {
  }

  override fun injectNixEventFragment(nixEventFragment: NixEventFragment) {
  }

  override fun injectPlayerFragment(playerFragment: PlayerFragment) {
  }

  override fun injectPlaylistFragment(playlistFragment: PlaylistFragment) {
  }

  override fun injectPlaylistsFragment(playlistsFragment: PlaylistsFragment) {
  }

  override fun injectRecommendationsFragment(recommendationsFragment: RecommendationsFragment) {
  }

  override fun injectRelatedContentsFragment(relatedContentsFragment: RelatedContentsFragment) {
  }

  override fun injectReplaysFragment(replaysFragment: ReplaysFragment) {
  }

  override fun injectSavedContentsFragment(savedContentsFragment: SavedContentsFragment) {
  }

  override fun injectSearchResultFragment(searchResultFragment: SearchResultFragment) {
  }

  override fun injectSportsFragment(sportsFragment: SportsFragment) {
  }

  override fun injectSubscriptionsFragment(subscriptionsFragment: SubscriptionsFragment) {
  }

  override fun injectTournamentFragment(tournamentFragment: TournamentFragment) {
  }

  override fun injectTransactionsFragment(transactionsFragment: TransactionsFragment) {
  }

  override fun injectTvChannelsFragment(tvChannelsFragment: TvChannelsFragment) {
  }

  override fun injectUpEventFragment(upEventFragment: UpEventFragment) {
  }

  override fun injectWatchHistoryContentFragment(watchHistoryContentFragment: WatchHistoryContentFragment) {
  }

  override fun injectWatchHistoryFragment(watchHistoryFragment: WatchHistoryFragment) {
  }

  /**
   * The login screens sit in their own package but are injected through this same component, in
   * the same way as the fragments above.
   */
  override fun injectDevicesFragment(devicesFragment: DevicesFragment) {
  }

  override fun injectLoginFragment(loginFragment: LoginFragment) {
  }

  override fun injectOtpCodeFragment(otpCodeFragment: OtpCodeFragment) {
  }

  override fun injectQrLoginFragment(qrLoginFragment: QrLoginFragment) {
  }

  /**
   * Bottom sheets get inject methods on this fragment-level component, so Hilt injects them as
   * fragments, each with its own method.
   */
  override fun injectAppealSheet(appealSheet: AppealSheet) {
  }

  override fun injectBaseBottomSheet(baseBottomSheet: BaseBottomSheet) {
  }

  override fun injectChannelOptionsBottomSheet(channelOptionsBottomSheet: ChannelOptionsBottomSheet) {
  }

  override fun injectDeleteDeviceSheet(deleteDeviceSheet: DeleteDeviceSheet) {
  }

  override fun injectDescriptionSheet(descriptionSheet: DescriptionSheet) {
  }

  override fun injectDownloadSheet(downloadSheet: DownloadSheet) {
  }

  override fun injectEventOptionsBottomSheet(eventOptionsBottomSheet: EventOptionsBottomSheet) {
  }

  override fun injectExpandedBottomSheet(expandedBottomSheet: ExpandedBottomSheet) {
  }

  override fun injectFeedbackSheet(feedbackSheet: FeedbackSheet) {
  }

  override fun injectFilterItemSheet(filterItemSheet: FilterItemSheet) {
  }

  override fun injectFullscreenDownloadSheet(fullscreenDownloadSheet: FullscreenDownloadSheet) {
  }

  override fun injectFullscreenEventSheet(fullscreenEventSheet: FullscreenEventSheet) {
  }

  override fun injectFullscreenQueueSheet(fullscreenQueueSheet: FullscreenQueueSheet) {
  }

  override fun injectPlaybackOptionsSheet(playbackOptionsSheet: PlaybackOptionsSheet) {
  }

  override fun injectPlayingQueueSheet(playingQueueSheet: PlayingQueueSheet) {
  }

  override fun injectPlaylistDescriptionSheet(playlistDescriptionSheet: PlaylistDescriptionSheet) {
  }

  override fun injectPlaylistOptionsBottomSheet(playlistOptionsBottomSheet: PlaylistOptionsBottomSheet) {
  }

  override fun injectPlaylistSheet(playlistSheet: PlaylistSheet) {
  }

  override fun injectRegisterSheet(registerSheet: RegisterSheet) {
  }

  override fun injectRemovedSheet(removedSheet: RemovedSheet) {
  }

  override fun injectRenewSheet(renewSheet: RenewSheet) {
  }

  override fun injectStreamOptionsBottomSheet(streamOptionsBottomSheet: StreamOptionsBottomSheet) {
  }

  override fun injectTrialSheet(trialSheet: TrialSheet) {
  }

  override fun injectTvChannelSheet(tvChannelSheet: TvChannelSheet) {
  }

  override fun injectVideoOptionsBottomSheet(videoOptionsBottomSheet: VideoOptionsBottomSheet) {
  }

  override fun injectZoomSheet(zoomSheet: ZoomSheet) {
  }
}
