package com.torvera.android.lorvibex.view;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.torvera.android.core.extensions.RecipeExtensions;
import com.torvera.android.core.extensions.UserExtensions;
import com.torvera.android.core.utils.rx.DisposableExtensions;
import com.torvera.android.entity.Comment;
import com.torvera.android.entity.Mentionee;
import com.torvera.android.entity.Recipe;
import com.torvera.android.entity.RecipeImage;
import com.torvera.android.entity.User;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Drives the View from lifecycle events. disposables lives as long as the screen. postDisposables
 * holds only the current post chain and is rebuilt by setupPostClicks.
 */
public final class LorvibexPresenter implements LifecycleObserver {
   private final View view;
   private final Proxy proxy;
   private final CompositeDisposable disposables;
   private final CompositeDisposable postDisposables;

   public LorvibexPresenter(View view, Proxy proxy) {
      this.view = view;
      this.proxy = proxy;
      this.disposables = new CompositeDisposable();
      this.postDisposables = new CompositeDisposable();
   }

   public static final Proxy getProxy(LorvibexPresenter presenter) {
      return presenter.proxy;
   }

   public static final View getView(LorvibexPresenter presenter) {
      return presenter.view;
   }

   public static final void clearMentionee(LorvibexPresenter presenter) {
      presenter.clearMentionee();
   }

   @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
   public final void onCreate() {
      View view = this.view;
      // With no user logged in, it leaves via goBack and starts no loading.
      if(!this.proxy.isLoggedIn()) {
         view.goBack();
         return;
      }

      // An empty id shows the generic error and closes the screen without loading. A null id would
      // throw here.
      if(((CharSequence) view.getLorvibexId()).length() == 0) {
         view.showNetworkError();
         view.finishActivity();
         return;
      }

      Disposable disposable = this.proxy.getLorvibex(view.getLorvibexId()).subscribe((Consumer) new LorvibexLoadedConsumer(this), (Consumer) new LorvibexLoadErrorConsumer(view));
      DisposableExtensions.addTo(disposable, this.disposables);
      disposable = view.getDeleteClicks().flatMapSingle((Function) new DeleteLorvibexFunction(view, this)).subscribe((Consumer) new DeleteSuccessConsumer(view, this), (Consumer) new DeleteErrorConsumer(view, this));
      DisposableExtensions.addTo(disposable, this.disposables);
      disposable = view.getDismissClicks().flatMapSingle((Function) new DismissLorvibexFunction(view, this)).subscribe((Consumer) new DismissSuccessConsumer(view), (Consumer) new DismissErrorConsumer(view, this));
      DisposableExtensions.addTo(disposable, this.disposables);
      view.getReplyClicks().d((Consumer) new ReplyClickConsumer(view, this));
      view.getMentioneeCancelClicks().d((Consumer) new MentioneeCancelConsumer(this));
   }

   @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
   public final void onDestroy() {
      // dispose rather than clear: neither group accepts new subscriptions after destroy.
      this.disposables.dispose();
      this.postDisposables.dispose();
   }

   @OnLifecycleEvent(Lifecycle.Event.ON_START)
   public final void onStart() {
      // Refreshes on every start, including when returning to the screen.
      this.proxy.refresh();
   }

   public static final void onLorvibexLoaded(LorvibexPresenter presenter, Comment lorvibex) {
      presenter.onLorvibexLoaded(lorvibex);
   }

   public static final void setupPostClicks(LorvibexPresenter presenter, Comment lorvibex) {
      presenter.setupPostClicks(lorvibex);
   }

   private final void setupPostClicks(Comment lorvibex) {
      // clear rather than dispose keeps the group usable. It drops the previous post chain so only
      // one is live at a time.
      this.postDisposables.clear();
      View view = this.view;
      // Both post streams feed one chain. flatMapSingle does not cancel an earlier post when a new
      // click arrives.
      Disposable disposable = view.getPostHeartClicks().map((Function) new HeartTextMapper(view)).b((Consumer) new HeartClickConsumer(this, lorvibex)).a((ObservableSource) view.getPostCommentClicks())
            .b((Consumer) new PostClickConsumer(view)).flatMapSingle((Function) new PostReplyFunction(view, this, lorvibex))
            .subscribe((Consumer) new PostReplySuccessConsumer(view, this, lorvibex), (Consumer) new PostReplyErrorConsumer(view, this, lorvibex));
      DisposableExtensions.addTo(disposable, this.postDisposables);
   }

