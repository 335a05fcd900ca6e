/*
 * Applies the transform to one value and emits its result downstream.
 */
package kotlinx.coroutines.flow

private suspend fun <T, R> FlowCollector<R>.mapLatestTransform(
    transform: suspend (T) -> R,
    value: T
) {
    return emit(transform(value))
}
