package tm.jan.beletvideo.testing

import java.lang.reflect.Method
import java.lang.reflect.Modifier
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric as the host that Android is: it creates the manifest's content providers (Firebase's init
 * provider, androidx.startup's WorkManager and lifecycle initializers) before Application.onCreate, and, like a
 * device, never calls Application.onTerminate (a device just ends the process). Robolectric keeps static state from
 * test to test, where a device starts each run in a new process: the download singleton, tied to the
 * application it was built with, is released after a test and let go once the next application stands (work
 * that the last test left on the main looper may still reach it while the next one is set up).
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
        downloadFields(bootstrappedMethod).forEach { it.set(null, null) }
    }

    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        // the download manager, then its cache (which holds its folder until released)
        downloadFields(bootstrappedMethod).forEach { field ->
            field.get(null)?.let { it.javaClass.methods.firstOrNull { m -> m.name == "release" && m.parameterCount == 0 }?.invoke(it) }
        }
        bootstrappedMethod.declaringClass.classLoader.loadClass("org.robolectric.RuntimeEnvironment")
            .getField("application").set(null, null)
        super.afterTest(method, bootstrappedMethod)
    }

    private fun downloadFields(bootstrappedMethod: Method) =
        bootstrappedMethod.declaringClass.classLoader.loadClass("tm.jan.beletvideo.services.DownloadUtil").declaredFields
            .filter { Modifier.isStatic(it.modifiers) && !Modifier.isFinal(it.modifiers) }
            .onEach { it.isAccessible = true }
}
