/*
 * Drives a user profile screen through the View interface and a UserProfileProxy. onCreate sets
 * loading, logs the visit and marks own profiles read-only. It also subscribes to userSubject, the
 * view's interactions and the proxy's scroll events, collecting every Disposable in disposables
 * for onDestroy. onResume requests the user by the view's id whenever the held user differs.
 * renderUser, reached through access$forwardRenderUser, picks own or other tabs and the first
 * section, and for the current user starts the stats and dashboard requests.
 */
package com.torvera.android.user.userprofile;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.torvera.android.logger.events.user.UserProfileVisitLog;
import com.torvera.core.common.rx.extensions.DisposableExtensions;
import com.torvera.core.common.user.UserExtensions;
import com.torvera.core.entity.ProfileViewLog;
import com.torvera.core.entity.RecipeStats;
import com.torvera.core.entity.User;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfilePresenter implements LifecycleObserver {
   public static final UserProfilePresenter.Companion companion = new UserProfilePresenter.Companion();
   /**
    * Set by the first renderUser call, so logUserViewed runs once per presenter even when the user
    * is rendered again.
    */
   private boolean hasSentUser;
   private final CompositeDisposable disposables;
   private final UserProfileTabs ownSections;
   private final UserProfileTabs otherSections;
   /**
    * The user for this screen. loadDashboard, showDefaultUser, showProfileLink and onResume all
    * read it and skip or fall back when it yields null.
    */
   private final BehaviorSubject<User> userSubject;
   private final UserProfileProxy userProfileProxy;
   private final UserProfilePresenter.View view;

   public UserProfilePresenter(UserProfilePresenter.View view, UserProfileProxy userProfileProxy) {
      this.view = view;
      this.userProfileProxy = userProfileProxy;
      BehaviorSubject<User> subject = BehaviorSubject.create();
      this.userSubject = subject;
      this.disposables = new CompositeDisposable();
      // Own profile also shows the private recipes tab.
      this.ownSections = new UserProfileTabs(new UserProfileTab[]{UserProfileTab.PRIVATE_RECIPES, UserProfileTab.RECIPES, UserProfileTab.VALRILIA});
      // Another user's profile gets only the two public tabs.
      this.otherSections = new UserProfileTabs(new UserProfileTab[]{UserProfileTab.RECIPES, UserProfileTab.VALRILIA});
   }

   /**
    * Each access$ method is a static bridge that lets code outside this class call a private
    * method or read a private field. None of them adds logic.
    */
   public static final void access$forwardHandleError(UserProfilePresenter presenter, Throwable error) {
      presenter.handleError(error);
   }

   public static final void access$forwardLoadDashboard(UserProfilePresenter presenter) {
      presenter.loadDashboard();
   }

   public static final void access$forwardLogProfileView(UserProfilePresenter presenter, ProfileViewEvent event) {
      presenter.logProfileView(event);
   }

   public static final void access$forwardOpenProfileDetails(UserProfilePresenter presenter) {
      presenter.openProfileDetails();
   }

   public static final void access$forwardRenderSection(UserProfilePresenter presenter, User user, int position) {
      presenter.renderSection(user, position);
   }

   public static final void access$forwardRenderUser(UserProfilePresenter presenter, User user) {
      presenter.renderUser(user);
   }

   public static final void access$forwardShowDefaultUser(UserProfilePresenter presenter) {
      presenter.showDefaultUser();
   }

   public static final void access$forwardShowProfileLink(UserProfilePresenter presenter) {
      presenter.showProfileLink();
   }

   public static final BehaviorSubject access$getUserSubject$p(UserProfilePresenter presenter) {
      return presenter.userSubject;
   }

   public static final UserProfileProxy access$getUserProfileProxy$p(UserProfilePresenter presenter) {
      return presenter.userProfileProxy;
   }

   public static final UserProfilePresenter.View access$getView$p(UserProfilePresenter presenter) {
      return presenter.view;
   }

   private final void handleError(Throwable error) {
      // The error is logged through the proxy before the view shows it.
      this.userProfileProxy.logError(error);
      this.view.showError(error);
   }

   private final void loadDashboard() {
      UserProfilePresenter.View view = this.view;
      User user = this.userSubject.s();
      // Without a held user there is nothing to pass to initiate, so the dashboard load is
      // skipped.
      if(user != null) {
         UserProfileProxy proxy = this.userProfileProxy;
         Disposable disposable = proxy.initiate(user).d(new OnInitiated(view, this));
         DisposableExtensions.addTo(disposable, this.disposables);
      }

   }

   private final void loadUserByName(String userId) {
      Disposable disposable = this.userProfileProxy.getUser(userId).a(new OnUserLoaded(this), new OnUserLoadError(this));
      DisposableExtensions.addTo(disposable, this.disposables);
      // The proxy is told about the request only after its Disposable is registered.
      this.userProfileProxy.onUserRequested();
   }

   private final void logProfileView(ProfileViewEvent event) {
      // The log carries the event name, the fixed label "UserProfile" and the view's user id, not
      // the loaded user's id.
      ProfileViewLog log = new ProfileViewLog(event.getName(), "UserProfile", this.view.getUserId());
      this.userProfileProxy.logProfileView(log);
      // The toolbar is expanded only for a non-empty name; a name of "" leaves it as it is.
      // Loading is hidden in either case.
      if(((CharSequence)event.getName()).length() > 0) {
         this.view.expandToolbar();
      }

      this.view.hideLoading();
   }

   private final void openProfileDetails() {
      UserProfilePresenter.View view = this.view;
      view.navigate(new ProfileDetailsDestination(view.getUserId()));
   }

   private final void renderSection(User user, int position) {
      // A section is shown only when three checks pass: the proxy allows sections, the user is
      // active, and the user is followed. An active but unfollowed user, or any user while the
      // proxy says no, gets showUnfollowed instead.
      if(this.userProfileProxy.shouldShowSection()) {
         if(UserExtensions.isActive(user) && user.isFollowed()) {
            this.view.showSection(user, position);
            return;
         }

         this.view.showUnfollowed(user);
         return;
      }

      this.view.showUnfollowed(user);
   }

   private final void renderUser(User user) {
      this.view.setLoading(false);
      // Own-profile handling is decided by the proxy against the view's id, not by isOwnProfile.
      // It shows the header, the three own tabs and section 0. It then starts the stats and
      // dashboard requests, whose handlers are given this presenter.
      if(this.userProfileProxy.isCurrentUser(this.view.getUserId())) {
         this.view.showUserHeader(user);
         this.view.showUserSections(user, this.ownSections);
         this.renderSection(user, 0);
         Disposable disposable = this.userProfileProxy.getUserStats(this.view.getUserId()).a(new OnUserStatsLoaded(this), new OnUserStatsError(this));
         DisposableExtensions.addTo(disposable, this.disposables);
         disposable = this.userProfileProxy.dashboard().a(new OnDashboardLoaded(this, user), new OnDashboardError(this));
         DisposableExtensions.addTo(disposable, this.disposables);
      } else {
         // For another user the tabs and section 0 come first. A restricted user then gets only
         // the header, while any other user gets the follow state instead of the header.
         this.view.showUserSections(user, this.otherSections);
         this.renderSection(user, 0);
         if(user.isRestricted()) {
            this.view.showUserHeader(user);
         } else {
            this.view.showFollowState(user);
         }
      }

      if(!this.hasSentUser) {
         this.userProfileProxy.logUserViewed(user);
         this.hasSentUser = true;
      }

   }

   private final void showDefaultUser() {
      UserProfilePresenter.View view = this.view;
      User user = this.userSubject.s();
      if(user == null) {
         // A placeholder User with only the view's user id set and every other argument null, zero
         // or false, so navigation still has a user to pass.
         user = new User(view.getUserId(), null, null, null, null, null, null, null, null, 0, null, null, null, false, false, null, false, 0, false, false, null, false, false, false, 16777214, null);
      }

      view.navigate(new UserDetailsDestination(user));
   }

   private final void showProfileLink() {
      User user = this.userSubject.s();
      if(user != null) {
         String link = user.getLink();
         // The link is shown only when a user is held and its link is non-null; otherwise nothing
         // happens.
         if(link != null) {
            this.view.showLink(user.getId(), link);
         }
      }

   }

   @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
   public final void onCreate() {
      UserProfilePresenter.View view = this.view;
      view.setLoading(true);
      UserProfileVisitLog.ComingFrom comingFrom = view.getComingFrom();
      // A visit is logged only when the view reports where it was opened from.
      if(comingFrom != null) {
         this.userProfileProxy.logVisit(view.getUserId(), comingFrom);
      }

      if(view.isOwnProfile()) {
         view.showReadOnly();
      }

      // Each of the three subscriptions adds its Disposable to disposables, so onDestroy ends them
      // all together.
      Disposable disposable = this.userSubject.a(AndroidSchedulers.a()).a(new OnUserUpdated(this), new OnUserError(this));
      DisposableExtensions.addTo(disposable, this.disposables);
      disposable = view.getViewInteractions().a(AndroidSchedulers.a()).d(new OnViewInteraction(this));
      DisposableExtensions.addTo(disposable, this.disposables);
      disposable = this.userProfileProxy.getScrollEvents().d(new ExpandToolbarAction(this));
      DisposableExtensions.addTo(disposable, this.disposables);
   }

   @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
   public final void onDestroy() {
      this.disposables.dispose();
   }

   @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
   public final void onResume() {
      UserProfilePresenter.View view = this.view;
      User user = this.userSubject.s();
      String currentId;
      if(user != null) {
         currentId = user.getId();
      } else {
         currentId = null;
      }

      // Reload when the shown user is not the one this screen is for.
      if(!Intrinsics.areEqual(currentId, view.getUserId())) {
         // For example, on the first resume no user is held, so currentId is null and any non-null
         // view id triggers a load. Once the matching user is held, later resumes load nothing. If
         // the view id is itself null and no user is held, the two are equal and no load starts.
         this.loadUserByName(view.getUserId());
      }

   }

   public interface View {
      void expandToolbar();

      UserProfileVisitLog.ComingFrom getComingFrom();

      String getUserId();

      Observable<UserProfileInteraction> getViewInteractions();

      void hideLoading();

      void hideTabs();

      boolean isOwnProfile();

      void navigate(UserProfileDestination destination);

      void setLoading(boolean loading);

      void setTitleRes(int titleRes);

      void showError(Throwable error);

      void showFollowState(User user);

      void showLink(String userId, String link);

      void showMessage(int messageRes);

      void showReadOnly();

      void showSection(User user, int position);

      void showStats(RecipeStats stats);

      void showTabs(int first, int second);

      void showUnfollowed(User user);

      void showUserHeader(User user);

      void showUserSections(User user, UserProfileTabs sections);
   }

   public static final class Companion {
      private Companion() {
      }
   }
}
