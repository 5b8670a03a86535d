/*
 * Lets any Fragment create a FragmentViewBindingProperty from a factory that turns its View into a
 * binding, with an optional dispose callback.
 */
package fragment.binding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Delegates to [FragmentViewBindingProperty].
 */
public fun <T : ViewBinding> Fragment.viewBinding(
        viewBindingFactory: (View) -> T,
        disposeCallback: T.() -> Unit = ::doNothing
): FragmentViewBindingProperty<T> = FragmentViewBindingProperty(this, viewBindingFactory, disposeCallback)

/**
 * Default dispose callback; it receives the binding and does nothing.
 */
private fun <T : ViewBinding> doNothing(viewBinding: T) = Unit
