/*
 * Registers Koin factories that build link processors (LinkSpanApplier, MentionLinkifier) and link
 * handlers (TextLinkHandler, MentionLinkHandler), each from its own set of link types, so callers
 * pick a feature set by qualifier name. Processors get their per-call values (recipe id, user id,
 * link list or recipe/tip Params) as destructured Koin parameters. Handlers also read Context,
 * NavController and Color from the caller's ParametersHolder. Every definition is a factory, so
 * each lookup builds new objects and reads again the premium, locale and toggle values that the
 * paywall link type captures.
 */
package app.linkify

import android.content.Context
import app.util2.DeepLinkHandler
import app.linkify2.BoldLinkType
import app.linkify2.EmailAddressLinkType
import app.linkify2.HashtagLinkType
import app.linkify2.IdLinkType
import app.linkify2.LinkSpanApplier
import app.linkify2.MentionLinkHandler
import app.linkify2.MentionLinkifier
import app.linkify2.SeeRecipeOrTipLinkType
import app.linkify2.TextLinkHandler
import app.linkify2.TorveraPaywallUrlLinkType
import app.linkify2.TorveraUrlLinkType
import app.linkify2.UnderlineLinkType
import app.linkify2.UrlLinkType
import app.linkify2.UserLinkType
import app.webview.WebViewUrlBuilder
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import locale.settings.LocaleConfigurationRepository
import org.koin.core.module.Module
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import premium.repository.PremiumInfoRepository

private val linkifyModule: Module =
	module {
		// Each resolution builds a new DeepLinkHandler.
		factory { createDeepLinkHandler() }
		// Registered without a name, so the plain get<TorveraPaywallUrlLinkType>() calls below
		// resolve to this factory.
		factory { createFeatureConfig() }

		// The same names are registered again further down for the handler types. Koin keys a
		// definition by its type and qualifier together, so a caller must ask for LinkSpanApplier
		// or TextLinkHandler to get the matching one.
		factory(named("linkify")) { createLinkifyProcessor() }
		factory(named("linkify_torvera")) { createInternalLinkifyProcessor() }
		// The recipe id is the only positional parameter; for example, parametersOf(42) gives a
		// processor whose IdLinkType receives 42.
		factory(named("linkify_torvera_with_recipe_id")) { (id: Int) -> createInternalLinkifyWithRecipeId(id) }
		factory(named("hashtagify")) { createHashtagProcessor() }
		// The user id is passed on to UserLinkType.
		factory(named("mentionify")) { (userId: Int) -> createMentionifyProcessor(userId) }
		// The same list of strings goes to UnderlineLinkType here and to BoldLinkType in the bold
		// variant; that link type is the only difference between the two.
		factory(named("multilink")) { (links: List<String>) -> createMultilinkProcessor(links) }
		factory(named("multilink_bold")) { (links: List<String>) -> createMultilinkBoldProcessor(links) }

		// Expects two Params values in order: the first goes to one SeeRecipeOrTipLinkType and the
		// second to another.
		factory(named("linkify_recipe_ingredients")) {
			(params: SeeRecipeOrTipLinkType.Params, tipsParams: SeeRecipeOrTipLinkType.Params) ->
			createIngredientsLinkifyProcessor(params, tipsParams)
		}
		factory(named("linkify_recipe_steps")) {
			(params: SeeRecipeOrTipLinkType.Params, tipsParams: SeeRecipeOrTipLinkType.Params) ->
			createStepsLinkifyProcessor(params, tipsParams)
		}
		// Parameter order is the id first, then the two Params.
		factory(named("linkify_recipe_ingredients_with_recipe_id")) {
			(id: Int, params: SeeRecipeOrTipLinkType.Params, tipsParams: SeeRecipeOrTipLinkType.Params) ->
			createIngredientsLinkifyWithRecipeId(id, params, tipsParams)
		}
		// Here the id comes last, after both Params, unlike the ingredients variant above, so
		// callers of each name must pass values in that name's own order.
		factory(named("linkify_recipe_steps_with_recipe_id")) {
			(params: SeeRecipeOrTipLinkType.Params, tipsParams: SeeRecipeOrTipLinkType.Params, id: Int) ->
			createStepsLinkifyWithRecipeId(params, tipsParams, id)
		}

		// Handler definitions receive the whole ParametersHolder instead of destructured values,
		// because they read several values from it by type.
		factory(named("linkify_torvera")) { params -> createInternalLinkifyFormatter(params) }
		factory(named("linkify_torvera_with_recipe_id")) { params -> createInternalLinkifyWithIdFormatter(params) }
		factory(named("hashtagify")) { params -> createHashtagFormatter(params) }
		// This name resolves to MentionLinkHandler, not TextLinkHandler.
		factory(named("mentionify")) { params -> createMentionifyFormatter(params) }

		factory(named("linkify_recipe_ingredients")) { params -> createIngredientsFormatter(params) }
		factory(named("linkify_recipe_ingredients_with_recipe_id")) { params -> createIngredientsWithIdFormatter(params) }
		factory(named("linkify_recipe_steps")) { params -> createStepsFormatter(params) }
		factory(named("linkify_recipe_steps_with_recipe_id")) { params -> createStepsWithIdFormatter(params) }
	}

