package beltevio

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import billing2.BillingRequestData
import app.util.OnBackPressedDispatcherOwner
import com.torvera.android.entity.Image
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.premium.billing.TorveraSku
import d.LocalOnBackPressedDispatcherOwner
import h2.Modifier
import j0.g
import j0.o2_2
import j0.padding
import o2.n0_2
import p1.TopAppBar
import p1.bc_2
import p1.c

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
    // Computed once per composition and used only as the app bar's top padding.
    val padding = remember { o2_2() }.g().c()

    // onDismissRequest does nothing, so the dialog closes only when the caller stops composing it.
    // Back is routed through ds instead.
    Dialog(
        onDismissRequest = { },
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false)
    ) {
        // Keep the screen behind the dialog undimmed
        (LocalView.current.parent as DialogWindowProvider).window.setDimAmount(0f)

        // The back icon calls ds's dispatcher; when ds is null, tapping it does nothing.
        BelteVioDetailContent(
            sku = torveraSku,
            id = recipeId,
            recipeName = recipeName,
            image = image,
            authorName = authorName,
            authorImage = authorImage,
            onBelteVioSubscribeButtonClicked = onBelteVioSubscribeButtonClicked,
            modifier = modifier,
            header = {
                TopAppBar(
                    title = {
                        BelteVioComposables.emptyContent()
                    },
                    modifier = Modifier.padding(top = padding),
                    navigationIcon = {
                        c({ ds?.onBackPressedDispatcher?.onBackPressed() }) {
                            BelteVioComposables.backButtonContent()
                        }
                    },
                    colors = bc_2.n().c(
                        n0_2.b.f(),
                        n0_2.b.f(),
                        n0_2.b.h(),
                        n0_2.b.h(),
                        n0_2.b.h()
                    )
                )
            }
        )
    }
}
