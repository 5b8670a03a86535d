/*
 * Binds a FrameLayout root holding a ViewPager2 and a MaterialToolbar, both found by resource ID
 * in bind. The pager is looked up first, so if both are missing the exception names the pager's
 * resource. A successful bind returns a binding whose getRoot is the FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;

import resources.ResourceIds;

public final class PagerToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final MaterialToolbar toolbar;

  private PagerToolbarBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 pager,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.pager = pager;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerToolbarBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = ResourceIds.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(view, id);
      if (pager == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a FrameLayout, not just a parent of one.
      return new PagerToolbarBinding((FrameLayout) view, pager, toolbar);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
