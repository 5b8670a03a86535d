/*
 * Wraps a LinearLayout holding a button, a ViewPager2 and a toolbar. bind looks each up with
 * ViewBindings.findChildViewById in that order and returns a binding only when all three exist;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.ViewIds;

public final class ButtonToolbarPagerBinding implements ViewBinding {

  private final LinearLayout root;

  public final MaterialButton button;

  public final ViewPager2 pager;

  public final MaterialToolbar toolbar;

  private ButtonToolbarPagerBinding(
      final LinearLayout root,
      final MaterialButton button,
      final ViewPager2 pager,
      final MaterialToolbar toolbar) {
    this.root = root;
    this.button = button;
    this.pager = pager;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return this.root;
  }

  /**
   * The root is cast to LinearLayout only after all three lookups succeed, so a missing child is
   * reported before a wrong root type would throw ClassCastException.
   */
  public static ButtonToolbarPagerBinding bind(final View view) {
    int id = ViewIds.pagerButton;
    final MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(view, id);
    if (button != null) {
      id = ViewIds.pager;
      final ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(view, id);
      if (pager != null) {
        id = ViewIds.toolbar;
        final MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
          return new ButtonToolbarPagerBinding((LinearLayout) view, button, pager, toolbar);
        }
      }
    }

    // id still holds the id of the failed lookup; if the button and pager are found but the
    // toolbar is not, the message names ViewIds.toolbar.
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
