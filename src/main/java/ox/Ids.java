package ox;

import com.sellevik.android.recipe.search.restoftheworld.R;

/** The view ids the search results' footer and page-state bindings (app/databinding) look up. */
public final class Ids {
    public static final int buttonActionButton = R.id.buttonActionButton;
    public static final int captionText = R.id.captionText;
    public static final int progressBar = R.id.progressBar;
    public static final int spacer = R.id.spacer;
    public static final int firstErrorState = R.id.firstErrorState;
    public static final int secondErrorState = R.id.secondErrorState;
    public static final int loadingState = R.id.loadingState;
    // the cards of your searched recipes (CardRowBinding, CardImageBinding, ImageTitleBinding)
    public static final int contentLayout = R.id.contentLayout;
    public static final int image = R.id.image;
    public static final int text = R.id.text;
    public static final int shapeImage = R.id.shapeImage;
    public static final int title = R.id.title;
    public static final int imageTitleImage = R.id.imageTitleImage;
    public static final int imageTitleText = R.id.imageTitleText;

    private Ids() {
    }
}
