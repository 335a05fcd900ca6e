/*
 * A function object whose invocation does nothing and returns Unit.
 */
package tm.jan.beletvideo.ui.fragments

class UnitProvider() : () -> Unit {
    override fun invoke() {
    }
}
