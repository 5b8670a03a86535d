/*
 * Shares a user's profile link through the Android share sheet, WhatsApp or email, and then
 * records an InviteFriendsLog for the attempt. shareUserProfile picks the subject and body for the
 * chosen method and hands them to shareContent, which dispatches to the share channel. The log is
 * written afterwards, whatever the channel did.
 */
package app.util2

import android.app.Activity
import android.content.Intent
import androidx.core.app.ShareCompat
import app.feedback.FeedbackEmailSender
import app.navigation.actions.R
import app.packages.PackageInstalledChecker
import analytics.Analytics
import com.torvera.android.analyticscontract.puree.logs.sharing.InviteFriendsLog
import com.torvera.android.analyticscontract.puree.logs.sharing.ShareAction
import com.torvera.android.analyticscontract.puree.logs.sharing.ShareMethod
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.ids.UserId

class InviteFriendsSharer(
    private val analytics: Analytics,
    private val emailUtils: FeedbackEmailSender,
    private val packageManagerHelper: PackageInstalledChecker
) {

    companion object {
        private const val WHATS_APP_PACKAGE_NAME = "com.whatsapp"
    }

    private fun isWhatsAppInstalled(): Boolean {
        return packageManagerHelper.isPackageInstalled(WHATS_APP_PACKAGE_NAME)
    }

    private fun shareContent(activity: Activity, shareMethod: ShareMethod, subject: String, content: String) {
        when (shareMethod) {
            ShareMethod.ANDROID_SHARE_SHEET -> {
                ShareCompat.IntentBuilder(activity)
                    .setType("text/plain")
                    .setSubject(subject)
                    .setText(content)
                    .startChooser()
            }

            // WhatsApp is tried only when its package is installed; otherwise nothing is shown.
            // Setting the intent's package sends it straight to that app instead of through a
            // chooser.
            ShareMethod.WHATS_APP -> {
                if (isWhatsAppInstalled()) {
                    val sharingIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        type = "text/plain"
                        putExtra(Intent.EXTRA_SUBJECT, subject)
                        putExtra(Intent.EXTRA_TEXT, content)
                        `package` = WHATS_APP_PACKAGE_NAME
                    }
                    activity.startActivity(sharingIntent)
                }
            }

            ShareMethod.EMAIL -> {
                emailUtils.sendEmail(activity, subject, content)
            }

            else -> Unit
        }
    }

    fun shareUserProfile(
        activity: Activity,
        userId: UserId,
        userUrl: String,
        shareMethod: ShareMethod,
        findMethod: LegacyFindMethod
    ) {
        // The share sheet and WhatsApp get just the URL as text, with no subject. Email gets a
        // subject and a body from string resources, with userUrl filled into the body. Any other
        // method shares nothing.
        when (shareMethod) {
            ShareMethod.ANDROID_SHARE_SHEET,
            ShareMethod.WHATS_APP -> {
                shareContent(activity, shareMethod, "", userUrl)
            }

            ShareMethod.EMAIL -> {
                val subject = activity.getString(R.string.recipe_share_email_subject)
                val content = activity.getString(R.string.recipe_share_email_content, userUrl)
                shareContent(activity, shareMethod, subject, content)
            }

            else -> Unit
        }

        // The log is written after every call, even for methods that shared nothing. The legacy
        // find method is mapped to FindMethod by matching enum names, so a legacy value with no
        // same-named entry is logged as null.
        analytics.log(
            InviteFriendsLog(
                action = ShareAction.USER,
                shareMethod = shareMethod,
                findMethod = FindMethod.entries.find { it.name == findMethod.name },
                meId = userId.value.toString()
            )
        )
    }
}
