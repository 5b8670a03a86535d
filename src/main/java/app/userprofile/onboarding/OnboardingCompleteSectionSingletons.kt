package app.userprofile.onboarding

import a2.m_2
import m3.d_2
import p1.o3_2
import res.Drawables
import s1.a0_2
import s1.o_2
import s2.c_2

/**
 * Kept in an object, so every use reads the same iconContent instance and preview lambda.
 */
internal object OnboardingCompleteSectionSingletons {
    // Preview content showing the complete section with four steps
    private val previewContent: (o_2, Int) -> Unit = m_2.c(-1729271133, false, { composer: o_2, changed: Int ->
        if (composer.p((changed and 3) != 2, changed and 1)) {
            if (a0_2.m()) {
                a0_2.q(
                    -1729271133,
                    changed,
                    -1,
                    "com.acmerecipes.android.userprofile.components.onboarding.ComposableSingletons\$UserProfileHeaderOnboardingCompleteSectionKt.lambda\$-1729271133.<anonymous> (UserProfileHeaderOnboardingCompleteSection.kt:95)"
                )
            }
            var onCompleteClicked: Any? = composer.C()
            // The no-op callback is built only when composer.C() returns o_2.a.a(). It is then
            // stored with composer.t, so later passes reuse the same instance.
            if (onCompleteClicked == o_2.a.a()) {
                onCompleteClicked = {}
                composer.t(onCompleteClicked)
            }
            @Suppress("UNCHECKED_CAST")
            CompleteSection(4, onCompleteClicked as () -> Unit, null, composer, 54, 4)
            if (a0_2.m()) {
                a0_2.p()
            }
        } else {
            composer.L()
        }
    }) as (o_2, Int) -> Unit

    // Icon shown inside the dismiss button of the complete section
    val iconContent: (o_2, Int) -> Unit = m_2.c(-143400130, false, { composer: o_2, changed: Int ->
        if (composer.p((changed and 3) != 2, changed and 1)) {
            if (a0_2.m()) {
                a0_2.q(
                    -143400130,
                    changed,
                    -1,
                    "com.acmerecipes.android.userprofile.components.onboarding.ComposableSingletons\$UserProfileHeaderOnboardingCompleteSectionKt.lambda\$-143400130.<anonymous> (UserProfileHeaderOnboardingCompleteSection.kt:46)"
                )
            }
            o3_2.d(d_2.c(Drawables.dismissIcon, composer, 0), null, null, 0L, composer, c_2.F or 0x30, 12)
            if (a0_2.m()) {
                a0_2.p()
            }
        } else {
            composer.L()
        }
    }) as (o_2, Int) -> Unit
}
