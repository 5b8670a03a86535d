package premiumsku

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import com.sellevik.android.recipe.search.restoftheworld.R

/** A small badge with a plan's free trial ("7 days free"); gone when the plan gives none. */
class FreeTrialCompactBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun bind(state: FreeTrialState) {
        isVisible = state is FreeTrialState.Days
        if (state is FreeTrialState.Days) text = context.getString(R.string.sku_description_free_trial_days, state.days)
    }
}
