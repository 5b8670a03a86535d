package challengedetail

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.torvera.android.entity.challenges.ChallengeBundle

/**
 * Arguments of the challenge's page opened by its link (Destinations.challengeDetail, the challenge web page), in Safe Args' plain generated form.
 */
data class ChallengeDetailArgs(
    val bundle: ChallengeBundle
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("bundle", bundle) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChallengeDetailArgs {
            bundle.classLoader = ChallengeDetailArgs::class.java.classLoader
            require(bundle.containsKey("bundle")) { "Required argument \"bundle\" is missing and does not have an android:defaultValue" }
            return ChallengeDetailArgs(
                BundleCompat.getParcelable(bundle, "bundle", ChallengeBundle::class.java)
                    ?: throw IllegalArgumentException("Argument \"bundle\" is marked as non-null but was passed a null value.")
            )
        }
    }
}
