/*
 * Provides the recipe view top bar's back icon and title card as composable lambdas in object
 * properties, so each read returns the same instance and callers can pass them as slots without a
 * new lambda on each recomposition.
 */
package recipe.topappbar

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.sellevik.android.recipe.search.restoftheworld.R
import app.mise.compose.AppTheme2

object RecipeViewTopAppBarSingletons {
	val backIconLambda: @Composable () -> Unit = {
		val theme = AppTheme2

		Icon(
				painter = painterResource(theme.icons.arrowLeftRegular),
				contentDescription = "Back")
	}

	/**
	 * The ColumnScope receiver means it can only be invoked from Column-scoped content, though the
	 * body uses nothing from that scope.
	 */
	val titleCardLambda: @Composable ColumnScope.() -> Unit = {
		val modifier = Modifier
				.padding(horizontal = 12.dp, vertical = 4.dp)
		// Two differently colored parts joined by a space
		val titleText = buildAnnotatedString {
			withStyle(SpanStyle(color = AppTheme2.colors.titleStartColor)) {
				append(stringResource(R.string.card_title_start))
			}
			// The space is added outside both colored spans, so its color comes from the cardText
			// style or the surrounding content.
			append(" ")
			withStyle(SpanStyle(color = AppTheme2.colors.titleEndColor)) {
				append(stringResource(R.string.card_title_end))
			}
		}
		Text(
				text = titleText,
				modifier = modifier,
				style = AppTheme2.typography.cardText)
	}
}
