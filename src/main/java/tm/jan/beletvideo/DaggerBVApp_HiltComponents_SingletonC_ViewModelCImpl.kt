/*
 * Builds the app's view models for one saved state handle. Each of the 36 view model classes has a
 * SwitchingProvider with its own id, and getHiltViewModelMap maps every class name to its
 * provider. When a provider's get() runs, a when on the id constructs that view model. It pulls
 * singletons such as BeletService or the login repository from the singleton component and, for
 * many view models, the component's saved state handle. The providers are not wrapped in
 * DoubleCheck, so each get() builds a new view model and, where one is needed, a new
 * VideoRepository, while the services under them stay shared.
 */
package tm.jan.beletvideo

import android.app.Application

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn

import com.google.common.collect.ImmutableMap

import dagger.hilt.android.internal.Contexts
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.LazyClassKeyMap
import dagger.internal.Preconditions
import dagger.internal.Provider

import kotlinx.coroutines.flow.emptyFlow

import tm.jan.beletvideo.datasource.VideoRepository
import tm.jan.beletvideo.domain.usecase.login.CheckCodeUseCase
import tm.jan.beletvideo.domain.usecase.login.GetSwapDevicesUseCase
import tm.jan.beletvideo.domain.usecase.login.RegisterUseCase
import tm.jan.beletvideo.domain.usecase.login.SignInViaQRCodeUseCase
import tm.jan.beletvideo.domain.usecase.login.SwapDeviceUseCase
import tm.jan.beletvideo.ui.viewModel.AllSportsViewModel
import tm.jan.beletvideo.ui.viewModel.AutoRenewViewModel
import tm.jan.beletvideo.ui.viewModel.BrowseViewModel
import tm.jan.beletvideo.ui.viewModel.ChannelHomeViewModel
import tm.jan.beletvideo.ui.viewModel.ChannelPagerViewModel
import tm.jan.beletvideo.ui.viewModel.ChannelsViewModel
import tm.jan.beletvideo.ui.viewModel.ContentDetailViewModel
import tm.jan.beletvideo.ui.viewModel.DevicesViewModel
import tm.jan.beletvideo.ui.viewModel.DownloadsViewModel
import tm.jan.beletvideo.ui.viewModel.ExploreViewModel
import tm.jan.beletvideo.ui.viewModel.FilmsHistoryViewModel
import tm.jan.beletvideo.ui.viewModel.FilmsViewModel
import tm.jan.beletvideo.ui.viewModel.FilterViewModel
import tm.jan.beletvideo.ui.viewModel.HistoryViewModel
import tm.jan.beletvideo.ui.viewModel.HomeViewModel
import tm.jan.beletvideo.ui.viewModel.LibraryViewModel
import tm.jan.beletvideo.ui.viewModel.LikedViewModel
import tm.jan.beletvideo.ui.viewModel.LiveEventsViewModel
import tm.jan.beletvideo.ui.viewModel.LoginViewModel
import tm.jan.beletvideo.ui.viewModel.MatchesViewModel
import tm.jan.beletvideo.ui.viewModel.NixEventsViewModel
import tm.jan.beletvideo.ui.viewModel.PlansViewModel
import tm.jan.beletvideo.ui.viewModel.PlayerViewModel
import tm.jan.beletvideo.ui.viewModel.PlaylistViewModel
import tm.jan.beletvideo.ui.viewModel.PlaylistsViewModel
import tm.jan.beletvideo.ui.viewModel.RecommendationsViewModel
import tm.jan.beletvideo.ui.viewModel.RelatedFilmsViewModel
import tm.jan.beletvideo.ui.viewModel.ReplaysViewModel
import tm.jan.beletvideo.ui.viewModel.SavedContentsViewModel
import tm.jan.beletvideo.ui.viewModel.SavedStateViewModel
import tm.jan.beletvideo.ui.viewModel.SearchViewModel
import tm.jan.beletvideo.ui.viewModel.SeriesViewModel
import tm.jan.beletvideo.ui.viewModel.SportsViewModel
import tm.jan.beletvideo.ui.viewModel.SubscriptionsViewModel
import tm.jan.beletvideo.ui.viewModel.TransactionsViewModel
import tm.jan.beletvideo.ui.viewModel.UpEventsViewModel

/**
 * The singleton component and the saved state handle are stored as fields so every provider below
 * can reach them through viewModelCImpl. One instance exists per handle passed to the builder.
 */
