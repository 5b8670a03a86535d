package fragment.binding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * [viewBinding] with its default dispose callback: the binding of the fragment's own view.
 */
fun <T : ViewBinding> Fragment.viewBindingWithDefaults(bindingFactory: (View) -> T): FragmentViewBindingProperty<T> =
    viewBinding(bindingFactory)
