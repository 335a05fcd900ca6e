package tm.jan.beletvideo

/**
 * Carries both parent components into each view model component it builds.
 */
class `DaggerBVApp_HiltComponents_SingletonC$ViewModelCBuilder`(val singletonCImpl: `DaggerBVApp_HiltComponents_SingletonC$SingletonCImpl`,
    val activityRetainedCImpl: `DaggerBVApp_HiltComponents_SingletonC$ActivityRetainedCImpl`)
