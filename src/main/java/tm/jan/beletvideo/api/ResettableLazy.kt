package tm.jan.beletvideo.api

import kotlin.reflect.KProperty

/**
 * A lazy delegate that registers itself with its [ResettableLazyManager] when first initialized.
 */
class ResettableLazy<out PROPTYPE>(private val manager: ResettableLazyManager, private val init: () -> PROPTYPE) {
    @Volatile private var lazyHolder: Lazy<PROPTYPE> = lazy {
        // Registration happens once, on first read, before init runs. The collection is locked
        // because delegates may initialise on different threads.
        synchronized(manager.managedDelegates) {
            manager.managedDelegates.add(this)
        }
        init()
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): PROPTYPE = lazyHolder.value
}
