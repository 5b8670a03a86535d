/*
 * Hosts a tabbed media chooser made of a ViewPager2 of child chooser pages, a toolbar and an add
 * button, all driven by a host view model. View states carry the chooser mode, which decides which
 * tabs get built, and view events toggle the current child's visibility, show dialogs or start the
 * storage permission request. Each child page is handed this fragment as its callbacks when it
 * attaches, and calls back to change the toolbar title and the add button. The page-change
 * callback is active only between onResume and onPause, and it tracks the current child through
 * the pager's fragment tag.
 */
package com.torvera.android.ui.views.media.chooser

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentOnAttachListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.viewpager2.widget.ViewPager2
import com.torvera.android.entity.MediaChooserHostMode
import com.torvera.android.entity.MediaChooserParams
import com.torvera.android.ui.views.R
import com.torvera.android.ui.views.databinding.FragmentMediaChooserHostBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import extensions.applyInsets
import extensions.getFormattedString
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import mediachooser.MediaChooserChildFragment
import mediachooser.MediaChooserHostCallbacks
import mediachooser.MediaChooserHostFragmentArgs
import mediachooser.MediaChooserHostViewModel
import mediachooser.MediaChooserPagerAdapter
import mediachooserstate.MediaChooserAddClick
import mediachooserstate.MediaChooserHostViewEvent
import mediachooserstate.MediaChooserPageChange
import mediachooserstate.MediaChooserTab
import mediachooserstate.ModeChanged
import navigator.ExitToWebNavigator
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import permissions.PermissionHandler
import platform.BuildVersion
import fragment.binding.viewBinding

