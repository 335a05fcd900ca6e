package tm.jan.beletvideo.ui.epoxy

import android.view.View
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding

import com.airbnb.epoxy.EpoxyModel
import com.alderia.R

import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType

/**
 * Base Epoxy Model for a view that uses view binding.
 *
 * Make sure to pass in an int with the view layout in the constructor, then override [bind] to set up the view.
 */
abstract class ViewBindingKotlinModel<T : ViewBinding>(
    @LayoutRes private val layoutRes: Int
) : EpoxyModel<View>() {

    @LayoutRes
    final override fun getDefaultLayout(): Int {
        return layoutRes
    }

    final override fun bind(view: View) {
        // The binding is cached in a view tag, so reflection runs once per view and recycled views
        // reuse it.
        val binding = view.getTag(R.id.epoxy_viewbinding) as? T
            ?: bindingMethod.invoke(null, view).let {
                @Suppress("UNCHECKED_CAST")
                it as T
            }.apply {
                view.setTag(R.id.epoxy_viewbinding, this)
            }

        binding.bind()
    }

    abstract fun T.bind()
    // The binding class's static bind(View) method, looked up once and then reused
    private val bindingMethod: Method by
    lazy {
        // Reads T from the direct superclass. A subclass must extend this class directly with a
        // concrete binding type, or one of these casts throws.
        val bindingClass: Class<*> = javaClass.getSuperclassParameterizedType().actualTypeArguments.first().let {
            it as Class<T>
        }

        // The binding's bind(View) is static, so it is invoked with a null receiver.
        bindingClass.getDeclaredMethod("bind", View::class.java)
    }
}

/**
 * The binding class's static bind(View) method, cached under the model class that uses it.
 */
internal val sBindingMethodByClass = HashMap<Class<*>, Method>()

/**
 * The generic superclass of this class; for a model it carries the binding type as its first type
 * argument.
 */
internal fun Class<*>.getSuperclassParameterizedType(): ParameterizedType =
    genericSuperclass as ParameterizedType
