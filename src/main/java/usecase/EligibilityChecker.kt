/*
 * Maps the current user's premium status to an eligibility result: non-premium users get
 * AUTH_REQUIRED, everyone else ELIGIBLE.
 */
package usecase

import com.torvera.android.repository.currentuser.CurrentUserRepository

class EligibilityChecker(private val currentUserRepository: CurrentUserRepository) {
    fun checkEligibility() =
        if (currentUserRepository.isNotPremiumUser)
            Eligibility.AUTH_REQUIRED
        else
            Eligibility.ELIGIBLE
}
