package sharing

import androidx.annotation.StringRes
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.analyticscontract.puree.logs.sharing.ShareMethod

/**
 * An app of the share preview's list: the share method the share logs name, the app's package (none for the system
 * chooser, which offers every app) and its name.
 */
enum class SnsItem(val shareMethod: ShareMethod, val packageName: String?, @StringRes val label: Int) {
    WHATS_APP(ShareMethod.WHATS_APP, "com.whatsapp", R.string.sns_whats_app),
    FACEBOOK(ShareMethod.FACEBOOK_POST, "com.facebook.katana", R.string.sns_facebook),
    TWITTER(ShareMethod.TWITTER_POST, "com.twitter.android", R.string.sns_twitter),
    INSTAGRAM(ShareMethod.INSTAGRAM_POST, "com.instagram.android", R.string.sns_instagram),
    OTHER_APPS(ShareMethod.ANDROID_SHARE_SHEET, null, R.string.sns_other_apps);

    /** A post on the user's own page, which the preview confirms before it leaves the app; a message goes at once. */
    val isPost: Boolean
        get() = shareMethod == ShareMethod.FACEBOOK_POST || shareMethod == ShareMethod.TWITTER_POST ||
            shareMethod == ShareMethod.INSTAGRAM_POST
}
