/*
 * Shows recipe details with a subscription offer in a full-screen dialog that leaves the screen
 * behind it undimmed, with a transparent top app bar laid over the content. The dialog's own
 * dismiss request does nothing. The app bar's back button instead forwards to the back-press
 * dispatcher of `ds`, and the subscribe callback is passed straight through to the content.
 */
package beltevio

import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import billing2.BillingRequestData
import com.torvera.android.entity.Image
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.premium.billing.TorveraSku

/**
 * `ds` defaults to the dispatcher owner from the current composition. If it is null, the back
 * button does nothing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BelteVioDetailDialog(
    torveraSku: TorveraSku,
    recipeId: RecipeId,
    recipeName: String,
    image: Image?,
    authorName: String,
    authorImage: Image?,
    onBelteVioSubscribeButtonClicked: (BillingRequestData) -> Unit,
    modifier: Modifier = Modifier,
    ds: OnBackPressedDispatcherOwner? = LocalOnBackPressedDispatcherOwner.current
) {
    // Used only as the app bar's top padding, clear of the status bar.
    val padding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()

    // With `usePlatformDefaultWidth` off the dialog can span the full width, and with
    // `decorFitsSystemWindows` off it draws behind the system bars. That is why the app bar adds
    // the status-bar top padding.
    Dialog(
        onDismissRequest = { },
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false)
    ) {
        // Keep the screen behind the dialog undimmed
        (LocalView.current.parent as DialogWindowProvider).window.setDimAmount(0f)

        // The `content` slot receives the app bar. Its white icon and title colors on a
        // transparent container rely on the content drawn beneath it.
        BelteVioDetailContent(
            torveraSku = torveraSku,
            recipeId = recipeId,
            recipeName = recipeName,
            recipeImage = image,
            authorName = authorName,
            authorImage = authorImage,
            onBelteVioSubscribeButtonClicked = onBelteVioSubscribeButtonClicked,
            modifier = modifier,
            content = {
                TopAppBar(
                    title = {
                        BelteVioComposables.emptyContent()
                    },
                    modifier = Modifier.padding(top = padding),
                    navigationIcon = {
                        IconButton({ ds?.onBackPressedDispatcher?.onBackPressed() }) {
                            BelteVioComposables.backButtonContent()
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = Color.Transparent,
                        scrolledContainerColor = Color.Transparent,
                        navigationIconContentColor = Color.White,
                        titleContentColor = Color.White,
                        actionIconContentColor = Color.White,
                    )
                )
            }
        )
    }
}
