/*
 * Pairs a suggested query with an optional image; data class equality compares both.
 */
package com.torvera.android.entity.search.searchhome

import com.torvera.android.entity.Image

data class TrendingKeyword(val suggestedQuery: String, val image: Image?)
