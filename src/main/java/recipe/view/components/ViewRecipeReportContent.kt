/*
 * Draws a recipe's view-statistics strip. One row holds an eye icon, the view count and a button
 * that opens detailed stats. A divider follows below the row, and the column stacks the two 16dp
 * apart. The button's click goes straight to the caller's callback, and this code keeps no state
 * of its own.
 */
package recipe.view.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme
import app.mise.compose.ButtonSecondary
import resources.R

/**
 * viewsCount is shown exactly as given, so any number formatting or wording must be done before it
 * is passed in.
 */
@Composable
fun ViewRecipeReportContent(
    viewsCount: String,
    onViewDetailedStatsButtonClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(AppTheme.icons.eyeRegular),
                contentDescription = "Recipe viewed counts",
                tint = AppTheme.colors.contentSecondary
            )
            // weight(1f) gives the count text all the width the icon and button leave, which
            // pushes the button to the row's end.
            Text(
                text = viewsCount,
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.contentSecondary,
                style = AppTheme.typography.bodyMedium
            )
            ButtonSecondary(
                text = stringResource(R.string.view_detailed_stats),
                icon = AppTheme.icons.chartUnselected,
                onClick = onViewDetailedStatsButtonClicked
            )
        }

        // The divider is the column's second child, so it sits 16dp under the row and spans the
        // column's width.
        HorizontalDivider()
    }
}