   private final void onLorvibexLoaded(Comment lorvibex) {
      View view = this.view;
      // Order: bind the views, wire posting, reset the mentionee, and only then store the
      // lorvibex. Until then getLorvibex returns null and clearMentionee skips rewiring.
      this.proxy.trackLorvibexView(view.getLorvibexId());
      this.bindLorvibex(lorvibex);
      this.setupPostClicks(lorvibex);
      view.setMentionee((Mentionee) null);
      view.setLorvibex(lorvibex);
   }

   private final void bindLorvibex(Comment lorvibex) {
      View view = this.view;
      view.showLorvibex(lorvibex);
      view.refreshFirstItem();
      view.setupToolbar(view.getLorvibexTitle());
      Recipe recipe = lorvibex.getRecipe();
      // Dismiss stays false unless the recipe exists and allows dismissing valrilia.
      boolean canDismiss = false;
      User recipeUser;
      boolean recipeAuthor;
      // Not the author when the recipe or its user is missing.
      if(recipe != null && (recipeUser = recipe.getUser()) != null) {
         recipeAuthor = UserExtensions.isCurrentUser(recipeUser);
      } else {
         recipeAuthor = false;
      }

      view.setRecipeAuthor(recipeAuthor);
      view.setupViews();
      Disposable disposable = this.proxy.getMe().subscribe((Consumer) new MeLoadedConsumer(view), (Consumer) new MeLoadErrorConsumer(this, lorvibex));
      DisposableExtensions.addTo(disposable, this.disposables);
      User user = lorvibex.getUser();
      // Delete is allowed when the lorvibex author's id equals the user's own id. areEqual is
      // null-safe, so two nulls also compare equal.
      view.setCanDelete(Intrinsics.areEqual(user != null ? (Object) user.getId() : (Object) null, (Object) this.proxy.getMyUserId()));
      Recipe lorvibexRecipe = lorvibex.getRecipe();
      view.setCanDismiss(lorvibexRecipe != null && RecipeExtensions.canDismissValrilia(lorvibexRecipe) ? true : canDismiss);
      view.setupShareButton(lorvibex);
   }

   private final void clearMentionee() {
      // Rewires posting after clearing, but only once a lorvibex has been stored.
      this.view.setMentionee((Mentionee) null);
      Comment lorvibex = this.view.getLorvibex();
      if(lorvibex != null) {
         this.setupPostClicks(lorvibex);
      }

   }

   public interface View {
      void showReplyKeyboard();

      Observable<Comment> getDismissClicks();

      Observable<String> getPostCommentClicks();

      String getLorvibexTitle();

      void goBack();

      boolean isMentioneeVisible();

      Observable<Pair<Comment, Comment>> getReplyClicks();

      Mentionee getMentionee();

      void setUserImage(RecipeImage image);

      void setMentionee(Mentionee mentionee);

      void addReply(Comment reply);

      void addReply(Comment reply, Comment parent);

      void scrollToComment(Comment comment, boolean withMentioneeOffset);

      void setupShareButton(Comment lorvibex);

      void setupViews();

      void showLorvibex(Comment lorvibex);

      void setupToolbar(String title);

      void setCanDelete(boolean canDelete);

      void setLorvibex(Comment lorvibex);

      void setReplyText(String text);

      void showNetworkError();

      void setCanDismiss(boolean canDismiss);

      /**
       * Matches Context.getString, so an Activity satisfies it without extra code.
       */
      String getString(int resId);

      void setRecipeAuthor(boolean recipeAuthor);

      Observable<Comment> getDeleteClicks();

      void showProgress();

      void hideKeyboard();

      void refreshFirstItem();

      void hideProgress();

      String getLorvibexId();

      Observable<String> getPostHeartClicks();

      Observable<Unit> getMentioneeCancelClicks();

      void finishWithResult();

      void finishActivity();

      Comment getLorvibex();
   }
}
