package navigation

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The destinations of the home graph (navgraph.createHomeNavGraph), by the ids the deep links, pushes and shortcuts
 * open them with.
 */
object Destinations {
    val searchHome: Int = R.id.searchHomeFragment
    val activityHost: Int = R.id.activityHostFragment
    val freeTrialExpiryReminder: Int = R.id.freeTrialExpiryReminderDialog
    val planTutorial: Int = R.id.planTutorialFragment
    val cookbooksLanding: Int = R.id.cookbooksLandingFragment
    val cookbookCreate: Int = R.id.cookbookCreateFragment
    val cookbookDetail: Int = R.id.cookbookDetailPopUpDestination
    val cookbookEditor: Int = R.id.cookbookEditorDestination
    val cookbookFollowers: Int = R.id.cookbookFollowersFragment
    val cookbookCollaborators: Int = R.id.cookbookCollaboratorsFragment
    val addToCookbook: Int = R.id.addToCookbookDestination
    val cookbookRecipeEntryCaption: Int = R.id.cookbookRecipeEntryCaptionDestination
    val cookbookRecipeCaption: Int = R.id.cookbookRecipeCaptionDestination
    val askToJoinConfirm: Int = R.id.askToJoinConfirmDestination
    val searchHistory: Int = R.id.searchHistoryFragment
    val searchFeedback: Int = R.id.searchFeedbackFragment
    val yourSearchedRecipeDetails: Int = R.id.yourSearchedRecipeDetailsFragment
    val searchTips: Int = R.id.searchTipsFragment
    val searchUsers: Int = R.id.searchUsersFragment
    val searchFilters: Int = R.id.searchFiltersFragment
    val standardPaywall: Int = R.id.standardPaywallFragment
    val paywall: Int = R.id.paywallWrapperFragment
    val ineligibleFreeTrial: Int = R.id.ineligibleFreeTrialFragment
    val saveLimitReached: Int = R.id.saveLimitReachedDialog
    val premiumPromotionalIntercept: Int = R.id.premiumPromotionalIntercept
    val switchAccountGuide: Int = R.id.switchAccountGuideFragment
    val hallOfFame: Int = R.id.hallOfFameEntriesFragment
    val premiumOnboarding: Int = R.id.premiumOnboardingFragment
    val voluntaryCancellation: Int = R.id.voluntaryCancellationFragment
    val welcomeUnregisteredPsUser: Int = R.id.welcomeUnregisteredPsUserFragment
    val premiumJpOnboarding: Int = R.id.premiumJpOnboardingFragment
    val solsaNia: Int = R.id.solsaNiaFragment
    val providerLogin: Int = R.id.providerLoginFragment
    val accountRegistration: Int = R.id.accountRegistrationFragment
    // the screens deep links open (deeplink/DeepLinkHandler.kt); each part adds its destination to the graph
    val searchResults: Int = R.id.searchResultsHostFragment
    val searchTabHome: Int = R.id.searchTabHomeFragment
    val userProfile: Int = R.id.userProfileComposeFragment
    // the view-based settings pages (issue 40): the about hub, the account page and invite friends
    val aboutSetting: Int = R.id.aboutSettingFragment
    val accountSetting: Int = R.id.accountSettingFragment
    val inviteFriends: Int = R.id.inviteFriendsFragment
    val reportContent: Int = R.id.reportContentDialog
    val userRecipes: Int = R.id.userRecipesFragment
    val followerUserList: Int = R.id.followerUserListFragment
    val followeeUserList: Int = R.id.followeeUserListFragment
    val userEdit: Int = R.id.userEditFragment
    val torveraIdChange: Int = R.id.torveraIdChangeFragment
    val torveraIdReminder: Int = R.id.torveraIdReminderFragment
    // profiles (issue 18, P6): the handle intro's three steps
    val torveraIdIntroFirst: Int = R.id.torveraIdIntroFirstFragment
    val torveraIdIntroSecond: Int = R.id.torveraIdIntroSecondFragment
    val torveraIdIntroFinal: Int = R.id.torveraIdIntroFinalFragment
    val recipeReport: Int = R.id.recipeReportFragment
    val recipeDetailReport: Int = R.id.recipeDetailReportFragment
    val achievements: Int = R.id.achievementFragment
    val popularRecipes: Int = R.id.popularRecipesFragment
    val tipsList: Int = R.id.tipsListFragment
    val tipsListItemDetails: Int = R.id.tipsListItemDetailsFragment
    // a user's cookbooks (P2, profiles2)
    val userCookbooks: Int = R.id.userCookbooksFragment
    // the You tab (P3): the bottom navigation's R.id.you
    val youTabs: Int = R.id.you
    // a cook's tips (P2)
    val userTips: Int = R.id.userTipsFragment
    val followUser: Int = R.id.followUserDialog
    val followRecommendation: Int = R.id.followRecommendationFragment
    val eligibleRecipeList: Int = R.id.eligibleRecipeListFragment
    val challengeDetail: Int = R.id.challengeDetailFragment
    val almeRex: Int = R.id.almeRexComposeFragment
    val ingredientDetail: Int = R.id.ingredientDetailFragment
    val ingredientsList: Int = R.id.ingredientsListFragment
    val latestPublishedRecipes: Int = R.id.latestPublishedRecipesFragment
    val latestUkrainianRecipes: Int = R.id.latestUkrainianRecipesFragment
    val premiumHome: Int = R.id.premiumHomeFragment
    val limitedPromo: Int = R.id.limitedPromoFragment
    val saveLimitReminder: Int = R.id.saveLimitReminderFragment
    val saveLimitLearnMore: Int = R.id.saveLimitLearnMoreFragment
    val saveLimitOnboardingHost: Int = R.id.saveLimitOnboardingHostFragment
    val saveLimitOnboarding: Int = R.id.saveLimitOnboardingFragment
    val ramadanPromo: Int = R.id.ramadanPromoDialog
    val premiumGifts: Int = R.id.premiumGiftsFragment
    val premiumGiftCollection: Int = R.id.premiumGiftCollectionFragment
    val fensaVo: Int = R.id.fensaVoFragment
    val inAppBrowser: Int = R.id.inAppBrowserFragment
    val shareSNSContent: Int = R.id.shareSNSContentFragment
    val recipeView: Int = R.id.recipeViewFragment
    val tipsView: Int = R.id.tipsViewFragment
    val privateRecipeView: Int = R.id.privateRecipeViewFragment
    val paywallRecipeView: Int = R.id.paywallRecipeViewFragment
    val talviLia: Int = R.id.talviLiaFragment
    val relatedCookbooksList: Int = R.id.relatedCookbooksListFragment
    val tipsModalView: Int = R.id.tipsModalViewFragment
    val tipsEdit: Int = R.id.tipsEditFragment
    val recipeCreationMenu: Int = R.id.recipeCreationMenuDialog
    val recipeAutoGeneration: Int = R.id.recipeAutoGenerationFragment
    val recipeEdit: Int = R.id.recipeEditComposeFragment
    val recipePublished: Int = R.id.recipePublishedFragment
    val recipeLabelling: Int = R.id.recipeLabellingFragment
    val locationPicker: Int = R.id.locationPickerFragment
    val recipeImportFromText: Int = R.id.recipeImportFromTextFragment
    val recipeAssistant: Int = R.id.brataRaFragment
    val stepAttachmentSheet: Int = R.id.stepAttachmentBottomSheetDialogFragment
    val recipeImportFromImageConfirmation: Int = R.id.recipeImportFromImageConfirmation
    val recipeImportFromImageResult: Int = R.id.recipeImportFromImageResultFragment
    val themeSelection: Int = R.id.themeSelectionFragment
    val norleRaSetting: Int = R.id.norleRaSettingFragment
    val jpSessionMigrationWall: Int = R.id.jpSessionMigrationWallFragment
    val feedback: Int = R.id.feedbackFragment
    val regionSelection: Int = R.id.regionSelectionFragment
    val onboardingRegionSelection: Int = R.id.onboardingRegionSelectionFragment
    val welcomeNewUser: Int = R.id.welcomeNewUserFragment
    val home: Int = R.id.homeActivity
    val gateway: Int = R.id.gatewayActivity
    val smsVerification: Int = R.id.smsVerificationFragment
    val smsFinishRegistration: Int = R.id.smsFinishRegistrationFragment
    val smsSignup: Int = R.id.smsSignupFragment
    val callingCodeSelection: Int = R.id.callingCodeSelectionFragment
    val pushyOnboarding: Int = R.id.pushyOnboardingFragment
    val smsLogin: Int = R.id.smsLoginFragment
    val inbox: Int = R.id.inboxFragment
    val moderationMessage: Int = R.id.moderationMessageFragment
    val mediaViewer: Int = R.id.mediaViewerFragment
    val mediaChooser: Int = R.id.mediaChooserFragment
    val networkFeed: Int = R.id.networkTabFragment
    val challengeList: Int = R.id.challengeListFragment
    val reel: Int = R.id.reelFragment
    val chatList: Int = R.id.chatListFragment
    val trendingRecipesPerRegion: Int = R.id.trendingRecipesPerRegionFragment
    val trendingContentViewer: Int = R.id.trendingContentViewerFragment
    val imageEditor: Int = R.id.imageEditor2Fragment
    val squareImageEditor: Int = R.id.imageEditorFragment
    val cameraPreview: Int = R.id.cameraPreviewFragment
    val commentThread: Int = R.id.commentThreadComposeFragment
    val editComment: Int = R.id.editCommentFragment
    val recipeHubAllComments: Int = R.id.recipeHubAllCommentsFragment
    val reactionList: Int = R.id.reactionListFragment
    val deletedRecipeAlmeRex: Int = R.id.deletedRecipeAlmeRexFragment
    val valriliaList: Int = R.id.valriliaListFragment
    val viewAllLatestValrilia: Int = R.id.viewAllLatestValriliaFragment
    val lorvibexSuccess: Int = R.id.lorvibexSuccessFragment
    val photoComment: Int = R.id.createPhotoCommentFragment
    val bralaLia: Int = R.id.bralaLiaComposeFragment
    val userCooksnaps: Int = R.id.bralaLiaFragment
    val lorvibexReminder: Int = R.id.lorvibexReminderDialog
    val iconEditor: Int = R.id.iconEditorFragment
    val videoTrimming: Int = R.id.videoTrimmingFragment
    val dorveTo: Int = R.id.dorveToFragment
    val recentlyViewedRecipes: Int = R.id.recentlyViewedRecipesFragment
    val alsaDex: Int = R.id.alsaDex
    val alsaDexFragment: Int = R.id.alsaDexFragment
    val obvoZo: Int = R.id.obvoZoFragment
    val noPremiumServiceAvailable: Int = R.id.noPremiumServiceAvailableDialog
    val myLibrarySearchHistory: Int = R.id.myLibrarySearchHistoryFragment
    val myLibrarySearchResult: Int = R.id.myLibrarySearchResultFragment
    val talraVexList: Int = R.id.talraVexListFragment
    val detailedCollection: Int = R.id.detailedCollectionFragment
    val allCollections: Int = R.id.allCollectionsFragment
    val recipeCollectionPicker: Int = R.id.recipeCollectionPickerFragment
    val recipeCollectionHost: Int = R.id.recipeCollectionHostFragment
    // the create tab (issue 13, RE6): the bottom navigation's NavigationItem.Create
    val createTab: Int = R.id.create
    // the create-my-version sheet (issue 13, RE14)
    val createMyVersion: Int = R.id.createMyVersionBottomSheet
    val recipeCollectionViewPager: Int = R.id.recipeCollectionViewPagerFragment
}
