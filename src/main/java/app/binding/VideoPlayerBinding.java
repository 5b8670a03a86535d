/*
 * Binds a FrameLayout root holding a cover ImageView and a media3 PlayerView. bind finds the cover
 * image under ResourceIds.coverImage and then the player under ResourceIds.player. It throws a
 * NullPointerException naming the first ID whose lookup returns null.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ResourceIds;

public final class VideoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final PlayerView player;

  private VideoPlayerBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull PlayerView player) {
    this.rootView = rootView;
    this.image = image;
    this.player = player;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = ResourceIds.coverImage;
      ImageView image = ViewBindings.findChildViewById(view, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.player;
      PlayerView player = ViewBindings.findChildViewById(view, id);
      if (player == null) {
        break missingId;
      }

      // Both children were found, so the only failure left at this point is a root that is not a
      // FrameLayout, which fails the cast with ClassCastException.
      return new VideoPlayerBinding((FrameLayout) view, image, player);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
