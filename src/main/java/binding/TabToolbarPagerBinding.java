/*
 * Binds a ConstraintLayout root to a TabLayout, a toolbar and a ViewPager2, found in that order
 * with ViewBindings.findChildViewById. A binding is returned only when all three are present;
 * otherwise a NullPointerException names the first missing id.
 */
package binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.ViewIds;

public final class TabToolbarPagerBinding implements ViewBinding {

  private final ConstraintLayout root;

  public final TabLayout tabLayout;

  public final MaterialToolbar toolbar;

  public final ViewPager2 pager;

  private TabToolbarPagerBinding(
      final ConstraintLayout root,
      final TabLayout tabLayout,
      final MaterialToolbar toolbar,
      final ViewPager2 pager) {
    this.root = root;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.pager = pager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.root;
  }

  /**
   * The nested checks stop at the first null and leave id at that lookup's value; for instance, if
   * the tab layout and toolbar are found but no child has ViewIds.tabPager, the message names
   * tabPager.
   */
  public static TabToolbarPagerBinding bind(final View view) {
    int id = ViewIds.tabLayout;
    final TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, id);
    if (tabLayout != null) {
      id = ViewIds.tabToolbar;
      final MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
      if (toolbar != null) {
        id = ViewIds.tabPager;
        final ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(view, id);
        if (pager != null) {
          return new TabToolbarPagerBinding((ConstraintLayout) view, tabLayout, toolbar, pager);
        }
      }
    }

    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
