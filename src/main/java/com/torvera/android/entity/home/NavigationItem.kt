package com.torvera.android.entity.home

import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.annotation.Keep
import com.torvera.android.entity.R
import kotlinx.parcelize.Parcelize

/**
 * The subclasses shown pass only menuId, so route stays null; Parcelize restores each object as
 * its singleton.
 */
sealed class NavigationItem(
    @IdRes val menuId: Int,
    val route: String? = null
) : Parcelable {

    @Keep
    @Parcelize
    object Activity : NavigationItem(R.id.activity)

    @Parcelize
    object Search : NavigationItem(R.id.search)

    @Parcelize
    object MyLibrary : NavigationItem(R.id.myLibrary)

    @Parcelize
    object AlsaDex : NavigationItem(R.id.alsaDex)

    @Parcelize
    object Premium : NavigationItem(R.id.premium)

    @Parcelize
    object Create : NavigationItem(R.id.create)

    /** The user's own items, which the home shell keeps in its library tab. */
    sealed class You(@IdRes menuId: Int) : NavigationItem(menuId) {
        @Parcelize
        object SavedRecipes : You(R.id.alsaDex)

        /** The You tab itself (the bottom navigation's R.id.you, as the older home names it). */
        @Parcelize
        object Tab : You(R.id.you)
    }

    /** What there is to explore, which the home shell keeps in its search tab. */
    sealed class Explore(@IdRes menuId: Int) : NavigationItem(menuId) {
        @Parcelize
        object InspirationFeed : Explore(R.id.search)
    }

}
