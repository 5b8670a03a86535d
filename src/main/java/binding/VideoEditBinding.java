/*
 * Binds a ConstraintLayout screen holding a button, a media3 PlayerView, a progress bar, a toolbar
 * and a VideoRangeSlider. bind looks the five up in that order with
 * ViewBindings.findChildViewById, nesting each under the previous null check, and builds the
 * binding only when all are present. The first lookup that returns null stops the chain, and that
 * id's resource name goes into a NullPointerException.
 */
package binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.torvera.android.ui.views.media.video.VideoRangeSlider;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.ViewIds;

public final class VideoEditBinding implements ViewBinding {

  private final ConstraintLayout root;

  public final MaterialButton button;

  public final PlayerView playerView;

  public final ProgressBar progressBar;

  public final MaterialToolbar toolbar;

  public final VideoRangeSlider rangeSlider;

  private VideoEditBinding(
      final ConstraintLayout rootView,
      final MaterialButton button,
      final PlayerView playerView,
      final ProgressBar progressBar,
      final MaterialToolbar toolbar,
      final VideoRangeSlider rangeSlider) {
    this.root = rootView;
    this.button = button;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.rangeSlider = rangeSlider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.root;
  }

  /**
   * Casting a found child throws ClassCastException if the layout declares a different view type
   * under the same id; the root is cast last, when the result is built.
   */
  public static VideoEditBinding bind(final View view) {
    int id = ViewIds.videoButton;
    final MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(view, id);
    if (button != null) {
      id = ViewIds.playerView;
      final PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(view, id);
      if (playerView != null) {
        id = ViewIds.progressBar;
        final ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
        if (progressBar != null) {
          id = ViewIds.videoToolbar;
          final MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
          if (toolbar != null) {
            id = ViewIds.rangeSlider;
            final VideoRangeSlider rangeSlider = (VideoRangeSlider) ViewBindings.findChildViewById(view, id);
            if (rangeSlider != null) {
              return new VideoEditBinding(
                  (ConstraintLayout) view,
                  button,
                  playerView,
                  progressBar,
                  toolbar,
                  rangeSlider);
            }
          }
        }
      }
    }

    // Example: if the button, player and progress bar are found but no child has
    // ViewIds.videoToolbar, id equals videoToolbar and the message reports its name.
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
