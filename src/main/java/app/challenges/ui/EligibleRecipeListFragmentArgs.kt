/*
 * Carries the one required ChallengeId into the eligible recipe list through a Bundle. toBundle
 * stores the id as a Parcelable under "challengeId", and fromBundle reads it back under the same
 * key. fromBundle fails when the key is absent or its value is null.
 */
package app.challenges.ui

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.torvera.android.entity.ids.ChallengeId

/**
 * Arguments of the challenge's eligible recipes (Destinations.eligibleRecipeList), in Safe Args' plain generated form.
 */
data class EligibleRecipeListFragmentArgs(
    val challengeId: ChallengeId
) : NavArgs {
    /**
     * The key must match the one fromBundle reads.
     */
    fun toBundle(): Bundle = Bundle().apply { putParcelable("challengeId", challengeId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EligibleRecipeListFragmentArgs {
            // The class loader is set before reading so that the Parcelable ChallengeId can be
            // unparceled with this app's classes.
            bundle.classLoader = EligibleRecipeListFragmentArgs::class.java.classLoader
            // A missing key throws IllegalArgumentException here. A key that is present but holds
            // null throws the null error below instead.
            require(bundle.containsKey("challengeId")) { "Required argument \"challengeId\" is missing and does not have an android:defaultValue" }
            return EligibleRecipeListFragmentArgs(
                BundleCompat.getParcelable(bundle, "challengeId", ChallengeId::class.java)
                    ?: throw IllegalArgumentException("Argument \"challengeId\" is marked as non-null but was passed a null value.")
            )
        }
    }
}