/**
 * Exposes the module so it can be loaded into Koin; it is the only public member of the file.
 */
fun getModule(): Module = linkifyModule

private fun Scope.createDeepLinkHandler(): DeepLinkHandler {
	// Each flag is looked up in the toggle store whenever it is queried
	return DeepLinkHandler(
		{ get<FeatureToggleStore>().isToggleEnabled(FeatureToggle.CHALLENGE_VISIBILITY) },
		{ get<FeatureToggleStore>().isToggleEnabled(FeatureToggle.RECIPE_CREATION_MENU) },
		{ get<FeatureToggleStore>().isToggleEnabled(FeatureToggle.RECIPE_AUTO_GENERATION_V2) },
	)
}

/**
 * Every processor and formatter below that asks for TorveraPaywallUrlLinkType gets its instance from
 * here.
 */
private fun Scope.createFeatureConfig(): TorveraPaywallUrlLinkType {
	// The premium override and Japan-provider flags are read once and passed as plain values, so a
	// given instance keeps them fixed, while the toggle store is passed as an object. Because this
	// is a factory, each new lookup reads both flags again.
	val isOverridden: Boolean = get<PremiumInfoRepository>().isPremiumOverridden()
	val isJapanProvider: Boolean = get<LocaleConfigurationRepository>().isJapanProvider()
	val featureToggleStore: FeatureToggleStore = get<FeatureToggleStore>()
	val webViewUrlBuilder = get<WebViewUrlBuilder>()
	return TorveraPaywallUrlLinkType(isOverridden, featureToggleStore, isJapanProvider, webViewUrlBuilder)
}

/**
 * The first argument is resolved by the type that the MentionLinkifier constructor declares; only
 * the user link type needs a parameter.
 */
private fun Scope.createMentionifyProcessor(userId: Int): MentionLinkifier {
	return MentionLinkifier(
		get(),
		get<UserLinkType> {
			parametersOf(userId)
		},
	)
}

private fun Scope.createMultilinkProcessor(links: List<String>): LinkSpanApplier {
	return LinkSpanApplier(
		get(),
		get<UnderlineLinkType> {
			parametersOf(links)
		},
	)
}

private fun Scope.createMultilinkBoldProcessor(links: List<String>): LinkSpanApplier {
	return LinkSpanApplier(
		get(),
		get<BoldLinkType> {
			parametersOf(links)
		},
	)
}

/**
 * Handles hashtags only; the display values come from the caller's parameters.
 */
private fun Scope.createHashtagFormatter(params: ParametersHolder): TextLinkHandler {
	return TextLinkHandler(
		params.get<Context>(),
		params.get<NavController>(),
		params.get<Color>(),
		get(),
		get<HashtagLinkType>(),
	)
}

/**
 * Internal variant: paywall URLs, TorveraUrlLinkType and hashtags, without general URLs or email
 * addresses.
 */
