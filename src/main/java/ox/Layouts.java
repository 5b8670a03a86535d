package ox;

import com.sellevik.android.recipe.search.restoftheworld.R;

/** The layouts the search results' footer and page-state bindings (app/databinding) inflate. */
public final class Layouts {
    public static final int buttonProgress = R.layout.button_progress;
    public static final int errorLoadingState = R.layout.error_loading_state;
    public static final int cardRow = R.layout.card_row;
    public static final int cardImage = R.layout.card_image;
    public static final int imageTitle = R.layout.image_title;

    private Layouts() {
    }
}
