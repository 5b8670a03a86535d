/*
 * Bundles one search home state into a single immutable value: three lists plus two sections that
 * may be absent. equals and hashCode cover all five fields in the same order, so two instances
 * built from equal data compare equal, and toString prints every field.
 */
package com.torvera.android.entity.search

import com.torvera.android.entity.SearchQuerySuggestion
import com.torvera.android.entity.search.latestpublished.LatestPublishedRecipes
import com.torvera.android.entity.search.searchhome.CategorizedTrendingKeywords
import com.torvera.android.entity.search.searchhome.SearchTopBanner

class SearchHomeItem(
    val searchHistory: List<SearchQuerySuggestion.SearchHistory>,
    val categoryList: List<CategoryItem>,
    val categorizedTrendingKeywords: List<CategorizedTrendingKeywords>,
    val latestPublishedRecipes: LatestPublishedRecipes?,
    val banner: SearchTopBanner?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchHomeItem) return false

        // List equality compares elements in order, so the same entries in a different order are
        // not equal.
        if (searchHistory != other.searchHistory) return false
        if (categoryList != other.categoryList) return false
        if (categorizedTrendingKeywords != other.categorizedTrendingKeywords) return false
        if (latestPublishedRecipes != other.latestPublishedRecipes) return false
        if (banner != other.banner) return false

        return true
    }

    override fun hashCode(): Int {
        var result = searchHistory.hashCode()
        result = 31 * result + categoryList.hashCode()
        result = 31 * result + categorizedTrendingKeywords.hashCode()
        // An absent section adds 0. With both nullable fields null the result is 31 * (31 * h + 0)
        // + 0, where h is the hash already built from the three lists.
        result = 31 * result + (latestPublishedRecipes?.hashCode() ?: 0)
        result = 31 * result + (banner?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SearchHomeItem(" +
            "searchHistory=$searchHistory, " +
            "categoryList=$categoryList, " +
            "categorizedTrendingKeywords=$categorizedTrendingKeywords, " +
            "latestPublishedRecipes=$latestPublishedRecipes, " +
            "banner=$banner" +
            ")"
    }
}
