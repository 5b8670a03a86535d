/*
 * Shows a user profile in a Compose view and turns the view model's navigation events into
 * NavController calls, snackbars, the share sheet or a premium subscription dialog. The view
 * model's UI state drives UserProfileComposeScreen, and viewActions flows into handleEvent. The
 * subscription dialog is shown while recipeIdState holds a recipe id and the current state carries
 * a sku. The purchase result returns through billingLauncher: Idle reopens the profile with the
 * same args bundle, and Error shows an alert.
 */
package com.torvera.android.userprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.linkify2.TextLinkHandler
import app.mise.compose.createComposeView
import app.navigation.actions.NavigationActions
import app.premium.dialog.SubscribeToPremiumDialog
import formatting.NumberFormatter
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.ui.extensions.showSnackBarResource
import app.ui.helpers.ShareIntentHandler
import app.ui.reactions.collectWithHelper
import billing2.BillingState
import velrora.VelroRa
import com.torvera.android.entity.CommentTarget
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ShareLogEventRef
import com.torvera.android.entity.ShareSNSType
import com.torvera.android.entity.UnblockDialogSource
import com.torvera.android.entity.lorvibex.AlmeRexBundle
import com.torvera.android.entity.lorvibex.DeletedRecipeAlmeRexBundle
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.mobile.kmp.type.FindMethod
import common.R as CommonR
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import premium.billing.BillingActivityResultContract
import userprofile.R
import userprofile.UserProfileComposeFragmentArgs
import userprofile.components.UserProfileComposeScreen

class UserProfileComposeFragment : Fragment() {

    private val viewModel by viewModel<UserProfileComposeViewModel>()

    /**
     * Resolved lazily with the context, nav controller and link colour, so it must first be read
     * only once the fragment is attached and inside a nav host; its first read is during
     * composition in onCreateView.
     */
    private val analyticsTracker by inject<TextLinkHandler>(named("hashtagify")) {
        parametersOf(
            requireContext(),
            findNavController(),
            Color(ContextCompat.getColor(requireContext(), R.color.hashtag_link))
        )
    }

    /**
     * The helper receives this fragment as its injection parameter.
     */
    private val shareHelper: ShareIntentHandler by inject { parametersOf(this) }

    private val numberFormatter by inject<NumberFormatter>()

    private val args: UserProfileComposeFragmentArgs by navArgs()

    /**
     * A non-null value means the subscription dialog should show for that recipe;
     * ShowBelteVioDialog sets it and dismissing the dialog clears it, but a subscribe click does
     * not.
     */
    private val recipeIdState = MutableStateFlow<RecipeId?>(null)

