/*
 * Re-exports view ids from the search module's R class as int constants, so binding code can name
 * every view through this one class. Each field copies one R.id value and adds no logic, and the
 * private constructor keeps the class from being instantiated.
 */
package ox;

import com.sellevik.android.recipe.search.restoftheworld.R;

/** The view ids the search results' footer and page-state bindings (app/databinding) look up. */
public final class Ids {
    /**
     * Each constant holds the same int as its R.id field, so looking a view up by Ids.x or by
     * R.id.x finds the same view.
     */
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
    // the view bindings of app/binding, app/databinding*, app/ui/binding, bindings*, ui/binding
    public static final int actionButton = R.id.actionButton;
    public static final int cardView = R.id.cardView;
    /**
     * From here the fields are ordered by name, not by number, so eighthImage comes before
     * firstImage and all eight image ids sit between them.
     */
    public static final int eighthImage = R.id.eighthImage;
    public static final int fifthImage = R.id.fifthImage;
    public static final int firstImage = R.id.firstImage;
    public static final int firstText = R.id.firstText;
    public static final int fourthImage = R.id.fourthImage;
    public static final int group = R.id.group;
    public static final int icon = R.id.icon;
    public static final int input = R.id.input;
    public static final int recipeContentLayout = R.id.recipeContentLayout;
    public static final int secondImage = R.id.secondImage;
    public static final int secondText = R.id.secondText;
    public static final int seventhImage = R.id.seventhImage;
    public static final int sixthImage = R.id.sixthImage;
    public static final int thirdImage = R.id.thirdImage;

    /**
     * Private and empty, so the class serves only as a holder of static constants.
     */
    private Ids() {
    }
}
