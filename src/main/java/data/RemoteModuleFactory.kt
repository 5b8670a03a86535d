/*
 * Registers one singleton per API with Koin, each built the first time it is requested and reused
 * after that. Most are made by a NetworkModule create method that takes its argument from the
 * container; the trending, cookbook, category and geolocation APIs instead call create on the
 * Retrofit instance resolved from Koin.
 */
package data

import app.network.di.NetworkModule
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The Koin definitions of the remote part, loaded by the start (app/di2/AppModules2.kt): the API
 * interfaces, each created by the Retrofit of config.NetworkModuleFactory. It holds the definitions of the
 * parts already in the build and fills as the others come in.
 */
class RemoteModuleFactory {
    fun module(): Module = module {
        // One NetworkModule is made when the module is declared and is shared by every definition
        // below that calls it.
        val network = NetworkModule()
        // get() resolves the create method's argument from Koin when the singleton is first
        // requested, not when the module is built.
        single { network.createActivityLogApi(get()) }
        single { network.createAnnouncementApi(get()) }
        single { network.createAuthorizationApi(get()) }
        single { network.createBookmarkApi(get()) }
        single { network.createBookmarkFolderApi(get()) }
        single { network.createCaldaTiaApi(get()) }
        single { network.createCommentApi(get()) }
        single { network.createContestApi(get()) }
        single { network.createReelApi(get()) }
        // These two skip NetworkModule and are built directly from the Retrofit instance by
        // interface class, like the three at the end.
        single { get<retrofit2.Retrofit>().create(app.openapi.TrendingRecipesApi::class.java) }
        single { get<retrofit2.Retrofit>().create(app.openapi.TrendingContentApi::class.java) }
        single { network.createFeatureToggleApi(get()) }
        single { network.createFeedApi(get()) }
        single { network.createFollowApi(get()) }
        single { network.createInboxApi(get()) }
        single { network.createIngredientApi(get()) }
        single { network.createLibraryApi(get()) }
        single { network.createLorvibexApi(get()) }
        single { network.createMeApi(get()) }
        single { network.createMerbowVideoApi(get()) }
        single { network.createModerationMessageApi(get()) }
        single { network.createNotificationPreferenceApi(get()) }
        single { network.createSearchApi(get()) }
        single { network.createUserApi(get()) }
        single { network.createPremiumApi(get()) }
        single { network.createReactersApi(get()) }
        single { network.createReactionApi(get()) }
        single { network.createRecipeApi(get()) }
        single { network.createRecipeImportApi(get()) }
        single { network.createRecipeTranslationApi(get()) }
        single { network.createSearchApiService(get()) }
        single { network.createServiceFeedbackApi(get()) }
        single { network.createStartupApi(get()) }
        single { network.createSuggestedCooksApi(get()) }
        single { network.createTipApi(get()) }
        single { network.createUserBlockApi(get()) }
        single { network.createUserImageApi(get()) }
        // cookbooks
        single { get<retrofit2.Retrofit>().create(app.openapi.CookbookApi::class.java) }
        // recipe labelling
        single { get<retrofit2.Retrofit>().create(app.openapi.RecipeCategoryApi::class.java) }
        // the location picker's place search
        single { get<retrofit2.Retrofit>().create(app.openapi.GeolocationApi::class.java) }
    }
}
