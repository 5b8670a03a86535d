/*
 * Holds layout resource ids as @JvmField constants for the bindings that inflate inbox rows.
 */
package app.inbox

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The layouts that the inbox rows' bindings (app/ui/recipe2) inflate.
 */
object ItemYourRecipesCardBinding {
    /**
     * Each field is an R.layout id, not an inflated view or a binding class.
     */
    @JvmField val cardWithMedia: Int = R.layout.inbox_card_with_media
    @JvmField val multiImageCard: Int = R.layout.inbox_multi_image_card
    @JvmField val recipeDetailCard: Int = R.layout.inbox_recipe_detail_card
    @JvmField val recipeThumbnail: Int = R.layout.inbox_recipe_thumbnail
    @JvmField val smallThumbnail: Int = R.layout.inbox_small_thumbnail
    @JvmField val thumbnailText: Int = R.layout.inbox_thumbnail_text
}
