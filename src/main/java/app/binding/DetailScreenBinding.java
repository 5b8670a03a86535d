/*
 * Collects the views of a detail screen under a ConstraintLayout root: two error-state wrappers, a
 * scroll view with header and body layouts, a progress bar, two recycler views, a title text and a
 * toolbar. bind looks up all ten by resource ID in a fixed order and builds the binding only if
 * each one is found. The first missing view ends the search, and its resource name goes into a
 * NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvera.android.ui.views.errorstate.ErrorStateViewWrapper;
import com.google.android.material.appbar.MaterialToolbar;

import resources.ResourceIds;

public final class DetailScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from ResourceIds.contentErrorState, while retryState below comes from
   * ResourceIds.errorState; keep the two IDs matched to these fields when editing the layout.
   */
  @NonNull
  public final ErrorStateViewWrapper errorState;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final ErrorStateViewWrapper retryState;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final RecyclerView relatedList;

  private DetailScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorStateViewWrapper errorState, @NonNull ScrollView scroll,
      @NonNull LinearLayout headerLayout, @NonNull LinearLayout bodyLayout,
      @NonNull ErrorStateViewWrapper retryState, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView itemList, @NonNull TextView titleText, @NonNull MaterialToolbar toolbar,
      @NonNull RecyclerView relatedList) {
    this.rootView = rootView;
    this.errorState = errorState;
    this.scroll = scroll;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.retryState = retryState;
    this.progressBar = progressBar;
    this.itemList = itemList;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.relatedList = relatedList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailScreenBinding bind(@NonNull View view) {
    int id;
    // Lookups run in this order and id is updated before each one. A layout missing both the
    // scroll view and the toolbar therefore reports only the scroll view, because it comes
    // earlier.
    missingId: {
      id = ResourceIds.contentErrorState;
      ErrorStateViewWrapper errorState = ViewBindings.findChildViewById(view, id);
      if (errorState == null) {
        break missingId;
      }

      id = ResourceIds.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(view, id);
      if (scroll == null) {
        break missingId;
      }

      id = ResourceIds.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(view, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ResourceIds.bodyLayout;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(view, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = ResourceIds.errorState;
      ErrorStateViewWrapper retryState = ViewBindings.findChildViewById(view, id);
      if (retryState == null) {
        break missingId;
      }

      id = ResourceIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.itemList;
      RecyclerView itemList = ViewBindings.findChildViewById(view, id);
      if (itemList == null) {
        break missingId;
      }

      id = ResourceIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.relatedList;
      RecyclerView relatedList = ViewBindings.findChildViewById(view, id);
      if (relatedList == null) {
        break missingId;
      }

      // The root cast means this binding only works on a view inflated as a ConstraintLayout;
      // other root types fail with ClassCastException.
      return new DetailScreenBinding((ConstraintLayout) view, errorState, scroll, headerLayout,
          bodyLayout, retryState, progressBar, itemList, titleText, toolbar, relatedList);
    }
    // Reached only through a break, when id still holds the ID whose lookup returned null.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
