/*
 * Draws one country row from an Item: flag text, country name and a check mark, with the name bold
 * and the check visible only for the chosen row. create inflates the row layout against the parent
 * without attaching it, leaving attachment to RecyclerView.
 */
package countrypicker

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.layoutInflater
import databinding.ItemCountryBinding

internal class CountryViewHolder(
    private val binding: ItemCountryBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: Item, callback: () -> Unit) {
        // The listener is set again on every bind, so a recycled holder reports the row it shows
        // now.
        binding.root.setOnClickListener { callback() }
        with(data) {
            binding.apply {
                txtCountryFlag.text = countryFlag
                txtCountryName.text = mapCountryName(countryName)
                // Typeface and check visibility are set in both states, so a recycled holder never
                // keeps the look of its previous row.
                txtCountryName.typeface = typefaceFor(isChosen)
                selectedCheckImageView.visibility = if (isChosen) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Only this exact name is shown as "India"; every other name passes through unchanged.
     */
    private fun mapCountryName(countryName: String) =
        if (countryName == "भारत") "India" else countryName

    data class Item(
        val countryName: String,
        val countryFlag: String,
        val isChosen: Boolean
    )

    private fun typefaceFor(isChosen: Boolean) =
        if (isChosen) Typeface.DEFAULT_BOLD else Typeface.DEFAULT

    companion object Factory {
        fun create(parent: ViewGroup): CountryViewHolder =
            CountryViewHolder(
                ItemCountryBinding.inflate(
                    parent.layoutInflater,
                    parent,
                    false
                )
            )
    }
}