class `DaggerBVApp_HiltComponents_SingletonC$ViewModelCImpl`(val singletonCImpl: `DaggerBVApp_HiltComponents_SingletonC$SingletonCImpl`,
    activityRetainedCImpl: `DaggerBVApp_HiltComponents_SingletonC$ActivityRetainedCImpl`, val savedStateHandle: SavedStateHandle) :
    `BVApp_HiltComponents$ViewModelC`() {
  /**
   * Each provider gets this component and a fixed id. The id must match the branch of
   * SwitchingProvider.get that builds the class in the field's name, for example id 18 builds
   * LoginViewModel. The same field must also be the one placed in the map under that class name.
   */
  val allSportsViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider<ViewModel>(singletonCImpl,
      this, 0)

  val autoRenewViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider<ViewModel>(singletonCImpl,
      this, 1)

  val browseViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider<ViewModel>(singletonCImpl,
      this, 2)

  val channelHomeViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider<ViewModel>(singletonCImpl,
      this, 3)

  val channelPagerViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider<ViewModel>(singletonCImpl,
      this, 4)

  val channelsViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider<ViewModel>(singletonCImpl,
      this, 5)

  val contentDetailViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider<ViewModel>(singletonCImpl,
      this, 6)

  val devicesViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider<ViewModel>(singletonCImpl, this,
      7)

  val downloadsViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider<ViewModel>(singletonCImpl,
      this, 8)

  val exploreViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider<ViewModel>(singletonCImpl, this,
      9)

  val filmsHistoryViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider<ViewModel>(singletonCImpl,
      this, 10)

  val filmsViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider<ViewModel>(singletonCImpl, this,
      11)

  val filterViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider<ViewModel>(singletonCImpl, this,
      12)

  val historyViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider<ViewModel>(singletonCImpl, this,
      13)

  val homeViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider<ViewModel>(singletonCImpl, this,
      14)

  val libraryViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider<ViewModel>(singletonCImpl, this,
      15)

  val likedViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider<ViewModel>(singletonCImpl, this,
      16)

  val liveEventsViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider<ViewModel>(singletonCImpl,
      this, 17)

  val loginViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider<ViewModel>(singletonCImpl, this,
      18)

  val matchesViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider<ViewModel>(singletonCImpl, this,
      19)

  val nixEventsViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider<ViewModel>(singletonCImpl,
      this, 20)

  val plansViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider<ViewModel>(singletonCImpl, this,
      21)

  val playerViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider<ViewModel>(singletonCImpl, this,
      22)

  val playlistViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider<ViewModel>(singletonCImpl, this,
      23)

  val playlistsViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider<ViewModel>(singletonCImpl,
      this, 24)

  val recommendationsViewModelProvider: SwitchingProvider<ViewModel> =
      SwitchingProvider<ViewModel>(singletonCImpl, this, 25)

  val relatedFilmsViewModelProvider: SwitchingProvider<ViewModel> =
      SwitchingProvider<ViewModel>(singletonCImpl, this, 26)

  val replaysViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider<ViewModel>(singletonCImpl, this,
      27)

  val savedContentsViewModelProvider: SwitchingProvider<ViewModel> =
      SwitchingProvider<ViewModel>(singletonCImpl, this, 28)

  val savedStateViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider<ViewModel>(singletonCImpl,
      this, 29)

  val searchViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider<ViewModel>(singletonCImpl, this,
      30)

  val seriesViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider<ViewModel>(singletonCImpl, this,
      31)

  val sportsViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider<ViewModel>(singletonCImpl, this,
      32)

  val subscriptionsViewModelProvider: SwitchingProvider<ViewModel> =
      SwitchingProvider<ViewModel>(singletonCImpl, this, 33)

  val transactionsViewModelProvider: SwitchingProvider<ViewModel> =
      SwitchingProvider<ViewModel>(singletonCImpl, this, 34)

  val upEventsViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider<ViewModel>(singletonCImpl, this,
      35)

  /**
   * Always returns an empty immutable map, so every view model in this component is looked up
   * through getHiltViewModelMap instead.
   */
  override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> {
    return ImmutableMap.of()
  }

  /**
   * Builds a new map on every call, from the 36 class-name keys to the provider fields above.
   * LazyClassKeyMap matches a Class lookup by its name, so a key must equal the class's full name
   * exactly. For example, tm.jan.beletvideo.ui.viewModel.HomeViewModel reaches
   * homeViewModelProvider and so id 14. A key put twice would make build() throw
   * IllegalArgumentException.
   */
  override fun getHiltViewModelMap(): Map<Class<*>, javax.inject.Provider<ViewModel>> {
    return LazyClassKeyMap.of(ImmutableMap.builderWithExpectedSize<String, javax.inject.Provider<ViewModel>>(36).put("tm.jan.beletvideo.ui.viewModel.AllSportsViewModel", allSportsViewModelProvider).put("tm.jan.beletvideo.ui.viewModel.AutoRenewViewModel", autoRenewViewModelProvider).put("tm.jan.beletvideo.ui.viewModel.BrowseViewModel", browseViewModelProvider).put("tm.jan.beletvideo.ui.viewModel.ChannelHomeViewModel", channelHomeViewModelProvider).put("tm.jan.beletvideo.ui.viewModel.ChannelPagerViewModel", channelPagerViewModelProvider).put("tm.jan.beletvideo.ui.viewModel.ChannelsViewModel", channelsViewModelProvider).put("tm.jan.beletvideo.ui.viewModel.ContentDetailViewModel", contentDetailViewModelProvider).put("tm.jan.beletvideo.ui.viewModel.DevicesViewModel", devicesViewModelProvider).put("tm.jan.beletvideo.ui.viewModel.DownloadsViewModel", downloadsViewModelProvider).put("tm.jan.beletvideo.ui.viewModel.ExploreViewModel", exploreViewModelProvider).put("tm.jan.beletvideo.ui.viewModel.FilmsHistoryViewModel", filmsHistoryViewModelProvider).put("tm.jan.beletvideo.ui.viewModel.FilmsViewModel", filmsViewModelProvider).put("tm.jan.beletvideo.ui.viewModel.FilterViewModel", filterViewModelProvider).put("tm.jan.beletvideo.ui.viewModel.HistoryViewModel", historyViewModelProvider).put("tm.jan.beletvideo.ui.viewModel.HomeViewModel", homeViewModelProvider).put("tm.jan.beletvideo.ui.viewModel.LibraryViewModel", libraryViewModelProvider).put("tm.jan.beletvideo.ui.viewModel.LikedViewModel", likedViewModelProvider).put("tm.jan.beletvideo.ui.viewModel.LiveEventsViewModel", liveEventsViewModelProvider).put("tm.jan.beletvideo.ui.viewModel.LoginViewModel", loginViewModelProvider).put("tm.jan.beletvideo.ui.viewModel.MatchesViewModel", matchesViewModelProvider).put("tm.jan.beletvideo.ui.viewModel.NixEventsViewModel", nixEventsViewModelProvider).put("tm.jan.beletvideo.ui.viewModel.PlansViewModel", plansViewModelProvider).put("tm.jan.beletvideo.ui.viewModel.PlayerViewModel", playerViewModelProvider).put("tm.jan.beletvideo.ui.viewModel.PlaylistViewModel", playlistViewModelProvider).put("tm.jan.beletvideo.ui.viewModel.PlaylistsViewModel", playlistsViewModelProvider).put("tm.jan.beletvideo.ui.viewModel.RecommendationsViewModel", recommendationsViewModelProvider).put("tm.jan.beletvideo.ui.viewModel.RelatedFilmsViewModel", relatedFilmsViewModelProvider).put("tm.jan.beletvideo.ui.viewModel.ReplaysViewModel", replaysViewModelProvider).put("tm.jan.beletvideo.ui.viewModel.SavedContentsViewModel", savedContentsViewModelProvider).put("tm.jan.beletvideo.ui.viewModel.SavedStateViewModel", savedStateViewModelProvider).put("tm.jan.beletvideo.ui.viewModel.SearchViewModel", searchViewModelProvider).put("tm.jan.beletvideo.ui.viewModel.SeriesViewModel", seriesViewModelProvider).put("tm.jan.beletvideo.ui.viewModel.SportsViewModel", sportsViewModelProvider).put("tm.jan.beletvideo.ui.viewModel.SubscriptionsViewModel", subscriptionsViewModelProvider).put("tm.jan.beletvideo.ui.viewModel.TransactionsViewModel", transactionsViewModelProvider).put("tm.jan.beletvideo.ui.viewModel.UpEventsViewModel", upEventsViewModelProvider).build())
  }

  class LazyClassKeyProvider {
    companion object {
      const val clinit: Int = 0
    }
  }

  /**
   * Holds both the singleton component and this view model component. Branches read the singleton
   * either directly or through viewModelCImpl.singletonCImpl. These are the same object, because
   * every provider is built with the view model component's own singletonCImpl.
   */
  class SwitchingProvider<T>(val singletonCImpl: `DaggerBVApp_HiltComponents_SingletonC$SingletonCImpl`, val viewModelCImpl: `DaggerBVApp_HiltComponents_SingletonC$ViewModelCImpl`,
      val id: Int) : Provider<T> {
    // Each id stands for one view model binding of this component
    override fun `get`(): T {
      // An id above 35 throws AssertionError. Branches such as 0, 1, 7 and 9 call a constructor
      // with no arguments and read nothing from either component.
      when (id) {
        0 -> return AllSportsViewModel() as T
        1 -> return AutoRenewViewModel() as T
        // A new VideoRepository wraps the shared BeletService for each view model built.
        // Repositories are therefore never shared between view models, while the Retrofit service
        // under them is.
        2 -> return BrowseViewModel(VideoRepository(viewModelCImpl.singletonCImpl.BeletServiceProvider.get())) as T
        // The view model receives this component's saved state handle, so values already put in
        // that handle are visible to it from its constructor on.
        3 -> return ChannelHomeViewModel(viewModelCImpl.savedStateHandle) as T
        4 -> return ChannelPagerViewModel(viewModelCImpl.savedStateHandle,
            VideoRepository(viewModelCImpl.singletonCImpl.BeletServiceProvider.get())) as T
        5 -> return ChannelsViewModel(VideoRepository(viewModelCImpl.singletonCImpl.BeletServiceProvider.get())) as T
        6 -> return ContentDetailViewModel(VideoRepository(viewModelCImpl.singletonCImpl.BeletServiceProvider.get())) as T
        7 -> return DevicesViewModel() as T
        8 -> {
          // The application comes from the context held by the application context module, which
          // Contexts.getApplication resolves to its Application. checkNotNullFromProvides then
          // throws NullPointerException if the result is null, before the view model is created.
          val application: Application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          Preconditions.checkNotNullFromProvides(application)
          return DownloadsViewModel(application) as T
        }
        9 -> return ExploreViewModel() as T
        10 -> {
          val repository = VideoRepository(viewModelCImpl.singletonCImpl.BeletServiceProvider.get())
          val model = FilmsHistoryViewModel()
          repository.getFilmsWatchHistory().cachedIn(model.viewModelScope)
          return model as T
        }
        11 -> return FilmsViewModel(viewModelCImpl.savedStateHandle,
            VideoRepository(viewModelCImpl.singletonCImpl.BeletServiceProvider.get())) as T
        // FilterViewModel takes the BeletService itself rather than a VideoRepository, and it
        // takes the handle second, unlike the other view models built here.
        12 -> return FilterViewModel(singletonCImpl.BeletServiceProvider.get(),
            viewModelCImpl.savedStateHandle) as T
        13 -> {
          val savedStateHandle = viewModelCImpl.savedStateHandle
          val repository = VideoRepository(viewModelCImpl.singletonCImpl.BeletServiceProvider.get())
          val model = HistoryViewModel()
          // An absent key reads as null and becomes an empty string. For example, with no
          // content_type set, the check below fails and the films history is used.
          val contentType = savedStateHandle.get<String>("content_type") ?: ""
          // history must hold a flow before the model is returned. Both branches below replace
          // this empty flow with a paging flow cached in the model's viewModelScope. All
          // collectors then share one paging stream, which is cancelled when the view model is
          // cleared.
          model.history = emptyFlow()
          // "video" pages the watched videos, any other type the watched films
          if (contentType == "video") {
            model.history = repository.getVideosWatchHistory().cachedIn(model.viewModelScope)
          } else {
            model.history = repository.getFilmsWatchHistory().cachedIn(model.viewModelScope)
          }
          return model as T
        }
        14 -> return HomeViewModel(VideoRepository(viewModelCImpl.singletonCImpl.BeletServiceProvider.get())) as T
        15 -> return LibraryViewModel() as T
        16 -> return LikedViewModel(VideoRepository(viewModelCImpl.singletonCImpl.BeletServiceProvider.get())) as T
        17 -> return LiveEventsViewModel(viewModelCImpl.savedStateHandle,
            VideoRepository(viewModelCImpl.singletonCImpl.BeletServiceProvider.get())) as T
        // Each of the five use cases is built with the same LoginRepository singleton, and the
        // repository itself is passed last. Every login operation therefore goes through one
        // repository and, beneath it, one auth service.
        18 -> return LoginViewModel(viewModelCImpl.savedStateHandle,
            RegisterUseCase(viewModelCImpl.singletonCImpl.bindLoginRepositoryProvider.get()),
            CheckCodeUseCase(viewModelCImpl.singletonCImpl.bindLoginRepositoryProvider.get()),
            SignInViaQRCodeUseCase(viewModelCImpl.singletonCImpl.bindLoginRepositoryProvider.get()),
            GetSwapDevicesUseCase(viewModelCImpl.singletonCImpl.bindLoginRepositoryProvider.get()),
            SwapDeviceUseCase(viewModelCImpl.singletonCImpl.bindLoginRepositoryProvider.get()),
            singletonCImpl.bindLoginRepositoryProvider.get()) as T
        // MatchesViewModel, like ChannelHomeViewModel, SavedStateViewModel and SportsViewModel,
        // receives only the handle and no repository.
        19 -> return MatchesViewModel(viewModelCImpl.savedStateHandle) as T
        20 -> return NixEventsViewModel(viewModelCImpl.savedStateHandle,
            VideoRepository(viewModelCImpl.singletonCImpl.BeletServiceProvider.get())) as T
        21 -> return PlansViewModel(VideoRepository(viewModelCImpl.singletonCImpl.BeletServiceProvider.get())) as T
        22 -> return PlayerViewModel() as T
        23 -> return PlaylistViewModel(viewModelCImpl.savedStateHandle, VideoRepository(viewModelCImpl.singletonCImpl.BeletServiceProvider.get())) as T
        24 -> return PlaylistsViewModel(VideoRepository(viewModelCImpl.singletonCImpl.BeletServiceProvider.get())) as T
        25 -> return RecommendationsViewModel(VideoRepository(viewModelCImpl.singletonCImpl.BeletServiceProvider.get())) as T
        26 -> {
          val savedStateHandle = viewModelCImpl.savedStateHandle
          val repository = VideoRepository(viewModelCImpl.singletonCImpl.BeletServiceProvider.get())
          val model = RelatedFilmsViewModel()
          // All three keys are read as nullable strings, and a key that was never set reads as
          // null.
          val contentId = savedStateHandle.get<String>("contentId")
          val contentType = savedStateHandle.get<String>("content_type")
          val actorId = savedStateHandle.get<String>("actorId")
          // An actor id lists that actor's films, otherwise films related to the content
          if (actorId != null) {
            model.relatedFilms = repository.getActorFilms(actorId).cachedIn(model.viewModelScope)
          } else {
            // Worked example: with actorId unset, contentId 7 and content_type absent, this calls
            // getRelatedFilms with 7 and an empty string. If actorId is 42 instead, the branch
            // above is taken, and contentId and content_type are ignored.
            model.relatedFilms = repository.getRelatedFilms(contentId ?: "", contentType ?: "")
                .cachedIn(model.viewModelScope)
          }
          return model as T
        }
        27 -> return ReplaysViewModel(viewModelCImpl.savedStateHandle, VideoRepository(viewModelCImpl.singletonCImpl.BeletServiceProvider.get())) as T
        28 -> {
          val repository = VideoRepository(viewModelCImpl.singletonCImpl.BeletServiceProvider.get())
          val model = SavedContentsViewModel()
          model.savedContent = emptyFlow()
          // The saved contents flow is cached in the model's viewModelScope. It is shared by all
          // of the view model's collectors and ends when the view model is cleared.
          model.savedContent = repository.getSavedContents().cachedIn(model.viewModelScope)
          return model as T
        }
        29 -> return SavedStateViewModel(viewModelCImpl.savedStateHandle) as T
        30 -> return SearchViewModel(VideoRepository(viewModelCImpl.singletonCImpl.BeletServiceProvider.get())) as T
        31 -> {
          VideoRepository(viewModelCImpl.singletonCImpl.BeletServiceProvider.get())
          return SeriesViewModel() as T
        }
        32 -> return SportsViewModel(viewModelCImpl.savedStateHandle) as T
        33 -> return SubscriptionsViewModel(VideoRepository(viewModelCImpl.singletonCImpl.BeletServiceProvider.get())) as T
        // TransactionsViewModel and UpEventsViewModel follow the handle-then-repository order,
        // each with its own new VideoRepository.
        34 -> return TransactionsViewModel(viewModelCImpl.savedStateHandle, VideoRepository(viewModelCImpl.singletonCImpl.BeletServiceProvider.get())) as T
        35 -> return UpEventsViewModel(viewModelCImpl.savedStateHandle, VideoRepository(viewModelCImpl.singletonCImpl.BeletServiceProvider.get())) as T
        else -> throw AssertionError(id)
      }
    }
  }
}
