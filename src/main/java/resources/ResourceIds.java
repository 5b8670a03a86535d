/*
 * Gathers view ids, drawable ids and string ids under fixed names in one holder, so code can read
 * ResourceIds.x instead of the R class. Each field copies one R field, and some R fields are
 * copied under more than one name, so those names always hold equal values. The class has no
 * instances and no mutable state; it is only read.
 */
package resources;

import com.sellevik.android.recipe.search.restoftheworld.R;

/**
 * The view ids that the hand-written bindings of app/binding look up under this name; each part adds the ones its
 * layouts hold.
 */
public final class ResourceIds {
    /**
     * These are view ids, and an R.id field exists only while some layout or ids resource in the
     * module declares that name, so removing the last declaration stops this file from compiling.
     */
    public static final int pager = R.id.pager;
    public static final int toolbar = R.id.toolbar;
    /**
     * dragHandle and dragHandleIcon are two names for one drawable, as are dropdownMenuIcon and
     * menuIcon below; giving one name its own picture means pointing it at another R field,
     * because editing the shared drawable changes both.
     */
    public static final int dragHandle = R.drawable.ic_drag_handle_24;
    public static final int dragHandleIcon = R.drawable.ic_drag_handle_24;
    public static final int helperTextIcon = R.drawable.ic_error;
    public static final int dropdownMenuIcon = R.drawable.ic_dropdown_menu;
    public static final int menuIcon = R.drawable.ic_dropdown_menu;
    /**
     * Like the two fields after it, this is a drawable id whose field name keeps the resource
     * file's lower-case form.
     */
    public static final int placeholder_recipe = R.drawable.img_recipe_placeholder;
    public static final int ic_share = R.drawable.ic_share;
    public static final int ic_check_circle = R.drawable.ic_check_circle;
    /**
     * From here to dismissButton the fields are mostly string ids; they are Int resource ids, so
     * they must be resolved with getString or a text setter rather than shown as numbers.
     */
    public static final int recipeEditorTitle = R.string.recipe_editor_title;
    public static final int recipeEditorDelete = R.string.recipe_editor_delete;
    public static final int notificationPermissionDialogTitle = R.string.notification_permission_dialog_title;
    public static final int notificationPermissionDialogMessage = R.string.notification_permission_dialog_message;
    public static final int notificationPermissionDialogConfirm = R.string.notification_permission_dialog_confirm;
    public static final int notificationPermissionDialogDismiss = R.string.notification_permission_dialog_dismiss;
    /**
     * The creation-started title is split over two string ids, each resolved on its own.
     */
    public static final int titleFirstPart = R.string.recipe_creation_started_title_first;
    public static final int titleSecondPart = R.string.recipe_creation_started_title_second;
    public static final int recipeCreationStartedMessage = R.string.recipe_creation_started_message;
    /**
     * This is the one drawable in the creation-started group.
     */
    public static final int recipeCreationStartedIllustration = R.drawable.recipe_creation_started_illustration;
    public static final int receiveNotificationsButton = R.string.recipe_creation_started_receive_notifications;
    public static final int dismissWithoutNotificationsButton = R.string.recipe_creation_started_dismiss_without_notifications;
    public static final int dismissButton = R.string.recipe_creation_started_dismiss;
    /**
     * composeView is a view id again; in this mixed list, the R class each field reads (id,
     * drawable or string) tells what kind of id it is, not its position.
     */
    public static final int composeView = R.id.composeView;
    // the planned recipe view
    public static final int ic_decrease = R.drawable.ic_minus_24;
    /**
     * ic_decrease and ic_collapse both read ic_minus_24, and ic_increase and ic_expand both read
     * ic_plus_24, so each pair always shows the same sign.
     */
    public static final int ic_increase = R.drawable.ic_plus_24;
    public static final int ic_collapse = R.drawable.ic_minus_24;
    public static final int ic_expand = R.drawable.ic_plus_24;
    // the paywall recipe view's teasers of its recipes, and its more icon
    public static final int paywallRecipe20002656 = R.drawable.paywall_recipe_20002656;
    /**
     * Each teaser field carries the same number suffix as its drawable's file name, so fields and
     * files match one to one.
     */
    public static final int paywallRecipe20252941 = R.drawable.paywall_recipe_20252941;
    public static final int paywallRecipe18265093 = R.drawable.paywall_recipe_18265093;
    public static final int paywallRecipe19788495 = R.drawable.paywall_recipe_19788495;
    public static final int paywallRecipe19860374 = R.drawable.paywall_recipe_19860374;
    public static final int paywallRecipe19866834 = R.drawable.paywall_recipe_19866834;
    public static final int paywallRecipe19898159 = R.drawable.paywall_recipe_19898159;
    /**
     * The more icon is held under the name ic_meatball_menu but reads R.drawable.ic_more.
     */
    public static final int ic_meatball_menu = R.drawable.ic_more;

    // search: the medium recipe card's bindings (ReactionsBinding2, BookmarkItemBinding, RecipeSummaryBinding)
    public static final int reactions = R.id.reactions;
    /**
     * An R.id value is one integer per name in the module, so every layout that declares, for
     * example, title yields the same id here.
     */
    public static final int bookmarkItem = R.id.bookmarkItem;
    public static final int recipeSummary = R.id.recipeSummary;
    public static final int bookmarkButton = R.id.bookmarkButton;
    public static final int details = R.id.details;
    public static final int image = R.id.image;
    public static final int title = R.id.title;
    public static final int icon = R.id.icon;
    public static final int subtitle = R.id.subtitle;
    public static final int description = R.id.description;
    public static final int caption = R.id.caption;
    // the view bindings of app/binding, app/databinding*, app/ui/binding, bindings*, ui/binding
    public static final int bodyLayout = R.id.bodyLayout;
    /**
     * These ids are shared by the bindings named above; each must stay declared in at least one
     * layout for its R.id field to exist.
     */
    public static final int container = R.id.container;
    public static final int contentErrorState = R.id.contentErrorState;
    public static final int coverImage = R.id.coverImage;
    public static final int errorState = R.id.errorState;
    public static final int headerLayout = R.id.headerLayout;
    public static final int itemImage = R.id.itemImage;
    public static final int itemList = R.id.itemList;
    public static final int list = R.id.list;
    public static final int listToolbar = R.id.listToolbar;
    public static final int loadingState = R.id.loadingState;
    public static final int player = R.id.player;
    public static final int progressBar = R.id.progressBar;
    public static final int refresh = R.id.refresh;
    public static final int refreshLayout = R.id.refreshLayout;
    public static final int refreshList = R.id.refreshList;
    public static final int refreshToolbar = R.id.refreshToolbar;
    public static final int relatedList = R.id.relatedList;
    public static final int scroll = R.id.scroll;
    public static final int titleText = R.id.titleText;
    /**
     * The private constructor makes the class a holder of constants only, so every use goes
     * through the static fields.
     */
    private ResourceIds() {
    }
}
