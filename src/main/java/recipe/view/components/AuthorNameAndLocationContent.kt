package recipe.view.components

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.mise.compose.AppTheme2

/**
 * A recipe's author beside the avatar: the name, then the location when there is one.
 */
@Composable
fun AuthorNameAndLocationContent(
    name: String,
    location: String,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        Text(text = name, fontWeight = FontWeight.Bold, style = AppTheme2.typography.body)
        if (location.isNotBlank()) {
            Text(text = location, color = AppTheme2.colors.textSecondary, style = AppTheme2.typography.caption)
        }
    }
}
