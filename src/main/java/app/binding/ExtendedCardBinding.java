/*
 * Binds a card layout whose FrameLayout root holds sixteen required children: text views, images,
 * a guideline, a material card, a bookmark compose view and a plain divider view. Callers either
 * call inflate, which creates the layout and then calls bind, or pass an existing view to bind
 * directly. bind checks the children one at a time in a fixed order and constructs the binding
 * only once all sixteen are present, so every public field of a returned instance is non-null. The
 * root is private and reached through getRoot, as ViewBinding requires.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.torvera.android.ui.views.bookmark.BookmarkButtonComposeView;
import com.torvera.android.ui.views.text.MaxLinesTextView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ExtendedCardBinding implements ViewBinding {
   private final FrameLayout root;
   public final TextView title;
   public final TextView subtitle;
   public final ImageView avatar;
   public final LinearLayout infoRow;
   /**
    * Typed as MaxLinesTextView rather than a plain TextView, so the cast in bind needs that class
    * or a subclass at the description id.
    */
   public final MaxLinesTextView description;
   public final TextView timestamp;
   public final ImageView thumbnail;
   public final ShapeableImageView photo;
   public final TextView caption;
   /**
    * A ConstraintLayout Guideline is a layout-only helper that draws nothing, yet bind still
    * treats it as required.
    */
   public final Guideline guideline;
   public final MaterialCardView card;
   public final ImageView badge;
   public final TextView counter;
   public final BookmarkButtonComposeView bookmark;
   /**
    * Typed as a plain View, so bind takes it without a cast and accepts any view class at that id.
    */
   public final View divider;
   public final TextView footer;

   private ExtendedCardBinding(FrameLayout root, TextView title, TextView subtitle, ImageView avatar, LinearLayout infoRow, MaxLinesTextView description, TextView timestamp, ImageView thumbnail, ShapeableImageView photo, TextView caption, Guideline guideline, MaterialCardView card, ImageView badge, TextView counter, BookmarkButtonComposeView bookmark, View divider, TextView footer) {
      this.root = root;
      this.title = title;
      this.subtitle = subtitle;
      this.avatar = avatar;
      this.infoRow = infoRow;
      this.description = description;
      this.timestamp = timestamp;
      this.thumbnail = thumbnail;
      this.photo = photo;
      this.caption = caption;
      this.guideline = guideline;
      this.card = card;
      this.badge = badge;
      this.counter = counter;
      this.bookmark = bookmark;
      this.divider = divider;
      this.footer = footer;
   }

   /**
    * Each child is found with ViewBindings.findChildViewById, which searches the children of view,
    * and each lookup has its own nested null check. The first null ends the chain with baseId
    * still set to that child's id. For example, if title, subtitle and avatar are found but
    * infoRow is not, baseId equals ResourceIds.infoRow and the exception reads the prefix plus
    * that id's resource name.
    */
   public static ExtendedCardBinding bind(View view) {
      int baseId = ResourceIds.title;
      TextView title = (TextView)ViewBindings.findChildViewById(view, baseId);
      if (title != null) {
         baseId = ResourceIds.subtitle;
         TextView subtitle = (TextView)ViewBindings.findChildViewById(view, baseId);
         if (subtitle != null) {
            baseId = ResourceIds.avatar;
            ImageView avatar = (ImageView)ViewBindings.findChildViewById(view, baseId);
            if (avatar != null) {
               baseId = ResourceIds.infoRow;
               LinearLayout infoRow = (LinearLayout)ViewBindings.findChildViewById(view, baseId);
               if (infoRow != null) {
                  baseId = ResourceIds.description;
                  MaxLinesTextView description = (MaxLinesTextView)ViewBindings.findChildViewById(view, baseId);
                  if (description != null) {
                     baseId = ResourceIds.timestamp;
                     TextView timestamp = (TextView)ViewBindings.findChildViewById(view, baseId);
                     if (timestamp != null) {
                        baseId = ResourceIds.thumbnail;
                        ImageView thumbnail = (ImageView)ViewBindings.findChildViewById(view, baseId);
                        if (thumbnail != null) {
                           baseId = ResourceIds.photo;
                           ShapeableImageView photo = (ShapeableImageView)ViewBindings.findChildViewById(view, baseId);
                           if (photo != null) {
                              baseId = ResourceIds.caption;
                              TextView caption = (TextView)ViewBindings.findChildViewById(view, baseId);
                              if (caption != null) {
                                 baseId = ResourceIds.guideline;
                                 Guideline guideline = (Guideline)ViewBindings.findChildViewById(view, baseId);
                                 if (guideline != null) {
                                    baseId = ResourceIds.card;
                                    MaterialCardView card = (MaterialCardView)ViewBindings.findChildViewById(view, baseId);
                                    if (card != null) {
                                       baseId = ResourceIds.badge;
                                       ImageView badge = (ImageView)ViewBindings.findChildViewById(view, baseId);
                                       if (badge != null) {
                                          baseId = ResourceIds.counter;
                                          TextView counter = (TextView)ViewBindings.findChildViewById(view, baseId);
                                          if (counter != null) {
                                             baseId = ResourceIds.bookmark;
                                             BookmarkButtonComposeView bookmark = (BookmarkButtonComposeView)ViewBindings.findChildViewById(view, baseId);
                                             if (bookmark != null) {
                                                baseId = ResourceIds.divider;
                                                View divider = ViewBindings.findChildViewById(view, baseId);
                                                if (divider != null) {
                                                   baseId = ResourceIds.footer;
                                                   TextView footer = (TextView)ViewBindings.findChildViewById(view, baseId);
                                                   if (footer != null) {
                                                      // Reached only after all sixteen checks pass. The
                                                      // cast requires view itself to be a FrameLayout;
                                                      // otherwise a ClassCastException escapes instead of
                                                      // the missing-view error.
                                                      return new ExtendedCardBinding((FrameLayout)view, title, subtitle, avatar, infoRow, description, timestamp, thumbnail, photo, caption, guideline, card, badge, counter, bookmark, divider, footer);
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only through a failed check. getResourceName turns the numeric id into its
      // package:type/name form, and that text is thrown inside a NullPointerException.
      String resname = "Missing required view with ID: ".concat(view.getResources().getResourceName(baseId));
      throw new NullPointerException(resname);
   }

   public static ExtendedCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflates with attachToRoot false, so a given parent only supplies layout parameters. The
      // returned view is the layout's own root, which bind needs as its FrameLayout.
      View view = inflater.inflate(LayoutIds.extendedCard, parent, false);
      // Attaching is done by hand after inflation; with attachToParent true, a null parent fails
      // here with NullPointerException before bind runs.
      if (attachToParent) {
         parent.addView(view);
      }

      // bind runs after any attaching, so a missing child still throws even though the view may
      // already have been added to parent.
      return bind(view);
   }

   @Override
   public FrameLayout getRoot() {
      return this.root;
   }
}
