/*
 * Each call returns the given history fragment itself, unchecked-cast to T.
 */
package tm.jan.beletvideo.ui.fragments

class FragmentSelfProducer<out T>(private val fragment: HistoryContentFragment) : Function0<T> {
    override fun invoke(): T {
        return (fragment as T)
    }
}
