package tm.jan.beletvideo;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/** Hilt component of one view model request; hands the view model map to HiltViewModelFactory. */
public abstract class BVApp_HiltComponents$ViewModelC implements HiltViewModelFactory.ViewModelFactoriesEntryPoint,
    ViewModelComponent,
    GeneratedComponent {}
