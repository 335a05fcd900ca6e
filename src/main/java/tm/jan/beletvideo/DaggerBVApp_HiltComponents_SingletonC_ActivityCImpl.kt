/*
 * Serves as the activity-level Dagger component of the app. One instance is made per activity and
 * keeps the singleton and retained components it belongs under. It passes both parents, plus
 * itself, to each fragment component builder. It also passes the two parents to a view model
 * component builder, which it wraps into Hilt's internal factory factory together with the names
 * of every known view model class. The inject methods for the activities have empty bodies, so an
 * activity receives no fields from this component.
 */
package tm.jan.beletvideo

import com.google.common.collect.ImmutableMap

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.internal.LazyClassKeyMap

import tm.jan.beletvideo.ui.activities.AboutActivity
import tm.jan.beletvideo.ui.activities.BaseActivity
import tm.jan.beletvideo.ui.activities.DevicesActivity
import tm.jan.beletvideo.ui.activities.MainActivity
import tm.jan.beletvideo.ui.activities.PlansActivity
import tm.jan.beletvideo.ui.activities.ProfileActivity
import tm.jan.beletvideo.ui.activities.PromoActivity
import tm.jan.beletvideo.ui.activities.RegisterActivity
import tm.jan.beletvideo.ui.activities.RouterActivity
import tm.jan.beletvideo.ui.activities.ScannerActivity
import tm.jan.beletvideo.ui.activities.SettingsActivity
import tm.jan.beletvideo.ui.activities.UpdateActivity
import tm.jan.beletvideo.ui.activities.WebViewActivity
import tm.jan.beletvideo.ui.activities.WelcomeActivity

/**
 * Both parent components are stored for this component's whole life and handed unchanged to every
 * builder it creates; that is how fragments and view models under this activity reach the
 * singleton bindings such as BeletService.
 */
class `DaggerBVApp_HiltComponents_SingletonC$ActivityCImpl`(val singletonCImpl: `DaggerBVApp_HiltComponents_SingletonC$SingletonCImpl`, val activityRetainedCImpl: `DaggerBVApp_HiltComponents_SingletonC$ActivityRetainedCImpl`) : `BVApp_HiltComponents$ActivityC`() {
  /**
   * A self reference kept under the name the child builders take; it is simply this, so every
   * fragment builder receives the same object.
   */
  val activityCImpl: `DaggerBVApp_HiltComponents_SingletonC$ActivityCImpl` = this

  /**
   * Each call returns a new builder, so each fragment gets its own component, which receives all
   * three ancestors so it can reach bindings at the singleton, retained or activity level.
   */
  override fun fragmentComponentBuilder(): `DaggerBVApp_HiltComponents_SingletonC$FragmentCBuilder` =
      `DaggerBVApp_HiltComponents_SingletonC$FragmentCBuilder`(singletonCImpl, activityRetainedCImpl, activityCImpl)

