/*
 * Binds a detail screen whose root is a CoordinatorLayout to typed references for its app bar,
 * collapsing toolbar, scroll view, text views, images, loading and error state views and an info
 * block. bind is the only factory: it looks up nineteen children by CardViewIds in a fixed order
 * and hands the info block view to CommentableMapper.bind. It builds the holder only when every
 * lookup succeeded and throws on the first that did not. The root view fills both root and
 * coordinator.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.torvera.android.mise.views.loadingstate.LoadingStateView;
import com.torvera.android.ui.views.errorstate.ErrorStateViewWrapper;
import com.torvera.android.ui.views.readmore.ReadMoreTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import recipe.CardViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecipeDetailBinding implements ViewBinding {
    private final CoordinatorLayout root;

    public final AppBarLayout appBar;

    public final NestedScrollView scrollView;

    public final TextView title;

    public final View header;

    /**
     * Same object as root; the constructor receives the cast root view for both parameters.
     */
    public final CoordinatorLayout coordinator;

    public final ErrorStateViewWrapper errorState;

    public final LoadingStateView loadingState;

    /**
     * Holds what CommentableMapper.bind returned for the view with id infoBlock, not that view
     * itself.
     */
    public final CommentableMapper infoBlock;

    public final ImageView image;

    public final MaterialCardView card;

    public final TextView servings;

    public final TextView time;

    public final ReadMoreTextView description;

    public final View divider;

    public final MaterialToolbar toolbar;

    public final Barrier barrier;

    /**
     * Looked up by CardViewIds.userImage and cast to ShapeableImageView.
     */
    public final ShapeableImageView photo;

    public final TextView author;

    public final TextView likes;

    public final CollapsingToolbarLayout collapsingToolbar;

    private RecipeDetailBinding(final CoordinatorLayout root, final AppBarLayout appBar,
            final NestedScrollView scrollView, final TextView title, final View header,
            final CoordinatorLayout coordinator, final ErrorStateViewWrapper errorState,
            final LoadingStateView loadingState, final CommentableMapper infoBlock,
            final ImageView image, final MaterialCardView card, final TextView servings,
            final TextView time, final ReadMoreTextView description, final View divider,
            final MaterialToolbar toolbar, final Barrier barrier, final ShapeableImageView photo,
            final TextView author, final TextView likes,
            final CollapsingToolbarLayout collapsingToolbar) {
        this.root = root;
        this.appBar = appBar;
        this.scrollView = scrollView;
        this.title = title;
        this.header = header;
        this.coordinator = coordinator;
        this.errorState = errorState;
        this.loadingState = loadingState;
        this.infoBlock = infoBlock;
        this.image = image;
        this.card = card;
        this.servings = servings;
        this.time = time;
        this.description = description;
        this.divider = divider;
        this.toolbar = toolbar;
        this.barrier = barrier;
        this.photo = photo;
        this.author = author;
        this.likes = likes;
        this.collapsingToolbar = collapsingToolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Each lookup sets id before calling findChildViewById, and a null result breaks out of the
     * labeled block with id still naming that view; the code after the block resolves the name and
     * throws. For example, if header and toolbar are both absent, header is checked first, so the
     * message names CardViewIds.header and toolbar is never looked up.
     */
    public static RecipeDetailBinding bind(final View rootView) {
        int id;
        missingId: {
            id = CardViewIds.detailAppBar;
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = CardViewIds.scrollView;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = CardViewIds.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = CardViewIds.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            // The root view itself is the coordinator layout
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            // The root cast just above runs after header and before errorState, so a root that is
            // not a CoordinatorLayout throws ClassCastException there, ahead of any absent child
            // among the later ids.
            id = CardViewIds.errorState;
            ErrorStateViewWrapper errorState = (ErrorStateViewWrapper) ViewBindings.findChildViewById(rootView, id);
            if (errorState == null) {
                break missingId;
            }

            id = CardViewIds.loadingState;
            LoadingStateView loadingState = (LoadingStateView) ViewBindings.findChildViewById(rootView, id);
            if (loadingState == null) {
                break missingId;
            }

            id = CardViewIds.infoBlock;
            View infoBlockView = ViewBindings.findChildViewById(rootView, id);
            if (infoBlockView == null) {
                break missingId;
            }
            // infoBlockView was checked for null first, so this call never gets null; exceptions
            // thrown inside CommentableMapper.bind propagate from here and bypass the missing-id
            // message below.
            CommentableMapper infoBlock = CommentableMapper.bind(infoBlockView);

            id = CardViewIds.detailImage;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = CardViewIds.card;
            MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = CardViewIds.servings;
            TextView servings = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (servings == null) {
                break missingId;
            }

            id = CardViewIds.time;
            TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = CardViewIds.description;
            ReadMoreTextView description = (ReadMoreTextView) ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = CardViewIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = CardViewIds.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = CardViewIds.barrier;
            // Barrier is a ConstraintLayout helper rather than a drawn view, but it is still
            // required by id like the others.
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = CardViewIds.userImage;
            ShapeableImageView photo = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            id = CardViewIds.author;
            TextView author = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (author == null) {
                break missingId;
            }

            id = CardViewIds.likes;
            TextView likes = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (likes == null) {
                break missingId;
            }

            id = CardViewIds.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            // coordinator fills both the root and coordinator parameters. Several neighbouring
            // parameters share a type (title, servings and time; author and likes), so a swapped
            // argument would still compile and bind views to the wrong fields.
            return new RecipeDetailBinding(coordinator, appBar, scrollView, title, header, coordinator, errorState, loadingState, infoBlock, image, card, servings, time, description, divider, toolbar, barrier, photo, author, likes, collapsingToolbar);
        }
        // getResourceName turns the id into its full resource name for the message; for an id the
        // resources do not know, it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
