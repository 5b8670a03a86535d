package fragment.binding

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A fragment's view binding, made from its view on first use and released (through
 * [disposeCallback]) once the view is destroyed; the next view gets a new binding.
 */
class FragmentViewBindingProperty<T : ViewBinding>(
    private val fragment: Fragment,
    private val viewBindingFactory: (android.view.View) -> T,
    private val disposeCallback: (T) -> Unit
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // a binding still waiting for its release belongs to the old view, not to the current one
        binding?.takeIf { it.root === fragment.view }?.let { return it }
        val viewLifecycle = fragment.viewLifecycleOwner.lifecycle
        return viewBindingFactory(fragment.requireView()).also { created ->
            binding = created
            viewLifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    // released after the fragment's own onDestroyView has used it
                    Handler(Looper.getMainLooper()).post {
                        if (binding === created) binding = null
                        disposeCallback(created)
                    }
                }
            })
        }
    }
}
