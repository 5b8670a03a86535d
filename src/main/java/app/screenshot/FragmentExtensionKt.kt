/*
 * Registers a bundle-only lambda for a request key on the parent fragment manager, tied to this
 * fragment's lifecycle.
 */
package app.screenshot

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener

fun Fragment.setResultListener(requestKey: String, listener: (Bundle) -> Unit) {
  val requestListener =
    FragmentResultListener { _: String, bundle: Bundle -> listener.invoke(bundle) }
  parentFragmentManager.setFragmentResultListener(requestKey, this, requestListener)
}
