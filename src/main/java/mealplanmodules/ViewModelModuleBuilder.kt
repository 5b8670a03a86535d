package mealplanmodules

import app.mealplan.MyMealPlanLifecycleObserver
import mealplan.MyMealPlanAnalytics
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import quareno.QuareNoViewModel

/**
 * Builds the ViewModel definitions loaded by the start (app/di2/AppModules2.kt).
 * Until app/di2/ViewModelModule.kt is in the build (it waits for the add-from-recent view model's
 * RecentlyViewedRecipesRepository), the member below stands for its viewModelModuleFrom()
 * extension, with the definitions of that file that compile; the part that brings the file in
 * removes it.
 */
class ViewModelModuleBuilder {
    fun viewModelModuleFrom(): Module = module {
        viewModel {
            QuareNoViewModel(
                plannedRecipesRepository = get(),
                myMealPlanDishNameRepository = get(),
                configurationRepository = get(),
                logger = get(),
            )
        }
        factory { MyMealPlanAnalytics(analytics = get()) }
        factory {
            MyMealPlanLifecycleObserver(plannedRecipesRepository = get(), logger = get())
        } bind androidx.lifecycle.DefaultLifecycleObserver::class
    }
}
