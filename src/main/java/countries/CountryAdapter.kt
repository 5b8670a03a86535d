/*
 * Lists countries for the calling-code choice in a RecyclerView, diffing rows by country code and
 * showing in bold the row whose code matches the initial selection. Each bind sets the name, the
 * calling code, the font weight and a click listener that hands the row's item back to the caller.
 */
package countries

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.sellevik.android.recipe.search.restoftheworld.R

/** The rows of the calling-code choice: a country's name and calling code; the chosen country is in bold. */
class CountryAdapter(
    private val selection: Selection,
    private val onClick: (CountryItem) -> Unit,
) : ListAdapter<CountryItem, CountryAdapter.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Only one kind of selection exists, so the when in isSelected needs no else branch.
     */
    sealed class Selection {
        data class Initial(val countryCode: String, val countryName: String) : Selection()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.countryNameTextView)
        val callingCode: TextView = view.findViewById(R.id.countryCallingCodeTextView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_calling_code_country, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        // The weight is set on every bind, not only for the match, because a recycled view would
        // otherwise keep the bold of an earlier row.
        val style = if (isSelected(item)) Typeface.BOLD else Typeface.NORMAL
        holder.name.text = item.countryName
        holder.name.setTypeface(null, style)
        holder.callingCode.text = item.callingCode
        holder.itemView.setOnClickListener { onClick(item) }
    }

    /**
     * Codes compare without regard to case, so a selection of "de" still shows the "DE" row in
     * bold.
     */
    private fun isSelected(item: CountryItem) = when (selection) {
        is Selection.Initial -> item.countryCode.equals(selection.countryCode, ignoreCase = true)
    }

    private companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CountryItem>() {
            // Rows with the same code are the same row; a change to any other field, such as the
            // calling code, only rebinds it.
            override fun areItemsTheSame(oldItem: CountryItem, newItem: CountryItem) = oldItem.countryCode == newItem.countryCode
            override fun areContentsTheSame(oldItem: CountryItem, newItem: CountryItem) = oldItem == newItem
        }
    }
}
