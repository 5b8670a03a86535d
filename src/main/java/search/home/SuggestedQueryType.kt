package search.home

import com.torvera.android.entity.LegacyFindMethod
import com.torvera.mobile.kmp.type.FindMethod

/**
 * Where a query suggested on the search home comes from, with the find methods its search is logged under.
 */
enum class SuggestedQueryType(val legacyFindMethod: LegacyFindMethod, val findMethod: FindMethod) {
    SEARCH_HISTORY(LegacyFindMethod.SEARCH_HISTORY, FindMethod.SEARCH_HISTORY),
    CATEGORIZED_TRENDING_KEYWORD(LegacyFindMethod.SEARCH_TRENDING_KEYWORDS, FindMethod.SEARCH_TRENDING_KEYWORDS),
}
