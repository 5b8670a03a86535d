package navoptions

import androidx.navigation.NavOptions

/**
 * The app's default screen transitions: a fade in and out.
 */
fun NavOptions.Builder.withDefaults(): NavOptions.Builder = this
    .setEnterAnim(android.R.anim.fade_in)
    .setExitAnim(android.R.anim.fade_out)
    .setPopEnterAnim(android.R.anim.fade_in)
    .setPopExitAnim(android.R.anim.fade_out)