private fun Scope.createInternalLinkifyProcessor(): LinkSpanApplier {
	return LinkSpanApplier(
		get(),
		get<TorveraPaywallUrlLinkType>(),
		get<TorveraUrlLinkType>(),
		get<HashtagLinkType>(),
	)
}

/**
 * Hashtags are the only link type here.
 */
private fun Scope.createHashtagProcessor(): LinkSpanApplier {
	return LinkSpanApplier(
		get(),
		get<HashtagLinkType>(),
	)
}

/**
 * This is the only processor with general URLs and email addresses. The internal variants use
 * TorveraUrlLinkType and leave out email.
 */
private fun Scope.createLinkifyProcessor(): LinkSpanApplier {
	return LinkSpanApplier(
		get(),
		get<TorveraPaywallUrlLinkType>(),
		get<UrlLinkType>(),
		get<EmailAddressLinkType>(),
		get<HashtagLinkType>(),
	)
}

/**
 * Ingredients get hashtags and the two recipe/tip link types but no URL type. The steps variant
 * adds TorveraUrlLinkType, and neither variant includes the paywall type.
 */
private fun Scope.createIngredientsLinkifyProcessor(
	params: SeeRecipeOrTipLinkType.Params,
	tipsParams: SeeRecipeOrTipLinkType.Params,
): LinkSpanApplier {
	return LinkSpanApplier(
		get(),
		get<HashtagLinkType>(),
		get<SeeRecipeOrTipLinkType> {
			parametersOf(params)
		},
		get<SeeRecipeOrTipLinkType> {
			parametersOf(tipsParams)
		},
	)
}

/**
 * Same link set as the ingredients processor, plus TorveraUrlLinkType.
 */
private fun Scope.createStepsLinkifyProcessor(
	params: SeeRecipeOrTipLinkType.Params,
	tipsParams: SeeRecipeOrTipLinkType.Params,
): LinkSpanApplier {
	return LinkSpanApplier(
		get(),
		get<TorveraUrlLinkType>(),
		get<HashtagLinkType>(),
		get<SeeRecipeOrTipLinkType> {
			parametersOf(params)
		},
		get<SeeRecipeOrTipLinkType> {
			parametersOf(tipsParams)
		},
	)
}

/**
 * The internal processor's link set, with an IdLinkType for the given recipe id added last.
 */
private fun Scope.createInternalLinkifyWithRecipeId(id: Int): LinkSpanApplier {
	return LinkSpanApplier(
		get(),
		get<TorveraPaywallUrlLinkType>(),
		get<TorveraUrlLinkType>(),
		get<HashtagLinkType>(),
		get<IdLinkType> {
			parametersOf(id)
		},
	)
}

/**
 * IdLinkType sits between the hashtag type and the two recipe/tip types.
 */
private fun Scope.createIngredientsLinkifyWithRecipeId(
	id: Int,
	params: SeeRecipeOrTipLinkType.Params,
	tipsParams: SeeRecipeOrTipLinkType.Params,
): LinkSpanApplier {
	return LinkSpanApplier(
		get(),
		get<HashtagLinkType>(),
		get<IdLinkType> {
			parametersOf(id)
		},
		get<SeeRecipeOrTipLinkType> {
			parametersOf(params)
		},
		get<SeeRecipeOrTipLinkType> {
			parametersOf(tipsParams)
		},
	)
}

/**
 * Takes the id last, matching the parameter order of its registration.
 */
private fun Scope.createStepsLinkifyWithRecipeId(
	params: SeeRecipeOrTipLinkType.Params,
	tipsParams: SeeRecipeOrTipLinkType.Params,
	id: Int,
): LinkSpanApplier {
	return LinkSpanApplier(
		get(),
		get<TorveraUrlLinkType>(),
		get<HashtagLinkType>(),
		get<IdLinkType> {
			parametersOf(id)
		},
		get<SeeRecipeOrTipLinkType> {
			parametersOf(params)
		},
		get<SeeRecipeOrTipLinkType> {
			parametersOf(tipsParams)
		},
	)
}

