/*
 * Collects the two per-view-model inputs, a saved state handle and a view model lifecycle. It then
 * builds a view model component tied to the singleton and retained components given at
 * construction. Both setters must be called before build().
 */
package tm.jan.beletvideo

import androidx.lifecycle.SavedStateHandle

import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.internal.Preconditions

class `DaggerBVApp_HiltComponents_SingletonC$ViewModelCBuilder`(val singletonCImpl: `DaggerBVApp_HiltComponents_SingletonC$SingletonCImpl`,
    val activityRetainedCImpl: `DaggerBVApp_HiltComponents_SingletonC$ActivityRetainedCImpl`) : ViewModelComponentBuilder {
  var savedStateHandle: SavedStateHandle? = null

  var viewModelLifecycle: ViewModelLifecycle? = null

  override fun savedStateHandle(handle: SavedStateHandle): `DaggerBVApp_HiltComponents_SingletonC$ViewModelCBuilder` {
    // checkNotNull throws NullPointerException on a null argument, so the field can only become
    // non-null through this call; returning this lets the calls be chained.
    this.savedStateHandle = Preconditions.checkNotNull(handle)
    return this
  }

  override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): `DaggerBVApp_HiltComponents_SingletonC$ViewModelCBuilder` {
    this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle)
    return this
  }

  override fun build(): `BVApp_HiltComponents$ViewModelC` {
    // Each check throws IllegalStateException naming the missing type if its setter was never
    // called, so a builder used without both setters fails here rather than later.
    Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle::class.java)
    Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle::class.java)
    // The check above ensures the handle is set when the !! runs. Each build returns a new
    // component bound to that handle.
    return `DaggerBVApp_HiltComponents_SingletonC$ViewModelCImpl`(singletonCImpl, activityRetainedCImpl, savedStateHandle!!)
  }
}
