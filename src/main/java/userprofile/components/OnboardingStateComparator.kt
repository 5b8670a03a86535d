/*
 * Orders onboarding states so incomplete ones come before completed ones, because false compares
 * below true.
 */
package userprofile.components

import userprofile.components.UserState.CurrentUser.OnboardingState

class OnboardingStateComparator : Comparator<OnboardingState> {
    override fun compare(a: OnboardingState, b: OnboardingState): Int {
        return compareValues(a.isCompleted, b.isCompleted)
    }
}
