package com.torvera.android.lorvibex.view;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.sellevik.android.recipe.search.restoftheworld.R;
import com.torvera.android.entity.Comment;
import com.torvera.android.entity.Image;
import com.torvera.android.entity.Mentionee;
import com.torvera.android.entity.User;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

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

      Disposable disposable = this.proxy.getLorvibex(view.getLorvibexId()).subscribe(this::onLorvibexLoaded, error -> { view.showNetworkError(); view.finishActivity(); });
      this.disposables.add(disposable);
      // The cooksnap's cook deletes it; the recipe's author dismisses it from the recipe, the same removal.
      disposable = view.getDeleteClicks().flatMapSingle(lorvibex -> { view.showProgress(); return this.proxy.deleteLorvibex(lorvibex).doOnError(error -> { view.hideProgress(); view.showNetworkError(); }).onErrorResumeNext(error -> io.reactivex.Single.never()); })
            .subscribe(deleted -> { view.hideProgress(); view.finishWithResult(); });
      this.disposables.add(disposable);
      disposable = view.getDismissClicks().flatMapSingle(lorvibex -> { view.showProgress(); return this.proxy.deleteLorvibex(lorvibex).doOnError(error -> { view.hideProgress(); view.showNetworkError(); }).onErrorResumeNext(error -> io.reactivex.Single.never()); })
            .subscribe(dismissed -> { view.hideProgress(); view.finishWithResult(); });
      this.disposables.add(disposable);
      this.disposables.add(view.getReplyClicks().subscribe(clicked -> {
         // Answering a reply names its cook above the reply box and scrolls it clear of that bar.
         view.setMentionee(new Mentionee(clicked.getFirst(), clicked.getSecond()));
         view.showReplyKeyboard();
         view.scrollToComment(clicked.getFirst(), true);
      }));
      this.disposables.add(view.getMentioneeCancelClicks().subscribe(cancel -> view.setMentionee((Mentionee) null)));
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
      // A heart answers the cooksnap itself, never a mentioned reply. A failed post shows the error and the chain is
      // wired again, so the next post still goes out.
      Disposable disposable = view.getPostHeartClicks().map(blank -> view.getString(R.string.lorvibex_heart)).doOnNext(heart -> view.setMentionee((Mentionee) null)).mergeWith(view.getPostCommentClicks())
            .doOnNext(text -> { view.hideKeyboard(); view.showProgress(); }).flatMapSingle(text -> this.proxy.postReply(lorvibex, text, view.getMentionee()))
            .subscribe(reply -> {
               view.hideProgress();
               view.setReplyText("");
               Mentionee mentionee = view.getMentionee();
               if(mentionee != null) {
                  view.addReply(reply, mentionee.getParent());
               } else {
                  view.addReply(reply);
               }
               view.scrollToComment(reply, false);
               view.setMentionee((Mentionee) null);
            }, error -> {
               view.hideProgress();
               view.showNetworkError();
               setupPostClicks(lorvibex);
            });
      this.postDisposables.add(disposable);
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
      // The recipe's author is the commented recipe's user.
      boolean recipeAuthor = Intrinsics.areEqual(lorvibex.getCommentable().getUser().getUserId(), this.proxy.getMyUserId());

      view.setRecipeAuthor(recipeAuthor);
      view.setupViews();
      Disposable disposable = this.proxy.getMe().subscribe(me -> view.setUserImage(me.getImage()), error -> view.showNetworkError());
      this.disposables.add(disposable);
      User user = lorvibex.getUser();
      // Delete is allowed when the lorvibex author's id equals the user's own id. areEqual is
      // null-safe, so two nulls also compare equal.
      view.setCanDelete(Intrinsics.areEqual(user != null ? (Object) user.getUserId() : (Object) null, (Object) this.proxy.getMyUserId()));
      // The recipe's author may remove the cooksnaps on their recipe.
      view.setCanDismiss(recipeAuthor);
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

      void setUserImage(Image image);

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
