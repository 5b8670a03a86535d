/*
 * Hosts the invite-friends screen. onCreate inflates the user-list layout and sets up the toolbar
 * with the invite title. It then reads an optional SearchEventSource from the launch intent and
 * puts a Fragment built from it into the list container. Companion.start stores that value under
 * "FIND_METHOD_KEY", the same key onCreate reads back. Views are found through findCachedView,
 * which keeps a map from id to view for the life of the activity.
 */
package com.torvera.android.user.user_list.invite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torvera.android.logger.ActivityBugLogger;
import com.torvera.android.logger.LoggerComponent;
import com.torvera.android.logger.SearchEventSource;
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper;
import com.torvera.user.R;

import java.io.Serializable;
import java.util.HashMap;

public final class InviteFriendsActivity extends AppCompatActivity {
   public static final InviteFriendsActivity.Companion companion = new InviteFriendsActivity.Companion();
   /**
    * Created on the first findCachedView call; its keys are boxed view ids.
    */
   private HashMap viewCache;

   /**
    * setContentView must run first, because the toolbar is looked up in the inflated layout. When
    * de() yields null, the up and title steps are skipped.
    */
   private final void setupToolbar(int titleRes) {
      this.setSupportActionBar((Toolbar)this.findCachedView(R.id.toolbar));
      ActionBar actionBar = this.de();
      if(actionBar != null) {
         actionBar.d(true);
         actionBar.a((CharSequence)this.getString(titleRes));
      }

   }

   @Override
   protected void attachBaseContext(Context base) {
      super.attachBaseContext(ContextLocaleWrapper.INSTANCE.wrap(base));
   }

   // Looks a view up by id once and reuses it afterwards.
   public View findCachedView(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(Integer.valueOf(id));
      // A null result is stored but never reused, so each later call with that id runs
      // findViewById again.
      if(view == null) {
         view = this.findViewById(id);
         this.viewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   @Override
   public boolean fe() {
      this.onBackPressed();
      return true;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_user_list);
      this.setupToolbar(R.string.invite_friends_screen_title);
      Intent intent = this.getIntent();
      // Stays null when there is no intent, no extras, or the value under the key is not a
      // SearchEventSource (for example a String). The fragment is then built with null.
      Object findMethod = null;
      Object extra;
      if(intent != null) {
         Bundle extras = intent.getExtras();
         if(extras != null) {
            extra = extras.getSerializable("FIND_METHOD_KEY");
         } else {
            extra = null;
         }
      } else {
         extra = null;
      }

      if(extra instanceof SearchEventSource) {
         findMethod = extra;
      }

      FragmentManager fragmentManager = this.getSupportFragmentManager();
      FragmentTransaction transaction = fragmentManager.a();
      transaction.b(R.id.userListViewContainer, (Fragment)Thumbnail.Companion.newInstance((SearchEventSource)findMethod));
      transaction.a();
      this.a().a(new ActivityBugLogger((Activity)this));
   }

   @Override
   protected void onStart() {
      super.onStart();
      LoggerComponent.INSTANCE.trackScreen(InviteFriendsActivity.class);
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * The value is cast to Serializable for putExtra. A null findMethod arrives in onCreate as a
       * missing extra, so the fragment gets null.
       */
      public final void start(Context context, SearchEventSource findMethod) {
         Intent intent = new Intent(context, InviteFriendsActivity.class);
         intent.putExtra("FIND_METHOD_KEY", (Serializable)findMethod);
         context.startActivity(intent);
      }
   }
}
