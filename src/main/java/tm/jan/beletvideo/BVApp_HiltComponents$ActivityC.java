package tm.jan.beletvideo;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import tm.jan.beletvideo.ui.activities.AboutActivity_GeneratedInjector;
import tm.jan.beletvideo.ui.activities.BaseActivity_GeneratedInjector;
import tm.jan.beletvideo.ui.activities.DevicesActivity_GeneratedInjector;
import tm.jan.beletvideo.ui.activities.MainActivity_GeneratedInjector;
import tm.jan.beletvideo.ui.activities.PlansActivity_GeneratedInjector;
import tm.jan.beletvideo.ui.activities.ProfileActivity_GeneratedInjector;
import tm.jan.beletvideo.ui.activities.PromoActivity_GeneratedInjector;
import tm.jan.beletvideo.ui.activities.RegisterActivity_GeneratedInjector;
import tm.jan.beletvideo.ui.activities.RouterActivity_GeneratedInjector;
import tm.jan.beletvideo.ui.activities.ScannerActivity_GeneratedInjector;
import tm.jan.beletvideo.ui.activities.SettingsActivity_GeneratedInjector;
import tm.jan.beletvideo.ui.activities.UpdateActivity_GeneratedInjector;
import tm.jan.beletvideo.ui.activities.WebViewActivity_GeneratedInjector;
import tm.jan.beletvideo.ui.activities.WelcomeActivity_GeneratedInjector;

/** Hilt component for activities; collects the activity injectors and entry points. */
public abstract class BVApp_HiltComponents$ActivityC implements DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    GeneratedComponent,
    ActivityComponent,
    AboutActivity_GeneratedInjector,
    BaseActivity_GeneratedInjector,
    DevicesActivity_GeneratedInjector,
    MainActivity_GeneratedInjector,
    PlansActivity_GeneratedInjector,
    ProfileActivity_GeneratedInjector,
    PromoActivity_GeneratedInjector,
    RegisterActivity_GeneratedInjector,
    RouterActivity_GeneratedInjector,
    ScannerActivity_GeneratedInjector,
    SettingsActivity_GeneratedInjector,
    UpdateActivity_GeneratedInjector,
    WebViewActivity_GeneratedInjector,
    WelcomeActivity_GeneratedInjector {}
