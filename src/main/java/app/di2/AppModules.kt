/*
 * Builds the Koin dependency graph for the app's launch gateway, startup initializers, session
 * storage and push-notification handling. createAppModule creates one AppProviders and a module
 * whose definitions either call into it or construct classes directly. Each definition resolves
 * its constructor arguments with get only when an instance is requested, so the order of
 * definitions inside the block does not matter. Most entries are factories, so every injection
 * builds a new object and a new copy of each factory-scoped dependency beneath it. Only
 * FirebaseMessaging, AppLaunchCoordinator, FeatureToggleDependentInitializer and
 * SessionPreferences are singles, and GatewayViewModel and SolsaNiaViewModel are view models. Push
 * messages flow from PushMessageProcessor to PushNotificationRouter, which holds every handler
 * defined here.
 */
package app.di2

import analytics.Analytics
import analytics.instrumentation.AnalyticsInstrumentationUseCase
import android.app.Application
import android.content.Context
import androidx.lifecycle.e_2
import app.activitylog.ActivityLogRepository
import app.analytics.LogEventEnricher
import app.auth.repository.AuthParamsRepository
import app.auth.repository.AuthRepository
import app.auth.repository.AuthTokenStore
import ui.binding.MainBinding
import app.crash.report.ErrorMessageListener
import app.crash.report.MessageErrorListener
import app.devicetoken.FirebaseDeviceTokenRepository
import app.devicetoken.FirebaseTokenObserver
import app.galvovel.notification.GalvoVelPublishReminderHandler
import app.galvovel.notification.GalvoVelPublishReminderNotificationFactory
import app.firebase.FirebaseTokenRegisterUseCase
import app.firstlaunch.FirstLaunchTracker
import app.format.NumberFormatter
import app.format.NumberFormatterSettings
import app.gateway.AppShortcutHandler
import app.gateway.AuthenticationUseCase
import app.gateway.CheckRecipeDraftDestinationUseCase
import app.gateway.DeepLinkParser
import app.gateway.DeepLinkRouter
import app.gateway.DeepLinkSupportChecker
import app.gateway.DeferredDeepLinkUseCase
import app.gateway.DestinationResolver
import app.gateway.InstallReferrerAttributionUseCase
import app.gateway.JpSessionMigrationUseCase
import app.gateway.MainPreferencesCleaner
import app.gateway.OAuthRedirectParser
import app.gateway.PremiumTrialActivator
import app.gateway.ResolveUserDestinationUseCase
import app.gateway.TrackDeepLinkEventUseCase
import app.gateway.WidgetDestinationResolver
import app.initializers.ActivityLogInitializer
import app.initializers.AnalyticsInitializer
import app.initializers.AppThemeInitializer
import app.initializers.ApplicationLifecycleInitializer
import app.initializers.BillingClientInitializer
import app.initializers.CleanupDeprecatedPreferencesInitializer
import app.initializers.SelbeRioInitializer
import app.initializers.CrashlyticsInitializer
import app.initializers.EmojiInitializer
import app.initializers.FeatureTogglesInitializer
import app.initializers.FirebaseTokenInitializer
import app.initializers.ImageLoaderInitializer
import app.initializers.Initializers
import app.initializers.NotificationChannelInitializer
import app.initializers.PlannedRecipesInitializer
import app.initializers.UriUtilsInitializer
import app.launch.AppLaunchCoordinator
import app.lifecycle.ApplicationLifecycleCallbacks
import app.logging.LogViewerFilter
import app.solsania.SolsaNiaViewModel
import app.media.UriUtils2
import app.messaging.FirebaseMessagingRepository
import app.notification.MentionedInRecipeNotificationFactory
import app.notification.MentionedInRecipeNotificationHandler
import app.notification.PushNotificationHandler
import app.notification.SimpleRecipeNotificationFactory
import notification.NotificationChannelsContextWrapper
import app.notification.moderation.ModerationMessageNotification
import firstrecipe.NotificationBuilder
import firstrecipe.NotificationHandler
import app.notifications.push.BadgeCountHandler
import app.notifications.push.GeneralNotificationHandler
import app.notifications.push.InAppBrowserNotificationHandler
import app.notifications.push.PushMessageProcessor
import app.notifications.push.PushNotificationRouter
import app.notifications.push.ReadResourceNotificationHandler
import app.plan.repository.PlannedRecipesRepository
import app.preferences.PreferencesStore
import app.providers.AppProviders
import app.reaction.notification.ReactionNotificationFactory
import app.reaction.notification.ReactionNotificationHandler
import app.recipe.storage.RecipeIdStore
import app.restart.RestartApplicationHandler
import app.search.nav.RootPendingIntentFactory
import app.search.nav.SearchHomePendingIntentFactory
import app.session.SessionPreferences
import app.settings2.ToggleSettingStore
import app.startup.FeatureToggleDependentInitializer
import storage.KeyValueStore
import app.store.StoreRedirectDialog
import app.support.AppSupportCheck
import app.util2.DeepLinkViaParser
import app.webview.WebViewUrlBuilder
import apptheme.AppThemeDelegate
import billing.BillingRepository
import com.torvera.android.app.gateway.GatewayViewModel
import com.torvera.android.app.home.HomeActivity
import com.torvera.android.app.pushnotifications.NotificationBitmapLoader
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.torvera.android.repository.jpsessionmigration.JpSessionMigrationRepository
import com.google.firebase.messaging.FirebaseMessaging
import comment.notification.CommentNotificationBuilder
import comment.notification.CommentNotificationHandler
import lorvibex.notifications.LorvibexNotificationFactory
import lorvibex.notifications.LorvibexPushNotificationHandler
import lorvibex.retention.LorvibexRetentionNotificationFactory
import lorvibex.retention.LorvibexRetentionNotificationHandler
import cysaren.SelbeRioRepository
import deeplink.CreateChallengeViewLauncher
import deeplink.DeepLinkHandler
import deeplink.NavigationIntentFactory
import torvera.device.DeviceInfo
import garsalio.RecipeDraftChecker
import feature.toggle.FeatureToggleStore
import app.feed3.FeedTrackingRepository
import image.ImageUrlBuilder
import referrer.InstallReferrerFetcher
import locale.settings.LocaleConfigurationRepository
import tordavel.NavigationBadgeStore
import ui.common.NotificationPoster
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import di.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import premium.repository.PremiumInfoRepository
import premium.PremiumRepository
import puree.PureeKmpHelper
import notification.recipecongrats.RecipeCongratulationsNotificationFactory
import notification.recipecongrats.RecipeCongratulationsNotificationHandler
import app.notification3.FirstRecipeNotificationFactory
import app.notification3.FirstRecipeNotificationHandler
import app.notification3.RecipeGetsCookedNotificationFactory
import app.notification3.RecipeGetsCookedNotificationHandler
import app.notification3.RecipeNotificationFactory
import app.notification3.RecipeNotificationHandler
import app.notification3.RecipeViewedNotificationFactory
import app.notification3.RecipeViewedNotificationHandler
import app.notification2.RecipeImportFailedNotificationFactory
import app.notification2.RecipeImportFailedNotificationHandler
import app.notification2.RecipeImportSuccessNotificationFactory
import app.notification2.RecipeImportSuccessNotificationHandler
import app.notification4.FirstRecipeKeywordsMessageHandler
import app.notification4.FirstRecipeKeywordsNotificationFactory
import app.notification4.FirstRecipeSearchMessageHandler
import app.notification4.FirstRecipeSearchNotificationFactory
import app.notification4.RecipeKeywordsNotificationFactory
import app.notification4.RecipeSearchKeywordsNotificationHandler
import tips.notification.LinkedTipNotificationFactory
import tips.notification.LinkedTipNotificationHandler
import usecase.FreshUserAfterAuthUseCase
import usercredentials.UserCredentialsProvider
import widget.WidgetNavigationPendingIntent

