/*
 * Builds fragment components under an activity component, its retained component and the
 * singleton. The caller sets the fragment through fragment(), then build() returns a new component
 * that shares those three parents.
 */
package tm.jan.beletvideo

import androidx.fragment.app.Fragment

import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.internal.Preconditions

/**
 * Carries the three parent components into each fragment component it builds.
 */
class `DaggerBVApp_HiltComponents_SingletonC$FragmentCBuilder`(val singletonCImpl: `DaggerBVApp_HiltComponents_SingletonC$SingletonCImpl`,
    val activityRetainedCImpl: `DaggerBVApp_HiltComponents_SingletonC$ActivityRetainedCImpl`,
    val activityCImpl: `DaggerBVApp_HiltComponents_SingletonC$ActivityCImpl`) : FragmentComponentBuilder {
  var fragment: Fragment? = null

  override fun fragment(fragment: Fragment): `DaggerBVApp_HiltComponents_SingletonC$FragmentCBuilder` {
    this.fragment = Preconditions.checkNotNull(fragment)
    return this
  }

  override fun build(): `BVApp_HiltComponents$FragmentC` {
    // fragment() must be called before build(), or this check throws; a null fragment already
    // fails inside the setter.
    Preconditions.checkBuilderRequirement(fragment, Fragment::class.java)
    return `DaggerBVApp_HiltComponents_SingletonC$FragmentCImpl`(singletonCImpl, activityRetainedCImpl, activityCImpl)
  }
}
