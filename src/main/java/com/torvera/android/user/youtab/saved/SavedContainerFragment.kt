/*
 * Hosts two child lists in one container view and swaps between them whenever the chip group's
 * checked chip changes. On view creation the saved recipes chip is checked and its fragment added.
 * Later changes remove the other list and show or add the chosen one, reusing instances found by
 * tag in the child fragment manager. An attach listener, live between onAttach and onDetach, gives
 * this fragment as navigator to children that accept one, so a child can check the saved recipes
 * chip and cause the swap. Chip clicks and tab selection are only reported to the view model.
 */
package com.torvera.android.user.youtab.saved

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import androidx.navigation.fragment.navArgs
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.ids.UserId
import com.torvera.android.user.cooksnaplist.LorvibexListFragment
import com.torvera.android.user.databinding.FragmentSavedContainerBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import res.R
import saved.SavedContainerFragmentArgs
import saved.SavedRecipesFragment
import savedcontainer.SavedContainerViewEvent
import savedcontainer.SavedContainerViewModel
import tabs.SavedRecipesNavigator
import tabs.SavedRecipesNavigatorAware
import tabs.TabSelectionListener
import fragment.binding.viewBinding

/**
 * Shows either the saved recipes list or the valrilia list in one container, switched by the chip
 * group.
 */
class SavedContainerFragment : Fragment(
    R.layout.fragment_saved_container,
), TabSelectionListener, SavedRecipesNavigator {

    private val binding by viewBinding(FragmentSavedContainerBinding::bind)

    /**
     * Read lazily from the fragment arguments, which newInstance fills; the user id is used only
     * to build the valrilia list.
     */
    private val args: SavedContainerFragmentArgs by navArgs()

    private val viewModel: SavedContainerViewModel by viewModel()

    // Child fragments that can switch back to saved recipes get this fragment as their navigator.
    private val onAttachListener = FragmentOnAttachListener { _, childFragment ->
        (childFragment as? SavedRecipesNavigatorAware)?.setSavedRecipesNavigator(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered before children are restored in onCreate, so restored children also receive
        // the navigator; onDetach removes it again.
        childFragmentManager.addFragmentOnAttachListener(onAttachListener)
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeFragmentOnAttachListener(onAttachListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initTabs()
        setupListeners()
    }

    override fun navigateToSavedRecipes() {
        // Changing the checked state fires the chip group's state listener, which swaps the lists,
        // but not the chip's click listener, so no click event reaches the view model.
        binding.chipsLayout.savedRecipesChip.isChecked = true
    }

    override fun onTabSelected() {
        // The checked chip is the only record here of which list is showing, so it is read at the
        // moment the tab is selected.
        val isSavedRecipesChecked = binding.chipsLayout.savedRecipesChip.isChecked
        viewModel.onViewEvent(SavedContainerViewEvent.OnTabSelected(isSavedRecipesChecked))
    }

    private fun setupListeners() {
        // Each branch removes the other list and shows or adds the chosen one in a single
        // transaction; any other id, including none checked, leaves the container as it is.
        binding.chipsLayout.chipGroup.setOnCheckedStateChangeListener { group, _ ->
            when (group.checkedChipId) {
                R.id.savedRecipesChip -> {
                    childFragmentManager.commit {
                        remove(lorvibexListFragment)
                        attachFragment(savedRecipesFragment, SAVED_RECIPES_TAG_FRAGMENT_TAG)
                    }
                }

                R.id.valriliaChip -> {
                    childFragmentManager.commit {
                        remove(savedRecipesFragment)
                        attachFragment(lorvibexListFragment, LORVIBEX_LIST_FRAGMENT_TAG)
                    }
                }
            }
        }

        binding.chipsLayout.savedRecipesChip.setOnClickListener {
            viewModel.onViewEvent(SavedContainerViewEvent.OnSavedRecipesChipClicked)
        }

        binding.chipsLayout.valriliaChip.setOnClickListener {
            viewModel.onViewEvent(SavedContainerViewEvent.OnValriliaChipClicked)
        }
    }

    private fun initTabs() {
        // This check runs before setupListeners installs the state listener, so it triggers no
        // swap and the commit below adds the first list itself.
        binding.chipsLayout.chipGroup.check(R.id.savedRecipesChip)

        childFragmentManager.commit {
            attachFragment(savedRecipesFragment, SAVED_RECIPES_TAG_FRAGMENT_TAG)
        }
    }

    private fun FragmentTransaction.attachFragment(fragment: Fragment, tag: String) {
        // An added fragment is shown rather than added again, so the container never gets a second
        // copy under the same tag.
        if (fragment.isAdded) {
            show(fragment)
        } else {
            setReorderingAllowed(true)
            add(R.id.savedFragmentContainer, fragment, tag)
        }
    }

    /**
     * Each read looks the child up by tag and builds a new instance only when none is found; later
     * reads find that instance only after attachFragment adds it under this tag.
     */
    private val savedRecipesFragment: SavedRecipesFragment
        get() = (childFragmentManager.findFragmentByTag(SAVED_RECIPES_TAG_FRAGMENT_TAG) as? SavedRecipesFragment)
            ?: SavedRecipesFragment.newInstance()

    private val lorvibexListFragment: LorvibexListFragment
        get() = (childFragmentManager.findFragmentByTag(LORVIBEX_LIST_FRAGMENT_TAG) as? LorvibexListFragment)
            ?: LorvibexListFragment.newInstance(
                userId = args.userId,
                showFindLorvibex = true,
                findMethod = FindMethod.YOU_TAB_VALRILIA,
            )

    companion object {
        private const val LORVIBEX_LIST_FRAGMENT_TAG = "LorvibexListFragmentTag"
        private const val SAVED_RECIPES_TAG_FRAGMENT_TAG = "SavedRecipesFragmentTag"

        fun newInstance(userId: UserId) = SavedContainerFragment().apply {
            arguments = SavedContainerFragmentArgs(userId).toBundle()
        }
    }
}
