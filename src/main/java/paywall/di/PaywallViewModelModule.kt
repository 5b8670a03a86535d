/*
 * Registers a Koin module that builds MyMealPlanViewModel by resolving each constructor dependency
 * from the graph. The fifth dependency is resolved with parameters naming the meal-plan find
 * method and bookmark log reference.
 */
package paywall.di

import app.mealplan.MyMealPlanViewModel
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.RecipeBookmarkLogEventRef
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val viewModelModule = module {
    viewModel {
        MyMealPlanViewModel(
            get(),
            get(),
            get(),
            get(),
            get { createMyMealPlanParams() },
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}

/**
 * Gives the fifth dependency its meal-plan context for find method and bookmark logging.
 */
private fun createMyMealPlanParams() =
    parametersOf(LegacyFindMethod.MY_MEAL_PLAN, RecipeBookmarkLogEventRef.MY_MEAL_PLAN)
