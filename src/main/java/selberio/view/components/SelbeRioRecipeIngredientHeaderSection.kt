/*
 * Shows the ingredients heading in the app theme and, below it, a single-line serving label with a
 * small user icon. The serving text is shown as given unless it is made only of digits, in which
 * case it is formatted through a string resource. An empty serving leaves out the whole row, so
 * only the heading is drawn.
 */
package selberio.view.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import recipe.R
import app.mise.compose.AppTheme

/**
 * 재료 헤더: 제목 + 분량 표시
 */
@Composable
fun SelbeRioRecipeIngredientHeaderSection(
    serving: String,
    modifier: Modifier = Modifier,
) {
    // The 8.dp spacing only shows between the heading and the serving row when that row is
    // present.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            text = stringResource(id = R.string.recipe_section_ingredients),
            style = AppTheme.typography.headlineLSemiBold,
            color = AppTheme.colors.primaryText,
        )
        if (serving.isNotEmpty()) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(AppTheme.icons.userSmall),
                    contentDescription = "Serving icon",
                    modifier = Modifier.size(16.dp),
                    tint = AppTheme.colors.secondaryText,
                )
                // 숫자만 있는 분량은 분량 문자열로 감싸서 표시
                val displayServing = if (serving.matches("[0-9]+".toRegex())) {
                    // Because matches needs the whole string to be digits, "4" is passed as the
                    // argument of serving_count, while "2-3" or " 4" skip this branch and are
                    // shown as raw text.
                    stringResource(id = R.string.serving_count, serving)
                } else {
                    serving
                }
                // maxLines = 1 keeps a long free-text serving on a single line.
                Text(
                    text = displayServing,
                    color = AppTheme.colors.secondaryText,
                    maxLines = 1,
                    style = AppTheme.typography.bodyM,
                )
            }
        }
    }
}
