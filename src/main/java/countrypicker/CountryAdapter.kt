/*
 * Fills a RecyclerView with AdapterItem rows: language items become name-only header rows (view
 * type 0) and all other items become selectable country rows (view type 1). getItemViewType and
 * onCreateViewHolder must agree on these two numbers, or onBindViewHolder's holder match will skip
 * rows. Tapping a country row builds a SelectedCountry from that item's codes and hands it to the
 * callback given at construction.
 */
package countrypicker

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import language.Region2

class CountryAdapter(
    private val type: AdapterType,
    private val selectedRowCallback: (SelectedCountry) -> Unit
) : ListAdapter<AdapterItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AdapterItem>() {

            // Two items count as the same row when both their Language and Region are equal.
            override fun areItemsTheSame(oldItem: AdapterItem, newItem: AdapterItem): Boolean =
                oldItem.language == newItem.language && oldItem.country == newItem.country

            override fun areContentsTheSame(oldItem: AdapterItem, newItem: AdapterItem): Boolean =
                oldItem.hashCode() == newItem.hashCode()
        }
    }

    class SelectedCountry(
        val providerId: Int,
        val countryCode: String,
        val languageCode: String
    )

    sealed class AdapterType {
        class Preselected(val initialProviderCode: String, val initialRegionCode: String) : AdapterType()
    }

    override fun getItemViewType(position: Int): Int {
        // Every item that is not a LanguageAdapterItem, which includes each CountryAdapterItem,
        // gets type 1.
        return if (getItem(position) is AdapterItem.LanguageAdapterItem) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position)?.let {
            when (holder) {
                is LanguageViewHolder -> holder.bindName(it.language.displayName)
                is CountryViewHolder -> holder.bind(
                    CountryViewHolder.Item(
                        it.country.displayName,
                        it.label,
                        isSelected(it)
                    )
                ) {
                    // This lambda runs on click, so Region2.providerIdOf is called at tap time
                    // rather than during binding.
                    selectedRowCallback(
                        SelectedCountry(
                            Region2.providerIdOf(it.language.code, it.country.code),
                            it.country.code,
                            it.language.code
                        )
                    )
                }
            }
        }
    }

    /**
     * A row is checked only when it shows a flag and both its region code and language code equal
     * the preselected ones; for example, codes matching but showFlagEmoji false gives an unchecked
     * row.
     */
    private fun isSelected(it: AdapterItem): Boolean =
        when (type) {
            is AdapterType.Preselected -> it.country.showFlagEmoji &&
                type.initialRegionCode == it.country.code && type.initialProviderCode == it.language.code
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 0) LanguageViewHolder.create(parent) else CountryViewHolder.create(parent)
}
