package com.torvera.android.recipe.relatedcookbooks

import com.torvera.android.cookbooks.landing.CookbooksLandingAdapter
import imageloader.ImageLoader

/** The related cookbooks' rows: the landing's cookbook cards; a click opens the cookbook through the view model. */
class CookbooksAdapter(
    imageLoader: ImageLoader,
    viewModel: RelatedCookbooksListViewModel,
) : CookbooksLandingAdapter(imageLoader, viewModel::onCookbookClicked)
