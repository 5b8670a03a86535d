/*
 * Lists the welcome features with a ListAdapter whose updates are decided by the caller's diff
 * callback. FeatureViewHolder.create builds each row with the shared click factory, and bind fills
 * the row with the feature at its position.
 */
package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import featurelist.FeatureViewHolder
import welcomemodel.WelcomeFeature

/** The welcome of a new subscriber's features, side by side. */
class FeatureAdapter(
    private val clickFactory: FeatureViewHolder.ItemClickFactory,
    diffCallback: DiffUtil.ItemCallback<WelcomeFeature>,
) : ListAdapter<WelcomeFeature, FeatureViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FeatureViewHolder.create(parent, clickFactory)

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) = holder.bind(getItem(position))
}
