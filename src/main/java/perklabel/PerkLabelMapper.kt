package perklabel

import com.torvera.android.entity.Text
import com.torvera.android.entity.premium.perks.PremiumPerkLabel
import com.torvera.android.premiumperks.R
import state.PerkLabelState

/**
 * The one label a perk shows, the most pressing first: out of stock, running out, then open to free-trial users;
 * null for a perk without labels.
 */
fun List<PremiumPerkLabel>.toPerkLabel(): PerkLabelState? {
    val label = listOf(PremiumPerkLabel.OUT_OF_STOCK, PremiumPerkLabel.RUNNING_OUT, PremiumPerkLabel.FREE_TRIAL)
        .firstOrNull { it in this } ?: return null
    val text = when (label) {
        PremiumPerkLabel.OUT_OF_STOCK -> R.string.perk_label_out_of_stock
        PremiumPerkLabel.RUNNING_OUT -> R.string.perk_label_running_out
        PremiumPerkLabel.FREE_TRIAL -> R.string.perk_label_free_trial
    }
    return PerkLabelState(Text.resource(text), true)
}
