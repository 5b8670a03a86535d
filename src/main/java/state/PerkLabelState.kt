package state

import com.torvera.android.entity.Text

/** What a perk's label shows, and whether it shows at all. */
data class PerkLabelState(val text: Text, val isVisible: Boolean)
