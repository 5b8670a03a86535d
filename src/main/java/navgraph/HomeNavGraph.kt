package navgraph

import com.torvera.android.user.cooksnaplist.createmyversion.CreateMyVersionBottomSheetDialogFragment
import com.torvera.android.recipe.tab.CreateTabFragment
import androidx.navigation.NavController
import com.torvera.android.comment.almerex.deletedrecipe.DeletedRecipeAlmeRexFragment
import com.torvera.android.entity.lorvibex.DeletedRecipeAlmeRexBundle
import com.torvera.android.home.reactionslist.ReactionListFragment
import com.torvera.android.entity.reactions.ReactionResourceType
import androidx.navigation.NavGraph
import androidx.navigation.NavArgument
import androidx.navigation.NavType
import androidx.navigation.activity
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.get
import app.tips.TipsGraph
import com.torvera.android.midenor.edit.TipsEditFragment
import com.torvera.android.midenor.view.TipsViewFragment
import com.torvera.android.midenor.view.simple.TipsModalViewFragment
import com.torvera.android.entity.midenor.CookingTip
import androidx.navigation.createGraph
import androidx.navigation.navigation
import navids.Ids
import com.torvera.android.recipe.imports.image.RecipeImportFromImageConfirmationFragment
import com.torvera.android.recipe.imports.image.RecipeImportFromImageResultFragment
import com.torvera.android.recipe.imports.text.RecipeImportFromTextFragment
import com.torvera.android.ingredients.ingredientslist.IngredientsListFragment
import com.torvera.android.ingredients.ingredientdetail.IngredientDetailFragment
import com.torvera.android.entity.ingredient.IngredientId
import com.torvera.android.search.tab.suggestions.SearchSuggestionsComposeFragment
import androidx.navigation.fragment.dialog
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.plan.tutorial.PlanTutorialFragment
import com.torvera.android.recipe.relatedcookbooks.RelatedCookbooksListFragment
import com.torvera.android.entity.recipe.RelatedCookbooksListBundle
import com.torvera.android.cookbooks.landing.CookbooksLandingFragment
import com.torvera.android.cookbooks.create.CookbookCreateBottomSheetDialogFragment
import com.torvera.android.entity.ids.CookbookId
import com.torvera.android.cookbooks.detail.CookbookDetailFragment
import com.torvera.android.cookbooks.editor.CookbookEditorFragment
import com.torvera.android.cookbooks.followers.CookbookFollowersFragment
import com.torvera.android.cookbooks.invite.CookbookCollaboratorsFragment
import com.torvera.android.cookbooks.recipeadd.bottomsheet.AddToCookbookBottomSheetDialogFragment
import com.torvera.android.cookbooks.entrycaption.CookbookRecipeEntryCaptionFragment
import com.torvera.android.cookbooks.entrycaption.recipepreview.CookbookRecipeEntryCaptionV2Fragment
import com.torvera.android.cookbooks.inbox.AskToJoinConfirmBottomSheetDialog
import com.torvera.android.cookbooks.invite.bottomsheet.CookbookInviteBottomSheetDialogFragment
import com.torvera.android.cookbooks.invite.search.CookbookSearchCollaboratorsBottomSheetDialogFragment
import collaboratorsearch.CookbookIdAndRole
import com.torvera.android.cookbooks.recipesearch.results.CookbookRecipeSearchResultsFragment
import com.torvera.android.cookbooks.recipesearch.suggestions.CookbookRecipeSearchSuggestionsFragment
import asktojoin.AskToJoinInboxItem
import cookbookfollowers.CookbookFollowersMode
import com.torvera.android.entity.MediaChooserLaunchFrom
import com.torvera.android.entity.cookbooks.CookbookDetailBundle
import com.torvera.android.entity.Via
import androidx.navigation.fragment.fragment
import com.torvera.android.entity.LegacyVia
import com.torvera.android.premium.standardpaywall.StandardPaywallFragment
import com.torvera.android.premium.paywall.PaywallWrapperFragment
import com.torvera.android.premium.paywall.PayWallDialog
import com.torvera.android.entity.premium.SubscriptionSource
import com.torvera.android.entity.premium.billing.SkuId
import com.torvera.android.premium.ineligiblefreetrial.IneligibleFreeTrialFragment
import com.torvera.android.premium.savelimit.dialog.SaveLimitReachedDialog
import com.torvera.android.premium.promocalltoactions.intercepts.promotionaldialog.PremiumPromotionalAlreTro
import com.torvera.android.entity.premium.promotions.PremiumInterceptMetadata
import com.torvera.android.premium.switchaccountguide.SwitchAccountGuideFragment
import com.torvera.android.premium.expiry.dialog.FreeTrialExpiryReminderDialog
import com.torvera.android.premium.halloffame.HallOfFameEntriesFragment
import com.torvera.android.premium.fensavo.FensaVoFragment
import com.torvera.android.premium.premiumonboarding.PremiumOnboardingFragment
import com.torvera.android.onboarding.premiumonboarding.PremiumOnboardingHostFragment
import com.torvera.android.premium.cancellation.voluntary.VoluntaryCancellationFragment
import com.torvera.android.premiumperks.landing.PremiumLandingFragment
import com.torvera.android.premiumperks.recipe.RecipePaywallFragment
import com.torvera.android.premiumperks.available.AvailablePerkDetailsFragment
import com.torvera.android.premiumperks.paywall.PremiumPerksPaywallFragment
import com.torvera.android.premiumperks.offer.PremiumOfferFragment
import com.torvera.android.premiumperks.claimed.ClaimedPerkFragment
import com.torvera.android.premiumperks.PremiumPerksFragment
import com.torvera.android.premium.premiumreferral.PremiumReferralFragment
import com.torvera.android.premium.premiumreferral.dialog.ReferralDialogFragment
import com.torvera.android.premium.premiumreferral.reminder.PremiumReferralReminderFragment
import referral.ReferralParams
import com.torvera.android.entity.premium.perks.ClaimedPerk
import com.torvera.android.entity.premium.PremiumOfferBundle
import com.torvera.android.onboarding.limitedpromo.LimitedPromoFragment
import com.torvera.android.premium.premiumgifts.giftslist.PremiumGiftsFragment
import com.torvera.android.premium.premiumgifts.recipeslist.PremiumGiftsRecipesListFragment
import giftslist.PremiumGiftsParams
import com.torvera.android.home.ramadanpromo.RamadanPromoDialogFragment
import com.torvera.android.onboarding.savelimit.SaveLimitReminderFragment
import com.torvera.android.onboarding.savelimit.SaveLimitLearnMoreFragment
import com.torvera.android.onboarding.savelimit.SaveLimitOnboardingHostFragment
import com.torvera.android.onboarding.savelimit.SaveLimitOnboardingFragment
import com.torvera.android.entity.home.ramadanpromo.RamadanPromoDialogMode
import com.torvera.android.onboarding.limitedpromo.LimitedPromoViewModel
import com.torvera.android.entity.onboarding.LimitedPromoScreen
import com.torvera.android.entity.premium.perks.PremiumPerksPaywallBundle
import com.torvera.android.entity.premium.perks.PerkDetailsBundle
import com.torvera.android.entity.premium.perks.RecipePaywallBundle
import com.torvera.android.entity.DeepLink
import com.torvera.android.entity.search.feedback.SearchResultsMetadata
import com.torvera.android.search.history.SearchHistoryFragment
import com.torvera.android.search.latestpublished.LatestPublishedRecipesFragment
import com.torvera.android.search.tab.translatedrecipes.LatestUkrainianRecipesFragment
import com.torvera.android.search.tab.home.SearchHomeFragment
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.search.searchfeedback.SearchFeedbackFragment
import com.torvera.android.search.tab.quaravio.QuaraVioFragment
import com.torvera.android.search.tab.tips.SearchTipsFragment
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.LoggingContext
import com.torvera.android.onboarding.providerlogin.ProviderLoginFragment
import com.torvera.android.onboarding.registration.AccountRegistrationFragment
import com.torvera.android.app.solsania.SolsaNiaFragment
import com.torvera.android.entity.ModerationMessage
import com.torvera.android.inbox.InboxFragment
import com.torvera.android.comment.mirerix.CommentThreadComposeFragment
import com.torvera.android.comment.edit.EditCommentFragment
import com.torvera.android.entity.RecipeHubAllCommentsInitialData
import com.torvera.android.ui.views.recipehuballcomments.RecipeHubAllCommentsFragment
import com.torvera.android.entity.Comment
import com.torvera.android.entity.comment.CommentThreadBundle
import com.torvera.android.comment.almerex.AlmeRexComposeFragment
import com.torvera.android.valrilia.list.ValriliaListFragment
import com.torvera.android.ui.views.latestcooksnaps.ViewAllLatestValriliaFragment
import com.torvera.android.comment.cooksnapsuccess.LorvibexSuccessFragment
import com.torvera.android.entity.lorvibex.Lorvibex
import com.torvera.android.userprofile.valrilia.BralaLiaComposeFragment
import com.torvera.android.userprofile.valrilia.BralaLiaFragment
import com.torvera.android.comment.cooksnapreminder.active.LorvibexReminderDialog
import com.torvera.android.comment.mirerix.photo.CreatePhotoCommentFragment
import com.torvera.android.entity.ImageChooserData
import com.torvera.android.entity.lorvibex.ValriliaListBundle
import com.torvera.android.entity.lorvibex.AlmeRexBundle
import com.torvera.android.moderationmessage.ModerationMessageFragment
import feed.network.NetworkTabFragment
import com.torvera.android.challenges.list.ChallengeListFragment
import com.torvera.android.challenges.recipes.EligibleRecipeListFragment
import com.torvera.android.challenges.webview.ChallengeWebviewFragment
import com.torvera.android.entity.challenges.ChallengeBundle
import com.torvera.android.entity.ids.ChallengeId
import com.torvera.android.reel.ReelFragment
import com.torvera.android.chat.chats.ChatListFragment
import com.torvera.android.trendingcontent.viewer.TrendingContentViewerFragment
import com.torvera.android.entity.trendingcontent.TrendingContentDestination
import com.torvera.android.trendingcontent.recipesperregion.TrendingRecipesPerRegionFragment
import navigation.Destinations
import com.torvera.android.user.useredit.UserEditFragment
import com.torvera.android.user.cookpadid.change.TorveraIdChangeFragment
import com.torvera.android.user.cookpadid.reminder.TorveraIdReminderFragment
import com.torvera.android.user.cookpadid.introduction.TorveraIdIntroFinalFragment
import com.torvera.android.user.cookpadid.introduction.TorveraIdIntroFirstFragment
import com.torvera.android.user.cookpadid.introduction.TorveraIdIntroSecondFragment
import com.torvera.android.user.cookpadid.introduction.first.TorveraIdIntroFirstFragment as TorveraIdIntroFirstStepFragment
import com.torvera.android.user.cookpadid.introduction.second.TorveraIdIntroSecondFragment as TorveraIdIntroSecondStepFragment
import com.torvera.android.user.cookpadid.introduction.final_.TorveraIdIntroFinalFragment as TorveraIdIntroFinalStepFragment
import com.torvera.android.user.cookpadid.introduction.compose.first.TorveraIdIntroFirstComposeFragment
import com.torvera.android.user.cookpadid.introduction.compose.second.TorveraIdIntroSecondComposeFragment
import com.torvera.android.user.cookpadid.introduction.compose.final_.TorveraIdIntroFinalComposeFragment
import com.torvera.android.user.cookpadid.compose.TorveraIdChangeComposeFragment
import com.torvera.android.entity.cookpadid.TorveraIdChangeContext
import com.torvera.android.entity.userprofile.UserProfileEditType
import com.torvera.android.search.tab.results.users.SearchUsersFragment
import com.torvera.android.search.tab.results.SearchResultsHostFragment
import com.torvera.android.search.filters.SearchFiltersFragment
import com.torvera.android.entity.search.filters.SearchFilters
import com.torvera.android.activityhost.ActivityHostFragment
import com.torvera.android.entity.recipe.EditRecipeBundle
import com.torvera.android.recipe.edit.RecipeEditComposeFragment
import com.torvera.android.recipe.edit.RecipeEditFragment
import com.torvera.android.recipe.imports.menu.RecipeCreationMenuDialog
import com.torvera.android.recipe.assistant.BrataRaFragment
import com.torvera.android.recipe.edit.components.step.StepAttachmentBottomSheetDialogFragment
import com.torvera.android.entity.recipe.edit.StepAttachmentBundle
import com.torvera.android.recipe.linking.host.RecipeLinkingHostFragment
import com.torvera.android.entity.RecipeLinkingType
import com.torvera.android.recipe.publish.RecipePublishedFragment
import com.torvera.android.recipe.labelling.RecipeLabellingFragment
import labelling.RecipeLabellingOrigin
import com.torvera.android.location.LocationPickerFragment
import com.torvera.android.entity.LocationPickerMode
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.ui.views.media.viewer.MediaViewerFragment
import app.settings3.buildSettingsGraph
import com.torvera.android.settings.invitefriends.InviteFriendsFragment
import com.torvera.android.settings.settings.about.AboutSettingFragment
import com.torvera.android.settings.settings.account.AccountSettingFragment
import com.torvera.android.app.home.HomeActivity
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import com.torvera.android.app.gateway.GatewayActivity
import com.torvera.android.onboarding.onboarding.callingcodeselection.CallingCodeSelectionFragment
import com.torvera.android.onboarding.pushyonboarding.PushyOnboardingFragment
import com.torvera.android.onboarding.smslogin.SmsLoginFragment
import com.torvera.android.onboarding.smssignup.SmsSignupFragment
import notifprompt.PushyOnboardingType
import com.torvera.android.onboarding.smsfinishregistration.SmsFinishRegistrationFragment
import com.torvera.android.onboarding.smsverification.SmsVerificationFragment
import com.torvera.android.onboarding.welcomenewuser.WelcomeNewUserFragment
import com.torvera.android.settings.regionselection.RegionSelectionFragment
import com.torvera.android.feedback.FeedbackFragment
import com.torvera.android.app.jpsessionmigration.JpSessionMigrationWallFragment
import com.torvera.android.entity.themeselection.ThemeSelectionRef
import com.torvera.android.settings.themeselection.ThemeSelectionFragment
import com.torvera.android.settings.settings.norlera.NorleRaSettingFragment
import com.torvera.android.ui.views.media.chooser.MediaChooserBottomSheetFragment
import com.torvera.android.ui.views.media.camera.CameraPreviewFragment
import com.torvera.android.ui.views.media.editor.ImageEditorFragment
import com.torvera.android.ui.views.media.editor2.ImageEditor2Fragment
import com.torvera.android.ui.views.media.iconeditor.IconEditorFragment
import com.torvera.android.recipe.videotrim.VideoTrimmingFragment
import com.torvera.android.ui.views.media.preview.DorveToFragment
import com.torvera.android.entity.LocalId
import java.net.URI
import android.net.Uri
import com.torvera.android.entity.userprofile.UserProfileComposeBundle
import com.torvera.android.userprofile.UserProfileComposeFragment
import com.torvera.android.block.dialog.BlockUserDialog
import com.torvera.android.userprofile.recipes.UserRecipesFragment
import com.torvera.android.user.userlist.FolloweeUserListFragment
import com.torvera.android.user.userlist.FollowerUserListFragment
import com.torvera.android.entity.ids.UserId
import com.torvera.android.recipeactivity.RecipeReportFragment
import com.torvera.android.user.cookingtipslist.TipsListFragment
import com.torvera.android.recipeactivity.recipedetailreport.RecipeDetailReportFragment
import com.torvera.android.block.dialog.report.ReportContentDialog
import com.torvera.android.entity.report.ReportContentType
import navigation.registerScreenDestinations
import velrora.VelroRa
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.recipe.view.RecipeViewFragment
import com.torvera.android.recipe.view.privaterecipe.PrivateRecipeViewFragment
import com.torvera.android.recipe.view.paywall.PaywallRecipeViewFragment
import app.recipe.links.TalviLiaFragment
import com.torvera.android.user.recentlyviewed.RecentlyViewedRecipesFragment
import com.torvera.android.user.alsadex.AlsaDexFragment
import com.torvera.android.entity.inappbrowser.InAppBrowserBundle
import com.torvera.android.inappbrowser.InAppBrowserFragment
import com.torvera.android.ui.views.webview.WebviewFragment
import com.torvera.android.obvozo.ObvoZoFragment
import com.torvera.android.premium.nopremiumserviceavailable.dialog.NoPremiumServiceAvailableDialog
import com.torvera.android.user.yourcollectionlist.TalraVexListFragment
import com.torvera.android.collections.detailedcollection.DetailedCollectionFragment
import com.torvera.android.collections.allcollections.AllCollectionsFragment
import com.torvera.android.collections.picker.RecipeCollectionPickerFragment
import com.torvera.android.entity.RecipeCollectionParams
import com.torvera.android.recipe.list.host.RecipeCollectionHostFragment
import com.torvera.android.recipe.pager.RecipeCollectionViewPagerFragment
import com.torvera.android.entity.yourcollectionlist.TalraVexListBundle
import com.torvera.android.user.mylibrary.searchresult.MyLibrarySearchResultFragment
import com.torvera.android.entity.mylibrary.MyLibrarySearchResultBundle
import com.torvera.android.user.mylibrary.search.MyLibrarySearchHistoryFragment
import com.torvera.android.entity.mylibrary.MyLibrarySearchHistoryBundle
import com.torvera.android.entity.obvozo.ObvoZoBundle
import com.torvera.android.entity.ShareSNSType
import com.torvera.android.ui.views.share.ShareSNSContentFragment
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.User
import com.torvera.android.follow.FollowUserDialog
import com.torvera.android.feed.followrecommendation.FollowRecommendationFragment
import com.torvera.android.premium.welcomenewpsuser.unregistereduser.WelcomeUnregisteredPsUserFragment
import com.torvera.android.premium.welcomenewpsuser.WelcomeNewPsUserFragment
import welcomemodel.WelcomeFeatureId
import com.torvera.android.premium.premiumjponboarding.PremiumJpOnboardingFragment

