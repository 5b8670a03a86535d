/*
 * Carries the challenge page's ChallengeBundle under "bundle". `fromBundle` needs the key to be
 * present and its value to be non-null.
 */
package navargs

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.torvera.android.entity.challenges.ChallengeBundle

/**
 * Arguments of the challenge page (ChallengeWebviewFragment; NavigationActions.toChallenge puts them under "bundle"),
 * in Safe Args' plain generated form.
 */
data class ChallengeWebviewFragmentArgs(
    val bundle: ChallengeBundle
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("bundle", bundle) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChallengeWebviewFragmentArgs {
            bundle.classLoader = ChallengeWebviewFragmentArgs::class.java.classLoader
            // Fails with IllegalArgumentException when the key is absent, before anything is read.
            require(bundle.containsKey("bundle")) { "Required argument \"bundle\" is missing and does not have an android:defaultValue" }
            // `BundleCompat` reads the parcelable with its class on every API level. A key that
            // holds null throws the non-null error.
            return ChallengeWebviewFragmentArgs(
                BundleCompat.getParcelable(bundle, "bundle", ChallengeBundle::class.java)
                    ?: throw IllegalArgumentException("Argument \"bundle\" is marked as non-null but was passed a null value.")
            )
        }
    }
}
