/*
 * Gathers the app's Koin modules into one list and starts Koin with them. Control flows from
 * startKoin to koinAppDeclaration to configurationModules. configurationModules constructs each
 * module factory and calls it, so every call yields fresh Module objects, including an analytics
 * module with its own AnalyticsFactory. koinAppDeclaration wraps the caller's declaration so that
 * the caller's settings are applied before the modules are registered. startKoin then hands that
 * combined declaration to the platform's default Koin context, which holds the resulting
 * application for the rest of the process.
 */
package app.di2

import account.AccountModuleFactory
import ads.AdsModuleFactory
import analyticsfactory.AnalyticsFactory
import auth.AuthModuleFactory
import base.BaseModuleFactory
import billing.BillingModuleFactory
import bookmarks.BookmarksModuleFactory
import challenges.ChallengesModuleFactory
import collections.CollectionsModuleFactory
import comments.CommentsModuleFactory
import community.CommunityModuleFactory
import config.CoreModuleFactory
import config.ModulesBuilder
import config.NetworkModuleFactory
import config.StorageModuleFactory
import cooking.CookingModuleFactory
import data.LocalModuleFactory
import data.RemoteModuleFactory
import data.RepositoryModuleFactory
import deeplinks.DeepLinksModuleFactory
import editor.EditorModuleFactory
import experiments.ExperimentsModuleFactory
import feed.FeedModuleFactory
import home.HomeModuleFactory
import inbox.InboxModuleFactory
import mealplanmodules.ViewModelModuleBuilder
import media.MediaModuleFactory
import messaging.MessagingModuleFactory
import moderation.ModerationModuleFactory
import navigation.NavigationModuleFactory
import notifications.NotificationsModuleFactory
import onboarding.OnboardingModuleFactory
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.dsl.KoinAppDeclaration
import org.koin.dsl.includes
import org.koin.mp.KoinPlatformTools
import profile.ProfileModuleFactory
import reactions.ReactionsModuleFactory
import recipe.RecipeModuleFactory
import reminders.RemindersModuleFactory
import reporting.ReportingModuleFactory
import search.SearchModuleFactory
import settings.SettingsModuleFactory
import sharing.SharingModuleFactory
import shopping.ShoppingModuleFactory
import subscription.PremiumModuleFactory
import tips.TipsModuleFactory
import widgets.WidgetsModuleFactory

/**
 * Koin loads these modules in list order. Each factory is constructed inline and kept only for its
 * single module() call, so no factory object outlives this list. The view-model entry is built
 * through ViewModelModuleBuilder, whose extension in this package returns viewModelModule(),
 * declared alongside it. Calling this function twice produces two independent sets of Module
 * objects with separate definitions.
 */
fun ModulesBuilder.configurationModules(): List<Module> = listOf(
    BaseModuleFactory().module(),
    AnalyticsFactory().createAppModuleFrom(),
    CoreModuleFactory().module(),
    NetworkModuleFactory().module(),
    StorageModuleFactory().module(),
    AccountModuleFactory().module(),
    AuthModuleFactory().module(),
    OnboardingModuleFactory().module(),
    HomeModuleFactory().module(),
    FeedModuleFactory().module(),
    SearchModuleFactory().module(),
    RecipeModuleFactory().module(),
    EditorModuleFactory().module(),
    MediaModuleFactory().module(),
    CommentsModuleFactory().module(),
    ReactionsModuleFactory().module(),
    ProfileModuleFactory().module(),
    SettingsModuleFactory().module(),
    NotificationsModuleFactory().module(),
    SharingModuleFactory().module(),
    CollectionsModuleFactory().module(),
    BookmarksModuleFactory().module(),
    InboxModuleFactory().module(),
    PremiumModuleFactory().module(),
    BillingModuleFactory().module(),
    ViewModelModuleBuilder().viewModelModuleFrom(),
    ShoppingModuleFactory().module(),
    ChallengesModuleFactory().module(),
    CommunityModuleFactory().module(),
    MessagingModuleFactory().module(),
    NavigationModuleFactory().module(),
    RemoteModuleFactory().module(),
    LocalModuleFactory().module(),
    RepositoryModuleFactory().module(),
    ReportingModuleFactory().module(),
    ModerationModuleFactory().module(),
    AdsModuleFactory().module(),
    ExperimentsModuleFactory().module(),
    DeepLinksModuleFactory().module(),
    TipsModuleFactory().module(),
    CookingModuleFactory().module(),
    RemindersModuleFactory().module(),
    WidgetsModuleFactory().module(),
)

// Applies the given configuration first, then registers all configuration modules.
fun ModulesBuilder.koinAppDeclaration(config: KoinAppDeclaration): KoinAppDeclaration = {
    includes(config)
    modules(configurationModules() + emptyList())
}

/**
 * Starts Koin on KoinPlatformTools.defaultContext(), the process-wide global context. Koin rejects
 * a second start while that context is already running, so this should run only once per process.
 * The returned KoinApplication is the one that context now holds.
 */
fun ModulesBuilder.startKoin(config: KoinAppDeclaration): KoinApplication =
    KoinPlatformTools.defaultContext().startKoin(koinAppDeclaration(config))
