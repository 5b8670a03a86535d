package about

import android.graphics.drawable.AdaptiveIconDrawable
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import app.search5.MiseTopAppBar
import app.mise.compose.AppTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import com.sellevik.android.recipe.search.restoftheworld.R
import ui.compose.utils.adaptiveScaffoldWindowInset

/**
 * [AboutContentScreen] contains all display/layout logic for [AboutFragment].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AboutContentScreen(
    versionName: String,
    versionCode: Long,
    userId: String,
    guid: String,
    onNavigateBackClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The scaffold's insets come from adaptiveScaffoldWindowInset, and the resulting
    // contentPadding is applied to the column below so content starts under the top bar rather
    // than behind it.
    Scaffold(
        modifier = modifier,
        topBar = {
            MiseTopAppBar(
                title = { Text(stringResource(id = R.string.about_title)) },
                navigationIcon = {
                    IconButton(onClick = onNavigateBackClicked) {
                        Icon(Icons.Rounded.ArrowBack, contentDescription = null)
                    }
                },
                fixedElevation = true
            )
        },
        containerColor = AppTheme.colors.background,
        contentWindowInsets = adaptiveScaffoldWindowInset()
    ) { contentPadding ->
        Column(
            modifier = Modifier
                .padding(contentPadding)
                .fillMaxWidth()
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Spacers add to the column's 8dp spacedBy gap, so the icon sits 16 + 8 = 24dp below
            // the top of the content area.
            Spacer(modifier = Modifier.height(16.dp))
            Image(
                painter = adaptiveIconPainterResource(drawableRes = R.mipmap.mipmap_launcher),
                contentDescription = "App icon",
                modifier = Modifier.size(72.dp)
            )
            // With the 8dp gap on each side of this spacer, the icon and the version line end up 8
            // + 8 + 8 = 24dp apart.
            Spacer(modifier = Modifier.height(8.dp))
            // The format resource receives versionName first and versionCode second, so its
            // placeholders must follow that order.
            Text(
                text = stringResource(R.string.about_version_format, versionName, versionCode),
                style = AppTheme.typography.bodyMedium
            )
            Text(
                text = stringResource(R.string.about_user_id, userId),
                style = AppTheme.typography.bodyMedium
            )
            // The guid is shown as is, with no label string around it.
            Text(
                text = guid,
                style = AppTheme.typography.bodyMedium
            )
            // This resource gets no format arguments, so it shows fixed text rather than any id
            // value passed to this screen.
            Text(
                text = stringResource(R.string.about_device_id),
                style = AppTheme.typography.bodyMedium
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.about_App_copyright),
                style = AppTheme.typography.bodySmall
            )
        }
    }
}

/**
 * Resolves the drawable with the current context's resources and theme, returning a bitmap painter
 * for adaptive icons and a painterResource painter for anything else.
 */
@Composable
private fun adaptiveIconPainterResource(@DrawableRes drawableRes: Int): Painter {
    // getDrawable may return null, in which case the type check below fails and the resource falls
    // through to painterResource.
    val drawable = ResourcesCompat.getDrawable(
        LocalContext.current.resources,
        drawableRes,
        LocalContext.current.theme
    )

    // Adaptive icons are rasterized since painterResource cannot load them
    return if (drawable is AdaptiveIconDrawable) {
        // With no size given, toBitmap uses the drawable's intrinsic size, and a new bitmap is
        // built each time this composable runs.
        val bitmap = drawable.toBitmap()
        BitmapPainter(bitmap.asImageBitmap())
    } else {
        // Vector and plain bitmap resources take this path.
        painterResource(drawableRes)
    }
}
