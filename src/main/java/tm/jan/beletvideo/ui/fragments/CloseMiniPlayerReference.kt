/*
 * Wraps the receiver fragment's killPlayerFragment() as a Kotlin function reference that takes no
 * arguments.
 */
package tm.jan.beletvideo.ui.fragments

import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference to killPlayerFragment(), created in closeMiniPlayer()
class CloseMiniPlayerReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function0<Any?> {
    override fun invoke(): Any? {
        // The receiver must be a NewPlayerFragment, or this cast throws ClassCastException.
        return (receiver as NewPlayerFragment).killPlayerFragment()
    }
}
