package com.sellevik.android.recipe.search.views.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.torvera.home.R

/**
 * Like ChatMessageView, this always inflates its layout, whichever constructor is used.
 */
class DummySearchView : FrameLayout {
	@JvmOverloads
	constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
		View.inflate(context, R.layout.view_dummy_search, this)
	}

}
