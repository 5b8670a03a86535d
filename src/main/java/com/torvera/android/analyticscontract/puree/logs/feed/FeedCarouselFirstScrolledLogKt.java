/*
 * Holds a private event-name string constant that is visible only inside this class.
 */
package com.torvera.android.analyticscontract.puree.logs.feed;

public final class FeedCarouselFirstScrolledLogKt {
    private static final String EVENT_NAME = "feed.carousel_scrolled";
}
