/*
 * The two outcomes of a user check: allowed, or authentication needed first.
 */
package usecase

enum class Eligibility {
    ELIGIBLE,
    AUTH_REQUIRED
}