  /**
   * Builds a new map and factory on every call rather than caching them. The 36 names must stay in
   * step with the 36 entries of getHiltViewModelMap in the view model component, so adding a view
   * model means adding it in both places and giving it a new switch id there. The expected size is
   * only a sizing hint, but Guava's build() throws IllegalArgumentException if one name is put
   * twice, so a duplicated entry fails the first time this method runs. Every value put is true.
   */
  override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
    // Every view model class name known to this component, keyed for lazy class lookup
    val viewModelKeys = ImmutableMap.builderWithExpectedSize<String, Boolean>(36)
        .put("tm.jan.beletvideo.ui.viewModel.AllSportsViewModel", true)
        .put("tm.jan.beletvideo.ui.viewModel.AutoRenewViewModel", true)
        .put("tm.jan.beletvideo.ui.viewModel.BrowseViewModel", true)
        .put("tm.jan.beletvideo.ui.viewModel.ChannelHomeViewModel", true)
        .put("tm.jan.beletvideo.ui.viewModel.ChannelPagerViewModel", true)
        .put("tm.jan.beletvideo.ui.viewModel.ChannelsViewModel", true)
        .put("tm.jan.beletvideo.ui.viewModel.ContentDetailViewModel", true)
        .put("tm.jan.beletvideo.ui.viewModel.DevicesViewModel", true)
        .put("tm.jan.beletvideo.ui.viewModel.DownloadsViewModel", true)
        .put("tm.jan.beletvideo.ui.viewModel.ExploreViewModel", true)
        .put("tm.jan.beletvideo.ui.viewModel.FilmsHistoryViewModel", true)
        .put("tm.jan.beletvideo.ui.viewModel.FilmsViewModel", true)
        .put("tm.jan.beletvideo.ui.viewModel.FilterViewModel", true)
        .put("tm.jan.beletvideo.ui.viewModel.HistoryViewModel", true)
        .put("tm.jan.beletvideo.ui.viewModel.HomeViewModel", true)
        .put("tm.jan.beletvideo.ui.viewModel.LibraryViewModel", true)
        .put("tm.jan.beletvideo.ui.viewModel.LikedViewModel", true)
        .put("tm.jan.beletvideo.ui.viewModel.LiveEventsViewModel", true)
        .put("tm.jan.beletvideo.ui.viewModel.LoginViewModel", true)
        .put("tm.jan.beletvideo.ui.viewModel.MatchesViewModel", true)
        .put("tm.jan.beletvideo.ui.viewModel.NixEventsViewModel", true)
        .put("tm.jan.beletvideo.ui.viewModel.PlansViewModel", true)
        .put("tm.jan.beletvideo.ui.viewModel.PlayerViewModel", true)
        .put("tm.jan.beletvideo.ui.viewModel.PlaylistViewModel", true)
        .put("tm.jan.beletvideo.ui.viewModel.PlaylistsViewModel", true)
        .put("tm.jan.beletvideo.ui.viewModel.RecommendationsViewModel", true)
        .put("tm.jan.beletvideo.ui.viewModel.RelatedFilmsViewModel", true)
        .put("tm.jan.beletvideo.ui.viewModel.ReplaysViewModel", true)
        .put("tm.jan.beletvideo.ui.viewModel.SavedContentsViewModel", true)
        .put("tm.jan.beletvideo.ui.viewModel.SavedStateViewModel", true)
        .put("tm.jan.beletvideo.ui.viewModel.SearchViewModel", true)
        .put("tm.jan.beletvideo.ui.viewModel.SeriesViewModel", true)
        .put("tm.jan.beletvideo.ui.viewModel.SportsViewModel", true)
        .put("tm.jan.beletvideo.ui.viewModel.SubscriptionsViewModel", true)
        .put("tm.jan.beletvideo.ui.viewModel.TransactionsViewModel", true)
        .put("tm.jan.beletvideo.ui.viewModel.UpEventsViewModel", true)
        .build()
    // LazyClassKeyMap keys the entries by class name and matches them to Class objects only when
    // looked up, so no view model class is loaded while this map is made. The view model builder
    // gets only the singleton and retained components; the saved state handle and lifecycle are
    // set on it later, once per view model, before build is called.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(LazyClassKeyMap.of(viewModelKeys), `DaggerBVApp_HiltComponents_SingletonC$ViewModelCBuilder`(singletonCImpl, activityRetainedCImpl))
  }

  /**
   * The activities declare no injected fields, so each inject method has nothing to set.
   */
  override fun injectAboutActivity(aboutActivity: AboutActivity) {
  }

  override fun injectBaseActivity(baseActivity: BaseActivity) {
  }

  override fun injectDevicesActivity(devicesActivity: DevicesActivity) {
  }

  override fun injectMainActivity(mainActivity: MainActivity) {
  }

  override fun injectPlansActivity(plansActivity: PlansActivity) {
  }

  override fun injectProfileActivity(profileActivity: ProfileActivity) {
  }

  override fun injectPromoActivity(promoActivity: PromoActivity) {
  }

  override fun injectRegisterActivity(registerActivity: RegisterActivity) {
  }

  override fun injectRouterActivity(routerActivity: RouterActivity) {
  }

  override fun injectScannerActivity(scannerActivity: ScannerActivity) {
  }

  override fun injectSettingsActivity(settingsActivity: SettingsActivity) {
  }

  override fun injectUpdateActivity(updateActivity: UpdateActivity) {
  }

  override fun injectWebViewActivity(webViewActivity: WebViewActivity) {
  }

  override fun injectWelcomeActivity(welcomeActivity: WelcomeActivity) {
  }

  class LazyClassKeyProvider {
    companion object {
      const val clinit: Int = 0
    }
  }
}
