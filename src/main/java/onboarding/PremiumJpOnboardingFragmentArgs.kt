package onboarding

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torvera.android.entity.DeepLink

/** The Japan premium onboarding's arguments: the deep link it was opened for, if any. */
data class PremiumJpOnboardingFragmentArgs(
    val deepLink: DeepLink? = null
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("deepLink", deepLink) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PremiumJpOnboardingFragmentArgs {
            bundle.classLoader = PremiumJpOnboardingFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return PremiumJpOnboardingFragmentArgs(bundle.getParcelable("deepLink"))
        }
    }
}
