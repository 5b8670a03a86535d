package com.torvera.android.analyticscontract.puree.logs.feed

/**
 * Marker interface for the metadata types attached to feed recipe logs.
 */
interface FeedRecipeMetadata
