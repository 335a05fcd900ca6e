package tm.jan.beletvideo;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import tm.jan.beletvideo.ui.fragments.AllSportsFragment_GeneratedInjector;
import tm.jan.beletvideo.ui.fragments.AllSubsFragment_GeneratedInjector;
import tm.jan.beletvideo.ui.fragments.AllTransactionsFragment_GeneratedInjector;
import tm.jan.beletvideo.ui.fragments.BrowseFragment_GeneratedInjector;
import tm.jan.beletvideo.ui.fragments.CategoriesFragment_GeneratedInjector;
import tm.jan.beletvideo.ui.fragments.ChannelContentFragment_GeneratedInjector;
import tm.jan.beletvideo.ui.fragments.ChannelDescFragment_GeneratedInjector;
import tm.jan.beletvideo.ui.fragments.ChannelFragment_GeneratedInjector;
import tm.jan.beletvideo.ui.fragments.ChannelHomeFragment_GeneratedInjector;
import tm.jan.beletvideo.ui.fragments.ChannelPlaylistsFragment_GeneratedInjector;
import tm.jan.beletvideo.ui.fragments.ChannelVideosFragment_GeneratedInjector;
import tm.jan.beletvideo.ui.fragments.ContentDetailFragment_GeneratedInjector;
import tm.jan.beletvideo.ui.fragments.ContentsFragment_GeneratedInjector;
import tm.jan.beletvideo.ui.fragments.DescContentFragment_GeneratedInjector;
import tm.jan.beletvideo.ui.fragments.DownloadsFragment_GeneratedInjector;
import tm.jan.beletvideo.ui.fragments.ExploreFragment_GeneratedInjector;
import tm.jan.beletvideo.ui.fragments.FilterFragment_GeneratedInjector;
import tm.jan.beletvideo.ui.fragments.HistoryContentFragment_GeneratedInjector;
import tm.jan.beletvideo.ui.fragments.HomeFragment_GeneratedInjector;
import tm.jan.beletvideo.ui.fragments.LibraryFragment_GeneratedInjector;
import tm.jan.beletvideo.ui.fragments.LikedVideosFragment_GeneratedInjector;
import tm.jan.beletvideo.ui.fragments.LiveEventFragment_GeneratedInjector;
import tm.jan.beletvideo.ui.fragments.LivePlayerFragment_GeneratedInjector;
import tm.jan.beletvideo.ui.fragments.MatchesFragment_GeneratedInjector;
import tm.jan.beletvideo.ui.fragments.NewPlayerFragment_GeneratedInjector;
import tm.jan.beletvideo.ui.fragments.NixEventFragment_GeneratedInjector;
import tm.jan.beletvideo.ui.fragments.PlayerFragment_GeneratedInjector;
import tm.jan.beletvideo.ui.fragments.PlaylistFragment_GeneratedInjector;
import tm.jan.beletvideo.ui.fragments.PlaylistsFragment_GeneratedInjector;
import tm.jan.beletvideo.ui.fragments.RecommendationsFragment_GeneratedInjector;
import tm.jan.beletvideo.ui.fragments.RelatedContentsFragment_GeneratedInjector;
import tm.jan.beletvideo.ui.fragments.ReplaysFragment_GeneratedInjector;
import tm.jan.beletvideo.ui.fragments.SavedContentsFragment_GeneratedInjector;
import tm.jan.beletvideo.ui.fragments.SearchResultFragment_GeneratedInjector;
import tm.jan.beletvideo.ui.fragments.SportsFragment_GeneratedInjector;
import tm.jan.beletvideo.ui.fragments.SubscriptionsFragment_GeneratedInjector;
import tm.jan.beletvideo.ui.fragments.TournamentFragment_GeneratedInjector;
import tm.jan.beletvideo.ui.fragments.TransactionsFragment_GeneratedInjector;
import tm.jan.beletvideo.ui.fragments.TvChannelsFragment_GeneratedInjector;
import tm.jan.beletvideo.ui.fragments.UpEventFragment_GeneratedInjector;
import tm.jan.beletvideo.ui.fragments.WatchHistoryContentFragment_GeneratedInjector;
import tm.jan.beletvideo.ui.fragments.WatchHistoryFragment_GeneratedInjector;
import tm.jan.beletvideo.ui.fragments.login.DevicesFragment_GeneratedInjector;
import tm.jan.beletvideo.ui.fragments.login.LoginFragment_GeneratedInjector;
import tm.jan.beletvideo.ui.fragments.login.OtpCodeFragment_GeneratedInjector;
import tm.jan.beletvideo.ui.fragments.login.QrLoginFragment_GeneratedInjector;
import tm.jan.beletvideo.ui.sheets.AppealSheet_GeneratedInjector;
import tm.jan.beletvideo.ui.sheets.BaseBottomSheet_GeneratedInjector;
import tm.jan.beletvideo.ui.sheets.ChannelOptionsBottomSheet_GeneratedInjector;
import tm.jan.beletvideo.ui.sheets.DeleteDeviceSheet_GeneratedInjector;
import tm.jan.beletvideo.ui.sheets.DescriptionSheet_GeneratedInjector;
import tm.jan.beletvideo.ui.sheets.DownloadSheet_GeneratedInjector;
import tm.jan.beletvideo.ui.sheets.EventOptionsBottomSheet_GeneratedInjector;
import tm.jan.beletvideo.ui.sheets.ExpandedBottomSheet_GeneratedInjector;
import tm.jan.beletvideo.ui.sheets.FeedbackSheet_GeneratedInjector;
import tm.jan.beletvideo.ui.sheets.FilterItemSheet_GeneratedInjector;
import tm.jan.beletvideo.ui.sheets.FullscreenDownloadSheet_GeneratedInjector;
import tm.jan.beletvideo.ui.sheets.FullscreenEventSheet_GeneratedInjector;
import tm.jan.beletvideo.ui.sheets.FullscreenQueueSheet_GeneratedInjector;
import tm.jan.beletvideo.ui.sheets.PlaybackOptionsSheet_GeneratedInjector;
import tm.jan.beletvideo.ui.sheets.PlayingQueueSheet_GeneratedInjector;
import tm.jan.beletvideo.ui.sheets.PlaylistDescriptionSheet_GeneratedInjector;
import tm.jan.beletvideo.ui.sheets.PlaylistOptionsBottomSheet_GeneratedInjector;
import tm.jan.beletvideo.ui.sheets.PlaylistSheet_GeneratedInjector;
import tm.jan.beletvideo.ui.sheets.RegisterSheet_GeneratedInjector;
import tm.jan.beletvideo.ui.sheets.RemovedSheet_GeneratedInjector;
import tm.jan.beletvideo.ui.sheets.RenewSheet_GeneratedInjector;
import tm.jan.beletvideo.ui.sheets.StreamOptionsBottomSheet_GeneratedInjector;
import tm.jan.beletvideo.ui.sheets.TrialSheet_GeneratedInjector;
import tm.jan.beletvideo.ui.sheets.TvChannelSheet_GeneratedInjector;
import tm.jan.beletvideo.ui.sheets.VideoOptionsBottomSheet_GeneratedInjector;
import tm.jan.beletvideo.ui.sheets.ZoomSheet_GeneratedInjector;

