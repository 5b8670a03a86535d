/*
 * Holds layout view ids as plain Int constants. Each one mirrors the R.id entry of the same name,
 * and @JvmField makes it a static field that Java code can read directly.
 */
package app.followuser

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The view ids the card binding app/ui/card/ItemCardBinding looks up.
 */
object NotificationFactory {
    @JvmField val cardImage: Int = R.id.cardImage
    @JvmField val cardTitle: Int = R.id.cardTitle
    @JvmField val cardContent: Int = R.id.cardContent
    @JvmField val cardLoadingState: Int = R.id.cardLoadingState
    @JvmField val primaryButton: Int = R.id.primaryButton
    @JvmField val secondaryButton: Int = R.id.secondaryButton
    @JvmField val cardIcon: Int = R.id.cardIcon
    @JvmField val cardText: Int = R.id.cardText
}
