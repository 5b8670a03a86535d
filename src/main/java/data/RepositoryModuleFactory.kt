package data

import androidx.work.Configuration
import app.currentuser.CurrentUserCache
import app.mapper.AuthMapper
import app.mapper.BillingPlatformMapper
import app.mapper.GeolocationMapper
import app.mapper.ImageMapper
import app.mapper.PlannedRecipeMapper
import app.mapper.PremiumMapper
import app.mapper.UserMapper
import app.media.UriUtils2
import app.plan.repository.MealPlanDishNameRepository
import app.plan.repository.MealPlanHintRepository
import app.plan.repository.PlannedRecipesRepository
import app.preferences.PreferencesStore
import app.recipe.importing.RecipeImportMapper
import app.recipe.importing.RecipeImportRepository
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.torvera.android.repository.jpsessionmigration.JpSessionMigrationRepository
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import premium.repository.DebugPremiumInfoRepository
import premium.repository.PremiumInfoRepository
import recipe.imports.RecipeImportFromImageUseCase
import recipe.imports.ResumeVideoImportUseCase
import recipe.imports.VideoRecipeImporter
import selberio.usecase.AddRecipeToSelbeRioUseCase
import selberio.usecase.GetSelbeRioRecipeListFlowUseCase
import selberio.usecase.GetSelbeRioRecipeServingUseCase
import selberio.usecase.GetSelbeRioRecipeUseCase
import selberio.usecase.RemoveRecipeFromSelbeRioUseCase
import selberio.usecase.UpdateSelbeRioServingUseCase

/**
 * The Koin definitions of the repository part, loaded by the start (app/di2/AppModules2.kt).
 * It holds the definitions of the parts already in the build and fills as the others come in.
 */
class RepositoryModuleFactory {
    fun module(): Module = module {
        // WorkManager's configuration (TorveraApplication is its provider); the import worker
        // takes its use cases from this graph.
        single { Configuration.Builder().build() }
        factory { UriUtils2(androidContext(), get()) }
        factory { AuthMapper() }
        single { JpSessionMigrationRepository(get(), get(), get(), get()) }
        single { CurrentUserCache(get<PreferencesStore>().userPreference, get()) }
        factory { UserMapper(ImageMapper(), GeolocationMapper(), BillingPlatformMapper()) }
        factory { PremiumMapper() }
        // as app/di/AppModule.kt binds it: the app's flavor, and the PREMIUM_SERVICE toggle read each time
        // the repository asks (it does not for this flavor)
        single<PremiumInfoRepository> {
            val featureToggles = get<FeatureToggleStore>()
            DebugPremiumInfoRepository(get(), get(), get(), "restoftheworld") {
                featureToggles.isToggleEnabled(FeatureToggle.PREMIUM_SERVICE)
            }
        }
        // the premium status each fetched user carries goes to the repository's billing listener
        single { CurrentUserRepository(get(), get(), get<PremiumInfoRepository>().getBillingListener(), get(), get(), get()) }
        // uploads go straight to the presigned storage URLs, so through the client without the API's
        // interceptors
        single {
            RecipeImportRepository(get(), get(named("SECONDARY_OKHTTP_CLIENT")), RecipeImportMapper(), get(), get())
        }
        factory { RecipeImportFromImageUseCase(get(), get()) }
        factory { VideoRecipeImporter(get(), get(), get()) }
        factory { ResumeVideoImportUseCase(get(), get(), get()) }
        // the meal plan: planned recipes on the API, kept in the Room store
        factory { PlannedRecipeMapper(get()) }
        single { PlannedRecipesRepository(get(), get(), get()) }
        factory { MealPlanHintRepository(get()) }
        factory { MealPlanDishNameRepository(get(), get()) }
        // the recipes pinned to cook today (today's planned recipes)
        factory { AddRecipeToSelbeRioUseCase(get()) }
        factory { GetSelbeRioRecipeListFlowUseCase(get()) }
        factory { GetSelbeRioRecipeServingUseCase(get()) }
        factory { GetSelbeRioRecipeUseCase(get()) }
        factory { RemoveRecipeFromSelbeRioUseCase(get()) }
        factory { UpdateSelbeRioServingUseCase(get()) }
    }
}
