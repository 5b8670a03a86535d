package app.ui.ranking

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2

/** The rank of a popular recipe, drawn over its image. */
object PopularRecipeRanking {

    /** The rank number (1 for the first) on a small accent-coloured tile. */
    @Composable
    fun Badge(rank: Int, modifier: Modifier) {
        Text(
            text = rank.toString(),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = AppTheme2.typography.titleSmall,
            modifier = modifier
                .sizeIn(minWidth = 32.dp, minHeight = 32.dp)
                .background(AppTheme2.colors.primary, RoundedCornerShape(4.dp))
                .padding(horizontal = 8.dp, vertical = 4.dp)
        )
    }
}