/** Hilt component for fragments and bottom sheets; collects their injectors. */
public abstract class BVApp_HiltComponents$FragmentC implements DefaultViewModelFactories.FragmentEntryPoint,
    GeneratedComponent,
    FragmentComponent,
    AllSportsFragment_GeneratedInjector,
    AllSubsFragment_GeneratedInjector,
    AllTransactionsFragment_GeneratedInjector,
    BrowseFragment_GeneratedInjector,
    CategoriesFragment_GeneratedInjector,
    ChannelContentFragment_GeneratedInjector,
    ChannelDescFragment_GeneratedInjector,
    ChannelFragment_GeneratedInjector,
    ChannelHomeFragment_GeneratedInjector,
    ChannelPlaylistsFragment_GeneratedInjector,
    ChannelVideosFragment_GeneratedInjector,
    ContentDetailFragment_GeneratedInjector,
    ContentsFragment_GeneratedInjector,
    DescContentFragment_GeneratedInjector,
    DownloadsFragment_GeneratedInjector,
    ExploreFragment_GeneratedInjector,
    FilterFragment_GeneratedInjector,
    HistoryContentFragment_GeneratedInjector,
    HomeFragment_GeneratedInjector,
    LibraryFragment_GeneratedInjector,
    LikedVideosFragment_GeneratedInjector,
    LiveEventFragment_GeneratedInjector,
    LivePlayerFragment_GeneratedInjector,
    MatchesFragment_GeneratedInjector,
    NewPlayerFragment_GeneratedInjector,
    NixEventFragment_GeneratedInjector,
    PlayerFragment_GeneratedInjector,
    PlaylistFragment_GeneratedInjector,
    PlaylistsFragment_GeneratedInjector,
    RecommendationsFragment_GeneratedInjector,
    RelatedContentsFragment_GeneratedInjector,
    ReplaysFragment_GeneratedInjector,
    SavedContentsFragment_GeneratedInjector,
    SearchResultFragment_GeneratedInjector,
    SportsFragment_GeneratedInjector,
    SubscriptionsFragment_GeneratedInjector,
    TournamentFragment_GeneratedInjector,
    TransactionsFragment_GeneratedInjector,
    TvChannelsFragment_GeneratedInjector,
    UpEventFragment_GeneratedInjector,
    WatchHistoryContentFragment_GeneratedInjector,
    WatchHistoryFragment_GeneratedInjector,
    DevicesFragment_GeneratedInjector,
    LoginFragment_GeneratedInjector,
    OtpCodeFragment_GeneratedInjector,
    QrLoginFragment_GeneratedInjector,
    AppealSheet_GeneratedInjector,
    BaseBottomSheet_GeneratedInjector,
    ChannelOptionsBottomSheet_GeneratedInjector,
    DeleteDeviceSheet_GeneratedInjector,
    DescriptionSheet_GeneratedInjector,
    DownloadSheet_GeneratedInjector,
    EventOptionsBottomSheet_GeneratedInjector,
    ExpandedBottomSheet_GeneratedInjector,
    FeedbackSheet_GeneratedInjector,
    FilterItemSheet_GeneratedInjector,
    FullscreenDownloadSheet_GeneratedInjector,
    FullscreenEventSheet_GeneratedInjector,
    FullscreenQueueSheet_GeneratedInjector,
    PlaybackOptionsSheet_GeneratedInjector,
    PlayingQueueSheet_GeneratedInjector,
    PlaylistDescriptionSheet_GeneratedInjector,
    PlaylistOptionsBottomSheet_GeneratedInjector,
    PlaylistSheet_GeneratedInjector,
    RegisterSheet_GeneratedInjector,
    RemovedSheet_GeneratedInjector,
    RenewSheet_GeneratedInjector,
    StreamOptionsBottomSheet_GeneratedInjector,
    TrialSheet_GeneratedInjector,
    TvChannelSheet_GeneratedInjector,
    VideoOptionsBottomSheet_GeneratedInjector,
    ZoomSheet_GeneratedInjector {}
