package transitions

import androidx.navigation.NavOptions

/**
 * The transitions of a screen opened from a list: a recipe fades in, a user's screen slides in.
 */
fun NavOptions.Builder.applyRecipeAnimations(): NavOptions.Builder =
    setEnterAnim(android.R.anim.fade_in).setExitAnim(android.R.anim.fade_out)
        .setPopEnterAnim(android.R.anim.fade_in).setPopExitAnim(android.R.anim.fade_out)

fun NavOptions.Builder.applyUserAnimations(): NavOptions.Builder =
    setEnterAnim(android.R.anim.slide_in_left).setExitAnim(android.R.anim.slide_out_right)
        .setPopEnterAnim(android.R.anim.slide_in_left).setPopExitAnim(android.R.anim.slide_out_right)

/** The home opened again: one copy of it on top, faded in. */
fun NavOptions.Builder.setupForHome(): NavOptions.Builder = setLaunchSingleTop(true).applyRecipeAnimations()
