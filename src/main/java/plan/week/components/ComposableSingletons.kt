/*
 * Holds fixed composable lambdas. Each one draws a single themed label or premium icon, so callers
 * can pass slot content without making a new lambda on every recomposition. Each val points at a
 * private composable below it. The lambdas are built once, when the object is first used, and
 * reused after that. The text labels look up their string with stringResource and share the
 * bodyLarge style, and two of them also use the primary color.
 */
package plan.week.components

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.mise.compose.AppTheme2
import resources.StringResources

internal object ComposableSingletons {
    internal val defaultText: @Composable () -> Unit = { DefaultText() }

    internal val secondaryTextLambda: @Composable () -> Unit = { SecondaryText() }

    internal val titleTextLambda: @Composable () -> Unit = { TitleText() }

    internal val premiumOnlyNoteLambda: @Composable () -> Unit = { PremiumOnlyNote() }

    internal val subtitleTextLambda: @Composable () -> Unit = { SubtitleText() }

    internal val premiumNoteLambda: @Composable () -> Unit = { PremiumNote() }
}

@Composable
private fun DefaultText() {
    Text(
        text = stringResource(StringResources.defaultLabel),
        style = AppTheme2.typography.bodyLarge,
    )
}

@Composable
private fun SecondaryText() {
    Text(
        text = stringResource(StringResources.secondaryLabel),
        style = AppTheme2.typography.bodyLarge,
    )
}

@Composable
private fun TitleText() {
    Text(
        text = stringResource(StringResources.titleLabel),
        color = AppTheme2.colors.primary,
        style = AppTheme2.typography.bodyLarge,
    )
}

/**
 * The icon has a fixed English content description instead of a string resource, and it is tinted
 * with the secondary color.
 */
@Composable
private fun PremiumOnlyNote() {
    Icon(
        painter = painterResource(AppTheme2.icons.premiumRegular),
        contentDescription = "Premium user only feature",
        tint = AppTheme2.colors.secondary,
    )
}

@Composable
private fun SubtitleText() {
    Text(
        text = stringResource(StringResources.subtitleLabel),
        color = AppTheme2.colors.primary,
        style = AppTheme2.typography.bodyLarge,
    )
}

/**
 * Draws the same icon, description and tint as PremiumOnlyNote, so the two lambdas that reach them
 * show the same result.
 */
@Composable
private fun PremiumNote() {
    Icon(
        painter = painterResource(AppTheme2.icons.premiumRegular),
        contentDescription = "Premium user only feature",
        tint = AppTheme2.colors.secondary,
    )
}
