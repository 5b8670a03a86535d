/*
 * Describes what the user is sharing: a recipe, a Lorvibex, a cooking tip, a user, a cookbook, or
 * one of three trending pages, each carrying the id or names needed to build the share. The five
 * id-based classes parcel themselves by hand, writing only the wrapped id. No subtype marker goes
 * into the parcel, so whoever reads it back must already know which subclass's CREATOR to call.
 * The trending classes instead rely on parcelize to generate their parceling code.
 */
package com.torvera.android.entity

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.ids.CookbookId
import com.torvera.android.entity.ids.CookingTipId
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId
import kotlinx.parcelize.parcelableCreator

sealed class ShareSNSType : Parcelable {

    class Recipe(val id: RecipeId) : ShareSNSType() {
        override fun describeContents() = 0

        /**
         * Writes nothing but the id's own fields, so createFromParcel must read exactly one id of
         * the same type to stay in step with the parcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = id.writeToParcel(dest, flags)

        /**
         * Naming the companion CREATOR makes Kotlin emit a static CREATOR field on the class,
         * which is the field Android's Parcelable reflection looks for.
         */
        companion object CREATOR : Parcelable.Creator<Recipe> {
            override fun createFromParcel(parcel: Parcel) = Recipe(RecipeId.CREATOR.createFromParcel(parcel))

            // The array is typed as nullable because the Creator contract fills it with empty
            // slots.
            override fun newArray(size: Int) = arrayOfNulls<Recipe?>(size)
        }
    }

    class Lorvibex(val id: LorvibexId) : ShareSNSType() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = id.writeToParcel(dest, flags)

        companion object CREATOR : Parcelable.Creator<Lorvibex> {
            override fun createFromParcel(parcel: Parcel) = Lorvibex(LorvibexId.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int) = arrayOfNulls<Lorvibex?>(size)
        }
    }

    class CookingTip(val id: CookingTipId) : ShareSNSType() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = id.writeToParcel(dest, flags)

        companion object CREATOR : Parcelable.Creator<CookingTip> {
            override fun createFromParcel(parcel: Parcel) = CookingTip(CookingTipId.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int) = arrayOfNulls<CookingTip?>(size)
        }
    }

    class User(val id: UserId) : ShareSNSType() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = id.writeToParcel(dest, flags)

        companion object CREATOR : Parcelable.Creator<User> {
            // Unlike its siblings, this one gets UserId's creator through kotlinx.parcelize's
            // parcelableCreator instead of a CREATOR referenced in code, so UserId only has to be
            // Parcelable.
            override fun createFromParcel(parcel: Parcel) = User(parcelableCreator<UserId>().createFromParcel(parcel))

            override fun newArray(size: Int) = arrayOfNulls<User?>(size)
        }
    }

    class Cookbook(val id: CookbookId) : ShareSNSType() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = id.writeToParcel(dest, flags)

        companion object CREATOR : Parcelable.Creator<Cookbook> {
            override fun createFromParcel(parcel: Parcel) = Cookbook(CookbookId.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int) = arrayOfNulls<Cookbook?>(size)
        }
    }

    /** A global trending page: the landing (with the recipe it is shared with), a country's or an ingredient's. */
    sealed class TrendingContent : ShareSNSType() {
        /**
         * Parcelize generates writeToParcel and CREATOR from the constructor properties, so adding
         * a property changes the parcel layout automatically.
         */
        @kotlinx.parcelize.Parcelize
        data class LandingTrendingContent(val contentId: RecipeId) : TrendingContent()

        @kotlinx.parcelize.Parcelize
        data class CountryTrendingContent(val countryName: String, val countryPath: String) : TrendingContent()

        @kotlinx.parcelize.Parcelize
        data class IngredientTrendingContent(val ingredientName: String, val ingredientId: String) : TrendingContent()
    }
}
