/*
 * An icon view whose init sets its inherited iconDrawable to an IconDrawable for Icon.COMMENT;
 * everything else comes from BaseIconView.
 */
package com.sellevik.android.recipe.search.views.components

import android.content.Context
import android.util.AttributeSet
import com.sellevik.android.recipe.search.views.font.Icon
import com.sellevik.android.recipe.search.views.font.IconDrawable

class ChatIconView @JvmOverloads constructor(context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
)
    : BaseIconView(context, attrs, defStyleAttr) {
    init {
        this.iconDrawable = IconDrawable(context, Icon.COMMENT)
    }
}