/**
 * Each call returns a new Module whose definitions all close over the one AppProviders instance
 * created just below, so two calls give two modules with separate AppProviders objects.
 */
fun createAppModule(): Module = module {
  // Created once while the module is built, not per resolution: every providers.create call in the
  // lambdas below runs on this same object, however many instances those factories produce.
  val providers = AppProviders()

  // The two values arrive as Koin parameters, so callers must resolve this with
  // parametersOf(activity, mainBinding) in exactly that order and with those types; a missing or
  // out-of-order parameter makes resolution fail at runtime. The HomeActivity itself is passed as
  // fragmentManager, so the activity type must satisfy that argument.
  factory<AppSupportCheck> { (activity: HomeActivity, mainBinding: MainBinding) ->
    providers.createAppSupportCheck(
      errorListener = get<MessageErrorListener>(),
      storeRedirectDialog = get<StoreRedirectDialog>(),
      fragmentManager = activity,
      mainBinding = mainBinding
    )
  } bind AppSupportCheck::class

  // A new DeepLinkHandler for each request, with all seven dependencies looked up at that moment;
  // within this module its NavigationIntentFactory resolves to the SearchHomePendingIntentFactory
  // bound further down.
  factory<DeepLinkHandler> {
    providers.createDeepLinkHandler(
      createChallengeViewLauncher = get<CreateChallengeViewLauncher>(),
      deepLinkViaParser = get<DeepLinkViaParser>(),
      premiumInfoRepository = get<PremiumInfoRepository>(),
      navigationIntentFactory = get<NavigationIntentFactory>(),
      localeRepository = get<LocaleConfigurationRepository>(),
      toggleStore = get<FeatureToggleStore>(),
      webViewUrlBuilder = get<WebViewUrlBuilder>()
    )
  } bind DeepLinkHandler::class

  // The one single for FirebaseMessaging, so every FirebaseMessagingRepository built by the
  // factory below shares this instance even though the repositories themselves are recreated.
  single<FirebaseMessaging> {
    providers.createFirebaseMessaging()
  } bind FirebaseMessaging::class

  // Rebuilt on every injection, with the locale repository and NumberFormatterSettings passed
  // positionally to the provider.
  factory<NumberFormatter> {
    providers.createNumberFormatter(get<LocaleConfigurationRepository>(), get<NumberFormatterSettings>())
  } bind NumberFormatter::class

  // Needs an Android Context binding; because AppLaunchCoordinator below is a single, it keeps the
  // handler it received at its own creation rather than getting a fresh one later.
  factory<RestartApplicationHandler> {
    providers.createRestartApplicationHandler(get<Context>())
  } bind RestartApplicationHandler::class

  // Single: FeatureToggleDependentInitializer and any other consumer receive the same coordinator,
  // so whatever it holds is shared by all of them.
  single {
    AppLaunchCoordinator(
      authTokenDataStore = get<AuthTokenStore>(),
      toggleStore = get<FeatureToggleStore>(),
      restartApplicationHandler = get<RestartApplicationHandler>()
    )
  }

  // Single, also reachable through e_2. The initializer list is resolved by the qualifier string
  // FEATURE_TOGGLE_DEPENDANT_INITIALIZER, which must match its registration character for
  // character; with a different string Koin finds no definition and creating this single fails.
  // FeatureTogglesInitializer receives this same instance each time it is built.
  single {
    FeatureToggleDependentInitializer(
      toggleStore = get<FeatureToggleStore>(),
      logger = get<MessageErrorListener>(),
      appLaunchCoordinator = get<AppLaunchCoordinator>(),
      initializers = get<Initializers>(qualifier = named("FEATURE_TOGGLE_DEPENDANT_INITIALIZER"))
    )
  } bind e_2::class

  // One definition serves two interfaces: a get of FirebaseDeviceTokenRepository or of
  // FirebaseTokenObserver each returns a new FirebaseMessagingRepository, so two consumers never
  // share a repository object, only the FirebaseMessaging single inside it.
  factory {
    FirebaseMessagingRepository(
      errorListener = get<MessageErrorListener>(),
      firebaseMessaging = get<FirebaseMessaging>(),
      firebaseTokenRegisterUseCase = get<FirebaseTokenRegisterUseCase>()
    )
  } binds arrayOf(FirebaseDeviceTokenRepository::class, FirebaseTokenObserver::class)

  // The gateway definitions from here to GatewayViewModel are all factories;
  // ResolveUserDestinationUseCase pulls most of them in, so each resolution of it assembles a
  // complete new set.
  factory {
    AppShortcutHandler(
      analytics = get<Analytics>(),
      currentUserRepository = get<CurrentUserRepository>(),
      messageErrorListener = get<MessageErrorListener>()
    )
  }
  // Takes the AuthRepository under the parameter name torveraRepository; GatewayViewModel receives
  // a new instance each time a view model is created.
  factory {
    AuthenticationUseCase(
      localeRepository = get<LocaleConfigurationRepository>(),
      torveraRepository = get<AuthRepository>(),
      authParamsRepository = get<AuthParamsRepository>(),
      freshUserAfterAuthUseCase = get<FreshUserAfterAuthUseCase>(),
      analytics = get<Analytics>(),
      context = get<Context>()
    )
  }
  // DestinationResolver is the only definition in this module that requests it.
  factory {
    CheckRecipeDraftDestinationUseCase(
      recipeDraftChecker = get<RecipeDraftChecker>(),
      recipeIdStore = get<RecipeIdStore>()
    )
  }
  // The PreferencesStore is resolved under the "preferences" qualifier before construction;
  // CleanupDeprecatedPreferencesInitializer gets a fresh cleaner each time it is built.
  factory {
    val preferenceStorage = get<PreferencesStore>(qualifier = named("preferences"))
    MainPreferencesCleaner(
      preferenceStorage
    )
  }
  // Its only dependency is the error listener; ResolveUserDestinationUseCase gets a new parser
  // every time it is built.
  factory {
    DeepLinkParser(
      errorListener = get<MessageErrorListener>()
    )
  }
  // The toggle argument is resolved as ToggleSettingStore, a different type from the
  // FeatureToggleStore the other gateway classes receive.
  factory {
    InstallReferrerAttributionUseCase(
      analyticsFeatureToggle = get<ToggleSettingStore>(),
      installReferrerFetcher = get<InstallReferrerFetcher>()
    )
  }
  // Shares AuthTokenStore with AppLaunchCoordinator, ResolveUserDestinationUseCase and
  // FirebaseTokenInitializer, and adds BillingRepository and FreshUserAfterAuthUseCase;
  // GatewayViewModel is its consumer.
  factory {
    JpSessionMigrationUseCase(
      authTokenStore = get<AuthTokenStore>(),
      keyValueStore = get<KeyValueStore>(),
      sessionMigrationRepository = get<JpSessionMigrationRepository>(),
      freshUserUseCase = get<FreshUserAfterAuthUseCase>(),
      billingRepository = get<BillingRepository>(),
      analytics = get<Analytics>()
    )
  }
  // Takes only a Context; each GatewayViewModel gets its own parser.
  factory {
    OAuthRedirectParser(
      context = get<Context>()
    )
  }
  // Several of its dependencies are also dependencies of DeepLinkRouter; because
  // WidgetDestinationResolver and PremiumTrialActivator are factories, one
  // ResolveUserDestinationUseCase ends up holding two separate instances of each, one through this
  // resolver and one through the router.
  factory {
    DestinationResolver(
      checkRecipeDraftDestinationUseCase = get<CheckRecipeDraftDestinationUseCase>(),
      deepLinkSupportChecker = get<DeepLinkSupportChecker>(),
      premiumTrialActivator = get<PremiumTrialActivator>(),
      deferredDeepLinkUseCase = get<DeferredDeepLinkUseCase>(),
      widgetDestinationResolver = get<WidgetDestinationResolver>(),
      firstLaunchTracker = get<FirstLaunchTracker>()
    )
  }
  // TrackDeepLinkEventUseCase is requested here and again through DeepLinkSupportChecker, so one
  // resolution of ResolveUserDestinationUseCase creates two independent trackers, and anything
  // either one keeps is not seen by the other.
  factory {
    DeepLinkRouter(
      widgetDestinationResolver = get<WidgetDestinationResolver>(),
      premiumTrialActivator = get<PremiumTrialActivator>(),
      trackDeepLinkEventUseCase = get<TrackDeepLinkEventUseCase>()
    )
  }
  // Created anew at each of its two injection points, DestinationResolver and DeepLinkRouter.
  factory {
    WidgetDestinationResolver(
      analytics = get<Analytics>(),
      errorListener = get<MessageErrorListener>()
    )
  }
  // Top of the gateway graph. Resolving it builds new DeepLinkParser, AppShortcutHandler,
  // DeepLinkRouter and DestinationResolver objects plus everything beneath them. Worked count per
  // resolution: TrackDeepLinkEventUseCase is created 2 times (router, support checker),
  // PremiumTrialActivator 2 times and WidgetDestinationResolver 2 times (router, destination
  // resolver).
  factory {
    ResolveUserDestinationUseCase(
      context = get<Context>(),
      authTokenDataStore = get<AuthTokenStore>(),
      currentUserRepository = get<CurrentUserRepository>(),
      featureFlagPersister = get<FeatureToggleStore>(),
      deepLinkParser = get<DeepLinkParser>(),
      appShortcutHandler = get<AppShortcutHandler>(),
      deepLinkRouter = get<DeepLinkRouter>(),
      destinationResolver = get<DestinationResolver>(),
      firstLaunchTracker = get<FirstLaunchTracker>(),
      analytics = get<Analytics>()
    )
  }
  factory {
    DeferredDeepLinkUseCase(
      analytics = get<Analytics>()
    )
  }
  // Holds its own TrackDeepLinkEventUseCase, separate from the one DeepLinkRouter receives.
  factory {
    DeepLinkSupportChecker(
      trackDeepLinkEventUseCase = get<TrackDeepLinkEventUseCase>()
    )
  }
  // Built from toggle, premium and locale sources; DestinationResolver and DeepLinkRouter each get
  // their own instance.
  factory {
    PremiumTrialActivator(
      featureFlagPersister = get<FeatureToggleStore>(),
      premiumInfoRepository = get<PremiumInfoRepository>(),
      premiumRepository = get<PremiumRepository>(),
      localeConfigurationRepository = get<LocaleConfigurationRepository>()
    )
  }
  factory {
    TrackDeepLinkEventUseCase(
      analytics = get<Analytics>()
    )
  }
  // Created through Koin's viewModel DSL, so the instance is kept by its ViewModel store owner and
  // its seven dependencies are resolved once, when the view model is first created, not on each
  // later lookup by the same owner.
  viewModel {
    GatewayViewModel(
      messageErrorListener = get<MessageErrorListener>(),
      analytics = get<Analytics>(),
      resolveUserDestinationUseCase = get<ResolveUserDestinationUseCase>(),
      authenticationUseCase = get<AuthenticationUseCase>(),
      oAuthRedirectParser = get<OAuthRedirectParser>(),
      jpSessionMigrationUseCase = get<JpSessionMigrationUseCase>(),
      featureToggleStore = get<FeatureToggleStore>()
    )
  }

  // Each initializer from here on is a factory, so every request yields a new initializer whose
  // factory-scoped dependencies are rebuilt as well.
  factory {
    AnalyticsInitializer(
      enableAnalyticsInstrumentationUseCase = get<AnalyticsInstrumentationUseCase>()
    )
  } bind AnalyticsInitializer::class
  factory {
    AppThemeInitializer(
      appThemeDelegate = get<AppThemeDelegate>()
    )
  } bind AppThemeInitializer::class
  // Combines the premium info and billing repositories with the error listener; the billing
  // repository is the same type JpSessionMigrationUseCase requests.
  factory {
    BillingClientInitializer(
      premiumInfoRepository = get<PremiumInfoRepository>(),
      billingRepository = get<BillingRepository>(),
      messageErrorListener = get<MessageErrorListener>()
    )
  } bind BillingClientInitializer::class
  // Takes the OkHttpClient registered under SECONDARY_OKHTTP_CLIENT; the string must match that
  // registration exactly or resolving this initializer fails.
  factory {
    ImageLoaderInitializer(
      context = get<Context>(),
      okHttpClient = get<OkHttpClient>(qualifier = named("SECONDARY_OKHTTP_CLIENT"))
    )
  } bind ImageLoaderInitializer::class
  // Gets the "preferences" PreferencesStore along with the SelbeRio and planned-recipes
  // repositories; PlannedRecipesInitializer below also requests PlannedRecipesRepository.
  factory {
    SelbeRioInitializer(
      selbeRioRepo = get<SelbeRioRepository>(),
      plannedRecipesRepo = get<PlannedRecipesRepository>(),
      preferencesStore = get<PreferencesStore>(qualifier = named("preferences")),
      logger = get<MessageErrorListener>()
    )
  } bind SelbeRioInitializer::class
  // Wraps a new MainPreferencesCleaner each time, itself built on the "preferences" store.
  factory {
    CleanupDeprecatedPreferencesInitializer(
      mainPreferencesCleaner = get<MainPreferencesCleaner>()
    )
  } bind CleanupDeprecatedPreferencesInitializer::class
  factory {
    EmojiInitializer(
      context = get<Context>()
    )
  } bind EmojiInitializer::class
  // Although this initializer is a factory, the FeatureToggleDependentInitializer it wraps is a
  // single, so every FeatureTogglesInitializer points at the same dependent initializer and its
  // qualified initializer list.
  factory {
    FeatureTogglesInitializer(
      featureToggleDependentInitializer = get<FeatureToggleDependentInitializer>()
    )
  } bind FeatureTogglesInitializer::class
  factory {
    UriUtilsInitializer(
      uriUtils = get<UriUtils2>()
    )
  } bind UriUtilsInitializer::class
  // Takes ErrorMessageListener, a different type from the MessageErrorListener most definitions
  // here use.
  factory {
    CrashlyticsInitializer(
      userCredentialsProvider = get<UserCredentialsProvider>(),
      errorListener = get<ErrorMessageListener>()
    )
  } bind CrashlyticsInitializer::class
  factory {
    PlannedRecipesInitializer(
      repository = get<PlannedRecipesRepository>(),
      currentUserRepository = get<CurrentUserRepository>(),
      errorListener = get<MessageErrorListener>()
    )
  } bind PlannedRecipesInitializer::class
  // Given a NotificationChannelsContextWrapper rather than a plain Context as its context
  // argument.
  factory {
    NotificationChannelInitializer(
      context = get<NotificationChannelsContextWrapper>()
    )
  } bind NotificationChannelInitializer::class
  // Needs six dependencies, including PureeKmpHelper and both the activity-log and feed-tracking
  // repositories, all looked up when the initializer is requested.
  factory {
    ActivityLogInitializer(
      context = get<Context>(),
      pureeKmpHelper = get<PureeKmpHelper>(),
      activityLogRepository = get<ActivityLogRepository>(),
      feedTrackingRepository = get<FeedTrackingRepository>(),
      logEventEnricher = get<LogEventEnricher>(),
      logViewerFilter = get<LogViewerFilter>()
    )
  } bind ActivityLogInitializer::class
  // Requires an Application binding in the graph, separate from the Context used by the other
  // definitions.
  factory {
    ApplicationLifecycleInitializer(
      application = get<Application>(),
      callbacks = get<ApplicationLifecycleCallbacks>()
    )
  } bind ApplicationLifecycleInitializer::class
  // FirebaseDeviceTokenRepository resolves to the FirebaseMessagingRepository factory above, so
  // each FirebaseTokenInitializer gets a new repository that still shares the FirebaseMessaging
  // single.
  factory {
    FirebaseTokenInitializer(
      authTokenDataStore = get<AuthTokenStore>(),
      firebaseDeviceTokenRepository = get<FirebaseDeviceTokenRepository>()
    )
  } bind FirebaseTokenInitializer::class

  // A single bound to KeyValueStore, so JpSessionMigrationUseCase and SolsaNiaViewModel both
  // receive this one SessionPreferences instance. It shares the "preferences" store with
  // MainPreferencesCleaner and SelbeRioInitializer.
  single {
    // Constructed on first request and then cached, so the Context and store it captures are the
    // ones bound when it is first resolved.
    SessionPreferences(
      context = get<Context>(),
      preferencesStore = get<PreferencesStore>(qualifier = named("preferences"))
    )
  } bind KeyValueStore::class

  // As with GatewayViewModel, its five dependencies are fixed when the view model is created.
  viewModel {
    SolsaNiaViewModel(
      localeRepository = get<LocaleConfigurationRepository>(),
      keyValueStore = get<KeyValueStore>(),
      premiumInfoRepository = get<PremiumInfoRepository>(),
      currentUserRepository = get<CurrentUserRepository>(),
      analytics = get<Analytics>()
    )
  }

  // Created with no arguments and registered under NavigationIntentFactory as well as its own
  // type; DeepLinkHandler's get of NavigationIntentFactory resolves here.
  factory {
    SearchHomePendingIntentFactory()
  } bind NavigationIntentFactory::class
  // Registered under WidgetNavigationPendingIntent, so code asking for that interface receives a
  // new RootPendingIntentFactory.
  factory {
    RootPendingIntentFactory()
  } bind WidgetNavigationPendingIntent::class

  // CommentNotificationHandler, ModerationMessageNotification and GeneralNotificationHandler are
  // the three handlers here that take DeviceInfo; this one also takes the error listener and its
  // own CommentNotificationBuilder.
  factory {
    CommentNotificationHandler(
      errorListener = get<MessageErrorListener>(),
      deviceInfo = get<DeviceInfo>(),
      notificationPoster = get<NotificationPoster>(),
      notificationBuilder = get<CommentNotificationBuilder>(),
      analytics = get<Analytics>()
    )
  } bind CommentNotificationHandler::class
  // Receives FeatureToggleStore under the parameter name toggleSettingStore, plus a new
  // NotificationBitmapLoader and the locale repository.
  factory {
    CommentNotificationBuilder(
      notificationBitmapLoader = get<NotificationBitmapLoader>(),
      toggleSettingStore = get<FeatureToggleStore>(),
      localeConfigurationRepository = get<LocaleConfigurationRepository>()
    )
  }
  // No dependencies; LinkedTipNotificationHandler gets a new one each time.
  factory {
    LinkedTipNotificationFactory()
  }
  // Most handlers from here down share one shape: a NotificationPoster, the notification factory
  // of their own kind and Analytics. The factory is looked up by concrete class, so the get type
  // must be the factory class the handler's constructor expects.
  factory {
    LinkedTipNotificationHandler(
      notificationPoster = get<NotificationPoster>(),
      notificationFactory = get<LinkedTipNotificationFactory>(),
      analytics = get<Analytics>()
    )
  } bind LinkedTipNotificationHandler::class
  // One of twelve definitions in this module that take a NotificationBitmapLoader; since the
  // loader is also a factory, each gets its own loader.
  factory {
    LorvibexNotificationFactory(
      bitmapLoader = get<NotificationBitmapLoader>()
    )
  }
  factory {
    LorvibexPushNotificationHandler(
      notificationPoster = get<NotificationPoster>(),
      notificationFactory = get<LorvibexNotificationFactory>(),
      analytics = get<Analytics>()
    )
  } bind LorvibexPushNotificationHandler::class
  factory {
    LorvibexRetentionNotificationFactory(
      bitmapLoader = get<NotificationBitmapLoader>()
    )
  }
  factory {
    LorvibexRetentionNotificationHandler(
      notificationPoster = get<NotificationPoster>(),
      notificationFactory = get<LorvibexRetentionNotificationFactory>(),
      analytics = get<Analytics>()
    )
  } bind LorvibexRetentionNotificationHandler::class
  // Built from DeviceInfo, NotificationPoster and Analytics only, with no separate notification
  // factory.
  factory {
    ModerationMessageNotification(
      deviceInfo = get<DeviceInfo>(),
      notificationPoster = get<NotificationPoster>(),
      analytics = get<Analytics>()
    )
  } bind ModerationMessageNotification::class
  // NotificationBuilder and NotificationHandler come from the firstrecipe package; this builder
  // depends on CurrentUserRepository rather than a bitmap loader.
  factory {
    NotificationBuilder(
      currentUserRepository = get<CurrentUserRepository>()
    )
  }
  // The router's get of NotificationHandler resolves to this firstrecipe handler.
  factory {
    NotificationHandler(
      notificationPoster = get<NotificationPoster>(),
      notificationBuilder = get<NotificationBuilder>(),
      analytics = get<Analytics>()
    )
  } bind NotificationHandler::class
  factory {
    RecipeCongratulationsNotificationFactory(
      bitmapLoader = get<NotificationBitmapLoader>()
    )
  }
  factory {
    RecipeCongratulationsNotificationHandler(
      notificationPoster = get<NotificationPoster>(),
      notificationFactory = get<RecipeCongratulationsNotificationFactory>(),
      analytics = get<Analytics>()
    )
  } bind RecipeCongratulationsNotificationHandler::class
  // One of the factories with no dependencies, so creating it costs no further lookups.
  factory {
    RecipeImportFailedNotificationFactory()
  }
  factory {
    RecipeImportFailedNotificationHandler(
      notificationPoster = get<NotificationPoster>(),
      notificationFactory = get<RecipeImportFailedNotificationFactory>(),
      analytics = get<Analytics>()
    )
  } bind RecipeImportFailedNotificationHandler::class
  factory {
    RecipeImportSuccessNotificationFactory(
      bitmapLoader = get<NotificationBitmapLoader>()
    )
  }
  factory {
    RecipeImportSuccessNotificationHandler(
      notificationPoster = get<NotificationPoster>(),
      notificationFactory = get<RecipeImportSuccessNotificationFactory>(),
      analytics = get<Analytics>()
    )
  } bind RecipeImportSuccessNotificationHandler::class
  factory {
    GalvoVelPublishReminderNotificationFactory(
      notificationBitmapLoader = get<NotificationBitmapLoader>()
    )
  }
  factory {
    GalvoVelPublishReminderHandler(
      notificationPoster = get<NotificationPoster>(),
      notificationFactory = get<GalvoVelPublishReminderNotificationFactory>(),
      analytics = get<Analytics>()
    )
  } bind GalvoVelPublishReminderHandler::class
  // FirstRecipeNotificationFactory, RecipeNotificationFactory, RecipeGetsCookedNotificationFactory
  // and RecipeViewedNotificationFactory are the four factories that take WebViewUrlBuilder besides
  // the bitmap loader.
  factory {
    FirstRecipeNotificationFactory(
      bitmapLoader = get<NotificationBitmapLoader>(),
      webViewUrlBuilder = get<WebViewUrlBuilder>()
    )
  }
  factory {
    FirstRecipeNotificationHandler(
      notificationPoster = get<NotificationPoster>(),
      notificationFactory = get<FirstRecipeNotificationFactory>(),
      analytics = get<Analytics>()
    )
  } bind FirstRecipeNotificationHandler::class
  factory {
    RecipeNotificationFactory(
      bitmapLoader = get<NotificationBitmapLoader>(),
      webViewUrlBuilder = get<WebViewUrlBuilder>()
    )
  } bind RecipeNotificationFactory::class
  factory {
    RecipeNotificationHandler(
      notificationPoster = get<NotificationPoster>(),
      notificationFactory = get<RecipeNotificationFactory>(),
      analytics = get<Analytics>()
    )
  } bind RecipeNotificationHandler::class
  factory {
    RecipeGetsCookedNotificationFactory(
      bitmapLoader = get<NotificationBitmapLoader>(),
      webViewUrlBuilder = get<WebViewUrlBuilder>()
    )
  }
  factory {
    RecipeGetsCookedNotificationHandler(
      notificationPoster = get<NotificationPoster>(),
      notificationFactory = get<RecipeGetsCookedNotificationFactory>(),
      analytics = get<Analytics>()
    )
  } bind RecipeGetsCookedNotificationHandler::class
  factory {
    RecipeViewedNotificationFactory(
      bitmapLoader = get<NotificationBitmapLoader>(),
      webViewUrlBuilder = get<WebViewUrlBuilder>()
    )
  }
  factory {
    RecipeViewedNotificationHandler(
      notificationPoster = get<NotificationPoster>(),
      notificationFactory = get<RecipeViewedNotificationFactory>(),
      analytics = get<Analytics>()
    )
  } bind RecipeViewedNotificationHandler::class
  factory {
    MentionedInRecipeNotificationFactory()
  }
  factory {
    MentionedInRecipeNotificationHandler(
      notificationPoster = get<NotificationPoster>(),
      notificationFactory = get<MentionedInRecipeNotificationFactory>(),
      analytics = get<Analytics>()
    )
  } bind MentionedInRecipeNotificationHandler::class
  factory {
    SimpleRecipeNotificationFactory()
  }
  // Pairs PushNotificationHandler with SimpleRecipeNotificationFactory; it is the last argument
  // the router receives.
  factory {
    PushNotificationHandler(
      notificationPoster = get<NotificationPoster>(),
      notificationFactory = get<SimpleRecipeNotificationFactory>(),
      analytics = get<Analytics>()
    )
  } bind PushNotificationHandler::class
  factory {
    FirstRecipeKeywordsNotificationFactory(
      bitmapLoader = get<NotificationBitmapLoader>()
    )
  }
  factory {
    FirstRecipeKeywordsMessageHandler(
      notificationPoster = get<NotificationPoster>(),
      notificationFactory = get<FirstRecipeKeywordsNotificationFactory>(),
      analytics = get<Analytics>()
    )
  } bind FirstRecipeKeywordsMessageHandler::class
  factory {
    FirstRecipeSearchNotificationFactory()
  }
  factory {
    FirstRecipeSearchMessageHandler(
      notificationPoster = get<NotificationPoster>(),
      notificationFactory = get<FirstRecipeSearchNotificationFactory>(),
      analytics = get<Analytics>()
    )
  } bind FirstRecipeSearchMessageHandler::class
  factory {
    RecipeKeywordsNotificationFactory(
      bitmapLoader = get<NotificationBitmapLoader>()
    )
  }
  factory {
    RecipeSearchKeywordsNotificationHandler(
      notificationPoster = get<NotificationPoster>(),
      notificationFactory = get<RecipeKeywordsNotificationFactory>(),
      analytics = get<Analytics>()
    )
  } bind RecipeSearchKeywordsNotificationHandler::class
  factory {
    ReactionNotificationFactory()
  }
  factory {
    ReactionNotificationHandler(
      notificationPoster = get<NotificationPoster>(),
      notificationFactory = get<ReactionNotificationFactory>(),
      analytics = get<Analytics>()
    )
  } bind ReactionNotificationHandler::class

  // Resolving the processor builds the whole push tree anew: one router, its 24 handlers, 19
  // notification factories or builders and 12 NotificationBitmapLoader instances, since every one
  // of those is a factory.
  factory {
    PushMessageProcessor(
      pushNotificationRouter = get<PushNotificationRouter>(),
      analytics = get<Analytics>()
    )
  }
  // Built from DeviceInfo, NotificationPoster and Analytics, with no notification factory.
  factory {
    GeneralNotificationHandler(
      deviceInfo = get<DeviceInfo>(),
      notificationPoster = get<NotificationPoster>(),
      analytics = get<Analytics>()
    )
  } bind GeneralNotificationHandler::class
  // A factory, so every notification factory or builder that asks for it gets a separate loader
  // and none of them share loader state.
  factory {
    NotificationBitmapLoader(
      imageUrlBuilder = get<ImageUrlBuilder>(),
      errorListener = get<MessageErrorListener>()
    )
  }
  // Depends only on NavigationBadgeStore, with no poster or Analytics.
  factory {
    BadgeCountHandler(
      navigationBadgeStore = get<NavigationBadgeStore>()
    )
  } bind BadgeCountHandler::class
  // Uses WebViewUrlBuilder directly rather than going through a notification factory.
  factory {
    InAppBrowserNotificationHandler(
      webViewUrlBuilder = get<WebViewUrlBuilder>(),
      notificationPoster = get<NotificationPoster>(),
      analytics = get<Analytics>()
    )
  } bind InAppBrowserNotificationHandler::class
  // Handlers are passed positionally, so this list must follow the router constructor's parameter
  // order; since all 24 entries are different types, a mismatch fails at compile time rather than
  // wiring the wrong handler.
  factory {
    PushNotificationRouter(
      get<ModerationMessageNotification>(),
      get<LorvibexPushNotificationHandler>(),
      get<CommentNotificationHandler>(),
      get<BadgeCountHandler>(),
      get<ReadResourceNotificationHandler>(),
      get<ReactionNotificationHandler>(),
      get<LinkedTipNotificationHandler>(),
      get<GeneralNotificationHandler>(),
      get<InAppBrowserNotificationHandler>(),
      get<LorvibexRetentionNotificationHandler>(),
      get<MentionedInRecipeNotificationHandler>(),
      get<RecipeCongratulationsNotificationHandler>(),
      get<FirstRecipeSearchMessageHandler>(),
      get<FirstRecipeNotificationHandler>(),
      get<NotificationHandler>(),
      get<FirstRecipeKeywordsMessageHandler>(),
      get<GalvoVelPublishReminderHandler>(),
      get<RecipeNotificationHandler>(),
      get<RecipeSearchKeywordsNotificationHandler>(),
      get<RecipeViewedNotificationHandler>(),
      get<RecipeGetsCookedNotificationHandler>(),
      get<RecipeImportSuccessNotificationHandler>(),
      get<RecipeImportFailedNotificationHandler>(),
      get<PushNotificationHandler>()
    )
  }
  // Declared after the router that uses it; Koin looks definitions up at resolution time, so
  // placement within the block has no effect. It needs only a NotificationPoster.
  factory {
    ReadResourceNotificationHandler(
      notificationPoster = get<NotificationPoster>()
    )
  } bind ReadResourceNotificationHandler::class
}

/**
 * Does not use its AppProviders receiver: createAppModule builds the module with the AppProviders
 * it creates itself, and each call produces a new module.
 */
fun AppProviders.appModule(): Module = createAppModule()