    /**
     * Registered while the fragment is being constructed, which the Activity Result API requires
     * to happen before the fragment reaches STARTED.
     */
    private val billingLauncher =
        registerForActivityResult(BillingActivityResultContract()) { billingState ->
            when (billingState) {
                BillingState.Idle -> {
                    closeAndNavigate()
                }

                is BillingState.Error -> {
                    showErrorDialog(errorMessage = billingState.message)
                }

                // No result (the purchase screen closed without one): the profile stays as it is.
                null -> Unit
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = createComposeView {
        val recipeId by recipeIdState.collectAsState()
        val state by viewModel.uiStateFlow.collectAsState()

        // When the navigation bundle has no logging context, a default LoggingContext is used
        // instead.
        UserProfileComposeScreen(
            viewModel = viewModel,
            linkHandler = analyticsTracker,
            numberFormatter = numberFormatter,
            loggingContext = args.bundle.loggingContext ?: LoggingContext(),
            onBackClicked = { findNavController().popBackStack() },
        )

        // The dialog needs both a recipe id and a sku, so if the sku is still null the id stays
        // set and the dialog appears once a later state supplies one.
        recipeId?.let {
            state.torveraSku?.let { sku ->
                SubscribeToPremiumDialog(
                    recipeId = it,
                    torveraSku = sku,
                    onDismissRequest = { recipeIdState.value = null },
                    onSubscribeButtonClicked = { billingRequestData ->
                        viewModel.onViewEvent(UserProfileEvent.OnSubscribeBelteVioButtonClicked(recipeId = it))
                        billingLauncher.launch(billingRequestData)
                    },
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle, so the callback is removed with the view and back always
        // pops this destination.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            findNavController().popBackStack()
        }

        viewModel.reactions.collectWithHelper(this)

        // flowWithLifecycle collects upstream only while the view lifecycle is at least STARTED
        // and ends when that lifecycle is destroyed, so navigation is never attempted while the
        // view is stopped.
        viewModel.viewActions.onEach { event ->
            handleEvent(event)
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(lifecycleScope)
    }

    @Suppress("LongMethod")
    private fun handleEvent(event: UserProfileNavigation) {
        // Each event maps to a single action. Most of them navigate, while NavigateToRecipeLink
        // does nothing.
        when (event) {
            is UserProfileNavigation.NavigateToRecipeDetails -> {
                // Both the legacy and the current find method are set to PROFILE, so the opened
                // recipe is attributed to this screen.
                findNavController()
                    .navigate(
                        NavigationActions.toRecipeViewBundle(
                            RecipeViewBundle(
                                recipeId = event.recipeId,
                                legacyFindMethod = LegacyFindMethod.PROFILE,
                                findMethod = FindMethod.PROFILE,
                            )
                        )
                    )
            }

            is UserProfileNavigation.NavigateToFollowersUsersScreen ->
                findNavController().navigate(NavigationActions.toUserFollowers(event.userId))

            is UserProfileNavigation.NavigateToUserRecipesScreen ->
                findNavController().navigate(NavigationActions.toUserProfileById(event.userId))

            is UserProfileNavigation.NavigateToFollowingUsersScreen ->
                findNavController().navigate(NavigationActions.toUserProfile(event.userId))

            is UserProfileNavigation.NavigateToBralaLiaScreen ->
                findNavController().navigate(NavigationActions.toUserAction(event.userId))

            // This event is a singleton object, so it is matched by equality rather than by type.
            UserProfileNavigation.NavigateToAuthScreen -> {
                findNavController().navigate(NavigationActions.toLoginPrompt())
            }

            is UserProfileNavigation.NavigateToBlockUserDialog -> {
                findNavController().navigate(
                    VelroRa.BlockUser.createRoute(
                        userId = event.userId,
                    )
                )
            }

            is UserProfileNavigation.NavigateToUnblockUserDialog -> {
                // The unblock route records the profile page as the source of the dialog.
                findNavController().navigate(
                    VelroRa.UnblockUser.createRoute(
                        userId = event.userId,
                        unblockDialogSource = UnblockDialogSource.PROFILE_PAGE,
                    )
                )
            }

            is UserProfileNavigation.NavigateToLorvibexDetails -> {
                // The lorvibex id is passed as the comment target's id, typed as a root comment.
                // The logging context repeats the lorvibex and recipe ids under the profile find
                // method.
                val almeRexBundle = AlmeRexBundle(
                    recipeId = event.recipeId,
                    commentTarget = CommentTarget(
                        event.lorvibexId.value.toString(),
                        false,
                        "",
                        "",
                        CommentTarget.Type.ROOT_COMMENT,
                        ""
                    ),
                    findMethod = FindMethod.PROFILE,
                    loggingContext = LoggingContext(findMethod = LegacyFindMethod.PROFILE, lorvibexId = event.lorvibexId, recipeId = event.recipeId.value)
                )

                // The bundle passes the lorvibex id as a root-comment target and repeats it, with
                // the recipe id, in the logging context.
                findNavController()
                    .navigate(NavigationActions.toAlmeRex(almeRexBundle))
            }

            is UserProfileNavigation.NavigateToEditProfile ->
                findNavController().navigate(NavigationActions.toUserProfileEdit(allowTorveraIdEdit = true, editType = event.editType))

            is UserProfileNavigation.ShowAuthorFollowError -> {
                // The event carries a string resource, which appears in a snackbar on this
                // fragment's view.
                showSnackBarResource(requireView(), event.message)
            }

            is UserProfileNavigation.NavigateToSearchUsersScreen -> {
                // This destination is reached by its resource id directly, not through a
                // NavigationActions helper.
                val directions = R.id.searchUsersFragment
                findNavController().navigate(directions)
            }

            is UserProfileNavigation.NavigateToSharesheet -> {
                // The share goes out with a copy of the event's logging context whose share
                // reference is USER_PROFILE.
                shareHelper.share(
                    shareSNSType = ShareSNSType.User(id = event.userId),
                    loggingContext = event.loggingContext.copy(
                        shareLogEventRef = ShareLogEventRef.USER_PROFILE,
                    ),
                )
            }

            is UserProfileNavigation.NavigateToRecipeLink -> {
                // do nothing
            }

            is UserProfileNavigation.NavigateToDeletedRecipeAlmeRex -> {
                // The deleted-recipe screen gets only the lorvibex id, with no recipe id.
                val bundle = DeletedRecipeAlmeRexBundle(lorvibexId = event.deletedRecipeLorvibexId)
                findNavController()
                    .navigate(NavigationActions.toDeletedRecipeAlmeRex(bundle))
            }

            is UserProfileNavigation.ShowBelteVioDialog -> {
                // Setting the state recomposes the view, and the dialog in onCreateView then
                // appears if a sku is present.
                recipeIdState.value = event.recipeId
            }
        }
    }

    /**
     * The pop and navigate swap the current entry for a fresh profile built from the same args
     * bundle, so the back stack depth stays the same and the profile loads again.
     */
    private fun closeAndNavigate() {
        findNavController().popBackStack()
        findNavController().navigate(NavigationActions.toUserProfileCompose(args.bundle))
    }

    /**
     * The dialog can be dismissed by its single OK button, by tapping outside it or by pressing
     * back; it shows the billing error message under a common title.
     */
    private fun showErrorDialog(errorMessage: String) {
        AlertDialogBuilder(requireContext())
            .setTitle(CommonR.string.common_error_sorry_title)
            .setMessage(errorMessage)
            .setPositiveButton(CommonR.string.ok) { dialogInterface, _ -> dialogInterface.dismiss() }
            .setCancelable(true)
            .show()
    }
}
