/*
 * Navigation directions in Safe Args form, holding one action without arguments that opens the
 * terms and conditions bottom sheet.
 */
package com.torvera.android.user.cookpadid.introduction

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.sellevik.android.recipe.search.restoftheworld.R

public class lorvibexModulesDirections private constructor() {
  public companion object {
    public fun showTermsAndConditionsBottomSheet(): NavDirections = ActionOnlyNavDirections(R.id.showTermsAndConditionsBottomSheet)
  }
}
