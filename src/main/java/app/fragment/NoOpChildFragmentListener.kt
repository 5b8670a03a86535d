package app.fragment

import androidx.fragment.app.FragmentManager

/**
 * Listener implementation that ignores every child FragmentManager it receives.
 */
class NoOpChildFragmentListener : ChildFragmentListener {
    override fun onChildFragmentAttached(childFragmentManager: FragmentManager) = Unit
}
