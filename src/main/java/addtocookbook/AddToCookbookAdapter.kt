package addtocookbook

import com.torvera.android.cookbooks.landing.CookbooksLandingAdapter
import imageloader.ImageLoader

/** The tray's list: the landing's cookbook cards; a tap chooses the cookbook for the recipe. */
class AddToCookbookAdapter(imageLoader: ImageLoader, viewModel: AddToCookbookViewModel) :
    CookbooksLandingAdapter(imageLoader, { viewModel.onAction(AddToCookbookAction.ClickCookbook(it)) })
