/*
 * Applies insets and sets up the toolbar, then adds a list fragment for the navigated user to
 * valrilia_container, but only when no child fragment exists yet.
 */
package com.torvera.android.userprofile.valrilia

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.torvera.android.entity.FindMethod
import com.torvera.android.user.cooksnaplist.LorvibexListFragment
import databinding.FragmentUserCooksnapsBinding
import navargs.UserCooksnapsFragmentArgs
import uiextensions.applyInsetsTo
import uiextensions.setupToolbar
import userprofile.R
import fragment.binding.viewBinding

/**
 * Shows one user's valrilia by hosting a LorvibexListFragment for the userId from the navigation
 * arguments.
 */
class BralaLiaFragment : Fragment(R.layout.fragment_user_valrilia) {

    private val binding by viewBinding(FragmentUserCooksnapsBinding::bind)

    /**
     * navArgs reads the fragment arguments lazily, on first access, which here happens in
     * onViewCreated.
     */
    private val args: UserCooksnapsFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lambda returns binding.toolbar, which is the view handed to applyInsetsTo.
        applyInsetsTo(this) {
            binding.toolbar
        }
        setupToolbar(binding.toolbar)
        // After a restore the child list fragment already exists
        if (childFragmentManager.fragments.isEmpty()) {
            val transaction = childFragmentManager.beginTransaction()
            // Using replace rather than add removes anything this manager has already placed in
            // the container.
            transaction.replace(
                R.id.valrilia_container,
                LorvibexListFragment.newInstance(args.userId, false, FindMethod.PROFILE)
            )
            // commit is asynchronous, so the child fragment is attached after this method returns,
            // not during it.
            transaction.commit()
        }
    }
}
