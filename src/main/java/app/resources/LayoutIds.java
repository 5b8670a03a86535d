package app.resources;

import com.sellevik.android.recipe.search.restoftheworld.R;

/**
 * The layouts that the hand-written bindings of app/binding inflate under this name.
 */
public final class LayoutIds {
    public static final int followItem = R.layout.follow_item;
    public static final int textOnly = R.layout.text_only;
    // search: the medium recipe card's content (ReactionsBinding2)
    public static final int reactions = R.layout.recipe_card_medium;

    private LayoutIds() {
    }
}
