package tm.jan.beletvideo.api

import java.util.LinkedList

/**
 * Keeps the [ResettableLazy] delegates that have been initialized, in order of first use.
 */
class ResettableLazyManager {
    val managedDelegates = LinkedList<ResettableLazy<*>>()
}
