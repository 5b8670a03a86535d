/*
 * Fixed set of verbs a feed activity can carry, UNKNOWN among them.
 */
package com.torvera.android.entity.feed

enum class FeedActivityVerb {
    PUBLISHED, COOKED, COMMENTED, ATTACHED, FOLLOWED, REACTED, COOKSNAPPED, SUGGESTED, CONTRIBUTED, UNKNOWN
}
