package challengedetail

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.torvera.android.entity.challenges.ChallengeBundle

/**
 * Arguments of the challenge detail (Destinations.challengeDetail), in Safe Args' plain generated form.
 */
data class ChallengeDetailArgs(
    val challengeBundle: ChallengeBundle
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("challengeBundle", challengeBundle) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChallengeDetailArgs {
            bundle.classLoader = ChallengeDetailArgs::class.java.classLoader
            require(bundle.containsKey("challengeBundle")) { "Required argument \"challengeBundle\" is missing and does not have an android:defaultValue" }
            return ChallengeDetailArgs(
                BundleCompat.getParcelable(bundle, "challengeBundle", ChallengeBundle::class.java)
                    ?: throw IllegalArgumentException("Argument \"challengeBundle\" is marked as non-null but was passed a null value.")
            )
        }
    }
}