class MediaChooserHostFragment :
    Fragment(R.layout.fragment_media_chooser_host),
    MediaChooserHostCallbacks {

    private val binding by viewBinding(FragmentMediaChooserHostBinding::bind)
    private val params: MediaChooserHostFragmentArgs by navArgs()

    /**
     * The Koin view model is created with the host mode from the navigation arguments as its
     * parameter.
     */
    private val hostViewModel: MediaChooserHostViewModel by viewModel {
        parametersOf(params.hostMode)
    }

    /**
     * Stays null until onViewCreated builds it, so a permission request made before then does
     * nothing.
     */
    private var permissionHandler: PermissionHandler? = null

    /**
     * Set only from page selections, so ChildVisible and ChildHidden events that arrive before the
     * first selection have no effect.
     */
    private var currentChildFragment: MediaChooserChildFragment? = null

    private val tabPageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // FragmentStateAdapter tags its pages as "f" followed by the item id
            childFragmentManager.findFragmentByTag("f$position")?.let {
                // A page that is missing or of another type leaves the previous child in place.
                if (it is MediaChooserChildFragment) {
                    currentChildFragment = it
                }
            }
            // The page change is reported even when the tag lookup found no fragment.
            hostViewModel.onEvent(MediaChooserPageChange)
        }
    }

    /**
     * Wires every chooser page to this host as soon as it attaches, so its updateTitle and
     * setAddButtonVisible calls reach this fragment.
     */
    private val fragmentAttachListener = FragmentOnAttachListener { _, fragment ->
        if (fragment is MediaChooserChildFragment) {
            fragment.setHostCallbacks(this)
        }
    }

    /**
     * Recomputed on each access: with scoped storage only read access is requested, otherwise both
     * read and write.
     */
    private val storagePermissions: Array<String>
        get() {
            return if (BuildVersion.isScopedStorageEnabled()) {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            } else {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered in onAttach, before the pager creates any children, so no page misses its
        // callbacks; onDetach removes it.
        childFragmentManager.addFragmentOnAttachListener(fragmentAttachListener)
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeFragmentOnAttachListener(fragmentAttachListener)
    }

    override fun onPause() {
        super.onPause()
        // Page changes made while paused are not reported to the view model or tracked as the
        // current child.
        binding.mediaChooserHostViewPager.unregisterOnPageChangeCallback(tabPageChangeListener)
    }

    override fun onResume() {
        super.onResume()
        binding.mediaChooserHostViewPager.registerOnPageChangeCallback(tabPageChangeListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        // States are observed from CREATED, but the events below are collected only while STARTED,
        // so dialogs and permission requests are never run on a stopped view.
        observeViewStates()

        val viewEvents = hostViewModel.viewEvents()
        lifecycleScope.launch {
            viewEvents
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { viewEvent ->
                    when (viewEvent) {
                        is MediaChooserHostViewEvent.ChildVisible -> currentChildFragment?.onVisible()
                        is MediaChooserHostViewEvent.ChildHidden -> currentChildFragment?.onHidden()
                        MediaChooserHostViewEvent.ShowPermissionDialog -> showPermissionDialog()
                        MediaChooserHostViewEvent.ShowExitDialog -> showExitConfirmationDialog()
                        MediaChooserHostViewEvent.RequestStoragePermission -> requestStoragePermission()
                        else -> Unit
                    }
                }
        }

        // Receives this fragment, the host view model and the permission list for the current
        // storage model.
        permissionHandler = get<PermissionHandler> {
            parametersOf(this, hostViewModel, storagePermissions)
        }
    }

    override fun updateTitle(selectionCount: Int, modeTitle: String?) {
        // The selection count has priority, then the mode title, then the default title; with 3
        // items selected, the format string gets 3 and the maximum from resources.
        if (selectionCount > 0) {
            val maxSelectionCount = resources.getInteger(R.integer.media_chooser_max_selection_count)
            binding.mediaChooserHostToolbar.title = requireContext().getFormattedString(
                R.string.media_chooser_selection_count,
                selectionCount,
                maxSelectionCount
            )
        } else if (modeTitle != null) {
            binding.mediaChooserHostToolbar.title = modeTitle
        } else {
            binding.mediaChooserHostToolbar.setTitle(R.string.media_chooser_title)
        }
    }

    override fun setAddButtonVisible(visibleAddButton: Boolean) {
        binding.addButton.isVisible = visibleAddButton
    }

    /**
     * Confirming leaves through the web navigator, while both the negative button and cancelling
     * the dialog finish the activity.
     */
    private fun showExitConfirmationDialog() {
        AlertDialogBuilder(requireContext())
            .setTitle(R.string.media_chooser_exit_dialog_title)
            .setMessage(R.string.media_chooser_exit_dialog_message)
            .setPositiveButton(R.string.media_chooser_exit_dialog_confirm) { _, _ ->
                val exitToWeb = get<ExitToWebNavigator>()
                exitToWeb.navigate(requireContext())
            }
            .setNegativeButton(R.string.media_chooser_dialog_cancel) { _, _ -> requireActivity().finish() }
            .setOnCancelListener { requireActivity().finish() }
            .show()
    }

    /**
     * Confirming starts the same permission request as the RequestStoragePermission event, and
     * declining finishes the activity.
     */
    private fun showPermissionDialog() {
        AlertDialogBuilder(requireContext())
            .setTitle(R.string.media_chooser_permission_dialog_title)
            .setMessage(R.string.media_chooser_permission_dialog_message)
            .setPositiveButton(R.string.media_chooser_permission_dialog_confirm) { _, _ ->
                requestStoragePermission()
            }
            .setNegativeButton(R.string.media_chooser_dialog_cancel) { _, _ -> requireActivity().finish() }
            .show()
    }

    private fun requestStoragePermission() {
        // The companion's request code tags this request.
        permissionHandler?.requestPermissions(storageRequest)
    }

    private fun setupTabs(allowedTabs: Array<MediaChooserTab>) {
        // Rebuilds the chooser parameters from the navigation arguments, passing null as the
        // fourth constructor argument, and the pages receive this copy.
        val modifiedParams = with(params) {
            MediaChooserParams(
                launchFrom,
                selectionMode,
                isVideoEnabled,
                null,
                recipeId,
                stepId,
                isCameraEnabled,
                resultRequestKey,
                showCamera,
                cropEnabled
            )
        }
        // With a single tab, as in image-only mode, the tab strip is hidden.
        binding.mediaChooserHostTabLayout.isVisible = allowedTabs.size > 1
        // Swiping is turned off, so pages change only through tab taps or setCurrentItem.
        binding.mediaChooserHostViewPager.isUserInputEnabled = false
        binding.mediaChooserHostViewPager.adapter = MediaChooserPagerAdapter(this, modifiedParams, allowedTabs)
        // Tab titles follow allowedTabs by position; the adapter is set first because the mediator
        // reads the pager's adapter when attached.
        TabLayoutMediator(binding.mediaChooserHostTabLayout, binding.mediaChooserHostViewPager) { tab, position ->
            tab.text = getString(allowedTabs[position].titleRes)
        }.attach()
    }

    private fun setupToolbar() {
        // The top-level destinations come from the whole navigation graph.
        binding.mediaChooserHostToolbar.setupWithNavController(
            findNavController(),
            AppBarConfiguration(findNavController().graph)
        )
        binding.mediaChooserHostToolbar.applyInsets()
        binding.mediaChooserHostToolbar.setTitle(R.string.media_chooser_title)
        // Replaces the navigation up handling, so the toolbar icon behaves like a system back
        // press.
        binding.mediaChooserHostToolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        // Add clicks go only to the view model, which decides what follows.
        binding.addButton.setOnClickListener {
            hostViewModel.onEvent(MediaChooserAddClick)
        }
    }

    private fun applyChooserMode(mode: MediaChooserHostMode) {
        when (mode) {
            // Every tab is shown, and the pager then scrolls with animation to the initial tab
            // index from the arguments.
            MediaChooserHostMode.IMAGE_AND_VIDEO_CHOOSER -> {
                setupTabs(MediaChooserTab.values())
                binding.mediaChooserHostViewPager.setCurrentItem(params.initialTabIndex, true)
            }

            // Only the image tab is built, and the pager keeps its default first position.
            MediaChooserHostMode.IMAGE_CHOOSER_ONLY -> {
                setupTabs(arrayOf(MediaChooserTab.IMAGE))
            }

            else -> Unit
        }
    }

    private fun observeViewStates() {
        val viewStates = hostViewModel.viewStates()
        lifecycleScope.launch {
            viewStates
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collect { viewState ->
                    when (viewState) {
                        is ModeChanged -> applyChooserMode(viewState.mode)
                        else -> Unit
                    }
                }
        }
    }

    companion object {
        /**
         * Request code handed to the permission handler for the storage request.
         */
        private const val storageRequest = 4362
    }
}
