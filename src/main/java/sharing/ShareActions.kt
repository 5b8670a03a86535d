package sharing

import com.torvera.android.entity.ShareSNSType

/** One share to hand to an app: what is shared, its title, and the app of the list it goes to. */
data class ShareActions(
    val shareSNSType: ShareSNSType,
    val title: String,
    val item: SnsItem
)
