/*
 * Swallows uncaught exceptions on threads named "OkHttp Dispatcher"; all others go to the wrapped
 * default handler, if any.
 */
package tm.jan.beletvideo.util

class ExceptionHandler(val defaultExceptionHandler: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, exc: Throwable) {
        if (thread.name == "OkHttp Dispatcher") return
        defaultExceptionHandler?.uncaughtException(thread, exc)
    }
}
