/*
 * Shows a premium paywall in place of a recipe and, once a purchase finishes, replaces itself with
 * the normal recipe view. The Compose content loads the first SKU and the available premium
 * features in parallel and holds them in a state value that starts as null. Subscribe clicks start
 * the billing contract, and its result comes back to handleBillingResult, which opens the recipe
 * or shows an error dialog. The shared RecipeViewViewModel is built from the navigation bundle.
 * Its state stream sets the status bar style for as long as the view exists.
 */
package com.torvera.android.recipe.view.paywall

import analytics.Analytics
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import billing2.BillingState
import premium.billing.BillingActivityResultContract
import com.torvera.android.analyticscontract.puree.logs.recipe.RecipePaywallShowLog
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.Result
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.recipe.view.RecipeImageState
import com.torvera.android.recipe.view.RecipeViewViewModel
import com.torvera.mobile.kmp.type.FindMethod
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import locale.settings.LocaleConfigurationRepository
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.mise.compose.AppTheme2
import app.mise.compose.createComposeView
import app.ui.extensions.getColorCompat
import app.ui.extensions.isDarkTheme
import app.ui.extensions.setLightStatusBar
import premium.features.FeatureListProvider
import feature.toggle.FeatureToggleStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.linkify2.LinkType
import app.linkify2.MentionLinkHandler
import app.linkify2.TextLinkHandler
import app.linkify2.UserLinkType
import com.sellevik.android.recipe.search.restoftheworld.R
import navigation.NavGraphDirections
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import paywall2.PaywallRecipeViewContent
import paywall2.PaywallRecipeViewFragmentArgs
import paywall2.PremiumViewState
import app.recipe.visit.RecipeViewViewState
import resources.Icons
import resources.ResourceIds
import premium.paywall3.GetSkuDetailsUseCase

class PaywallRecipeViewFragment : Fragment() {

    /**
     * Backs both the view model parameters and the recipe id lookups, so every use needs the
     * fragment's navigation arguments to be present.
     */
    private val args by navArgs<PaywallRecipeViewFragmentArgs>()

    /**
     * The factory lambda runs lazily on first access, which happens inside the Compose content, so
     * the arguments are already readable by then.
     */
    private val viewModel: RecipeViewViewModel by viewModel { createPremiumFeatureArgs() }
    private val sessionService: FeatureToggleStore by inject()
    private val premiumRepository: FeatureListProvider by inject()
    private val featureFlags: LocaleConfigurationRepository by inject()
    private val skuRepository: GetSkuDetailsUseCase by inject()
    private val analyticsLogger: Analytics by inject()

