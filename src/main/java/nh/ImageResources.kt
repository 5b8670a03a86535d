package nh

/** The pictures the save-limit onboarding's revised page loads: its guide's, a placeholder block. */
object ImageResources {
    val placeholder: Int = R.drawable.save_limit_splash
}
