/*
 * Single-method callback receiving a child FragmentManager; as a fun interface it accepts a
 * lambda.
 */
package app.fragment

import androidx.fragment.app.FragmentManager

fun interface ChildFragmentListener {
    fun onChildFragmentAttached(childFragmentManager: FragmentManager)
}
