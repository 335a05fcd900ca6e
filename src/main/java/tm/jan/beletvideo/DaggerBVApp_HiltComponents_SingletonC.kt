package tm.jan.beletvideo

import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.internal.Preconditions

/**
 * Root of the component tree. Hilt_BVApp builds the singleton component through [builder] with
 * the application as its context module.
 */
class DaggerBVApp_HiltComponents_SingletonC private constructor() {
  class Builder {
    var applicationContextModule: ApplicationContextModule? = null

    fun applicationContextModule(applicationContextModule: ApplicationContextModule): Builder {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule)
      return this
    }

    fun build(): `BVApp_HiltComponents$SingletonC` {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule::class.java)
      return `DaggerBVApp_HiltComponents_SingletonC$SingletonCImpl`(applicationContextModule!!)
    }
  }

  companion object {
    @JvmStatic
    fun builder(): Builder = Builder()
  }
}
