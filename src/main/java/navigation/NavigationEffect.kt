package navigation

import feedeffects.FeedEffect

/**
 * A navigation a feed handler asks its screen to carry out.
 */
interface NavigationEffect : FeedEffect
