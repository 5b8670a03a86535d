/*
 * Supplies two composable lambdas that callers can pass as ready-made slots. One renders a text
 * label for a meal plan period and the other renders a tinted question icon. Each lambda only
 * delegates to a private composable, so the object keeps no state of its own.
 */
package app.mealplan

import `as`.R
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import meal.plan.draggable.MealPlanPeriod
import app.mise.compose.AppTheme

internal object MyMealPlanComposables {

    val itemTypeLambda: @Composable (MealPlanPeriod, Boolean) -> Unit = {item,
                                                                          myAppModel ->
        itemTypeLabel(
            plan = item,
            myAppModel = myAppModel
        )
    }
    val questionLambda: @Composable () -> Unit = { questionText() }

    @Composable
    private fun itemTypeLabel(plan: MealPlanPeriod, myAppModel: Boolean) {
        // The when is used as a value with no else branch, so it must cover every MealPlanPeriod;
        // adding a period will not compile until a string is chosen for it here.
        val copilotOnboarding = when (plan) {
            MealPlanPeriod.Week -> stringResource(id = R.string.meal_plan_title_one)
            MealPlanPeriod.Month -> stringResource(id = R.string.meal_plan_title_month)
        }

        Text(
            text = copilotOnboarding,
            style = MaterialTheme.typography.s()
        )
    }

    @Composable
    private fun questionText() {
        // The icon resource comes from the app theme rather than a fixed drawable id.
        val tag = AppTheme.icons().question

        Icon(
            painter = painterResource(id = tag),
            contentDescription = "",
            tint = AppTheme.colors().iconTint(),
        )
    }
}
