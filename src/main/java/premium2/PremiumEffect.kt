/*
 * Two one-off effects of the premium screen: Dismissed and Closed.
 */
package premium2

sealed class PremiumEffect {
    object Dismissed : PremiumEffect()
    object Closed : PremiumEffect()
}
