/*
 * Builds an activity-retained component under the given singleton component. The caller passes the
 * saved-state holder through savedStateHandleHolder() and then calls build(), which returns a
 * component whose parent is that singleton.
 */
package tm.jan.beletvideo

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.internal.Preconditions

/**
 * The runtime builds one activity-retained component per activity, handing in the holder of the
 * activity's saved state.
 */
class `DaggerBVApp_HiltComponents_SingletonC$ActivityRetainedCBuilder`(val singletonCImpl: `DaggerBVApp_HiltComponents_SingletonC$SingletonCImpl`) : ActivityRetainedComponentBuilder {
  var savedStateHandleHolder: SavedStateHandleHolder? = null

  override fun savedStateHandleHolder(savedStateHandleHolder: SavedStateHandleHolder): `DaggerBVApp_HiltComponents_SingletonC$ActivityRetainedCBuilder` {
    this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder)
    return this
  }

  override fun build(): `BVApp_HiltComponents$ActivityRetainedC` {
    // Throws if savedStateHandleHolder() was never called; a null holder already fails earlier, in
    // the setter's checkNotNull.
    Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder::class.java)
    return `DaggerBVApp_HiltComponents_SingletonC$ActivityRetainedCImpl`(singletonCImpl)
  }
}
