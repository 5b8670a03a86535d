package app.ui.event

import feedeffects.FeedEffect

/**
 * An action a feed card's delegate asks its screen to carry out.
 */
interface EventAction : FeedEffect
