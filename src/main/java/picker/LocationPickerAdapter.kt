/*
 * Shows a list of places as rows of names. submitItems swaps in the whole list and the adapter
 * redraws. Each row's tap goes to the view model as GeolocationClicked, and the view model hands
 * the place back as an event.
 */
package picker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvera.android.entity.Geolocation
import com.torvera.android.location.R
import pickerui.LocationPickerAction

/** The places found, one row each; a tap picks one. */
class LocationPickerAdapter(
    private val viewModel: LocationPickerViewModel,
) : RecyclerView.Adapter<LocationPickerAdapter.ViewHolder>() {

    private var items: List<Geolocation> = emptyList()

    /**
     * Keeps the given list as it is and redraws every row, since no diff is made between the old
     * and new lists.
     */
    fun submitItems(items: List<Geolocation>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_location_picker, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val geolocation = items[position]
        holder.name.text = geolocation.name
        // Set again on each bind, so a recycled row reports the place it now shows.
        holder.itemView.setOnClickListener { viewModel.onAction(LocationPickerAction.GeolocationClicked(geolocation)) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.locationPickerItemName)
    }
}
