/*
 * Returns the runtime class's fully qualified name, usable as a logging tag.
 */
package tm.jan.beletvideo.extensions

fun Any.TAG() = this.javaClass.name
