package premium.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import carrier.CarrierProvider as NetworkProvider

/**
 * Adapter that displays [NetworkProvider] items from [networkProviderList] in a
 * [androidx.recyclerview.widget.RecyclerView].
 *
 * When a [NetworkProvider] item in the list is clicked, reports the event through [itemClick].
 */
internal class NetworkProviderAdapter(
    private val itemClick: (NetworkProvider) -> Unit,
    private val networkProviderList: List<NetworkProvider>
) : RecyclerView.Adapter<NetworkProviderViewHolder>() {

    /**
     * The click listener is reassigned on every bind, so a recycled holder always reports the
     * provider at its current position.
     */
    override fun onBindViewHolder(
        networkProviderViewHolder: NetworkProviderViewHolder,
        position: Int
    ) {
        val networkProvider = networkProviderList[position]
        networkProviderViewHolder.bind(networkProvider)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NetworkProviderViewHolder {
        // All rows share one click callback and one layout, so viewType is ignored.
        return NetworkProviderViewHolder.create(parent, itemClick)
    }

    override fun getItemCount(): Int = networkProviderList.size
}
