package feedeffects

/**
 * What the feed's card delegates hand to the screen: their actions and navigation effects.
 */
interface FeedEffect
