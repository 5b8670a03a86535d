package trendingviewer

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import com.torvera.android.entity.trendingcontent.TrendingContentDestination
import trendingsource.toFindMethod

/**
 * The arguments of a trending screen, as `LorvibexNavigationDirections.toTrendingContent` writes them: the page
 * (`destination`), the find method it came from (`source`, by its value) and how (`via`).
 */
data class TrendingContentViewerNavArgs(
    val destination: TrendingContentDestination,
    val sourceScreen: FindMethod,
    val via: Via?,
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): TrendingContentViewerNavArgs {
            bundle.classLoader = TrendingContentViewerNavArgs::class.java.classLoader
            val destination = bundle.getParcelable<TrendingContentDestination>("destination")
                ?: throw IllegalArgumentException("Required argument \"destination\" is missing and does not have an android:defaultValue")
            return TrendingContentViewerNavArgs(destination, bundle.getString("source").toFindMethod(), bundle.getSerializable("via") as Via?)
        }
    }
}
