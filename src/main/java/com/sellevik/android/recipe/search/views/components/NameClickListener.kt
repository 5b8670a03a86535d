/*
 * Click handler that opens the given user's album with a fade-in transition from whatever view it
 * is attached to, the same as ImageClickListener.
 */
package com.sellevik.android.recipe.search.views.components

import android.view.View
import com.sellevik.android.recipe.search.Navigator
import com.sellevik.android.recipe.search.data.models.User
import com.sellevik.android.recipe.search.view_components.image.Transition

internal class NameClickListener(private val user: User) : View.OnClickListener {

    override fun onClick(v: View) {
        Navigator.openMyAlbum(v.context, user, Transition.FADE_IN)
    }
}
