/*
 * Binds a screen rooted in a CoordinatorLayout to its app bar, toolbar, image, user image, shadow
 * view, RecyclerView and loading and error state views. bind looks up eight children by
 * CardViewIds in order and throws on the first one not found. It stores the root view both as root
 * and as coordinator. With no inflate here, instances come only from bind on a view built
 * elsewhere.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torvera.android.mise.views.loadingstate.LoadingStateView;
import com.torvera.android.ui.views.errorstate.ErrorStateViewWrapper;
import com.torvera.android.ui.views.user.UserImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import recipe.CardViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserRecipesBinding implements ViewBinding {
    private final CoordinatorLayout root;

    public final View shadow;

    public final ImageView image;

    public final AppBarLayout appBar;

    public final ErrorStateViewWrapper errorState;

    /**
     * Same instance as root; the constructor receives the cast root view for both.
     */
    public final CoordinatorLayout coordinator;

    public final RecyclerView recyclerView;

    public final LoadingStateView loadingState;

    public final MaterialToolbar toolbar;

    /**
     * Cast to UserImageView here, while RecipeDetailBinding reads the same CardViewIds.userImage
     * id as a ShapeableImageView, so the cast holds only for the layout this binding is given.
     */
    public final UserImageView userImage;

    private UserRecipesBinding(final CoordinatorLayout root, final View shadow, final ImageView image,
            final AppBarLayout appBar, final ErrorStateViewWrapper errorState,
            final CoordinatorLayout coordinator, final RecyclerView recyclerView,
            final LoadingStateView loadingState, final MaterialToolbar toolbar,
            final UserImageView userImage) {
        this.root = root;
        this.shadow = shadow;
        this.image = image;
        this.appBar = appBar;
        this.errorState = errorState;
        this.coordinator = coordinator;
        this.recyclerView = recyclerView;
        this.loadingState = loadingState;
        this.toolbar = toolbar;
        this.userImage = userImage;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Found children live only in locals until the constructor call; a break discards them and
     * goes to the error path with id naming the failed lookup. For example, a layout without a
     * RecyclerView gets past shadow, image, appBar, errorState and the root cast, then fails with
     * the name of CardViewIds.recyclerView.
     */
    public static UserRecipesBinding bind(final View rootView) {
        int id;
        missingId: {
            id = CardViewIds.shadow;
            View shadow = ViewBindings.findChildViewById(rootView, id);
            if (shadow == null) {
                break missingId;
            }

            id = CardViewIds.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = CardViewIds.appBar;
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = CardViewIds.errorState;
            ErrorStateViewWrapper errorState = (ErrorStateViewWrapper) ViewBindings.findChildViewById(rootView, id);
            if (errorState == null) {
                break missingId;
            }

            // The root view itself is the coordinator layout
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            // The root cast above runs between errorState and recyclerView, so a wrong root type
            // throws ClassCastException there, ahead of any absent child among the last four ids.
            id = CardViewIds.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = CardViewIds.loadingState;
            LoadingStateView loadingState = (LoadingStateView) ViewBindings.findChildViewById(rootView, id);
            if (loadingState == null) {
                break missingId;
            }

            id = CardViewIds.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = CardViewIds.userImage;
            UserImageView userImage = (UserImageView) ViewBindings.findChildViewById(rootView, id);
            if (userImage == null) {
                break missingId;
            }

            // coordinator is both the first and the sixth argument, matching the constructor's
            // root and coordinator parameters.
            return new UserRecipesBinding(coordinator, shadow, image, appBar, errorState, coordinator, recyclerView, loadingState, toolbar, userImage);
        }
        // The name comes from the view's own resources; if the id is not a known resource,
        // getResourceName throws Resources.NotFoundException before this message is built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
