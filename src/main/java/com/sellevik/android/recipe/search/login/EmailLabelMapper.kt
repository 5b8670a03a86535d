/*
 * Maps any login state to the menu_item_continue_with_email string resource, whatever the state
 * contains.
 */
package com.sellevik.android.recipe.search.login

import com.torvera.onboarding.R
import io.reactivex.functions.Function

internal object EmailLabelMapper : Function<LoginState, Int> {
  override fun apply(it: LoginState): Int {
    return R.string.menu_item_continue_with_email
  }
}
