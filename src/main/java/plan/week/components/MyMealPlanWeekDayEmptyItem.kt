/*
 * Shows the placeholder text for a week day that has no meals, drawn in the small regular style
 * and the trivial text color.
 */
package plan.week.components

import planresources.Strings as StringResources
import app.mise.compose.MiseTheme

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun MyMealPlanWeekDayEmptyItem(
    modifier: Modifier = Modifier
) {
    Text(
        text = stringResource(StringResources.tap_to_add_meal),
        modifier = modifier.padding(16.dp),
        style = MiseTheme.typography.smallTextRegular,
        color = MiseTheme.colors.trivialText,
    )
}