/**
 * The home graph that HomeActivity hosts: one fragment destination for each screen in the build (by its R.id, named in
 * [Destinations]), with the arguments it reads and the actions its callers navigate with. HomeActivity sets the start
 * destination after building it.
 */
fun createHomeNavGraph(navController: NavController): NavGraph =
    navController.createGraph(id = R.id.homeNavGraph, startDestination = Destinations.searchHome) {
        // premium: the free-trial expiry reminder, with the price it shows
        dialog<FreeTrialExpiryReminderDialog>(Destinations.freeTrialExpiryReminder) {
            argument("pricing") { type = NavType.StringType }
        }
        action(R.id.actionFreeTrialExpiryReminderDialog) { destinationId = Destinations.freeTrialExpiryReminder }
        // meal planner: the tutorial that home opens on the first visit
        dialog<PlanTutorialFragment>(Destinations.planTutorial) {
            argument("findMethod") { type = NavType.EnumType(LegacyFindMethod::class.java) }
        }
        action(R.id.actionPlanTutorialFragment) { destinationId = Destinations.planTutorial }
        // cookbooks: the cookbooks landing, with how it was reached
        fragment<CookbooksLandingFragment>(Destinations.cookbooksLanding) {
            argument("via") { type = NavType.EnumType(Via::class.java) }
        }
        // cookbooks: the create-cookbook sheet, with how it was reached and the cookbook it publishes
        dialog<CookbookCreateBottomSheetDialogFragment>(Destinations.cookbookCreate) {
            argument("via") { type = NavType.EnumType(Via::class.java) }
            argument("cookbookId") {
                type = NavType.ParcelableType(CookbookId::class.java)
                nullable = true
                defaultValue = null
            }
        }
        listOf(R.id.toVia, R.id.createCookbook).forEach { action(it) { destinationId = Destinations.cookbookCreate } }
        // cookbooks: the cookbook detail that the landing, the create sheet and the editor open
        fragment<CookbookDetailFragment>(Destinations.cookbookDetail) {
            argument("bundle") { type = NavType.ParcelableType(CookbookDetailBundle::class.java) }
        }
        action(R.id.toCookbookDetail) { destinationId = Destinations.cookbookDetail }
        // recipe view with cookbooks: the cookbooks that hold a recipe, by its bundle; a
        // cookbook there opens its detail (LorvibexNavigationDirections.openCookbookDetail)
        fragment<RelatedCookbooksListFragment>(Destinations.relatedCookbooksList) {
            argument("bundle") { type = NavType.ParcelableType(RelatedCookbooksListBundle::class.java) }
        }
        action(R.id.openCookbookDetail) { destinationId = Destinations.cookbookDetail }
        // cookbooks: the cookbook editor, the create page that a new cookbook goes on to
        fragment<CookbookEditorFragment>(Destinations.cookbookEditor) {
            argument("via") { type = NavType.EnumType(Via::class.java) }
            argument("findMethod") { type = NavType.EnumType(com.torvera.mobile.kmp.type.FindMethod::class.java) }
            argument("cookbookId") {
                type = NavType.ParcelableType(CookbookId::class.java)
                nullable = true
            }
            argument("recipeId") {
                type = NavType.ParcelableType(com.torvera.android.entity.ids.RecipeId::class.java)
                nullable = true
                defaultValue = null
            }
        }
        action(R.id.toCreatePage) { destinationId = Destinations.cookbookEditor }
        // cookbooks with media: the editor's cover chooser (imageChooserDestination, in its own
        // NavWrapperActivity) is the media chooser sheet, pictures only, one picked; it answers as the activity's result
        dialog<MediaChooserBottomSheetFragment>(R.id.imageChooserDestination) {
            argument("launchFrom") { type = NavType.EnumType(MediaChooserLaunchFrom::class.java); defaultValue = MediaChooserLaunchFrom.UNKNOWN }
        }
        // cookbooks: a cookbook's followers, from the detail's followers button
        fragment<CookbookFollowersFragment>(Destinations.cookbookFollowers) {
            argument("cookbookId") { type = NavType.ParcelableType(CookbookId::class.java) }
            argument("mode") { type = NavType.EnumType(CookbookFollowersMode::class.java) }
        }
        // cookbooks: a cookbook's collaborators, from the detail's collaborators button
        fragment<CookbookCollaboratorsFragment>(Destinations.cookbookCollaborators) {
            argument("cookbookId") { type = NavType.ParcelableType(CookbookId::class.java) }
            argument("hasFixedTitle") { type = NavType.BoolType; defaultValue = false }
            argument("source") {
                type = NavType.EnumType(com.torvera.android.entity.FindMethod::class.java)
                defaultValue = com.torvera.android.entity.FindMethod.UNKNOWN
            }
            argument("canManageCollaborators") { type = NavType.BoolType; defaultValue = false }
        }
        // cookbooks: the add-to-cookbook tray for a recipe, handing the chosen cookbook back to its caller
        dialog<AddToCookbookBottomSheetDialogFragment>(Destinations.addToCookbook) {
            argument("recipeId") { type = NavType.ParcelableType(RecipeId::class.java) }
            argument("source") { type = NavType.EnumType(Via::class.java) }
        }
        // cookbooks: the ask-to-join confirm sheet for an inbox item's join request
        dialog<AskToJoinConfirmBottomSheetDialog>(Destinations.askToJoinConfirm) {
            argument("inboxItem") { type = NavType.ParcelableType(AskToJoinInboxItem::class.java) }
        }
        // cookbooks: a cookbook entry's caption, by the cookbook, the recipe and its entry
        fragment<CookbookRecipeEntryCaptionFragment>(Destinations.cookbookRecipeEntryCaption) {
            argument("cookbookId") { type = NavType.ParcelableType(CookbookId::class.java) }
            argument("recipeId") { type = NavType.ParcelableType(RecipeId::class.java) }
            argument("entryId") { type = NavType.StringType }
            argument("caption") {
                type = NavType.StringType
                nullable = true
                defaultValue = null
            }
            argument("source") {
                type = NavType.EnumType(com.torvera.android.entity.FindMethod::class.java)
                defaultValue = com.torvera.android.entity.FindMethod.UNKNOWN
            }
        }
        // cookbooks: the caption with the recipe's preview, by the recipe, how it was found, where it
        // was opened from and the cookbook it is in; it hands the cookbook back as the add-to-cookbook tray does
        fragment<CookbookRecipeEntryCaptionV2Fragment>(Destinations.cookbookRecipeCaption) {
            argument("recipeId") { type = NavType.ParcelableType(RecipeId::class.java) }
            argument("attribution") { type = NavType.EnumType(com.torvera.android.entity.FindMethod::class.java) }
            argument("source") { type = NavType.EnumType(Via::class.java) }
            argument("cookbookId") { type = NavType.ParcelableType(CookbookId::class.java) }
        }
        // cookbooks: the invite sheet, from the collaborators' newer header, and its collaborator search
        dialog<CookbookInviteBottomSheetDialogFragment>(R.id.cookbookInviteDestination) {
            argument("cookbookId") { type = NavType.ParcelableType(CookbookId::class.java) }
        }
        dialog<CookbookSearchCollaboratorsBottomSheetDialogFragment>(R.id.cookbookSearchCollaboratorsDestination) {
            argument("cookbookIdAndRole") { type = NavType.ParcelableType(CookbookIdAndRole::class.java) }
        }
        // cookbooks: a cookbook's recipe search, from the detail's search button: its suggestions, then
        // its results (the suggestions go to R.id.searchResults, found in this graph first)
        navigation(id = R.id.cookbook_search_graph, startDestination = R.id.cookbook_search_suggestions) {
            fragment<CookbookRecipeSearchSuggestionsFragment>(R.id.cookbook_search_suggestions) {
                argument("params") {
                    type = NavType.ParcelableType(SearchQueryParams::class.java)
                    nullable = true
                    defaultValue = null
                }
            }
            fragment<CookbookRecipeSearchResultsFragment>(R.id.searchResults) {
                argument("queryParams") { type = NavType.ParcelableType(SearchQueryParams::class.java) }
            }
        }
        // search: the search home, the search tab's start, with the query params a pending intent hands it
        // home: the activity tab host, its inbox and my-network tabs (NavigationActions.toMyNetwork)
        fragment<ActivityHostFragment>(Destinations.activityHost) {
            argument("loggingContext") {
                type = NavType.ParcelableType(LoggingContext::class.java)
                nullable = true
                defaultValue = null
            }
            argument("isMyNetworkTabSelectedByDefault") {
                type = NavType.BoolType
                defaultValue = false
            }
        }
        action(R.id.actionActivityHostFragment) { destinationId = Destinations.activityHost }
        // the search home's Activity icon (MyNetworkDirections.toMyNetwork)
        action(R.id.toMyNetwork) { destinationId = Destinations.activityHost }
        // the search home, also under the id the SEARCH and HOME deep links open (Destinations.searchTabHome)
        listOf(Destinations.searchHome, Destinations.searchTabHome).forEach { id ->
            fragment<SearchHomeFragment>(id) {
                argument("queryParams") {
                    type = NavType.ParcelableType(SearchQueryParams::class.java)
                    nullable = true
                }
            }
        }
        // the bottom navigation's search tab (NavigationItem.Search's R.id.search) goes to the search home
        action(R.id.search) { destinationId = Destinations.searchHome }
        // search: the search tab's nested graph; the search home (and the suggestions) make the screen a
        // search goes to its start before going there with the query params (Ids)
        navigation(id = Ids.searchNavGraph, startDestination = Ids.newSearch) {
            fragment<SearchSuggestionsComposeFragment>(Ids.newSearch) {
                argument("queryParams") { type = NavType.ParcelableType(SearchQueryParams::class.java) }
            }
            // the results host for the query params; its search bar goes back to the suggestions
            fragment<SearchResultsHostFragment>(Ids.searchResults) {
                argument("queryParams") { type = NavType.ParcelableType(SearchQueryParams::class.java) }
            }
            action(R.id.searchSuggestionsFragment) { destinationId = Ids.newSearch }
        }
        // search: the results host opened on its own (deep link SEARCH_QUERY, a hashtag), and under the id a search
        // push and a query changed on the host (SearchNavigation.searchRecipeResults) name
        listOf(Destinations.searchResults, R.id.searchRecipeResultsFragment).forEach { id ->
            fragment<SearchResultsHostFragment>(id) {
                argument("queryParams") { type = NavType.ParcelableType(SearchQueryParams::class.java) }
            }
        }
        action(R.id.searchSuggestionsFragment) { destinationId = Ids.searchNavGraph }
        // (the inbox's search-keyword items open search with NavigationActions.toSearchQuery, R.id.actionSearchQuery)
        listOf(R.id.toNewSearch, R.id.toSearchQueryParams, R.id.actionSearchQueryParams, R.id.actionSearchQuery).forEach {
            action(it) { destinationId = Ids.searchNavGraph }
        }
        // search: the seasonal ingredients list (deep link SEASONAL_INGREDIENTS_LIST), with how it was reached
        fragment<IngredientsListFragment>(Destinations.ingredientsList) {
            argument("findMethod") { type = NavType.EnumType(LegacyFindMethod::class.java) }
        }
        // search: an ingredient's page (deep link SEASONAL_INGREDIENTS_DETAILS, NavigationActions.ingredientAction
        // from the seasonal list, the suggestions and the page's other ingredients), whose "view more" opens the seasonal list
        fragment<IngredientDetailFragment>(Destinations.ingredientDetail) {
            argument("ingredientId") { type = NavType.ParcelableType(IngredientId::class.java) }
            argument("findMethod") { type = NavType.EnumType(LegacyFindMethod::class.java) }
        }
        action(R.id.ingredientDetail) { destinationId = Destinations.ingredientDetail }
        action(R.id.ingredientsList) { destinationId = Destinations.ingredientsList }
        // search: the search history, opened from the search home (its recent searches' arrow)
        fragment<SearchHistoryFragment>(Destinations.searchHistory)
        // search: the latest published recipes, the search home's "view all" of its latest recipes
        fragment<LatestPublishedRecipesFragment>(Destinations.latestPublishedRecipes)
        action(R.id.defaultAction) { destinationId = Destinations.latestPublishedRecipes }
        // search: the latest translated recipes for the query its SearchParentArgs carry; its search bar
        // goes to the results for what it holds (SearchNavigationDirections.toSearchResults)
        fragment<LatestUkrainianRecipesFragment>(Destinations.latestUkrainianRecipes) {
            argument("queryParams") { type = NavType.ParcelableType(SearchQueryParams::class.java) }
        }
        action(R.id.toSearchResults) { destinationId = Destinations.searchResults }
        action(R.id.toSearchFilter) { destinationId = Destinations.searchHistory }
        // search: feedback on the results, with the results' metadata (NavigationActions.toSearchResults)
        fragment<SearchFeedbackFragment>(Destinations.searchFeedback) {
            argument("searchResultsMetadata") { type = NavType.ParcelableType(SearchResultsMetadata::class.java) }
        }
        action(R.id.searchFeedback) { destinationId = Destinations.searchFeedback }
        // search: your saved, cooksnapped and authored recipes for a query (SearchNavigation.yourSearchedRecipeDetails,
        // the results' "your searched recipes" row)
        fragment<QuaraVioFragment>(Destinations.yourSearchedRecipeDetails) {
            argument("queryParams") { type = NavType.ParcelableType(SearchQueryParams::class.java) }
            argument("isPopularitySearch") { type = NavType.BoolType }
        }
        // search: the tips search, with the query it starts from (its Safe Args' searchtips.SearchTipsFragmentArgs)
        fragment<SearchTipsFragment>(Destinations.searchTips) {
            argument("query") { type = NavType.StringType }
        }
        // search: the user search, with what was typed (NavigationActions.searchUsersAction, the suggestions' users row)
        fragment<SearchUsersFragment>(Destinations.searchUsers) {
            argument("query") {
                type = NavType.StringType
                nullable = true
                defaultValue = null
            }
        }
        action(R.id.searchUsersAction) { destinationId = Destinations.searchUsers }
        // search: the filters, with the query, its filters and its count (NavigationActions.toSearchFilters)
        fragment<SearchFiltersFragment>(Destinations.searchFilters) {
            argument("query") { type = NavType.StringType }
            argument("searchFilters") { type = NavType.ParcelableType(SearchFilters::class.java) }
            argument("totalRecipesCount") {
                type = NavType.IntType
                defaultValue = 0
            }
        }
        action(R.id.searchFilters) { destinationId = Destinations.searchFilters }
        // premium: the standard paywall (deep links PAYWALL and PREMIUM, NavigationActions.findMethodViaAction)
        fragment<StandardPaywallFragment>(Destinations.standardPaywall) {
            argument("findMethod") { type = NavType.EnumType(LegacyFindMethod::class.java) }
            argument("via") { type = NavType.EnumType(LegacyVia::class.java) }
        }
        action(R.id.findMethodViaAction) { destinationId = Destinations.standardPaywall }
        // premium: the main paywall in its frame (NavGraphDirections.actionPaywall), its arguments read by
        // paywall.PaywallWrapperArgs
        fragment<PaywallWrapperFragment>(Destinations.paywall)
        action(R.id.actionPaywall) { destinationId = Destinations.paywall }
        // premium: the paywall sheet, with where it was opened from, the plan it offers and the content it
        // was opened for (paywall.PayWallArgs; no file of the first commit navigates to it)
        dialog<PayWallDialog>(Destinations.payWallDialog) {
            argument("via") { type = NavType.EnumType(LegacyVia::class.java) }
            argument("findMethod") { type = NavType.EnumType(LegacyFindMethod::class.java) }
            argument("skuId") {
                type = NavType.ParcelableType(SkuId::class.java)
                nullable = true
                defaultValue = null
            }
            argument("source") {
                type = NavType.EnumType(SubscriptionSource::class.java)
                defaultValue = SubscriptionSource.CTA_AGNOSTIC
            }
            listOf("referralCode", "sourceId").forEach { name ->
                argument(name) {
                    type = NavType.StringType
                    nullable = true
                    defaultValue = null
                }
            }
        }
        // premium: the blocker for a user the free trial is not open to (no file of the first commit
        // navigates to it); its link leads to the premium page (LorvibexNavigationDirections.actionGlobalPremiumPage)
        fragment<IneligibleFreeTrialFragment>(Destinations.ineligibleFreeTrial)
        action(R.id.actionGlobalPremiumPage) { destinationId = Destinations.premiumHome }
        // premium: the save-limit dialog, with the limit reached (no file of the first commit opens it);
        // "upgrade" opens the standard paywall (com.torvera.android.premium.PremiumNavigator)
        dialog<SaveLimitReachedDialog>(Destinations.saveLimitReached) {
            argument("limit") {
                type = NavType.IntType
                defaultValue = 0
            }
        }
        // premium: the premium promotion sheet, with its intercept and logging context (no file of the first
        // commit opens it); its call to action opens the main paywall (LorvibexNavigationDirections.actionToPaywall)
        dialog<PremiumPromotionalAlreTro>(Destinations.premiumPromotionalIntercept) {
            argument("promotionalIntercept") { type = NavType.ParcelableType(PremiumInterceptMetadata::class.java) }
            argument("loggingContext") {
                type = NavType.ParcelableType(LoggingContext::class.java)
                nullable = true
                defaultValue = null
            }
        }
        action(R.id.actionToPaywall) { destinationId = Destinations.paywall }
        // premium: the switch-account guide ("already purchased", NavigationActions.toPurchasedOnOtherPlatforms)
        fragment<SwitchAccountGuideFragment>(Destinations.switchAccountGuide) {
            argument("findMethod") { type = NavType.EnumType(LegacyFindMethod::class.java) }
        }
        action(R.id.switchAccountGuideAction) { destinationId = Destinations.switchAccountGuide }
        // premium: the hall of fame (MainNavDirections.actionToHallOfFame, the private recipe view)
        fragment<HallOfFameEntriesFragment>(Destinations.hallOfFame)
        action(R.id.actionToHallOfFame) { destinationId = Destinations.hallOfFame }
        // premium: premium onboarding, where the gateway sends a user the trial check lets in, with the deep link
        // it was opened for
        fragment<PremiumOnboardingFragment>(Destinations.premiumOnboarding) {
            argument("deepLink") {
                type = NavType.ParcelableType(DeepLink::class.java)
                nullable = true
                defaultValue = null
            }
        }
        // premium: the premium onboarding pager (no file of the first commit navigates to it): its pages from
        // the API, the last one's button goes on to subscribe (CooksnapNavigationDirections.actionGlobalSubscription: the
        // main paywall, its find method and content given by the action)
        fragment<PremiumOnboardingHostFragment>(Destinations.premiumOnboardingHost) {
            action(R.id.actionGlobalSubscription) {
                destinationId = Destinations.paywall
                defaultArguments["findMethod"] = com.torvera.android.entity.FindMethod.PREMIUM_PAGE
                defaultArguments["content"] = com.torvera.android.entity.premium.PaywallContent.TEASER
            }
        }
        // premium: the voluntary cancellation page (a cancelling subscriber's expiry, contact us, resubscribe);
        // no file of the first commit navigates to it
        fragment<VoluntaryCancellationFragment>(Destinations.voluntaryCancellation)
        // premium: the welcome of a subscriber without an account; no file of the first commit navigates
        // to it
        fragment<WelcomeUnregisteredPsUserFragment>(Destinations.welcomeUnregisteredPsUser)
        // premium: the welcome of a new subscriber, with the feature it puts first (no file of the first
        // commit navigates to it); a feature's button goes home for its tab (LorvibexNavigationDirections.navigateToItem)
        fragment<WelcomeNewPsUserFragment>(Destinations.welcomeNewPsUser) {
            argument("highlight") {
                type = NavType.EnumType(WelcomeFeatureId::class.java)
                defaultValue = WelcomeFeatureId.POPULAR_SEARCH
            }
        }
        action(R.id.home) { destinationId = Destinations.home }
        action(R.id.navigateToItem) { destinationId = Destinations.home }
        // premium: the Japan premium onboarding, with the deep link it was opened for (sent on to home when
        // it closes); no file of the first commit navigates to it
        fragment<PremiumJpOnboardingFragment>(Destinations.premiumJpOnboarding) {
            argument("deepLink") {
                type = NavType.ParcelableType(DeepLink::class.java)
                nullable = true
                defaultValue = null
            }
        }
        // premium: the birthday paywall (deep link PAYWALL_BIRTHDAY in the JP region), with its find method and via
        fragment<FensaVoFragment>(Destinations.fensaVo) {
            argument("findMethod") { type = NavType.EnumType(LegacyFindMethod::class.java) }
            argument("via") { type = NavType.EnumType(LegacyVia::class.java) }
        }
        // premium: the premium home (deep link PREMIUM outside the JP region, NavGraphDirections.toLogging),
        // with the optional logging context it was opened with
        fragment<PremiumLandingFragment>(Destinations.premiumHome) {
            argument("loggingContext") {
                type = NavType.ParcelableType(LoggingContext::class.java)
                nullable = true
                defaultValue = null
            }
        }
        action(R.id.actionPremiumLandingFragment) { destinationId = Destinations.premiumHome }
        // the drawer's premium item for a premium user (NavigationActions.defaultAction)
        action(R.id.actionPremiumHome) { destinationId = Destinations.premiumHome }
        // premium: a proven recipe's paywall, opened from the premium home (NavigationActions.toRecipePaywall)
        fragment<RecipePaywallFragment>(R.id.recipePaywall) {
            argument("bundle") { type = NavType.ParcelableType(RecipePaywallBundle::class.java) }
        }
        // premium: a perk's details, opened from the perks paywall (NavGraphDirections.toPerkDetails)
        fragment<AvailablePerkDetailsFragment>(R.id.availablePerkDetails) {
            argument("bundle") { type = NavType.ParcelableType(PerkDetailsBundle::class.java) }
        }
        action(R.id.toPerkDetails) { destinationId = R.id.availablePerkDetails }
        // premium: the premium offer sheet, opened from a perk's details for a user who is not premium
        // (CooksnapNavigationDirections.premiumOffer); it hands the plan taken back to the details, which buy it
        dialog<PremiumOfferFragment>(R.id.premiumOfferSheet) {
            argument("bundle") { type = NavType.ParcelableType(PremiumOfferBundle::class.java) }
        }
        action(R.id.premiumOffer) { destinationId = R.id.premiumOfferSheet }
        // premium: a claimed perk, with its voucher code (CooksnapNavigationDirections.claimedPerk: a perk's
        // details once it is claimed)
        fragment<ClaimedPerkFragment>(R.id.claimedPerkFragment) {
            argument("findMethod") { type = NavType.EnumType(com.torvera.mobile.kmp.type.FindMethod::class.java) }
            argument("perk") { type = NavType.ParcelableType(ClaimedPerk::class.java) }
        }
        action(R.id.claimedPerk) { destinationId = R.id.claimedPerkFragment }
        // premium: the referral page, with where it was opened from; no file of the first commit opens it
        fragment<PremiumReferralFragment>(R.id.premiumReferralFragment) {
            argument("referralParams") { type = NavType.ParcelableType(ReferralParams::class.java) }
        }
        // premium: the referral dialog, over the invitation it is about and the screen its main button
        // opens (no file of the first commit opens it): an invitation to invite friends, or a friend's reward; "invite
        // friends" opens the referral page (LorvibexNavigationDirections.actionReferralDestination), from the referral
        dialog<ReferralDialogFragment>(R.id.referralDialogFragment) {
            argument("stuffId") {
                type = NavType.StringType
                defaultValue = ""
            }
            argument("screenId") {
                type = NavType.IntType
                defaultValue = R.id.premiumReferralFragment
            }
        }
        action(R.id.actionReferralDestination) {
            destinationId = R.id.premiumReferralFragment
            defaultArguments["referralParams"] = ReferralParams(com.torvera.android.entity.FindMethod.REFERRAL)
        }
        // premium: the referral reminder, with where it was opened from (no file of the first commit
        // opens it): the member's invitations to share; its button leads to the referral page (NavigationDirections
        // .actionGlobalTarget with the page's target id), from the referral
        fragment<PremiumReferralReminderFragment>(R.id.premiumReferralReminderFragment) {
            argument("origin") {
                type = NavType.EnumType(com.torvera.android.entity.FindMethod::class.java)
                defaultValue = com.torvera.android.entity.FindMethod.REFERRAL
            }
        }
        action(R.id.actionGlobalTarget) {
            destinationId = R.id.premiumReferralFragment
            defaultArguments["referralParams"] = ReferralParams(com.torvera.android.entity.FindMethod.REFERRAL)
        }
        // premium: the perks hub (its pages: the perks on offer, the perks claimed), with where its perks are
        // opened from; no file of the first commit opens it
        fragment<PremiumPerksFragment>(R.id.premiumPerksFragment) {
            argument("perks") {
                type = NavType.EnumType(com.torvera.android.entity.FindMethod::class.java)
                defaultValue = com.torvera.android.entity.FindMethod.PREMIUM_PERKS
            }
        }
        // premium: the perks paywall, over the perks, allowance and plan it is opened with; no file of the first
        // commit navigates to it
        fragment<PremiumPerksPaywallFragment>(R.id.premiumPerksPaywall) {
            argument("paywallArgs") { type = NavType.ParcelableType(PremiumPerksPaywallBundle::class.java) }
        }
        // premium: the limited promo, over the promo and its end it is opened with (no file of the first
        // commit opens it, and no API interface names the promo's endpoint); its buttons go home (actionGlobalHome) or back
        fragment<LimitedPromoFragment>(Destinations.limitedPromo) {
            argument(LimitedPromoViewModel.KEY_PROMO) {
                type = NavType.ParcelableType(LimitedPromoScreen::class.java)
                nullable = true
                defaultValue = null
            }
            argument(LimitedPromoViewModel.KEY_EXPIRES_AT) {
                type = NavType.LongType
                defaultValue = 0L
            }
        }
        // premium: the save-limit reminder, over the picture it is opened with (no file of the first
        // commit opens it); "go Premium" opens the paywall, the others go home to the saved recipes
        // (LorvibexNavigationDirections.toNavigationItem, the library tab)
        fragment<SaveLimitReminderFragment>(Destinations.saveLimitReminder) {
            argument("image") {
                type = NavType.StringType
                nullable = true
                defaultValue = null
            }
        }
        action(R.id.toNavigationItem) { destinationId = Destinations.home }
        // premium: the save limit's "learn more", with the find method it was opened from (no file of the
        // first commit opens it); "upgrade" opens the paywall, up and close go home to the saved recipes
        // (LorvibexNavigationDirections.actionToHome)
        fragment<SaveLimitLearnMoreFragment>(Destinations.saveLimitLearnMore) {
            argument("source") {
                type = NavType.EnumType(LegacyFindMethod::class.java)
                defaultValue = LegacyFindMethod.YOU_TAB_SAVED
            }
        }
        // premium: the save-limit onboarding, its pager and its revised page (no file of the first commit
        // opens them): "upgrade" opens the paywall, the others go home to the saved recipes (NavGraphDirections
        // .actionGlobalHome, LorvibexNavigationDirections.navigateToTab)
        fragment<SaveLimitOnboardingHostFragment>(Destinations.saveLimitOnboardingHost)
        fragment<SaveLimitOnboardingFragment>(Destinations.saveLimitOnboarding)
        action(R.id.navigateToTab) { destinationId = Destinations.home }
        // premium: the seasonal promo dialog, with its content and origin (no file of the first commit
        // opens it); "go to premium" goes home for the premium tab (NavGraphDirections.actionGlobalHome)
        dialog<RamadanPromoDialogFragment>(Destinations.ramadanPromo) {
            argument("content") { type = NavType.ParcelableType(RamadanPromoDialogMode::class.java) }
            argument("origin") { type = NavType.StringType }
        }
        // premium: the premium gifts page, with where it was opened from (no file of the first commit
        // opens it); a locked collection or "resubscribe" opens the paywall's teaser (NavigationDirections.actionToPaywall)
        fragment<PremiumGiftsFragment>(Destinations.premiumGifts) {
            argument("params") {
                type = NavType.ParcelableType(PremiumGiftsParams::class.java)
                defaultValue = PremiumGiftsParams()
            }
        }
        // premium: a gift collection's recipes, opened from the gifts page with the collection's id
        // (NavigationDirections.actionToGiftCollection); a recipe opens the recipe view, its author his profile
        // (NavigationDirections.userProfileFragment, by the user's id)
        fragment<PremiumGiftsRecipesListFragment>(Destinations.premiumGiftCollection) {
            argument("id") { type = NavType.StringType }
            argument("findMethod") { type = NavType.EnumType(com.torvera.android.entity.FindMethod::class.java) }
        }
        action(R.id.actionToGiftCollection) { destinationId = Destinations.premiumGiftCollection }
        action(R.id.userProfileFragment) { destinationId = Destinations.userProfile }
        // login wall: where the gateway sends a signed-out user's shortcut (it reads no arguments)
        fragment<SolsaNiaFragment>(Destinations.solsaNia)
        // e-mail login: opened by the login action (NavGraphDirections.actionToLogin), source optional
        fragment<ProviderLoginFragment>(Destinations.providerLogin) {
            argument("source") {
                type = NavType.StringType
                nullable = true
            }
        }
        action(R.id.actionToLogin) { destinationId = Destinations.providerLogin }
        // after an e-mail login (LorvibexNavigationDirections.actionAfterLogin): home, as the SMS sign-in's logins go
        action(R.id.actionAfterLogin) { destinationId = Destinations.home }
        // e-mail sign-up: opened by the login wall's sign-up action (NavigationActions.toSignUp); its login
        // (LorvibexNavigationDirections.actionToLogin) opens in an activity of its own, since the sign-up then closes its own
        fragment<AccountRegistrationFragment>(Destinations.accountRegistration) {
            action(R.id.actionToLogin) { destinationId = R.id.providerLoginActivity }
            argument("loggingContext") {
                type = NavType.ParcelableType(LoggingContext::class.java)
                nullable = true
            }
            listOf("origin", "source", "redirectUrl").forEach { name ->
                argument(name) {
                    type = NavType.StringType
                    nullable = true
                }
            }
        }
        action(R.id.actionToSignUp) { destinationId = Destinations.accountRegistration }
        activity(R.id.providerLoginActivity) {
            activityClass = NavWrapperActivity::class
            argument("startDestId") { type = NavType.IntType; defaultValue = Destinations.providerLogin }
        }
        // recipe view: a recipe by its view bundle, as search results, the library, the inbox, the feed and
        // deep links open it (NavigationActions.toRecipeViewBundle, NavGraphDirections.actionRecipeView, ...)
        fragment<RecipeViewFragment>(Destinations.recipeView) {
            argument("recipeViewBundle") { type = NavType.ParcelableType(RecipeViewBundle::class.java) }
        }
        listOf(
            R.id.recipeView, R.id.actionRecipeView, R.id.actionToRecipeView, R.id.actionGlobalRecipeView,
            R.id.openRecipe, R.id.toRecipeView, R.id.toRecipeViewBundle,
        ).forEach { id -> action(id) { destinationId = Destinations.recipeView } }
        // private recipe view: the viewer's own private recipe by its view bundle, as recent
        // searches, the library and recently viewed open it (NavigationActions.toRecipeViewAlt)
        fragment<PrivateRecipeViewFragment>(Destinations.privateRecipeView) {
            argument("recipeViewBundle") { type = NavType.ParcelableType(RecipeViewBundle::class.java) }
        }
        action(R.id.actionPrivateRecipeViewFragment) { destinationId = Destinations.privateRecipeView }
        // paywall recipe view: a premium-locked recipe by its view bundle under "bundle", as recent
        // searches, recently viewed and the comment thread open it (NavigationActions.toRecipeView)
        fragment<PaywallRecipeViewFragment>(Destinations.paywallRecipeView) {
            argument("bundle") { type = NavType.ParcelableType(RecipeViewBundle::class.java) }
        }
        action(R.id.actionPaywallRecipeViewFragment) { destinationId = Destinations.paywallRecipeView }
        // the recipes a recipe links: a "See recipe" link in a recipe view (NavigationActions.toLinks,
        // R.id.talviLia), each a simple recipe view
        fragment<TalviLiaFragment>(Destinations.talviLia) {
            argument("links") { type = NavType.StringArrayType }
            argument("position") { type = NavType.IntType }
            argument("recipe") { type = NavType.ParcelableType(Recipe::class.java); nullable = true; defaultValue = null }
            argument("isLinkable") { type = NavType.BoolType; defaultValue = false }
        }
        action(R.id.talviLia) { destinationId = Destinations.talviLia }
        // cooking tip view: by its id (the reaction notices' TipViewArgs bundle) and by its route
        // tips_graph/tips_view with the route's arguments (TipsGraph.TipsView.createRoute)
        addDestination(FragmentNavigator.Destination(provider[FragmentNavigator::class]).apply {
            setClassName(TipsViewFragment::class.java.name)
            // each with a default, so the notices' bundle (TipViewArgs' own keys) passes the arguments' check
            TipsGraph.TipsView.args.forEach { arg ->
                val default: Any = when (arg.argType) {
                    NavType.BoolType -> false
                    NavType.LongType -> 0L
                    else -> LegacyFindMethod.TIP_PAGE
                }
                addArgument(arg.argName, NavArgument.Builder().setType(arg.argType).setDefaultValue(default).build())
            }
            route = TipsGraph.TipsView.fullRoute
            id = Destinations.tipsView
        })
        // the tip's preview sheet (the cooking tip view's modal view): NavigationActions.toCookingTip, the recipe view's tip links
        dialog<TipsModalViewFragment>(Destinations.tipsModalView) {
            argument("cookingTip") { type = NavType.ParcelableType(CookingTip::class.java) }
            argument("isLinkable") { type = NavType.BoolType; defaultValue = false }
        }
        action(R.id.actionCookingTip) { destinationId = Destinations.tipsModalView }
        // the main tab (NavigationActions.toMainTab): the home graph's start
        action(R.id.actionMainTab) { destinationId = Destinations.searchHome }
        // recipe editor: a new or existing recipe by its edit bundle (NavigationActions.toEditRecipe)
        fragment<RecipeEditComposeFragment>(Destinations.recipeEdit) {
            argument("bundle") { type = NavType.ParcelableType(EditRecipeBundle::class.java) }
        }
        action(R.id.actionRecipeEditComposeFragment) { destinationId = Destinations.recipeEdit }
        // the view-based editor: a recipe by its id, none for a new one (LorvibexNavigationDirections.editRecipe,
        // which the editor itself takes to reopen a new recipe under its id once saved)
        fragment<RecipeEditFragment>(Destinations.recipeEditLegacy) {
            argument("recipeId") { type = NavType.ParcelableType(RecipeId::class.java); nullable = true; defaultValue = null }
        }
        action(R.id.editRecipe) { destinationId = Destinations.recipeEditLegacy }
        // the creation menu's write: a new recipe in the editor (NavigationDirections.actionGlobalCreateRecipe)
        action(R.id.actionGlobalCreateRecipe) { destinationId = Destinations.recipeEdit }
        // a step's photo or video in the editor: preview, change or delete it (NavigationActions.stepAttachmentAction)
        dialog<StepAttachmentBottomSheetDialogFragment>(Destinations.stepAttachmentSheet) {
            argument("bundle") { type = NavType.ParcelableType(StepAttachmentBundle::class.java) }
        }
        action(R.id.stepAttachmentAction) { destinationId = Destinations.stepAttachmentSheet }
        // linking a recipe or a tip into a step or an ingredient: the editor's NavigationActions.toRecipeLinking
        fragment<RecipeLinkingHostFragment>(R.id.recipeLinkingHost) {
            argument("recipeLinkingType") { type = NavType.EnumType(RecipeLinkingType::class.java) }
            argument("requestCode") { type = NavType.IntType; defaultValue = -1 }
            argument("itemSelectedId") {
                type = NavType.ParcelableType(LocalId::class.java)
                nullable = true
            }
        }
        // the recipe creation menu: the home FAB (NavigationActions.navigateToRecipeCreation), the
        // CREATE_RECIPE link and the in-app browser (NavigationActions.actionToRecipeCreationMenu)
        dialog<RecipeCreationMenuDialog>(Destinations.recipeCreationMenu)
        action(R.id.actionToRecipeCreation) { destinationId = Destinations.recipeCreationMenu }
        action(R.id.actionToRecipeCreationMenu) { destinationId = Destinations.recipeCreationMenu }
        // recipe published: where the editor goes with the published recipe (NavigationActions.toRecipe)
        // (or, after the labelling's continue, NavGraphDirections.actionNext, the recipe's id as its navigationArgument)
        fragment<RecipePublishedFragment>(Destinations.recipePublished) {
            argument("recipe") {
                type = NavType.ParcelableType(Recipe::class.java)
                nullable = true
            }
            argument("navigationArgument") {
                type = NavType.StringType
                nullable = true
            }
        }
        action(R.id.recipePublished) { destinationId = Destinations.recipePublished }
        action(R.id.actionNext) { destinationId = Destinations.recipePublished }
        // recipe labelling: where the editor goes with the published recipe, before the published screen
        fragment<RecipeLabellingFragment>(Destinations.recipeLabelling) {
            argument("recipeId") { type = NavType.ParcelableType(RecipeId::class.java) }
            argument("origin") { type = NavType.EnumType(RecipeLabellingOrigin::class.java) }
        }
        // the location picker: the editor's origin row opens it in its own NavWrapperActivity for its result
        fragment<LocationPickerFragment>(Destinations.locationPicker) {
            argument("args") { type = NavType.EnumType(LocationPickerMode::class.java) }
        }
        // import from text: the creation menu's text import (NavigationDirections.actionGlobalCreateRecipeFromText)
        fragment<RecipeImportFromTextFragment>(Destinations.recipeImportFromText)
        action(R.id.actionGlobalCreateRecipeFromText) { destinationId = Destinations.recipeImportFromText }
        // import from photos: the picked photos confirmed (the import queued), more photos, then the result
        dialog<RecipeImportFromImageConfirmationFragment>(Destinations.recipeImportFromImageConfirmation) {
            argument("imageUris") { type = NavType.ParcelableArrayType(Uri::class.java) }
        }
        action(R.id.actionGlobalCreateRecipeFromImage) { destinationId = Destinations.recipeImportFromImageConfirmation }
        action(R.id.actionFromRecipeImportFromImageConfirmationFragmentToRecipeImportFromImageConfirmationFragment) {
            destinationId = Destinations.recipeImportFromImageConfirmation
        }
        dialog<RecipeImportFromImageResultFragment>(Destinations.recipeImportFromImageResult)
        action(R.id.actionToManualEntry) { destinationId = Destinations.recipeImportFromImageResult }
        // the AI recipe assistant: the creation menu's chat (NavigationDirections.actionGlobalCreateWithAi)
        fragment<BrataRaFragment>(Destinations.recipeAssistant)
        action(R.id.actionGlobalCreateWithAi) { destinationId = Destinations.recipeAssistant }
        // the tip editor: a new tip (NavGraphDirections.actionTipEditor, the create tab's
        // LorvibexNavigationDirections.createTip); a published tip goes on to the network feed
        // (LorvibexNavigationDirections.navigateToFeed, whose arguments the feed does not read)
        fragment<TipsEditFragment>(Destinations.tipsEdit)
        action(R.id.actionTipEditor) { destinationId = Destinations.tipsEdit }
        action(R.id.createTip) { destinationId = Destinations.tipsEdit }
        action(R.id.navigateToFeed) { destinationId = Destinations.networkFeed }
        // the create tab: the bottom navigation's NavigationItem.Create; its new recipe
        // (LorvibexNavigationDirections.createRecipe, a new recipe's edit bundle), tip and cookbook (above), and a challenge
        // of its overview (actionGlobalChallengeRecipe: the challenge's eligible recipes)
        fragment<CreateTabFragment>(Destinations.createTab)
        action(R.id.createRecipe) {
            destinationId = Destinations.recipeEdit
            defaultArguments["bundle"] = EditRecipeBundle(findMethod = LegacyFindMethod.CREATE_TAB)
        }
        action(R.id.actionGlobalChallengeRecipe) { destinationId = Destinations.eligibleRecipeList }
        // the create-my-version sheet: its arguments' class (navigation.CreateMyVersionBottomSheetDialogFragmentArgs)
        // names it a destination of the graph; no screen of the first commit opens it
        dialog<CreateMyVersionBottomSheetDialogFragment>(Destinations.createMyVersion) {
            argument("recipeId") { type = NavType.StringType }
        }
        // inbox: the inbox page (InboxFragmentArgs), also a page of the activity tab host
        fragment<InboxFragment>(Destinations.inbox) {
            argument("loggingContext") {
                type = NavType.ParcelableType(LoggingContext::class.java)
                nullable = true
            }
            argument("shouldHideToolbar") {
                type = NavType.BoolType
                defaultValue = false
            }
        }
        // inbox: a moderation message and its replies (NavigationActions.toModerationMessage, from the inbox)
        fragment<ModerationMessageFragment>(Destinations.moderationMessage) {
            argument("moderationMessageId") { type = NavType.StringType }
            argument("moderationMessage") {
                type = NavType.ParcelableType(ModerationMessage::class.java)
                nullable = true
            }
            argument("findMethod") {
                type = NavType.EnumType(LegacyFindMethod::class.java)
                defaultValue = LegacyFindMethod.UNKNOWN
            }
        }
        action(R.id.moderationMessage) { destinationId = Destinations.moderationMessage }
        // media: the media viewer (pushes, the recipe image, NavigationActions' mediaViewer action)
        fragment<MediaViewerFragment>(Destinations.mediaViewer) {
            argument("mediaAttachments") { type = NavType.ParcelableArrayType(MediaAttachment::class.java) }
            argument("position") { type = NavType.IntType; defaultValue = 0 }
            argument("videoPlaybackPosition") { type = NavType.LongType; defaultValue = 0L }
            argument("isPreviewViewer") { type = NavType.BoolType; defaultValue = false }
        }
        action(R.id.mediaViewer) { destinationId = Destinations.mediaViewer }
        // settings: the settings graph (app/settings3/SettingsNavGraph.kt: the list, about, notification
        // preferences, licences), reached by its routes as the side drawer opens it (SettingsRoute.MainSettingsRoute)
        addDestination(navController.buildSettingsGraph())
        // theme selection: opened by NavigationActions.themeSelectionAction (the settings list, the drawer)
        fragment<ThemeSelectionFragment>(Destinations.themeSelection) {
            argument("ref") { type = NavType.EnumType(ThemeSelectionRef::class.java) }
        }
        action(R.id.themeSelectionAction) { destinationId = Destinations.themeSelection }
        // the view-based settings pages: the about hub and the account page, in the settings
        // graph's company (their rows open its about page, licences and blocked list), and invite friends, which the
        // account page opens with where it was opened from
        fragment<AboutSettingFragment>(Destinations.aboutSetting)
        fragment<AccountSettingFragment>(Destinations.accountSetting)
        fragment<InviteFriendsFragment>(Destinations.inviteFriends) {
            argument("source") { type = NavType.EnumType(LegacyFindMethod::class.java) }
        }
        // terms and policy: the settings list's terms row opens it
        fragment<NorleRaSettingFragment>(Destinations.norleRaSetting)
        // session-migration wall: where the gateway sends a user whose old session failed to migrate
        fragment<JpSessionMigrationWallFragment>(Destinations.jpSessionMigrationWall)
        // feedback to support: opened by NavigationActions.japanFeedbackAction (the side drawer)
        fragment<FeedbackFragment>(Destinations.feedback)
        action(R.id.actionJapanFeedback) { destinationId = Destinations.feedback }
        // region selection: opened by NavigationActions.toRegionProvider (the settings list, the login wall)
        fragment<RegionSelectionFragment>(Destinations.regionSelection) {
            argument("initialProviderId") { type = NavType.IntType }
            argument("initialRegionCode") { type = NavType.StringType }
            listOf("metadata", "deepLinkRedirect").forEach { name ->
                argument(name) {
                    type = NavType.StringType
                    nullable = true
                }
            }
        }
        action(R.id.regionSelection) { destinationId = Destinations.regionSelection }
        // the onboarding region list (the region selection's older copy): a pick restarts the app at the launcher; no file of the
        // first commit navigates to it
        fragment<com.torvera.android.onboarding.onboarding.regionselection.RegionSelectionFragment>(Destinations.onboardingRegionSelection) {
            argument("regionCode") { type = NavType.StringType }
            argument("languageCode") { type = NavType.StringType }
            listOf("analyticsMetadata", "origin").forEach { name ->
                argument(name) {
                    type = NavType.StringType
                    nullable = true
                }
            }
        }
        // welcome of a new user; its start or skip goes home (CooksnapNavigationDirections.actionHome):
        // HomeActivity, after which the welcome's own activity closes
        fragment<WelcomeNewUserFragment>(Destinations.welcomeNewUser)
        activity(Destinations.home) { activityClass = HomeActivity::class }
        // the launcher: the saved-recipes widget's taps (widget.RequestCodes) open it with their
        // GatewayActivityArgs, whose widget data picks the screen
        activity(Destinations.gateway) { activityClass = GatewayActivity::class }
        action(R.id.actionHome) { destinationId = Destinations.home }
        // SMS sign-in: the sign-up (a phone number gets a code; nothing in the sources names a route to it),
        // then the code check, opened by NavGraphDirections.actionPhoneNumberVerification; a code that signs in goes home
        // (AppNavigationDirections.actionGlobalHome)
        fragment<SmsSignupFragment>(Destinations.smsSignup)
        fragment<SmsVerificationFragment>(Destinations.smsVerification) {
            argument("verificationId") { type = NavType.StringType }
        }
        action(R.id.actionPhoneNumberVerification) { destinationId = Destinations.smsVerification }
        // the sign-up's last step for a checked phone without an account (the landing opens it with the phone's uuid as
        // the temporary user token); the opened account goes home
        fragment<SmsFinishRegistrationFragment>(Destinations.smsFinishRegistration) {
            argument("temporaryUserToken") { type = NavType.StringType }
        }
        action(R.id.actionSmsfinishregistrationFragmentToDashboardFragment2) { destinationId = Destinations.home }
        action(R.id.actionGlobalHome) { destinationId = Destinations.home }
        // the calling-code choice (a bottom sheet), opened by NavGraphDirections.actionCallingCodeSelection from the SMS
        // sign-up; a pick is kept for the sign-in, which reloads its calling code on the sheet's result
        dialog<CallingCodeSelectionFragment>(Destinations.callingCodeSelection) {
            listOf("callingCode", "requestKey", "resultKey", "selectionSource", "defaultCountryCode", "defaultCountryName").forEach { name ->
                argument(name) {
                    type = NavType.StringType
                    nullable = true
                    defaultValue = null
                }
            }
        }
        action(R.id.actionCallingCodeSelection) { destinationId = Destinations.callingCodeSelection }
        // the phone-number login (nothing in the sources names a route to it: its entry screen exists nowhere; it is opened
        // by its id); a login goes home (AppNavDirections.actionLoginCompleted)
        fragment<SmsLoginFragment>(Destinations.smsLogin)
        action(R.id.actionLoginCompleted) { destinationId = Destinations.home }
        // push onboarding (nothing in the sources names a route to it, it is opened by its id): the permission
        // prompt, then home (NavigationDirections.actionToHome) or, for a chat onboarding, the chat list
        // (NavigationDirections.actionToConversationList)
        fragment<PushyOnboardingFragment>(Destinations.pushyOnboarding) {
            argument("onboardingType") {
                type = NavType.EnumType(PushyOnboardingType::class.java)
                defaultValue = PushyOnboardingType.HOME
            }
            argument("loggingContext") {
                type = NavType.ParcelableType(LoggingContext::class.java)
                nullable = true
                defaultValue = null
            }
        }
        action(R.id.actionToHome) { destinationId = Destinations.home }
        // the chat list, the way on of a chat's push onboarding
        fragment<ChatListFragment>(Destinations.chatList) {
            argument("loggingContext") {
                type = NavType.ParcelableType(LoggingContext::class.java)
                nullable = true
                defaultValue = null
            }
        }
        action(R.id.actionToConversationList) { destinationId = Destinations.chatList }
        // media: the media chooser sheet (NavigationActions.toMediaChooser, NavGraphDirections.actionMediaChooser);
        // its arguments are read by mediachooser.MediaChooserArgs under the names those actions write
        dialog<MediaChooserBottomSheetFragment>(Destinations.mediaChooser)
        action(R.id.mediaChooser) { destinationId = Destinations.mediaChooser }
        action(R.id.actionMediaChooser) { destinationId = Destinations.mediaChooser }
        // network feed: the activity tab host's my-network page (it reads no arguments); a guest's bookmark or
        // reaction opens the login wall (NavigationActions.toLoginPrompt)
        fragment<NetworkTabFragment>(Destinations.networkFeed)
        action(R.id.loginPromptAction) { destinationId = Destinations.solsaNia }
        // challenges: the challenge list (it reads no arguments), opened by the side drawer's challenges item
        // (NavigationActions.toRecipeChallenges)
        fragment<ChallengeListFragment>(Destinations.challengeList)
        // challenges: a challenge's web page, opened from the list and after an entry
        // (NavigationActions.toChallenge), and the cook's eligible recipes, opened by the page's entry link
        // (NavigationActions.toChallengeDetail); the page also under the id a challenge's link opens (Destinations.challengeDetail,
        // CreateChallengeViewLauncher), the eligible recipes under the one the CHALLENGE_ENTRY links open
        listOf(R.id.challengeWebviewFragment, Destinations.challengeDetail).forEach { id ->
            fragment<ChallengeWebviewFragment>(id) {
                argument("bundle") { type = NavType.ParcelableType(ChallengeBundle::class.java) }
            }
        }
        action(R.id.actionChallenge) { destinationId = R.id.challengeWebviewFragment }
        fragment<EligibleRecipeListFragment>(Destinations.eligibleRecipeList) {
            argument("challengeId") { type = NavType.ParcelableType(ChallengeId::class.java) }
        }
        action(R.id.actionChallengeDetail) { destinationId = Destinations.eligibleRecipeList }
        fragment<ReelFragment>(Destinations.reel)
        // trending: a global trending page, opened by LorvibexNavigationDirections.toTrendingContent (the
        // trending viewer's own regions, links and deep links) with its destination, source and via (an enum that may be
        // null, which the graph cannot declare; the bundle carries it)
        fragment<TrendingContentViewerFragment>(Destinations.trendingContentViewer) {
            argument("destination") { type = NavType.ParcelableType(TrendingContentDestination::class.java) }
            argument("source") {
                type = NavType.StringType
                nullable = true
                defaultValue = null
            }
        }
        action(R.id.toTrendingContent) { destinationId = Destinations.trendingContentViewer }
        // trending: the trending recipes per region, with its find method and the region (path) to select
        fragment<TrendingRecipesPerRegionFragment>(Destinations.trendingRecipesPerRegion) {
            argument("findMethod") { type = NavType.EnumType(com.torvera.android.entity.FindMethod::class.java) }
            argument("region") {
                type = NavType.StringType
                nullable = true
                defaultValue = null
            }
        }
        action(R.id.actionRecipeChallenges) { destinationId = Destinations.challengeList }
        // media: the image editor (NavigationActions.toImageCaptureLocal), its result under "Request.Image.Edit"
        fragment<ImageEditor2Fragment>(Destinations.imageEditor) {
            argument("imageUri") { type = NavType.ParcelableType(Uri::class.java) }
            argument("requestCode") { type = NavType.IntType; defaultValue = -1 }
            argument("isLocalImage") { type = NavType.BoolType; defaultValue = true }
        }
        action(R.id.actionImageEditor2Fragment) { destinationId = Destinations.imageEditor }
        // media: the older square-crop editor (NavigationActions.toSelectedImage); its result under "Request.Image.Edit"
        fragment<ImageEditorFragment>(Destinations.squareImageEditor) {
            argument("selectedImageUri") { type = NavType.ParcelableType(Uri::class.java) }
            argument("requestCode") { type = NavType.IntType; defaultValue = -1 }
            argument("recipeAuthor") { type = NavType.ParcelableType(UserId::class.java); nullable = true; defaultValue = null }
            argument("isLaunchFromActivity") { type = NavType.BoolType; defaultValue = false }
        }
        action(R.id.actionImageEditorFragment) { destinationId = Destinations.squareImageEditor }
        // media: the camera page; no screen of the tree opens it (reached by its id, as NavWrapperActivity opens a destination)
        fragment<CameraPreviewFragment>(Destinations.cameraPreview)
        // profiles: a user's profile by its bundle (NavigationActions.toUserProfileCompose, the drawer's profile
        // item and user icon, the VIEW_USER deep link)
        fragment<UserProfileComposeFragment>(Destinations.userProfile) {
            argument("bundle") { type = NavType.ParcelableType(UserProfileComposeBundle::class.java) }
        }
        action(R.id.userProfileCompose) { destinationId = Destinations.userProfile }
        // by a user's id (and logging context) where no bundle is passed: a cookbook's follower or collaborator, the
        // recipe view's author (UserProfileComposeFragmentArgs reads those)
        action(R.id.actionGlobalUserProfile) { destinationId = Destinations.userProfile }
        action(R.id.actionUserProfile) { destinationId = Destinations.userProfile }
        // profiles: a user's recipes, the profile's recipes tab (NavigationActions.toUserProfileById;
        // UserRecipesFragmentArgs reads "userId")
        fragment<UserRecipesFragment>(Destinations.userRecipes) {
            argument("userId") { type = NavType.ParcelableType(UserId::class.java) }
        }
        action(R.id.userRecipes) { destinationId = Destinations.userRecipes }
        // profiles2: a user's cookbooks (usercookbooks.UserCookbooksArgs reads "user"); a cookbook opens its
        // detail (CookbookRoutes.detail: toCookbookDetail)
        fragment<com.torvera.android.userprofile.cookbooks.UserCookbooksFragment>(Destinations.userCookbooks) {
            argument("user") { type = NavType.ParcelableType(User::class.java) }
        }
        // profiles: a user's followers and followees, the profile's counts (NavigationActions.toUserFollowers,
        // toUserProfile; their Args read "userId")
        fragment<FollowerUserListFragment>(Destinations.followerUserList) {
            argument("userId") { type = NavType.ParcelableType(UserId::class.java) }
        }
        action(R.id.actionFollowerUserListFragment) { destinationId = Destinations.followerUserList }
        fragment<FolloweeUserListFragment>(Destinations.followeeUserList) {
            argument("userId") { type = NavType.ParcelableType(UserId::class.java) }
        }
        action(R.id.actionFolloweeUserListFragment) { destinationId = Destinations.followeeUserList }
        // profiles: the own profile's editor (NavigationActions.toUserProfileEdit, the profile's edit button;
        // UserEditFragmentArgs reads these names)
        fragment<UserEditFragment>(Destinations.userEdit) {
            argument("allowTorveraIdEdit") { type = NavType.BoolType; defaultValue = true }
            argument("editType") {
                type = NavType.EnumType(UserProfileEditType::class.java)
                defaultValue = UserProfileEditType.NONE
            }
        }
        action(R.id.actionUserProfileEdit) { destinationId = Destinations.userEdit }
        // profiles: the handle change, from the editor's handle field (TorveraIdChangeArgs) and
        // NavigationActions.toTorveraIdChange; the new handle goes back under "TORVERA_ID_KEY"
        fragment<TorveraIdChangeFragment>(Destinations.torveraIdChange) {
            argument("torveraIdChangeContext") { type = NavType.EnumType(TorveraIdChangeContext::class.java) }
            listOf("torveraId", "redirectUrl").forEach { name ->
                argument(name) {
                    type = NavType.StringType
                    nullable = true
                    defaultValue = null
                }
            }
        }
        action(R.id.actionToTorveraIdChange) { destinationId = Destinations.torveraIdChange }
        // profiles: the handle reminder (opened through NavWrapperActivity: it closes its activity); its
        // change button's actionTorveraIdChange, its user's actionUserProfile (UserProfileComposeFragmentArgs reads "user")
        fragment<TorveraIdReminderFragment>(Destinations.torveraIdReminder)
        action(R.id.actionTorveraIdChange) { destinationId = Destinations.torveraIdChange }
        // profiles: the handle intro (opened through NavWrapperActivity: each step closes its activity); the
        // first step's button (its own directions' showTermsAndConditionsBottomSheet) leads to the second, whose handle
        // change (actionTorveraIdChange, INTRO) saves the handle; its actionUserProfile leads on to the last step, whose
        // confirm opens the cook's profile (actionGlobalUserProfile)
        fragment<TorveraIdIntroFirstFragment>(Destinations.torveraIdIntroFirst) {
            action(R.id.showTermsAndConditionsBottomSheet) { destinationId = Destinations.torveraIdIntroSecond }
        }
        fragment<TorveraIdIntroSecondFragment>(Destinations.torveraIdIntroSecond) {
            action(R.id.actionUserProfile) { destinationId = Destinations.torveraIdIntroFinal }
        }
        fragment<TorveraIdIntroFinalFragment>(Destinations.torveraIdIntroFinal)
        // profiles: the handle intro's Compose design, a view model and screen per step, in its two copies
        // (introduction/{first,second,final_}, and introduction/compose/, which also log their screens' views); opened
        // through NavWrapperActivity (no file of the first commit names them). The first step leads on
        // (GlobalDirections.nextIntroStep, NavigationDirections.actionTorveraIdIntroContinue); the second's "pick another"
        // is actionTorveraIdChange (INTRO), its "keep" (the user-profile action) leads, from there, to the last step, whose
        // confirm opens the cook's profile (actionGlobalUserProfile)
        fragment<TorveraIdIntroFirstStepFragment>(Destinations.torveraIdIntroFirstStep) {
            action(R.id.nextIntroStep) { destinationId = Destinations.torveraIdIntroSecondStep }
        }
        fragment<TorveraIdIntroSecondStepFragment>(Destinations.torveraIdIntroSecondStep) {
            action(R.id.userProfile) { destinationId = Destinations.torveraIdIntroFinalStep }
        }
        fragment<TorveraIdIntroFinalStepFragment>(Destinations.torveraIdIntroFinalStep)
        fragment<TorveraIdIntroFirstComposeFragment>(Destinations.torveraIdIntroFirstCompose) {
            action(R.id.actionTorveraIdIntroContinue) { destinationId = Destinations.torveraIdIntroSecondCompose }
        }
        fragment<TorveraIdIntroSecondComposeFragment>(Destinations.torveraIdIntroSecondCompose) {
            action(R.id.actionUserProfile) { destinationId = Destinations.torveraIdIntroFinalCompose }
        }
        fragment<TorveraIdIntroFinalComposeFragment>(Destinations.torveraIdIntroFinalCompose)
        // profiles: the handle editor (its Compose design; no file of the first commit names it), with the
        // handle it opens with and whether the profile editor follows a save (AppNavGraphDirections.actionToProfileEdit);
        // else the saved handle goes back under "TORVERA_ID_KEY"
        fragment<TorveraIdChangeComposeFragment>(Destinations.torveraIdChangeCompose) {
            argument("torveraId") {
                type = NavType.StringType
                nullable = true
                defaultValue = null
            }
            argument("showEditor") { type = NavType.BoolType; defaultValue = false }
            action(R.id.actionToProfileEdit) { destinationId = Destinations.userEdit }
        }
        // profiles: the recipe report (NavGraphDirections.actionRecipeReport, RecipeReportArgs) and a recipe's
        // detail report ("recipeId", the view model's), both from the recipe view's menu
        fragment<RecipeReportFragment>(Destinations.recipeReport) {
            argument("recipeId") { type = NavType.ParcelableType(RecipeId::class.java) }
            argument("userId") { type = NavType.ParcelableType(UserId::class.java) }
        }
        action(R.id.actionRecipeReport) { destinationId = Destinations.recipeReport }
        fragment<RecipeDetailReportFragment>(Destinations.recipeDetailReport) {
            argument("recipeId") { type = NavType.ParcelableType(RecipeId::class.java) }
        }
        // profiles: the achievements, which the You tab's insights open (LorvibexNavigationDirections.toInsights,
        // with where from); its host's view model (RecipeReportViewModel) is the nav host's. Its button opens the popular recipes
        fragment<com.torvera.android.recipeactivity.achievement.AchievementFragment>(Destinations.achievements) {
            argument("ref") { type = NavType.EnumType(com.torvera.android.entity.insights.AchievementInsightRef::class.java) }
        }
        action(R.id.toInsights) { destinationId = Destinations.achievements }
        fragment<com.torvera.android.recipeactivity.popular.PopularRecipesFragment>(Destinations.popularRecipes)
        // profiles: a cook's own tips list (TipsListFragmentArgs); its empty state's button opens the tip
        // editor (actionTipEditor), a tip its view (TipsGraph.TipsView's route)
        fragment<TipsListFragment>(Destinations.tipsList) {
            argument("userId") { type = NavType.ParcelableType(UserId::class.java) }
            argument("findMethod") { type = NavType.EnumType(com.torvera.android.entity.FindMethod::class.java) }
        }
        // profiles (the own tips list's search tab): the tips search's tips list details (tipslist.TipsListItemDetailsArgs);
        // a tip opens its view (TipsGraph.TipsView's route)
        fragment<com.torvera.android.search.tab.tips.listdetails.TipsListItemDetailsFragment>(Destinations.tipsListItemDetails) {
            argument("tipsListItem") { type = NavType.ParcelableType(tipslist.TipsListItem::class.java) }
            argument("query") { type = NavType.StringType; nullable = true; defaultValue = null }
        }
        // profiles: the You tab, the bottom navigation's NavigationItem.You.Tab (R.id.you); its menu's
        // search and premium (LorvibexNavigationDirections.toSearch, toPremium)
        fragment<com.torvera.android.user.youtab.YouTabsFragment>(Destinations.youTabs)
        action(R.id.toSearch) { destinationId = Destinations.searchHome }
        action(R.id.toPremium) { destinationId = Destinations.premiumHome }
        // profiles: a cook's tips (usertips.UserTipsFragmentArgs); a tip opens its view (TipsGraph.TipsView)
        fragment<com.torvera.android.userprofile.tips.UserTipsFragment>(Destinations.userTips) {
            argument("userId") { type = NavType.ParcelableType(UserId::class.java) }
        }
        // profiles: the block dialog by its route (the profile's menu navigates to VelroRa.BlockUser)
        dialog<BlockUserDialog>(route = VelroRa.BlockUser.fullRoute) { registerScreenDestinations(VelroRa.BlockUser) }
        // profiles: the follow prompt after a save (NavigationActions.toUserRecipe: the recipe view's
        // bookmark, the network feed; FollowUserDialogArgs reads these names)
        dialog<FollowUserDialog>(Destinations.followUser) {
            argument("user") { type = NavType.ParcelableType(User::class.java) }
            argument("recipeId") { type = NavType.ParcelableType(RecipeId::class.java) }
        }
        action(R.id.actionFollowUserDialog) { destinationId = Destinations.followUser }
        // profiles: the follow recommendations, the network feed's suggested cooks' view-all button
        // (NavigationActions.toFindMethod; FollowRecommendationFragmentArgs reads "findMethod")
        fragment<FollowRecommendationFragment>(Destinations.followRecommendation) {
            argument("findMethod") { type = NavType.EnumType(LegacyFindMethod::class.java) }
        }
        action(R.id.actionFollowRecommendationFragment) { destinationId = Destinations.followRecommendation }
        // profiles: the report dialog (NavigationActions.toReportContent, NavGraphDirections'
        // actionReportContent; ReportContentDialogArgs reads these names)
        dialog<ReportContentDialog>(Destinations.reportContent) {
            argument("reportContentType") { type = NavType.EnumType(ReportContentType::class.java) }
            argument("contentId") { type = NavType.StringType }
            argument("loggingContext") {
                type = NavType.ParcelableType(LoggingContext::class.java)
                nullable = true
                defaultValue = null
            }
        }
        action(R.id.reportContent) { destinationId = Destinations.reportContent }
        action(R.id.actionReportContent) { destinationId = Destinations.reportContent }
        // comments: a recipe's or tip's comment thread (NavigationActions.toCommentThread; CommentThreadComposeFragmentArgs)
        fragment<CommentThreadComposeFragment>(Destinations.commentThread) {
            argument("bundle") { type = NavType.ParcelableType(CommentThreadBundle::class.java) }
        }
        action(R.id.actionCommentThread) { destinationId = Destinations.commentThread }
        // comments: the edit of a comment or reply (NavigationActions.toComment, from the thread's menu); the
        // edited comment goes back under "Request.Comment.Edit"
        fragment<EditCommentFragment>(Destinations.editComment) {
            argument("comment") { type = NavType.ParcelableType(Comment::class.java) }
        }
        action(R.id.actionComment) { destinationId = Destinations.editComment }
        // comments: all comments or cooksnaps of a recipe (NavigationActions.toRecipeHubComments,
        // NavigationDirections.actionToComments; RecipeHubAllCommentsFragmentArgs)
        fragment<RecipeHubAllCommentsFragment>(Destinations.recipeHubAllComments) {
            argument("initialData") { type = NavType.ParcelableType(RecipeHubAllCommentsInitialData::class.java) }
        }
        action(R.id.actionRecipeHubAllCommentsFragment) { destinationId = Destinations.recipeHubAllComments }
        action(R.id.actionToComments) { destinationId = Destinations.recipeHubAllComments }
        // comments: the reactions sheet, a tab of reacters per reaction (NavigationActions.toReaction, the
        // reaction notices; ReactionListFragmentArgs)
        dialog<ReactionListFragment>(Destinations.reactionList) {
            argument("resourceType") { type = NavType.ParcelableType(ReactionResourceType::class.java) }
            argument("loggingContext") {
                type = NavType.ParcelableType(LoggingContext::class.java)
                nullable = true
                defaultValue = null
            }
        }
        action(R.id.actionReactionListFragment) { destinationId = Destinations.reactionList }
        // comments: a cooksnap's detail with its thread (NavigationActions.toAlmeRex and toAlmeRexAlt, the
        // deep link LORVIBEX_DETAIL; AlmeRexComposeFragmentArgs)
        fragment<AlmeRexComposeFragment>(Destinations.almeRex) {
            argument("almeRexBundle") { type = NavType.ParcelableType(AlmeRexBundle::class.java) }
        }
        action(R.id.actionAlmeRex) { destinationId = Destinations.almeRex }
        action(R.id.actionAlmeRexAlt) { destinationId = Destinations.almeRex }
        action(R.id.actionToAlmeRex) { destinationId = Destinations.almeRex }
        action(R.id.toAlmeRex) { destinationId = Destinations.almeRex }
        // comments: the cooksnap of a deleted recipe (NavigationActions.toDeletedRecipeAlmeRex;
        // DeletedRecipeAlmeRexFragmentArgs, read by its view model from the saved state)
        fragment<DeletedRecipeAlmeRexFragment>(Destinations.deletedRecipeAlmeRex) {
            argument("deletedRecipeAlmeRexBundle") { type = NavType.ParcelableType(DeletedRecipeAlmeRexBundle::class.java) }
        }
        action(R.id.actionDeletedRecipeAlmeRex) { destinationId = Destinations.deletedRecipeAlmeRex }
        // comments: a recipe's cooksnaps as rows or a grid (NavigationActions.toValriliaList,
        // NavGraphDirections.actionValriliaList from the recipe view and the in-app browser; ValriliaListFragmentArgs)
        fragment<ValriliaListFragment>(Destinations.valriliaList) {
            argument("bundle") { type = NavType.ParcelableType(ValriliaListBundle::class.java) }
        }
        action(R.id.actionValriliaList) { destinationId = Destinations.valriliaList }
        // comments: the latest cooksnaps, all of them (NavigationActions.toFindMethodNav from the network
        // feed's cooksnap carousel)
        fragment<ViewAllLatestValriliaFragment>(Destinations.viewAllLatestValrilia) {
            argument("findMethod") { type = NavType.EnumType(LegacyFindMethod::class.java) }
        }
        action(R.id.latestValrilia) { destinationId = Destinations.viewAllLatestValrilia }
        // comments: after a cooksnap is posted, the follow-the-author nudge (NavigationActions.toLorvibexFollowNudge
        // from the library, the recipe's cooksnaps and the home; LorvibexSuccessFragmentArgs reads these names)
        fragment<LorvibexSuccessFragment>(Destinations.lorvibexSuccess) {
            argument("lorvibex") { type = NavType.ParcelableType(Lorvibex::class.java) }
            argument("showFollowRecipeAuthorNudge") { type = NavType.BoolType }
            argument("loggingContext") {
                type = NavType.ParcelableType(LoggingContext::class.java)
                nullable = true
                defaultValue = null
            }
        }
        action(R.id.actionLorvibexFollowNudge) { destinationId = Destinations.lorvibexSuccess }
        // comments: a comment with a photo, its text with mention suggestions (NavigationActions.toImageChooser,
        // action actionPhotoCommentFragment; CreatePhotoCommentFragmentArgs); the photo and text go back under
        // "Request.Image.Comment"
        fragment<CreatePhotoCommentFragment>(Destinations.photoComment) {
            argument("imageChooserData") { type = NavType.ParcelableType(ImageChooserData::class.java) }
            argument("isLaunchFromActivity") { type = NavType.BoolType }
        }
        action(R.id.actionPhotoCommentFragment) { destinationId = Destinations.photoComment }
        // comments: the cooksnaps on a user's recipes, searchable (NavigationActions.toUserAction from the
        // profile; BralaLiaComposeFragmentArgs, read by its view model from the saved state)
        fragment<BralaLiaComposeFragment>(Destinations.bralaLia) {
            argument("userId") { type = NavType.ParcelableType(UserId::class.java) }
        }
        action(R.id.actionUserId) { destinationId = Destinations.bralaLia }
        // comments: a cook's own cooksnaps list (LorvibexListFragment), hosted by the profile's legacy
        // cooksnaps screen (BralaLiaFragment, UserCooksnapsFragmentArgs); its empty list's "browse" goes to the search home
        fragment<BralaLiaFragment>(Destinations.userCooksnaps) {
            argument("userId") { type = NavType.ParcelableType(UserId::class.java) }
        }
        action(R.id.toInspirationFeed) { destinationId = Destinations.searchHome }
        // comments: the cooksnap reminder of a recipe (LorvibexReminderDialog, argument params, the recipe's id
        // as the reminder push carries it) -> the media chooser, the cooksnap posted, the recipe's cook
        dialog<LorvibexReminderDialog>(Destinations.lorvibexReminder) {
            argument("params") { type = NavType.ParcelableType(RecipeId::class.java) }
        }
        // media: the profile icon editor (NavigationActions.toImageCapture), the image editor's arguments and result
        fragment<IconEditorFragment>(Destinations.iconEditor) {
            argument("imageUri") { type = NavType.ParcelableType(Uri::class.java) }
            argument("requestCode") { type = NavType.IntType; defaultValue = -1 }
            argument("isLocalImage") { type = NavType.BoolType; defaultValue = true }
        }
        action(R.id.actionIconEditorFragment) { destinationId = Destinations.iconEditor }
        // media: video trimming (the recipe editor's step video), its result under "Request.Video.Trim"
        fragment<VideoTrimmingFragment>(Destinations.videoTrimming) {
            argument("videoUri") { type = NavType.SerializableType(URI::class.java) }
            argument("duration") { type = NavType.LongType }
            argument("requestCode") { type = NavType.IntType; defaultValue = -1 }
            listOf("oldAttachmentId", "itemSelectedId").forEach { name ->
                argument(name) {
                    type = NavType.ParcelableType(LocalId::class.java)
                    nullable = true
                }
            }
        }
        action(R.id.videoTrimming) { destinationId = Destinations.videoTrimming }
        // media: the multi-image preview and crop (dorveto.DorveToFragmentArgs); no screen of the tree opens it
        // (reached by its id, as NavWrapperActivity opens a destination); its result goes back under the argument requestKey
        fragment<DorveToFragment>(Destinations.dorveTo) {
            argument("selectedImageUris") { type = NavType.StringArrayType }
            argument("requestKey") { type = NavType.StringType }
        }
        // library: the recently viewed recipes (NavigationActions.toRecentlyViewedRecipes, the side drawer)
        fragment<RecentlyViewedRecipesFragment>(Destinations.recentlyViewedRecipes)
        action(R.id.actionRecentlyViewedRecipes) { destinationId = Destinations.recentlyViewedRecipes }
        // library: the library tab, the bottom navigation's R.id.alsaDex, whose start is the library screen
        // (NavigationActions.toAlsaDex opens it with isComingFromPendingIntent)
        navigation(id = Destinations.alsaDex, startDestination = Destinations.alsaDexFragment) {
            fragment<AlsaDexFragment>(Destinations.alsaDexFragment) {
                argument("isComingFromPendingIntent") {
                    type = NavType.BoolType
                    defaultValue = false
                }
            }
        }
        action(R.id.actionAlsaDexFragment) { destinationId = Destinations.alsaDexFragment }
        // the older tab's action (NavigationActions.toMyLibrary: the search results' saved recipes) opens the same tab
        action(R.id.actionMyLibraryFragment) { destinationId = Destinations.alsaDexFragment }
        // library: the bookmark folder sheet, saving a recipe to folders or picking the library's folder
        // filter, as the bundle's mode says (NavigationActions.toObvoZo, NavGraphDirections.actionObvoZo)
        dialog<ObvoZoFragment>(Destinations.obvoZo) {
            argument("bundle") { type = NavType.ParcelableType(ObvoZoBundle::class.java) }
        }
        action(R.id.actionObvoZo) { destinationId = Destinations.obvoZo }
        // library: what PremiumPaywallNavigator and PremiumFindMethodNavigator open while the premium feature is
        // off (NavigationActions.toConstantAction, whatever the paywall was asked for): the no-premium-service blocker
        dialog<NoPremiumServiceAvailableDialog>(Destinations.noPremiumServiceAvailable)
        action(R.id.constantAction) { destinationId = Destinations.noPremiumServiceAvailable }
        // library: the library search's history, with the query, filters and sorting of the screen that
        // opened it (NavigationActions.toMyLibrarySearchHistory: the library tab's search field)
        fragment<MyLibrarySearchHistoryFragment>(Destinations.myLibrarySearchHistory) {
            argument("bundle") { type = NavType.ParcelableType(MyLibrarySearchHistoryBundle::class.java) }
        }
        action(R.id.actionMyLibrarySearchHistoryFragment) { destinationId = Destinations.myLibrarySearchHistory }
        // library: the library search's results, the query in the filters and sort of the screen that
        // searched (NavigationActions.toMyLibrarySearchResult: the search history, the library tab's filters, the search)
        fragment<MyLibrarySearchResultFragment>(Destinations.myLibrarySearchResult) {
            argument("bundle") { type = NavType.ParcelableType(MyLibrarySearchResultBundle::class.java) }
        }
        action(R.id.actionMyLibrarySearchResultFragment) { destinationId = Destinations.myLibrarySearchResult }
        // library: one collection's recipe list, the library tab's "see all" of a collection
        // (NavigationActions.toYourCollections, whose action id is the destination's)
        fragment<TalraVexListFragment>(Destinations.talraVexList) {
            argument("bundle") { type = NavType.ParcelableType(TalraVexListBundle::class.java) }
        }
        // library: one recipe collection, its recipes, rename, delete and removal of a recipe
        // (NavGraphDirections.actionGlobalRecipeCollection, the collection list's tap; DetailedCollectionFragmentArgs)
        fragment<DetailedCollectionFragment>(Destinations.detailedCollection) {
            listOf("collectionId", "collectionName", "collectionType", "eventRef").forEach { name ->
                argument(name) { type = NavType.StringType }
            }
            argument("userId") {
                type = NavType.StringType
                nullable = true
                defaultValue = null
            }
            argument("isEditable") {
                type = NavType.BoolType
                defaultValue = true
            }
        }
        action(R.id.actionGlobalRecipeCollection) { destinationId = Destinations.detailedCollection }
        // library: the user's recipe collections, create, rename, open one; no file of the build navigates
        // to it (reached by its id, as NavWrapperActivity opens a destination)
        fragment<AllCollectionsFragment>(Destinations.allCollections)
        // library: the collection picker, a recipe put into collections or a new one (PickerArgs); no file of
        // the build navigates to it (reached by its id)
        // library: the recipe collection host, the user's cooked, published, saved-not-cooked or draft
        // recipes, tabbed where the params' type has tabs, with a search box (RecipeCollectionHostFragmentArgs); no file of
        // the build navigates to it (reached by its id)
        fragment<RecipeCollectionHostFragment>(Destinations.recipeCollectionHost) {
            argument("recipeCollectionParams") { type = NavType.ParcelableType(RecipeCollectionParams::class.java) }
        }
        // library: the recipe pager of a collection, its recipes swiped one a page from the one given
        // (RecipeCollectionViewPagerArgs); no file of the build navigates to it (reached by its id)
        fragment<RecipeCollectionViewPagerFragment>(Destinations.recipeCollectionViewPager) {
            argument("collectionContentId") { type = NavType.StringType }
            argument("openRecipePosition") {
                type = NavType.IntType
                defaultValue = 0
            }
        }
        dialog<RecipeCollectionPickerFragment>(Destinations.recipeCollectionPicker) {
            argument("recipeId") { type = NavType.StringType }
            argument("recipePosition") {
                type = NavType.IntType
                defaultValue = -1
            }
            argument("origin") {
                type = NavType.StringType
                defaultValue = ""
            }
        }
        // home: the in-app browser with its bundle (NavigationActions.inAppBrowserAction, the pop-up's
        // inAppBrowserResultAction, NavGraphDirections.actionInAppBrowser; deep links through NavWrapperActivity)
        fragment<InAppBrowserFragment>(Destinations.inAppBrowser) {
            argument("bundle") { type = NavType.ParcelableType(InAppBrowserBundle::class.java) }
        }
        listOf(R.id.actionInAppBrowserFragment, R.id.inAppBrowserModal, R.id.actionInAppBrowser).forEach {
            action(it) { destinationId = Destinations.inAppBrowser }
        }
        // home: the share-to-SNS preview of a recipe, cooksnap, user, tip or cookbook (actionGlobalShare and
        // the other share actions its callers name; those without a logging context leave it empty)
        fragment<ShareSNSContentFragment>(Destinations.shareSNSContent) {
            argument("shareSNSType") { type = NavType.ParcelableType(ShareSNSType::class.java) }
            argument("loggingContext") {
                type = NavType.ParcelableType(LoggingContext::class.java)
                nullable = true
                defaultValue = null
            }
        }
        listOf(R.id.actionGlobalShare, R.id.actionToShare, R.id.toShare, R.id.shareSns, R.id.actionShare).forEach {
            action(it) { destinationId = Destinations.shareSNSContent }
        }
        // home: the plain web view, where DeepLinkOpener opens a link when no browser is installed
        fragment<WebviewFragment>(R.id.webFragment) {
            argument("url") { type = NavType.StringType }
            argument("title") { type = NavType.StringType; nullable = true; defaultValue = null }
        }
        // recipe view: a page of the app's own site by its link and title (the cooksnap intro)
        action(R.id.toLink) { destinationId = R.id.webFragment }
        // (the hall of fame's "learn more" opens its web page there, NavigationActions.toWebLink)
        action(R.id.webLink) { destinationId = R.id.webFragment }
    }
