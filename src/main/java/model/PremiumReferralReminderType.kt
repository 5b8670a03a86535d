package model

/** The referral reminder's two faces: the reminder itself, and the thanks after an invitation is shared. */
enum class PremiumReferralReminderType {
    NORMAL,
    POST_SHARING
}