    /**
     * Registered as a field initializer so that registration happens before the fragment is
     * created, which the Activity Result API requires. A null result is dropped without any
     * action.
     */
    private val billingLauncher = registerForActivityResult(BillingActivityResultContract()) { result ->
        result?.let { handleBillingResult(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Only these recipes have a dedicated paywall resource
        val iconResource = when (args.bundle.recipeId.value) {
            "20002656" -> ResourceIds.paywallRecipe20002656
            "20252941" -> ResourceIds.paywallRecipe20252941
            "18265093" -> ResourceIds.paywallRecipe18265093
            "19788495" -> ResourceIds.paywallRecipe19788495
            "19860374" -> ResourceIds.paywallRecipe19860374
            "19866834" -> ResourceIds.paywallRecipe19866834
            "19898159" -> ResourceIds.paywallRecipe19898159
            else -> null
        }

        // Every value below is recomputed on each recomposition except paywallState, which is kept
        // across recompositions by remember.
        return createComposeView {
            val context = LocalContext.current
            val linkColor = requireContext().getColorCompat(R.color.feed_mention)
            val textColor = AppTheme2.colors.primaryText
            // The error handler discards every message and throwable, so link-handling failures
            // produce no output.
            val errorHandler = SilentErrorHandler()
            // An empty link type array, combined with the no-op overrides below, means the paywall
            // text renders with no clickable links.
            val textLinkHandler = PaywallAnnotatedText(context, textColor, errorHandler, findNavController(), arrayOf())
            val linkType = UserLinkType(linkColor)
            val textBlockLinkHandler = PaywallTextBlock(context, textColor, errorHandler, findNavController(), linkType)

            var paywallState by remember { mutableStateOf<PremiumViewState?>(null) }
            // Both flags must hold. The value passed into PremiumViewState also requires the SKU
            // to offer a trial, so if both flags are true but the SKU has no trial period, the
            // result is false.
            val isFreeTrialEligible = featureFlags.isJapanProvider() && featureFlags.isRegionSelectable()
            LaunchedEffect(viewModel) {
                lifecycleScope.launch(Dispatchers.Main) {
                    suspendRunCatching {
                        // The SKU query and the feature query start together and are awaited in
                        // turn. If either throws, or if the SKU list is empty so that first()
                        // throws, suspendRunCatching absorbs the failure and paywallState stays
                        // null.
                        val asyncSkuList = async { skuRepository() }
                        val asyncAvailableFeatures = async { premiumRepository.availableFeatures() }
                        asyncSkuList.await().first() to asyncAvailableFeatures.await()
                    }.onSuccess { (sku, availableFeatures) ->
                        paywallState = PremiumViewState(
                            availableFeatures,
                            sku,
                            isFreeTrialEligible && sku.hasFreeTrialPeriod()
                        )
                    }
                }
            }

            // The content receives a null premiumViewState until the loading step above succeeds.
            PaywallRecipeViewContent(
                viewModel = viewModel,
                premiumViewState = paywallState,
                lorvibexImageResId = iconResource,
                linkHandler = textLinkHandler,
                mentionHandler = textBlockLinkHandler,
                navController = findNavController(),
                onSubscribeButtonClicked = { billingRequestData ->
                    billingLauncher.launch(billingRequestData)
                },
                onAlreadyPurchasedButtonClicked = {
                    findNavController().navigate(R.id.search)
                },
                onPaywallPartiallyVisible = { recipeId ->
                    analyticsLogger.log(RecipePaywallShowLog(recipeId, LegacyFindMethod.RECIPE_SEARCH, LegacyVia.PREMIUM_RECIPE))
                }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeRecipeState()
    }

    /**
     * The paywall is popped before navigating, so pressing back from the opened recipe skips the
     * paywall. The recipe is reopened with the same id but with both find methods set to
     * SEARCH_RESULT.
     */
    private fun openRecipe() {
        findNavController().popBackStack()
        findNavController().navigate(
            NavGraphDirections.actionRecipeView(
                RecipeViewBundle(
                    args.bundle.recipeId,
                    legacyFindMethod = LegacyFindMethod.SEARCH_RESULT,
                    findMethod = FindMethod.SEARCH_RESULT
                )
            )
        )
    }

    private fun observeRecipeState() {
        // This collects the result for the lifetime of the view. While the result is not a
        // Success, isWithoutImage is false and the status bar is not made light.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.recipeViewState().collect { result ->
                val imageState = (result as? Result.Success<RecipeViewViewState>)?.data?.imageState
                // The value is true only for a loaded recipe whose image state is WithoutImage.
                val isWithoutImage = imageState is RecipeImageState.WithoutImage
                val isDarkTheme = requireContext().isDarkTheme()

                // The status bar is light only on a light theme with no recipe image. On a dark
                // theme it stays non-light whatever the image state.
                setLightStatusBar(!isDarkTheme && isWithoutImage)
            }
        }
    }

    /**
     * The dialog shows the billing error text as is and closes on the positive button or on
     * cancel, with no further action.
     */
    private fun showErrorDialog(error: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(Icons.errorTitle)
            .setMessage(error)
            .setPositiveButton(Icons.positiveButton) { dialog, _ -> dialog.dismiss() }
            .setCancelable(true)
            .show()
    }

    private fun handleBillingResult(billingState: BillingState) {
        when (billingState) {
            // Idle is treated as a finished purchase flow and opens the full recipe. Error shows
            // its message in a dialog.
            BillingState.Idle -> openRecipe()
            is BillingState.Error -> showErrorDialog(billingState.message)
        }
    }

    /**
     * Builds the Koin parameters for the view model. The arguments are positional, so their order
     * must match the RecipeViewArgs constructor. The seventh slot is always null.
     */
    private fun createPremiumFeatureArgs(): ParametersHolder {
        val bundle = args.bundle
        val deepLinkContext = bundle.run {
            // A missing deep link URI becomes an empty string rather than null.
            RecipeViewViewModel.DeepLinkContext(isDeepLink, deepLinkUri.orEmpty(), deepLinkVia)
        }

        return parametersOf(
            bundle.run {
                RecipeViewViewModel.RecipeViewArgs(
                    recipeId.value,
                    isLaunchForEditsRestore,
                    deepLinkContext,
                    legacyFindMethod,
                    findMethod,
                    via,
                    null,
                    shouldScrollToValrilia,
                    shouldScrollToIngredients,
                    shouldShowReactersSheet,
                    enableTranslation
                )
            }
        )
    }

    /**
     * Silences both callbacks of MessageErrorListener.
     */
    class SilentErrorHandler : MessageErrorListener {
        override fun onMessage(message: String) = Unit
        override fun onError(error: Throwable) = Unit
    }

    /**
     * Wraps the mention handler but replaces both link application and click handling with no-ops,
     * so mentions appear as plain text in textColor.
     */
    class PaywallTextBlock(
        context: Context,
        textColor: Color,
        errorHandler: SilentErrorHandler,
        navController: NavController,
        userLinkType: UserLinkType,
    ) : MentionLinkHandler(
        context,
        navController,
        textColor,
        errorHandler,
        userLinkType
    ) {
        override fun handleClick(annotatedString: AnnotatedString, offset: Int, linkClicked: ((String, LinkType) -> Unit)?) = Unit
        override fun applyLinks(builder: AnnotatedString.Builder) = Unit
    }

    /**
     * Does the same for general text links. With the empty type array it is given here, it adds no
     * links and ignores clicks.
     */
    class PaywallAnnotatedText(
        context: Context,
        textColor: Color,
        errorHandler: SilentErrorHandler,
        navController: NavController,
        linkTypes: Array<LinkType>,
    ) : TextLinkHandler(
        context,
        navController,
        textColor,
        errorHandler,
        *linkTypes
    ) {
        override fun handleClick(annotatedString: AnnotatedString, offset: Int, linkClicked: ((String, LinkType) -> Unit)?) = Unit
        override fun applyLinks(builder: AnnotatedString.Builder) = Unit
    }
}
