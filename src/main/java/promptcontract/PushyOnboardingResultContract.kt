/*
 * Lets an activity-result launcher run the notification-permission request through this contract's
 * own argument and result types. Building the intent and parsing the answers are delegated to the
 * platform's multiple-permissions contract. When every required permission is already granted,
 * getSynchronousResult completes without launching anything. Otherwise the answers of the launched
 * request map to Completed or Failed.
 */
package promptcontract

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.permission.NotificationPermissions
import com.sellevik.android.recipe.search.restoftheworld.R
import notifprompt.PushyOnboardingNotifPromptArgs
import notifprompt.PushyOnboardingNotifPromptResult

/**
 * The push onboarding's prompt: the system's request for the notification permission (none below Android 13, or when
 * it is granted already: completed at once); a refusal fails with the text that says where to turn them on.
 */
class PushyOnboardingResultContract : ActivityResultContract<PushyOnboardingNotifPromptArgs, PushyOnboardingNotifPromptResult>() {

    private val permissionRequest = ActivityResultContracts.RequestMultiplePermissions()
    /**
     * Holds the refusal text read in createIntent, since parseResult is given no Context to read
     * it from.
     */
    private var refusedMessage = ""

    override fun createIntent(context: Context, input: PushyOnboardingNotifPromptArgs): Intent {
        refusedMessage = context.getString(R.string.pushy_onboarding_permission_refused)
        return permissionRequest.createIntent(context, NotificationPermissions.requiredPermissions)
    }

    override fun getSynchronousResult(
        context: Context,
        input: PushyOnboardingNotifPromptArgs,
    ): SynchronousResult<PushyOnboardingNotifPromptResult>? {
        val granted = NotificationPermissions.requiredPermissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        return if (granted) SynchronousResult(PushyOnboardingNotifPromptResult.Completed) else null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): PushyOnboardingNotifPromptResult {
        val answers = permissionRequest.parseResult(resultCode, intent)
        // An empty answer map, as the platform returns for a cancelled request, counts as a
        // refusal, and so does any single denial: answers of true and false give Failed.
        return if (answers.isNotEmpty() && answers.values.all { it }) {
            PushyOnboardingNotifPromptResult.Completed
        } else {
            PushyOnboardingNotifPromptResult.Failed(refusedMessage)
        }
    }
}
