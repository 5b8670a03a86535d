/*
 * Feed tabs, each tied to the string resource for its title.
 */
package feed3

import com.sellevik.android.recipe.search.restoftheworld.R

enum class FeedTab(val titleResource: Int) {
    INBOX(R.string.activity_tab_inbox),
    MY_NETWORK(R.string.activity_tab_my_network),
}
