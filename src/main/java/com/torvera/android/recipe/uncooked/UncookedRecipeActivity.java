/*
 * Hosts an UncookedRecipesFragment that fills the whole content area and passes it the FindMethod
 * the screen was launched with. Companion.start builds the launch intent with a push right-to-left
 * transition and the find method as extras, then applies that transition's enter side. The home
 * item closes the activity.
 */
package com.torvera.android.recipe.uncooked;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torvera.android.entity.FindMethod;
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper;
import com.torvera.android.ui.views.image.Transition;

import java.io.Serializable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UncookedRecipeActivity extends AppCompatActivity {
   private final Lazy findMethod;
   public static final Companion Companion = new Companion(null);

   public UncookedRecipeActivity() {
      // The find method is read lazily on the first getFindMethod call, and onCreate makes that
      // call.
      this.findMethod = LazyKt.lazy(new FindMethodProvider(this));
   }

   private final FindMethod getFindMethod() {
      return (FindMethod)this.findMethod.getValue();
   }

   @Override
   protected void attachBaseContext(Context base) {
      // The base context is swapped for the wrapper's result before super stores it.
      super.attachBaseContext((Context)ContextLocaleWrapper.INSTANCE.wrap(base));
   }

   @Override
   protected void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // There is no layout of its own. The fragment is placed straight into android.R.id.content,
      // and it replaces whatever is there each time onCreate runs, including when a saved bundle
      // is present.
      FragmentManager fragmentManager = this.getSupportFragmentManager();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      // The null first argument is the default query (none).
      transaction.replace(android.R.id.content, (Fragment)UncookedRecipesFragment.Companion.newInstance(null, this.getFindMethod()));
      transaction.commit();
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // The home item finishes the activity, and the call still goes on to super, whose return
      // value is what gets returned.
      if(item.getItemId() == android.R.id.home) {
         this.finish();
      }

      return super.onOptionsItemSelected(item);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final void start(Context context, FindMethod findMethod) {
         Transition transition = Transition.PUSH_RIGHT_TO_LEFT;
         // The transition is stored under "transitionKey" and the find method under
         // "arg_find_method", both as Serializable extras.
         context.startActivity(new Intent(context, UncookedRecipeActivity.class)
                 .putExtra("transitionKey", (Serializable)transition).putExtra("arg_find_method", (Serializable)findMethod));
         // The enter side runs after startActivity, with the same transition that was put in the intent
         // under "transitionKey".
         transition.applyEnterTransition(context);
      }
   }
}
