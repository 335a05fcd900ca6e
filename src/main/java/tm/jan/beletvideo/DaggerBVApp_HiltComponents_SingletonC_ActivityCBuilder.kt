/*
 * Hilt's runtime calls activity() and then build() on this builder. build() returns a new activity
 * component that keeps the singleton and activity-retained components given here as its parents.
 */
package tm.jan.beletvideo

import android.app.Activity

import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.internal.Preconditions

/**
 * Carries both parent components into each activity component it builds.
 */
class `DaggerBVApp_HiltComponents_SingletonC$ActivityCBuilder`(val singletonCImpl: `DaggerBVApp_HiltComponents_SingletonC$SingletonCImpl`,
    val activityRetainedCImpl: `DaggerBVApp_HiltComponents_SingletonC$ActivityRetainedCImpl`) : ActivityComponentBuilder {
  var activity: Activity? = null

  override fun activity(activity: Activity): `DaggerBVApp_HiltComponents_SingletonC$ActivityCBuilder` {
    this.activity = Preconditions.checkNotNull(activity)
    return this
  }

  override fun build(): `BVApp_HiltComponents$ActivityC` {
    // activity() must run before build(), or this check throws.
    Preconditions.checkBuilderRequirement(activity, Activity::class.java)
    return `DaggerBVApp_HiltComponents_SingletonC$ActivityCImpl`(singletonCImpl, activityRetainedCImpl)
  }
}
