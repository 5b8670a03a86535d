/*
 * Builds the main paywall's rows from a list of PayWallItem, each row a plain TextView made in
 * code. getItemViewType turns the item's class into one of four type constants, and
 * onCreateViewHolder uses that type only to size the text. onBindViewHolder fills in the text, and
 * for the settings and plan rows it also wires a click that goes to the listener. DIFF treats two
 * items as the same row only when they are equal.
 */
package paywallcontent

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.setPadding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.resolveText
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.premium.PaywallContent
import com.torvera.android.premium.paywall.PayWallViewEventListener
import com.torvera.android.entity.premium.billing.TorveraSku
import imageloader.ImageLoader
import premium.standardpaywall.component.PremiumFeature
import pricing.formatSubscribeButton

/** A row of the main paywall: the header of the content it was opened for, a premium feature, the store's settings. */
sealed interface PayWallItem {
    data class Header(val content: PaywallContent) : PayWallItem
    data class Feature(val feature: PremiumFeature) : PayWallItem
    object StoreSubscriptionSettings : PayWallItem
    /** The plan to subscribe to, a button priced by the store (the paywall sheet's). */
    data class Plan(val sku: TorveraSku) : PayWallItem
}

/**
 * The main paywall's rows, each a text view: the header names what premium unlocks for the content the paywall
 * was opened for, a feature row its name, the settings row opens the store's subscription settings, the plan's row
 * subscribes.
 */
class PayWallAdapter(
    private val imageLoader: ImageLoader,
    private val listener: PayWallViewEventListener
) : ListAdapter<PayWallItem, PayWallAdapter.RowViewHolder>(DIFF) {

    /**
     * The row's whole view is the text view, so no layout is inflated.
     */
    class RowViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is PayWallItem.Header -> TYPE_HEADER
        is PayWallItem.Feature -> TYPE_FEATURE
        PayWallItem.StoreSubscriptionSettings -> TYPE_SETTINGS
        is PayWallItem.Plan -> TYPE_PLAN
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        val textView = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(resources.getDimensionPixelSize(R.dimen.pay_wall_row_padding))
            // Only the header gets the larger 22sp text; feature, settings and plan rows share
            // 16sp.
            textSize = if (viewType == TYPE_HEADER) 22f else 16f
        }
        return RowViewHolder(textView)
    }

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val textView = holder.textView
        when (val item = getItem(position)) {
            is PayWallItem.Header -> textView.setText(headerText(item.content))
            is PayWallItem.Feature -> textView.text = textView.context.resolveText(item.feature.name)
            PayWallItem.StoreSubscriptionSettings -> {
                textView.setText(R.string.pay_wall_store_subscription_settings)
                textView.setOnClickListener { listener.onStoreSubscriptionSettingsClicked() }
            }
            is PayWallItem.Plan -> {
                // A sku with no pricingDetail gives null here, and the next line then shows the
                // plain pay_wall_subscribe text instead of a priced label.
                val price = item.sku.pricingDetail?.formatSubscribeButton()
                textView.text = price?.let(textView.context::resolveText) ?: textView.context.getString(R.string.pay_wall_subscribe)
                // The tapped sku is the one bound here; a Plan with a different sku is a different
                // item to DIFF, so its row is bound again.
                textView.setOnClickListener { listener.onSubscribeClicked(item.sku) }
            }
        }
    }

    /**
     * Maps the content the paywall was opened for to its header string. The when has no else
     * branch, so it must cover every PaywallContent value to compile.
     */
    private fun headerText(content: PaywallContent): Int = when (content) {
        PaywallContent.HALL_OF_FAME -> R.string.pay_wall_header_hall_of_fame
        PaywallContent.TEASER -> R.string.pay_wall_header_teaser
        PaywallContent.RE_SUBSCRIPTION -> R.string.pay_wall_header_re_subscription
        PaywallContent.PREMIUM_FILTERS -> R.string.pay_wall_header_premium_filters
        PaywallContent.RELATED_RECIPES -> R.string.pay_wall_header_related_recipes
    }

    private companion object {
        const val TYPE_HEADER = 0
        const val TYPE_FEATURE = 1
        const val TYPE_SETTINGS = 2
        const val TYPE_PLAN = 3

        /**
         * Both checks are plain equality, so a changed item counts as a removed row plus an
         * inserted one rather than a change in place, e.g. a Plan whose sku differs.
         */
        val DIFF = object : DiffUtil.ItemCallback<PayWallItem>() {
            override fun areItemsTheSame(oldItem: PayWallItem, newItem: PayWallItem) = oldItem == newItem
            override fun areContentsTheSame(oldItem: PayWallItem, newItem: PayWallItem) = oldItem == newItem
        }
    }
}
