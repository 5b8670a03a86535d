/*
 * Turns hashtags into links that open the search results screen, with the tapped tag as the query.
 */
package app.linkify2

import android.content.Context
import androidx.navigation.NavController
import app.navigation.R
import app.search4.SearchResultsHostFragmentArgs
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.mobile.kmp.type.FindMethod
import java.util.regex.Pattern

class HashtagLinkType : LinkType {
    /**
     * Matches '#' plus one or more word characters, so "#cake2!" yields "#cake2", and a lone "#"
     * yields nothing.
     */
    override val pattern: Pattern = Pattern.compile("#\\w+")

    /**
     * The query keeps the leading '#', and both find-method fields are set to HASHTAG.
     */
    override fun navigate(context: Context, navController: NavController, linkClicked: String) {
        navController.navigate(
            resId = R.id.searchResultsHostFragment,
            args = SearchResultsHostFragmentArgs(
                queryParams = SearchQueryParams(
                    query = linkClicked,
                    legacyFindMethod = LegacyFindMethod.HASHTAG,
                    findMethod = FindMethod.HASHTAG
                )
            ).toBundle()
        )
    }
}
