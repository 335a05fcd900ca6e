/*
 * Does nothing when called; the Unit result satisfies the Any? return type.
 */
package tm.jan.beletvideo.ui.fragments

class LivePlayerNoOpAction : Function0<Any?> {
    override fun invoke() {}
}
