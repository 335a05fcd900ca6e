/*
 * Backs the retained-activity scope. It keeps one retained lifecycle object, created on first
 * request and cached after that, and hands itself and the singleton component to each activity
 * component builder it makes.
 */
package tm.jan.beletvideo

import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.internal.DoubleCheck
import dagger.internal.Provider

class `DaggerBVApp_HiltComponents_SingletonC$ActivityRetainedCImpl`(val singletonCImpl: `DaggerBVApp_HiltComponents_SingletonC$SingletonCImpl`) : `BVApp_HiltComponents$ActivityRetainedC`() {
  val activityRetainedCImpl: `DaggerBVApp_HiltComponents_SingletonC$ActivityRetainedCImpl` = this

  /**
   * DoubleCheck makes the first get() build the RetainedLifecycleImpl and every later get() return
   * that same object, so all callers of getActivityRetainedLifecycle on this component share one
   * lifecycle.
   */
  val provideActivityRetainedLifecycleProvider: Provider<ActivityRetainedLifecycle> = DoubleCheck.provider(SwitchingProvider<ActivityRetainedLifecycle>())

  override fun activityComponentBuilder(): `DaggerBVApp_HiltComponents_SingletonC$ActivityCBuilder` =
      `DaggerBVApp_HiltComponents_SingletonC$ActivityCBuilder`(singletonCImpl, activityRetainedCImpl)

  override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle {
    return provideActivityRetainedLifecycleProvider.get()
  }

  class SwitchingProvider<T>() : Provider<T> {
    override fun `get`(): T {
      return RetainedLifecycleImpl() as T
    }
  }
}
