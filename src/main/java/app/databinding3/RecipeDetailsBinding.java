/*
 * Binds a recipe details screen whose ConstraintLayout root holds an app bar, a collapsing
 * toolbar, a hero image, a coordinator and scroll view, text fields, error and loading states, and
 * four included sub-layouts. bind finds fifteen views in a fixed order inside a labeled block.
 * Each included sub-layout is bound immediately through ChipCarouselBinding, SectionListBinding or
 * RecyclerFooterBinding. The first missing direct child breaks to a throw naming its resource,
 * while a failure inside a nested bind propagates from that bind.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvera.android.mise.views.loadingstate.LoadingStateView;
import com.torvera.android.ui.views.errorstate.ErrorStateViewWrapper;
import com.torvera.android.ui.views.expandabletextview.ButtonControlledExpandableTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class RecipeDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ErrorStateViewWrapper errorState;

  /**
   * chipCarousel and secondChipCarousel are separate ChipCarouselBinding instances built from two
   * different included views. Each has its own carouselContainer, which is that binding's own
   * root.
   */
  @NonNull
  public final ChipCarouselBinding chipCarousel;

  @NonNull
  public final ImageView heroImage;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LoadingStateView loadingState;

  /**
   * Exposes the included section's list and title, which SectionListBinding finds through the
   * sectionRecyclerView and sectionTitle ids.
   */
  @NonNull
  public final SectionListBinding sectionList;

  @NonNull
  public final ChipCarouselBinding secondChipCarousel;

  /**
   * Exposes the included footer's header, items and moreButton.
   */
  @NonNull
  public final RecyclerFooterBinding recyclerFooter;

  @NonNull
  public final TextView title;

  @NonNull
  public final ButtonControlledExpandableTextView description;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final MaterialToolbar toolbar;

  private RecipeDetailsBinding(@NonNull final ConstraintLayout root,
      @NonNull final AppBarLayout appBar, @NonNull final ErrorStateViewWrapper errorState,
      @NonNull final ChipCarouselBinding chipCarousel,
      @NonNull final ImageView heroImage,
      @NonNull final CollapsingToolbarLayout collapsingToolbar,
      @NonNull final CoordinatorLayout coordinator, @NonNull final NestedScrollView scrollView,
      @NonNull final LoadingStateView loadingState, @NonNull final SectionListBinding sectionList,
      @NonNull final ChipCarouselBinding secondChipCarousel,
      @NonNull final RecyclerFooterBinding recyclerFooter,
      @NonNull final TextView title,
      @NonNull final ButtonControlledExpandableTextView description,
      @NonNull final TextView subtitle, @NonNull final MaterialToolbar toolbar) {
    this.rootView = root;
    this.appBar = appBar;
    this.errorState = errorState;
    this.chipCarousel = chipCarousel;
    this.heroImage = heroImage;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinator = coordinator;
    this.scrollView = scrollView;
    this.loadingState = loadingState;
    this.sectionList = sectionList;
    this.secondChipCarousel = secondChipCarousel;
    this.recyclerFooter = recyclerFooter;
    this.title = title;
    this.description = description;
    this.subtitle = subtitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipeDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = resources.ViewIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = resources.ViewIds.errorState;
      ErrorStateViewWrapper errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }

      id = resources.ViewIds.chipCarousel;
      // Found as a plain View. ChipCarouselBinding.bind casts it to ConstraintLayout, so the
      // included layout must have that root type or the nested bind throws ClassCastException.
      View chipCarousel = ViewBindings.findChildViewById(rootView, id);
      if (chipCarousel == null) {
        break missingId;
      }
      // This runs before heroImage and the later lookups. If a view inside the carousel and, say,
      // the toolbar are both missing, the carousel's error is the one thrown.
      ChipCarouselBinding binding_chipCarousel = ChipCarouselBinding.bind(chipCarousel);

      id = resources.ViewIds.heroImage;
      ImageView heroImage = ViewBindings.findChildViewById(rootView, id);
      if (heroImage == null) {
        break missingId;
      }

      id = resources.ViewIds.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = resources.ViewIds.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = resources.ViewIds.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = resources.ViewIds.loadingState;
      LoadingStateView loadingState = ViewBindings.findChildViewById(rootView, id);
      if (loadingState == null) {
        break missingId;
      }

      id = resources.ViewIds.sectionList;
      View sectionList = ViewBindings.findChildViewById(rootView, id);
      if (sectionList == null) {
        break missingId;
      }
      // SectionListBinding.bind searches among sectionList's children, so that layout's
      // RecyclerView and title must sit below this view.
      SectionListBinding binding_sectionList = SectionListBinding.bind(sectionList);

      id = resources.ViewIds.secondChipCarousel;
      View secondChipCarousel = ViewBindings.findChildViewById(rootView, id);
      if (secondChipCarousel == null) {
        break missingId;
      }
      // This is a second, independent ChipCarouselBinding. A missing view inside it is reported
      // only if chipCarousel and every earlier lookup succeeded.
      ChipCarouselBinding binding_secondChipCarousel = ChipCarouselBinding.bind(secondChipCarousel);

      id = resources.ViewIds.recyclerFooter;
      View recyclerFooter = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFooter == null) {
        break missingId;
      }
      // RecyclerFooterBinding.bind casts this view to LinearLayout after finding its header, items
      // and moreButton.
      RecyclerFooterBinding binding_recyclerFooter = RecyclerFooterBinding.bind(recyclerFooter);

      id = resources.ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = resources.ViewIds.description;
      ButtonControlledExpandableTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = resources.ViewIds.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = resources.ViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only now, so a root that is not a ConstraintLayout passes all lookups and
      // nested binds and then fails here.
      return new RecipeDetailsBinding((ConstraintLayout) rootView, appBar, errorState,
          binding_chipCarousel, heroImage, collapsingToolbar, coordinator, scrollView, loadingState,
          binding_sectionList, binding_secondChipCarousel, binding_recyclerFooter, title,
          description, subtitle, toolbar);
    }
    // Reached only by a break. For example, if every view up to title is found but description is
    // null, id holds resources.ViewIds.description and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
