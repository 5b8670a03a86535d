/*
 * Draws the idle paywall for a birthday-month coupon offer: a header image, two identical
 * coupon-and-purchase blocks, a premium feature list and a boxed billing note. The caller passes a
 * PaywallIdle state. Its SKU, via and findMethod go unchanged to both purchase buttons, and the
 * SKU's pricing detail also picks the note text. Purchase taps and the close button are handed
 * back through onBillingClick and onCloseClicked, so the only state held here is the remembered
 * note and the scroll position.
 */
package com.torvera.android.premium.fensavo

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import billing2.BillingRequestData
import com.torvera.android.entity.premium.billing.MonthlyPaymentPricingDetail
import com.torvera.android.entity.premium.billing.MultiMonthPaymentPricingDetail
import com.torvera.android.entity.premium.billing.WeeklyPaymentPricingDetail
import components.BillingButtonComponent
import components.PremiumFeaturesComponent
import insets.defaultScaffoldInsets
import resources.R
import app.mise.compose.AppTheme
import app.search5.MiseTopAppBar as AppTopBar

/**
 * The caller's modifier is applied only to the scrolling Column, not to the Scaffold or the top
 * bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FensaVoIdleContent(
    state: PaywallState.PaywallIdle,
    onCloseClicked: () -> Unit,
    onBillingClick: (BillingRequestData) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The note is rebuilt only when the state key changes, so an equal state reuses the cached
    // text.
    val description = remember(state) {
        // The type of the pricing detail picks the wording. Multi-month and monthly details both
        // state a monthly charge, with the multi-month one read through
        // getFormattedMonthlyPrice(). A weekly detail states a weekly charge instead.
        when (val pricingDetail = state.torveraSku.pricingDetail) {
            is MultiMonthPaymentPricingDetail -> "無料期間終了時、プレミアムサービスは自動的に解約されません。無料期間が終了すると月額${pricingDetail.getFormattedMonthlyPrice()}が発生します。"
            is MonthlyPaymentPricingDetail -> "無料期間終了時、プレミアムサービスは自動的に解約されません。無料期間が終了すると月額${pricingDetail.formattedMonthlyPrice}が発生します。"
            is WeeklyPaymentPricingDetail -> "無料期間終了時、プレミアムサービスは自動的に解約されません。無料期間が終了すると週額${pricingDetail.formattedWeeklyPrice}が発生します。"
            // With no pricing detail the note is empty, but the bordered box and its ※ mark are
            // still drawn below.
            null -> ""
        }
    }
    // The whole column scrolls, because the two coupon blocks, the feature list and the note stack
    // vertically and can exceed the screen height.
    val scrollState = rememberScrollState()
    Scaffold(
        backgroundColor = AppTheme.colors.background,
        contentWindowInsets = defaultScaffoldInsets(),
        topBar = {
            AppTopBar(
                title = {},
                modifier = Modifier.background(Color.Transparent),
                navigationIcon = {
                    IconButton(
                        onClick = onCloseClicked,
                    ) {
                        // contentDescription is null, so the close button has no spoken label.
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = null
                        )
                    }
                },
            )
        }
    ) { contentPadding ->
        Column(
            modifier = modifier
                .padding(paddingValues = contentPadding)
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // fillMaxWidth with ContentScale.FillWidth stretches the header to the screen width,
            // and its height follows the image's aspect ratio.
            Image(
                painter = painterResource(R.drawable.birthday_paywall_header),
                contentDescription = "お誕生日おめでとうございます",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                contentScale = ContentScale.FillWidth,
            )
            // This image has no fillMaxWidth, so its width comes from the drawable's own size,
            // limited by the available width minus the 16.dp side padding.
            Image(
                painter = painterResource(R.drawable.birthday_paywall_coupon),
                contentDescription = "お誕生月限定クーポン",
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 8.dp),
                contentScale = ContentScale.FillWidth,
            )
            // The upper purchase button. It gets exactly the same SKU, via and findMethod as the
            // lower one, so both buttons receive identical inputs.
            BillingButtonComponent(
                torveraSku = state.torveraSku,
                onBillingClick = onBillingClick,
                via = state.via,
                findMethod = state.findMethod,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 8.dp)
            )
            Text(
                text = "クーポンは月末まで有効です。\nいつでもキャンセルOK！",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body.copy(color = AppTheme.colors.text),
            )
            // Sits between the two coupon blocks, so a purchase button is on screen both before
            // and after the feature list.
            PremiumFeaturesComponent(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp)
            )
            // Repeats the coupon, button and text block from above. A change to one copy needs the
            // same change in the other for the blocks to stay alike.
            Image(
                painter = painterResource(R.drawable.birthday_paywall_coupon),
                contentDescription = "お誕生月限定クーポン",
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 8.dp),
                contentScale = ContentScale.FillWidth,
            )
            BillingButtonComponent(
                torveraSku = state.torveraSku,
                onBillingClick = onBillingClick,
                via = state.via,
                findMethod = state.findMethod,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 8.dp)
            )
            Text(
                text = "クーポンは月末まで有効です。\nいつでもキャンセルOK！",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body.copy(color = AppTheme.colors.text),
            )
            // The 100.dp bottom padding leaves empty space at the end of the scroll. The padding
            // before border() sets the outer margin, and the padding after it insets the content
            // inside the 2.dp rounded border.
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 100.dp)
                    .border(
                        width = 2.dp,
                        color = AppTheme.colors.border,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .padding(16.dp)
            ) {
                Text(
                    text = "※",
                    modifier = Modifier,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.body.copy(color = AppTheme.colors.text),
                )
                // weight(1f) gives the note all the width left after the ※ mark, so a long price
                // wraps instead of pushing the mark out of the row.
                Text(
                    text = description,
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 16.dp),
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.body.copy(color = AppTheme.colors.text),
                )
            }
        }
    }
}
