/*
 * Lays out a headline title and an optional caller-supplied action slot in one vertically centred
 * row, 16.dp apart.
 */
package selberio.view.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme

@Composable
fun SelbeRioRecipeTitleWithEndActionSection(
    title: String,
    modifier: Modifier = Modifier,
    // title 줄 오른쪽에 붙는 액션 섹션
    titleWithEndAction: @Composable RowScope.() -> Unit = {},
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the title the width left once the action is measured, so the action
        // stays at the end and a long title wraps.
        Text(
            text = title,
            modifier = Modifier.weight(1.0f),
            style = AppTheme.typography.headlineLSemiBold,
        )
        titleWithEndAction()
    }
}
