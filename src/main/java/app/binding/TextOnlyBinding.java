/*
 * Wraps a layout whose root is itself a single TextView, so the binding needs no child lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;

public final class TextOnlyBinding implements ViewBinding {
   private final TextView root;
   public final TextView text;

   private TextOnlyBinding(TextView root, TextView text) {
      this.root = root;
      this.text = text;
   }

   /**
    * root and text are the same TextView object. A rootView that is not a TextView fails the cast
    * with ClassCastException, and a null one is rejected with the message rootView.
    */
   public static TextOnlyBinding bind(View rootView) {
      if (rootView == null) {
         throw new NullPointerException("rootView");
      } else {
         TextView textView = (TextView)rootView;
         return new TextOnlyBinding(textView, textView);
      }
   }

   public static TextOnlyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(LayoutIds.textOnly, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public TextView getRoot() {
      return this.root;
   }
}
