/*
 * Draws the same heading and serving label as the plain ingredient header, with decrease and
 * increase buttons on either side of the label that hand their clicks to caller-supplied
 * callbacks. The component keeps no serving state, so the label only changes when the caller
 * passes a new serving after a callback. An empty serving hides the buttons along with the label.
 */
package selberio.view.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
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
 * 재료 헤더: 제목 + 분량 표시와 분량 증감 버튼
 */
@Composable
fun SelbeRioRecipeIngredientHeaderWithConversionSection(
    serving: String,
    onIncreaseServingClicked: () -> Unit,
    onDecreaseServingClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
    ) {
        // Padding is set on each child rather than on the Column, so the heading gets a 24.dp
        // inset while the button row below gets 12.dp.
        Text(
            text = stringResource(id = R.string.recipe_section_ingredients),
            modifier = Modifier.padding(horizontal = 24.dp),
            style = AppTheme.typography.headlineLSemiBold,
            color = AppTheme.colors.primaryText,
        )
        if (serving.isNotEmpty()) {
            Row(
                modifier = Modifier.padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Nothing is checked here: each click just calls the callback, even when serving
                // is not a number.
                IconButton(onClick = onDecreaseServingClicked) {
                    Icon(
                        painter = painterResource(R.drawable.round_remove),
                        contentDescription = "Remove serving",
                    )
                }
                // 숫자만 있는 분량은 분량 문자열로 감싸서 표시
                val displayServing = if (serving.matches("[0-9]+".toRegex())) {
                    // Only strings made wholly of digits are formatted; for "3", serving_count
                    // receives "3", while anything else, such as "3-4", is shown unchanged.
                    stringResource(id = R.string.serving_count, serving)
                } else {
                    serving
                }
                Text(
                    text = displayServing,
                    color = AppTheme.colors.secondaryText,
                    maxLines = 1,
                    style = AppTheme.typography.bodyM,
                )
                IconButton(onClick = onIncreaseServingClicked) {
                    Icon(
                        painter = painterResource(R.drawable.baseline_add),
                        contentDescription = "Add serving",
                    )
                }
            }
        }
    }
}
