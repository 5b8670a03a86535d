/*
 * Click handler tied to one user: any click on the view it is set on opens that user's album with
 * a fade-in transition.
 */
package com.sellevik.android.recipe.search.views.components

import android.view.View
import com.sellevik.android.recipe.search.Navigator
import com.sellevik.android.recipe.search.data.models.User
import com.sellevik.android.recipe.search.view_components.image.Transition

internal class ImageClickListener(private val user: User) : View.OnClickListener {

    override fun onClick(v: View) {
        Navigator.openMyAlbum(v.context, user, Transition.FADE_IN)
    }
}
