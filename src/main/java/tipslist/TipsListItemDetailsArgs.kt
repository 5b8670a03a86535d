package tipslist

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import kotlinx.parcelize.Parcelize

/**
 * One list of the tips search (TipsListItemDetailsFragment's toolbar shows its [title]): the tips the search found,
 * in the API's [order] for the list ("recent", "popularity"; the holistic search's orders).
 */
@Parcelize
data class TipsListItem(
    val title: String,
    val order: String,
) : Parcelable

/** The tips list details' arguments (the home graph's tipsListItemDetails), in Safe Args' plain form. */
data class TipsListItemDetailsArgs(
    val tipsListItem: TipsListItem,
    val query: String?,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("tipsListItem", tipsListItem)
        putString("query", query)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TipsListItemDetailsArgs {
            bundle.classLoader = TipsListItemDetailsArgs::class.java.classLoader
            return TipsListItemDetailsArgs(
                requireNotNull(bundle.getParcelable<TipsListItem>("tipsListItem")) { "Argument \"tipsListItem\" is missing" },
                bundle.getString("query"),
            )
        }
    }
}
