/*
 * Shows each welcome feature as one TextView row. The companion builds the view, bind fills it,
 * and ItemClickFactory turns a click into a FeatureClicked action for the view model.
 * FeatureDiffCallback lets a list adapter match rows by id.
 */
package featurelist

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.setPadding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import welcomemodel.WelcomeFeature
import welcomemodel.WelcomeNewPsUserAction
import welcomescreen.WelcomeNewPsUserViewModel

/** A feature of the welcome's list: its icon and title; a click opens it. */
class FeatureViewHolder(private val textView: TextView, private val clickFactory: ItemClickFactory) : RecyclerView.ViewHolder(textView) {

    fun bind(feature: WelcomeFeature) {
        textView.text = feature.title
        // The icon goes in the top slot, above the title; a zero for the other slots leaves them
        // empty.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, feature.iconRes, 0, 0)
        // Bind sets a fresh listener each time, so a recycled row reports the feature it was bound
        // to last.
        textView.setOnClickListener(clickFactory.create(feature))
    }

    /** Makes each row's click listener, which tells the view model the feature's id. */
    class ItemClickFactory(private val viewModel: WelcomeNewPsUserViewModel) {
        fun create(feature: WelcomeFeature) = View.OnClickListener {
            viewModel.dispatch(WelcomeNewPsUserAction.FeatureClicked(feature.id))
        }
    }

    companion object {
        fun create(parent: ViewGroup, clickFactory: ItemClickFactory): FeatureViewHolder {
            val textView = TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Converts 12dp to pixels: at density 2.0 that is 24px, and toInt drops any
                // fraction.
                setPadding((12 * resources.displayMetrics.density).toInt())
            }
            return FeatureViewHolder(textView, clickFactory)
        }
    }
}

/** Features are the same when their ids are. */
object FeatureDiffCallback : DiffUtil.ItemCallback<WelcomeFeature>() {
    /**
     * Matching by id lets a changed title show as an update of the same row, not a removal plus an
     * insertion.
     */
    override fun areItemsTheSame(oldItem: WelcomeFeature, newItem: WelcomeFeature) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: WelcomeFeature, newItem: WelcomeFeature) = oldItem == newItem
}
