/*
 * Keeps composable lambdas as fields that wrap private composable functions, so the previous and
 * next content can be passed as ready-made values. Both button functions call d with an argument
 * built from a_2.a_3.a.a(), a text and the theme's navigation icon color. Two private lambdas call
 * myMealPlanHeaderSection with the fixed text "April 2024", a boolean and empty callbacks.
 */
package meal.plan.draggable

import androidx.compose.runtime.Composable
import ui.colors.d
import app.holder.a_2
import k1.c_2
import app.mise.compose.AppTheme2

internal object MyMealPlanHeaderComposables {
    val previousButtonLambda: @Composable () -> Unit = {
        previousButton()
    }

    val nextButtonLambda: @Composable () -> Unit = {
        nextButton()
    }

    private val april2024TrueLambda: @Composable () -> Unit = {
        april2024True()
    }

    private val april2024FalseLambda: @Composable () -> Unit = {
        april2024False()
    }

    @Composable
    private fun previousButton() {
        // Only the first argument, built with k1.a_2.a, and the "Previous" text differ from
        // nextButton.
        d(
            k1.a_2.a(a_2.a_3.a.a()),
            "Previous",
            tint = AppTheme2.colors.navigationIconColor,
        )
    }

    @Composable
    private fun nextButton() {
        d(
            c_2.a(a_2.a_3.a.a()),
            "Next",
            tint = AppTheme2.colors.navigationIconColor,
        )
    }

    @Composable
    private fun april2024True() {
        // Identical to april2024False except that the boolean passed is true.
        myMealPlanHeaderSection(
            "April 2024",
            true,
            {},
            {},
        )
    }

    @Composable
    private fun april2024False() {
        myMealPlanHeaderSection(
            "April 2024",
            false,
            {},
            {},
        )
    }
}
