package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.midenor.CookingTip
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.recipe.edit.StepAttachmentBundle
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.entity.themeselection.ThemeSelectionRef
import com.torvera.android.entity.userprofile.UserProfileEditType
import navigation.NavigationAction
import java.io.Serializable

// Private navigation actions that put their search, find method, step attachment, theme,
// cooking tip, user and user profile edit arguments into bundles.
class NavigationActions {

    /**
     * As a data class, two actions built from equal queryParams are equal and hash alike, whatever
     * toString prints.
     */
    private data class ActionSearchQueryParams internal constructor(
        private val queryParams: SearchQueryParams
    ) : NavigationAction {
        override val actionId: Int = ActionIds.actionSearchQueryParams

        /**
         * Each call builds a new Bundle, so changing a returned Bundle does not affect later calls
         * or the action itself.
         */
        override fun toBundle(): Bundle {
            val bundle = Bundle()
            when {
                // Parcelable is tested before Serializable, so a type implementing both is stored
                // with putParcelable. Reordering the branches changes which getter a reader must
                // use. The test is on the declared class, not the runtime value, so every instance
                // takes the same branch.
                Parcelable::class.java.isAssignableFrom(
                    SearchQueryParams::class.java
                ) -> bundle.putParcelable("queryParams", queryParams as Parcelable)
                // Enum types land in this branch because every Kotlin enum extends java.lang.Enum,
                // which implements Serializable. That is why the error message accepts an Enum.
                Serializable::class.java.isAssignableFrom(
                    SearchQueryParams::class.java
                ) -> bundle.putSerializable("queryParams", queryParams as Serializable)
                else -> throw UnsupportedOperationException(
                    SearchQueryParams::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return bundle
        }

        /**
         * Overrides the data class default, so logs show this name rather than
         * ActionSearchQueryParams.
         */
        override fun toString(): String =
            "ActionSearchRecipeResultsFragment(queryParams=$queryParams)"
    }

    private data class ActionSearchQuery internal constructor(
        private val queryParams: SearchQueryParams
    ) : NavigationAction {
        override val actionId: Int = ActionIds.actionSearchQuery

        override fun toBundle(): Bundle {
            val bundle = Bundle()
            when {
                Parcelable::class.java.isAssignableFrom(
                    SearchQueryParams::class.java
                ) -> bundle.putParcelable("queryParams", queryParams as Parcelable)
                Serializable::class.java.isAssignableFrom(
                    SearchQueryParams::class.java
                ) -> bundle.putSerializable("queryParams", queryParams as Serializable)
                else -> throw UnsupportedOperationException(
                    SearchQueryParams::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return bundle
        }

        override fun toString(): String =
            "ActionSearchSuggestionsComposeFragment(queryParams=$queryParams)"
    }

    /**
     * Uses the same argument and "queryParams" key as the two actions above. Only actionId and the
     * toString text differ, so a reader must tell them apart by actionId.
     */
    private data class SearchQueryAction internal constructor(
        private val queryParams: SearchQueryParams
    ) : NavigationAction {
        override val actionId: Int = ActionIds.searchQueryAction

        override fun toBundle(): Bundle {
            val bundle = Bundle()
            when {
                Parcelable::class.java.isAssignableFrom(
                    SearchQueryParams::class.java
                ) -> bundle.putParcelable("queryParams", queryParams as Parcelable)
                Serializable::class.java.isAssignableFrom(
                    SearchQueryParams::class.java
                ) -> bundle.putSerializable("queryParams", queryParams as Serializable)
                else -> throw UnsupportedOperationException(
                    SearchQueryParams::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return bundle
        }

        override fun toString(): String =
            "ActionSearchSuggestionsFragment(queryParams=$queryParams)"
    }

    /**
     * The only action whose argument is a plain String, so no Parcelable or Serializable check is
     * needed.
     */
    private data class SearchUsersAction internal constructor(
        private val query: String?
    ) : NavigationAction {
        override val actionId: Int = ActionIds.searchUsersAction

        override fun toBundle(): Bundle {
            val bundle = Bundle()
            // putString accepts null, so a null query is stored under "query" with a null value
            // rather than left out. containsKey("query") is true either way.
            bundle.putString("query", query)
            return bundle
        }

        override fun toString(): String = "ActionSearchUsersFragment(query=$query)"
    }

    /**
     * Both arguments go into one Bundle under the keys "findMethod" and "via". Readers fetch them
     * by those names, so renaming a key here changes what they receive.
     */
    private data class FindMethodViaAction internal constructor(
        private val findMethod: LegacyFindMethod,
        private val via: LegacyVia
    ) : NavigationAction {
        override val actionId: Int = ActionIds.findMethodViaAction

        override fun toBundle(): Bundle {
            val bundle = Bundle()
            // findMethod and via are checked separately, so each type may take a different branch.
            // An exception from either check aborts the whole call, and no Bundle is returned.
            when {
                Parcelable::class.java.isAssignableFrom(
                    LegacyFindMethod::class.java
                ) -> bundle.putParcelable("findMethod", findMethod as Parcelable)
                Serializable::class.java.isAssignableFrom(
                    LegacyFindMethod::class.java
                ) -> bundle.putSerializable("findMethod", findMethod as Serializable)
                else -> throw UnsupportedOperationException(
                    LegacyFindMethod::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            when {
                Parcelable::class.java.isAssignableFrom(
                    LegacyVia::class.java
                ) -> bundle.putParcelable("via", via as Parcelable)
                Serializable::class.java.isAssignableFrom(
                    LegacyVia::class.java
                ) -> bundle.putSerializable("via", via as Serializable)
                else -> throw UnsupportedOperationException(
                    LegacyVia::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return bundle
        }

        override fun toString(): String =
            "ActionStandardPaywallFragment(findMethod=$findMethod, via=$via)"
    }

    private data class StepAttachmentAction internal constructor(
        private val bundle: StepAttachmentBundle
    ) : NavigationAction {
        override val actionId: Int = ActionIds.stepAttachmentAction

        override fun toBundle(): Bundle {
            val bundle = Bundle()
            when {
                Parcelable::class.java.isAssignableFrom(
                    StepAttachmentBundle::class.java
                ) -> bundle.putParcelable("bundle", this.bundle as Parcelable)
                Serializable::class.java.isAssignableFrom(
                    StepAttachmentBundle::class.java
                ) -> bundle.putSerializable("bundle", this.bundle as Serializable)
                else -> throw UnsupportedOperationException(
                    StepAttachmentBundle::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return bundle
        }

        override fun toString(): String =
            "ActionStepAttachmentBottomSheetDialogFragment(bundle=$bundle)"
    }

    /**
     * Writes "findMethod" exactly as FindMethodViaAction does, but without "via". A reader shared
     * by both cannot assume "via" is present.
     */
    private data class SwitchAccountGuideAction internal constructor(
        private val findMethod: LegacyFindMethod
    ) : NavigationAction {
        override val actionId: Int = ActionIds.switchAccountGuideAction

        override fun toBundle(): Bundle {
            val bundle = Bundle()
            when {
                Parcelable::class.java.isAssignableFrom(
                    LegacyFindMethod::class.java
                ) -> bundle.putParcelable("findMethod", findMethod as Parcelable)
                Serializable::class.java.isAssignableFrom(
                    LegacyFindMethod::class.java
                ) -> bundle.putSerializable("findMethod", findMethod as Serializable)
                else -> throw UnsupportedOperationException(
                    LegacyFindMethod::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return bundle
        }

        override fun toString(): String =
            "ActionSwitchAccountGuideFragment(findMethod=$findMethod)"
    }

    private data class ThemeSelectionAction internal constructor(
        private val ref: ThemeSelectionRef
    ) : NavigationAction {
        override val actionId: Int = ActionIds.themeSelectionAction

        override fun toBundle(): Bundle {
            val bundle = Bundle()
            when {
                Parcelable::class.java.isAssignableFrom(
                    ThemeSelectionRef::class.java
                ) -> bundle.putParcelable("ref", ref as Parcelable)
                Serializable::class.java.isAssignableFrom(
                    ThemeSelectionRef::class.java
                ) -> bundle.putSerializable("ref", ref as Serializable)
                else -> throw UnsupportedOperationException(
                    ThemeSelectionRef::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return bundle
        }

        override fun toString(): String = "ActionThemeSelectionFragment(ref=$ref)"
    }

    private data class ActionUserId internal constructor(
        private val userId: UserId
    ) : NavigationAction {
        override val actionId: Int = ActionIds.actionUserId

        override fun toBundle(): Bundle {
            val bundle = Bundle()
            when {
                Parcelable::class.java.isAssignableFrom(
                    UserId::class.java
                ) -> bundle.putParcelable("userId", userId as Parcelable)
                Serializable::class.java.isAssignableFrom(
                    UserId::class.java
                ) -> bundle.putSerializable("userId", userId as Serializable)
                else -> throw UnsupportedOperationException(
                    UserId::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return bundle
        }

        override fun toString(): String = "ActionBralaLiaComposeFragment(userId=$userId)"
    }

    /**
     * The Bundle holds two entries: "cookingTip" from the type check and "isLinkable" as a
     * Boolean.
     */
    private data class ActionCookingTip internal constructor(
        private val cookingTip: CookingTip,
        private val isLinkable: Boolean
    ) : NavigationAction {
        override val actionId: Int = ActionIds.actionCookingTip

        override fun toBundle(): Bundle {
            val bundle = Bundle()
            when {
                Parcelable::class.java.isAssignableFrom(
                    CookingTip::class.java
                ) -> bundle.putParcelable("cookingTip", cookingTip as Parcelable)
                Serializable::class.java.isAssignableFrom(
                    CookingTip::class.java
                ) -> bundle.putSerializable("cookingTip", cookingTip as Serializable)
                else -> throw UnsupportedOperationException(
                    CookingTip::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // isLinkable is a primitive, so putBoolean needs no type check. It is written only
            // after the cookingTip check succeeds.
            bundle.putBoolean("isLinkable", isLinkable)
            return bundle
        }

        override fun toString(): String =
            "ActionTipsModalViewFragment(cookingTip=$cookingTip, isLinkable=$isLinkable)"
    }

    /**
     * allowTorveraIdEdit is written before editType, so it is present whichever branch the when
     * below takes.
     */
    private data class ActionUserProfileEdit internal constructor(
        private val allowTorveraIdEdit: Boolean,
        private val editType: UserProfileEditType
    ) : NavigationAction {
        override val actionId: Int = ActionIds.actionUserProfileEdit

        override fun toBundle(): Bundle {
            val bundle = Bundle()
            bundle.putBoolean("allowTorveraIdEdit", allowTorveraIdEdit)
            when {
                Parcelable::class.java.isAssignableFrom(
                    UserProfileEditType::class.java
                ) -> bundle.putParcelable("editType", editType as Parcelable)
                Serializable::class.java.isAssignableFrom(
                    UserProfileEditType::class.java
                ) -> bundle.putSerializable("editType", editType as Serializable)
            }
            return bundle
        }

        override fun toString(): String =
            "ActionUserEditFragment(allowTorveraIdEdit=$allowTorveraIdEdit, editType=$editType)"
    }
}
