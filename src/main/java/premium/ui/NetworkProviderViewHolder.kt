/*
 * Renders one NetworkProvider as a list row: the provider name, its dial number underlined, and a
 * background chosen by its highlight flag. Rows are inflated through create and rebound by the
 * adapter as the list scrolls.
 */
package premium.ui

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.torvera.android.premium.R
import carrier.CarrierProvider as NetworkProvider
import bindings2.FooterBinding

/**
 * View holder that displays a [NetworkProvider] object as a list item in the
 * [NetworkProviderAdapter]. Reports click events for the list item through [itemClick].
 */
internal class NetworkProviderViewHolder(
    private val binding: FooterBinding,
    private val itemClick: (NetworkProvider) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Binds the view holder to a [networkProvider].
     */
    fun bind(networkProvider: NetworkProvider) {
        with(binding) {
            descriptionView.text = networkProvider.providerName
            titleView.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            titleView.text = networkProvider.dialNumber

            // The listener is replaced on every bind, so a recycled row reports the provider it
            // now shows and not a previous one.
            itemView.setOnClickListener {
                itemClick(networkProvider)
            }

            // Set on every bind, for both highlighted and plain rows, so a recycled row never
            // keeps the previous row's background.
            itemView.setBackgroundColor(resolveBackgroundColor(networkProvider.isHighLighted))
        }
    }

    private fun resolveBackgroundColor(isHighlighted: Boolean): Int {
        @ColorRes val colorRes = if (isHighlighted) {
            R.color.network_provider_highlighted_background
        } else {
            R.color.network_provider_background
        }
        return ContextCompat.getColor(itemView.context, colorRes)
    }

    companion object {

        /**
         * Factory method to create a [NetworkProviderViewHolder].
         */
        fun create(
            parent: ViewGroup,
            itemClick: (NetworkProvider) -> Unit
        ): NetworkProviderViewHolder {
            // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
            // only so the row gets layout params.
            val binding = FooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return NetworkProviderViewHolder(binding, itemClick)
        }
    }
}
