/*
 * Maps every login state to the continue_with string resource and ignores the state itself.
 */
package com.sellevik.android.recipe.search.login

import com.torvera.onboarding.R
import io.reactivex.functions.Function

internal object ContinueLabelMapper : Function<LoginState, Int> {
  override fun apply(it: LoginState): Int {
    return R.string.continue_with
  }
}