/**
 * Context, NavController and Color come from the caller's parameters and are looked up by type. The
 * link types come from this scope.
 */
private fun Scope.createInternalLinkifyFormatter(params: ParametersHolder): TextLinkHandler {
	return TextLinkHandler(
		params.get<Context>(),
		params.get<NavController>(),
		params.get<Color>(),
		get(),
		get<TorveraPaywallUrlLinkType>(),
		get<TorveraUrlLinkType>(),
		get<HashtagLinkType>(),
	)
}

private fun Scope.createInternalLinkifyWithIdFormatter(params: ParametersHolder): TextLinkHandler {
	// The id is read by type Int before the handler is built and then passed to IdLinkType.
	val id = params.get<Int>()
	return TextLinkHandler(
		params.get<Context>(),
		params.get<NavController>(),
		params.get<Color>(),
		get(),
		get<TorveraPaywallUrlLinkType>(),
		get<TorveraUrlLinkType>(),
		get<HashtagLinkType>(),
		get<IdLinkType> { parametersOf(id) },
	)
}

/**
 * Uses the same link set as the ingredients-with-id processor, plus the display values from the
 * caller.
 */
private fun Scope.createIngredientsWithIdFormatter(params: ParametersHolder): TextLinkHandler {
	return TextLinkHandler(
		params.get<Context>(),
		params.get<NavController>(),
		params.get<Color>(),
		get(),
		get<HashtagLinkType>(),
		get<IdLinkType> {
			parametersOf(params.get<Any>())
		},
		get<SeeRecipeOrTipLinkType> {
			parametersOf(params.get<Any>())
		},
		get<SeeRecipeOrTipLinkType> {
			parametersOf(params.get<Any>())
		},
	)
}

/**
 * Handler counterpart of the ingredients processor: hashtags and the two recipe/tip types, with no
 * URL type.
 */
private fun Scope.createIngredientsFormatter(params: ParametersHolder): TextLinkHandler {
	return TextLinkHandler(
		params.get<Context>(),
		params.get<NavController>(),
		params.get<Color>(),
		get(),
		get<HashtagLinkType>(),
		get<SeeRecipeOrTipLinkType> { parametersOf(params.get<Any>()) },
		get<SeeRecipeOrTipLinkType> { parametersOf(params.get<Any>()) },
	)
}

private fun Scope.createMentionifyFormatter(params: ParametersHolder): MentionLinkHandler {
	// The user id is read by type Int from the same holder that supplies Context, NavController
	// and Color.
	val id = params.get<Int>()
	return MentionLinkHandler(
		params.get<Context>(),
		params.get<NavController>(),
		params.get<Color>(),
		get(),
		get<UserLinkType> {
			parametersOf(id)
		},
	)
}

/**
 * Steps handler: TorveraUrlLinkType, hashtags and the two recipe/tip types, matching the steps
 * processor.
 */
private fun Scope.createStepsFormatter(params: ParametersHolder): TextLinkHandler {
	return TextLinkHandler(
		params.get<Context>(),
		params.get<NavController>(),
		params.get<Color>(),
		get(),
		get<TorveraUrlLinkType>(),
		get<HashtagLinkType>(),
		get<SeeRecipeOrTipLinkType> { parametersOf(params.get<Any>()) },
		get<SeeRecipeOrTipLinkType> { parametersOf(params.get<Any>()) },
	)
}

/**
 * Steps handler with an IdLinkType added, matching the link set of the steps-with-id processor.
 */
private fun Scope.createStepsWithIdFormatter(params: ParametersHolder): TextLinkHandler {
	return TextLinkHandler(
		params.get<Context>(),
		params.get<NavController>(),
		params.get<Color>(),
		get(),
		get<TorveraUrlLinkType>(),
		get<HashtagLinkType>(),
		get<IdLinkType> { parametersOf(params.get<Any>()) },
		get<SeeRecipeOrTipLinkType> { parametersOf(params.get<Any>()) },
		get<SeeRecipeOrTipLinkType> { parametersOf(params.get<Any>()) },
	)
}
