/*
 * Supplies fixed composable content for rows of a lazy list: a header in its finished state, a
 * centered progress spinner and two text titles. Each private builder lays out one row with the
 * shared 24 dp side inset. A public lambda of type LazyItemScope.() -> Unit wraps each builder so
 * it can be passed directly as lazy list item content. Because the lambdas are vals of an object,
 * each is created once and every read returns the same instance.
 */
package app.recipe.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import resources.Icons
import recipe.view.components.ViewRecipeStepsHeaderContent
import app.mise.compose.AppTheme2

internal object EndPaneContentSingletons {

    @Composable
    private fun buildButton() {
        // The header is fixed in its final state with cooking steps present. The two padding calls
        // add up to 24 dp left and right, 24 dp on top and 16 dp below.
        ViewRecipeStepsHeaderContent(
            finalStepReached = true,
            onButtonClick = {},
            hasCookingSteps = true,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .padding(top = 24.dp, bottom = 16.dp)
        )
    }

    @Composable
    private fun buildSectionRow() {
        // The box takes the full row width so the centered spinner sits mid-row at any list width.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
        ) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = AppTheme2.colors.outline
            )
        }
    }

    @Composable
    private fun buildPrimaryIcon() {
        // The 48 dp top gap separates this title from the row above. The text is resolved from a
        // string resource using the current configuration.
        Text(
            text = stringResource(Icons.primaryPaneTitle),
            style = AppTheme2.typography.bodyLarge,
            modifier = Modifier
                .padding(top = 48.dp)
                .padding(horizontal = 24.dp)
        )
    }

    @Composable
    private fun buildSecondaryIcon() {
        Text(
            text = stringResource(Icons.secondaryPaneTitle),
            style = AppTheme2.typography.bodyLarge,
            modifier = Modifier
                .padding(top = 48.dp)
                .padding(horizontal = 24.dp)
        )
    }

    /**
     * The body never uses the LazyItemScope receiver, which only gives the lambda the shape a lazy
     * list item expects.
     */
    val buttonLambda: @Composable LazyItemScope.() -> Unit = {
        buildButton()
    }

    val sectionLambda: @Composable LazyItemScope.() -> Unit = {
        buildSectionRow()
    }

    val primaryIconLambda: @Composable LazyItemScope.() -> Unit = {
        buildPrimaryIcon()
    }

    val secondaryIconLambda: @Composable LazyItemScope.() -> Unit = {
        buildSecondaryIcon()
    }

}
