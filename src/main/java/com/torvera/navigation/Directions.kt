/*
 * Builds the NavDirections for three actions, to my recipes, to a profile and to search, each
 * carrying its action id and an arguments bundle for the navigation graph. Callers use the
 * companion functions; the action classes are private and Directions has no instances.
 */
package com.torvera.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.ids.UserId
import com.torvera.mobile.kmp.type.FindMethod
import java.io.Serializable

public class Directions private constructor() {
  private data class ActionToMyRecipes(
    public val findMethod: FindMethod,
  ) : NavDirections {
    public override val actionId: Int = R.id.toMyRecipes

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Picks how to store the argument from its declared type each time arguments is read:
        // Parcelable first, then Serializable, e.g. an enum is Serializable and goes through
        // putSerializable.
        if (Parcelable::class.java.isAssignableFrom(FindMethod::class.java)) {
          result.putParcelable("findMethod", this.findMethod as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FindMethod::class.java)) {
          result.putSerializable("findMethod", this.findMethod as Serializable)
        } else {
          // Raised only if the type is neither, and only when the bundle is built, not when the
          // action is created.
          throw UnsupportedOperationException(FindMethod::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * As a data class, two profile actions with the same user and origin are equal.
   */
  private data class ActionToProfile(
    public val userId: UserId,
    public val comingFrom: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.toProfile

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(UserId::class.java)) {
          result.putParcelable("userId", this.userId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserId::class.java)) {
          result.putSerializable("userId", this.userId as Serializable)
        } else {
          throw UnsupportedOperationException(UserId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("comingFrom", this.comingFrom)
        return result
      }
  }

  public companion object {
    public fun toMyRecipes(findMethod: FindMethod): NavDirections =
        ActionToMyRecipes(findMethod)
    public fun toProfile(userId: UserId, comingFrom: String): NavDirections =
        ActionToProfile(userId, comingFrom)
    /**
     * Search takes no arguments, so the library's action-only directions supply an empty bundle.
     */
    public fun toSearch(): NavDirections = ActionOnlyNavDirections(R.id.toSearch)
  }
}
