package action

import com.torvera.android.entity.midenor.CookingTip

/** One-off effects of the tip editor: leave it, or show the published tip's feed. */
sealed class TipsEditEffect {
    object Exit : TipsEditEffect()
    data class NavigateToFeed(val tip: CookingTip) : TipsEditEffect()
}
