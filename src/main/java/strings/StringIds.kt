/*
 * Resource ids for the store-redirect dialog's update prompt: the store link, its title and its
 * two buttons.
 */
package strings

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The store-redirect dialog's strings (app/store/StoreRedirectDialog.kt).
 */
object StringIds {
    val storeUrl = R.string.store_redirect_url
    val dialogTitle = R.string.store_redirect_title
    val positiveButton = R.string.store_redirect_update
    val negativeButton = R.string.store_redirect_later
}
