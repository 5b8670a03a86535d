/*
 * Shows one lorvibex with its reply list and a reply box, acting as the passive View for
 * LorvibexPresenter, which onCreate registers as a lifecycle observer. User actions go out through
 * PublishSubjects that the presenter subscribes to: confirmed delete or dismiss menu items, reply
 * taps in the adapter, send-button clicks and mentionee cancel. The presenter drives the screen
 * back through setters such as showLorvibex, setupViews, setCanDelete and setMentionee. The reply
 * adapter is created by showLorvibex, so most adapter-dependent calls do nothing before then. View
 * lookups go through findCachedViewById, a per-activity map from ids to views.
 */
package com.torvera.android.lorvibex.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.RecyclerView;

import com.torvera.android.lorvibex.view.adapter.LorvibexReplyAdapter;
import imageloader.ImageLoader;
import com.torvera.android.entity.Comment;
import com.torvera.android.entity.Mentionee;
import com.torvera.android.entity.Image;
import com.torvera.android.logger.ActivityBugLogger;
import com.torvera.android.analyticscontract.puree.logs.sharing.ShareMethod;
import core.app.base.navigation.LaunchNavigator;
import com.torvera.android.network.http.HttpErrorMessages;
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper;
import app.ui.extensions.KeyboardExtensionsKtKt;
import com.torvera.android.ui.commons.utils.ShareHelper;
import com.torvera.android.ui.commons.views.helpers.ToastHelper;
import com.torvera.android.ui.commons.views.helpers.ProgressDialogHelper;
import com.torvera.android.views.dialogs.common.delete.DeleteConfirmationDialog;
import com.sellevik.android.recipe.search.restoftheworld.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

/**
 * Screen for one lorvibex and its replies. It implements the presenter's View: UI events go out as
 * Observables backed by PublishSubjects, and the presenter pushes state back through the setters
 * below.
 */
public final class LorvibexActivity extends AppCompatActivity implements LorvibexPresenter.View {
   /**
    * Property descriptors for lorvibexId and mentionee; only index 1 is used in this class, passed
    * to mentioneeProperty in getMentionee and setMentionee.
    */
   static final KProperty[] DELEGATED_PROPERTIES = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LorvibexActivity.class), "lorvibexId", "getLorvibexId()Ljava/lang/String;")), (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(LorvibexActivity.class), "mentionee", "getMentionee()Lcom/torvera/android/entity/Mentionee;"))};
   /**
    * Created on first use by findCachedViewById, so each view id is looked up with findViewById
    * once and then reused.
    */
   private HashMap viewCache;
   /**
    * Stays null until the presenter calls setLorvibex at the end of its load handling; the delete
    * and dismiss confirmations emit whatever this holds when the dialog is confirmed.
    */
   private Comment lorvibex;
   /**
    * Set by the presenter from whether the signed-in user owns the commented recipe; in this class
    * it is only read back by isRecipeAuthor.
    */
   private boolean recipeAuthor;
   /**
    * Both flags are read by onCreateOptionsMenu, where delete wins when both are true, so at most
    * one removal item is ever added.
    */
   private boolean canDelete;
   private boolean canDismiss;
   private LorvibexReplyAdapter adapter;
   /**
    * The id is computed on the first getLorvibexId call and then reused for the activity's
    * lifetime.
    */
   private final Lazy lorvibexIdLazy = LazyKt.lazy(() -> getIntent().hasExtra("lorvibexIdKey") ? getIntent().getStringExtra("lorvibexIdKey") : "");
   /**
    * Item ids for the entries added in onCreateOptionsMenu; both entries show the same delete
    * label, so only the id decides which subject a confirmed tap feeds.
    */
   private final int deleteMenuId;
   private final int dismissMenuId;
   /**
    * Registered as a lifecycle observer in the constructor, before any lifecycle event of this
    * activity is dispatched.
    */
   private final ProgressDialogHelper progressDialogHelper;
   /**
    * One Proxy instance shared by this activity, the presenter and the reply adapter.
    */
   private final Proxy proxy;
   /**
    * Each subject reaches the presenter only as its matching Observable field, so subscribers
    * cannot emit; emissions come from the menu, adapter and click handlers in this class.
    */
   private final PublishSubject<Comment> deleteClicksSubject;
   private final Observable<Comment> deleteClicks;
   private final PublishSubject<Comment> dismissClicksSubject;
   private final Observable<Comment> dismissClicks;
   private final PublishSubject<Pair<Comment, Comment>> replyClicksSubject;
   private final Observable<Pair<Comment, Comment>> replyClicks;
   private final PublishSubject<Unit> mentioneeCancelClicksSubject;
   private final Observable<Unit> mentioneeCancelClicks;
   private final PublishSubject<String> postClicksSubject;
   private final Observable<String> postCommentClicks;
   private final Observable<String> postHeartClicks;
   /**
    * Read and written only through getMentionee and setMentionee, with DELEGATED_PROPERTIES[1] as
    * the property.
    */
   private final ReadWriteProperty mentioneeProperty;

   public LorvibexActivity() {
      // The two ids only need to differ from each other; onOptionsItemSelected checks
      // android.R.id.home before comparing either.
      deleteMenuId = 1;
      dismissMenuId = 2;
      ProgressDialogHelper helper = new ProgressDialogHelper();
      getLifecycle().addObserver((LifecycleObserver) helper);
      progressDialogHelper = helper;
      proxy = new Proxy();
      // A PublishSubject emits only to current subscribers, so any click sent before the presenter
      // subscribes in its ON_CREATE handler is dropped.
      deleteClicksSubject = PublishSubject.create();
      deleteClicks = deleteClicksSubject;
      dismissClicksSubject = PublishSubject.create();
      dismissClicks = dismissClicksSubject;
      replyClicksSubject = PublishSubject.create();
      replyClicks = replyClicksSubject;
      mentioneeCancelClicksSubject = PublishSubject.create();
      mentioneeCancelClicks = mentioneeCancelClicksSubject;
      // Send-button clicks carry the reply box text; the two filtered streams below share this one
      // subject, so each click reaches exactly one of them.
      postClicksSubject = PublishSubject.create();
      // Non-blank text is posted as a comment, blank text as a heart.
      postCommentClicks = postClicksSubject.filter(text -> !StringsKt.isBlank(text));
      postHeartClicks = postClicksSubject.filter(text -> StringsKt.isBlank(text));
      // The mentionee starts as null until the presenter sets one; the bar above the reply box names the one set.
      mentioneeProperty = new ObservableProperty<Mentionee>(null) {
         @Override
         protected void afterChange(KProperty<?> property, Mentionee oldValue, Mentionee newValue) {
            // The visibility set here is what isMentioneeVisible reads back. Example: setting null
            // hides the bar and empties the name text.
            findCachedViewById(R.id.replyMentionee).setVisibility(newValue == null ? View.GONE : View.VISIBLE);
            ((TextView) findCachedViewById(R.id.replyMentioneeName)).setText(newValue == null ? "" : newValue.getName());
         }
      };
   }

   /**
    * Static accessors hand out the raw subjects of a given activity; unlike the Observable
    * getters, they let the caller emit.
    */
   public static final PublishSubject getDeleteClicksSubject(LorvibexActivity activity) {
      return activity.deleteClicksSubject;
   }

   public static final PublishSubject getDismissClicksSubject(LorvibexActivity activity) {
      return activity.dismissClicksSubject;
   }

   public static final PublishSubject getPostClicksSubject(LorvibexActivity activity) {
      return activity.postClicksSubject;
   }

   public static final PublishSubject getMentioneeCancelClicksSubject(LorvibexActivity activity) {
      return activity.mentioneeCancelClicksSubject;
   }

   public static final PublishSubject getReplyClicksSubject(LorvibexActivity activity) {
      return activity.replyClicksSubject;
   }

   /**
    * Offers a two-choice bottom sheet only when WhatsApp is installed and otherwise goes straight
    * to the system share sheet. Each choice dismisses the sheet before sharing.
    */
   private final void showShareOptions(Comment lorvibex) {
      ShareHelper shareHelper = ShareHelper.INSTANCE;
      Activity activity = (Activity) this;
      if(shareHelper.isWhatsAppInstalled(activity)) {
         BottomSheetDialog bottomSheetDialog = new BottomSheetDialog((Context) this);
         bottomSheetDialog.setContentView(R.layout.bottom_sheet_dialog_lorvibex_share);
         bottomSheetDialog.show();
         Dialog dialog = (Dialog) bottomSheetDialog;
         ((LinearLayout) dialog.findViewById(R.id.shareViaWhatsApp)).setOnClickListener(v -> { bottomSheetDialog.dismiss(); shareHelper.share(activity, lorvibex, ShareMethod.WHATS_APP); });
         ((LinearLayout) dialog.findViewById(R.id.shareViaOther)).setOnClickListener(v -> { bottomSheetDialog.dismiss(); shareHelper.share(activity, lorvibex, ShareMethod.ANDROID_SHARE_SHEET); });
      } else {
         shareHelper.share(activity, lorvibex, ShareMethod.ANDROID_SHARE_SHEET);
      }
   }

   @Override
   public void showReplyKeyboard() {
      // The keyboard is requested only when the reply box actually took focus.
      if(((EditText) findCachedViewById(R.id.replyEditText)).requestFocus()) {
         KeyboardExtensionsKtKt.showKeyboard((EditText) findCachedViewById(R.id.replyEditText));
      }
   }

   @Override
   public Observable<Comment> getDismissClicks() {
      return dismissClicks;
   }

   @Override
   public Observable<String> getPostCommentClicks() {
      return postCommentClicks;
   }

   @Override
   public String getLorvibexTitle() {
      return getString(R.string.lorvibex);
   }

   /**
    * Hands off to LaunchNavigator, then finishes; the presenter's onCreate calls this when no user
    * is logged in.
    */
   @Override
   public void goBack() {
      LaunchNavigator.INSTANCE.launch(this);
      finish();
   }

   @Override
   public boolean isMentioneeVisible() {
      // 0 is View.VISIBLE, so this is true while the mentionee bar is shown, which setMentionee
      // keeps in step with a non-null mentionee.
      LinearLayout layout = (LinearLayout) findCachedViewById(R.id.replyMentionee);
      return layout.getVisibility() == 0;
   }

   @Override
   public Observable<Pair<Comment, Comment>> getReplyClicks() {
      return replyClicks;
   }

   @Override
   protected void attachBaseContext(Context base) {
      // The base context is wrapped by ContextLocaleWrapper before it is attached, so the activity
      // is built on the wrapped context.
      super.attachBaseContext((Context) ContextLocaleWrapper.INSTANCE.wrap(base));
   }

   @Override
   public void setCanDismiss(boolean canDismiss) {
      this.canDismiss = canDismiss;
      invalidateOptionsMenu();
   }

   @Override
   public boolean onSupportNavigateUp() {
      // The toolbar's Up arrow behaves like the back key.
      onBackPressed();
      return true;
   }

   public boolean isRecipeAuthor() {
      return recipeAuthor;
   }

   @Override
   public void setRecipeAuthor(boolean recipeAuthor) {
      this.recipeAuthor = recipeAuthor;
   }

   @Override
   public Observable<Comment> getDeleteClicks() {
      return deleteClicks;
   }

   @Override
   public void showProgress() {
      progressDialogHelper.show((Context) this, R.string.loading);
   }

   @Override
   public void refreshFirstItem() {
      // This does nothing until showLorvibex has created the adapter.
      RecyclerView.Adapter adapter = this.adapter;
      if(adapter != null) {
         // Position 0 is the first row; the presenter calls this right after showLorvibex.
         adapter.notifyItemChanged(0);
      }
   }

   @Override
   public void hideProgress() {
      progressDialogHelper.dismiss();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_lorvibex);
      RecyclerView view = (RecyclerView) findCachedViewById(R.id.commentReplyListView);
      // Orientation 1 with reverseLayout false gives a top-to-bottom vertical list.
      view.setLayoutManager((RecyclerView.LayoutManager) new LorvibexLinearLayoutManager((Context) this, 1, false));
      view = (RecyclerView) findCachedViewById(R.id.commentReplyListView);
      // The presenter is registered only after setContentView, so the views it reaches through
      // this View already exist when it receives lifecycle events.
      getLifecycle().addObserver((LifecycleObserver) new LorvibexPresenter((LorvibexPresenter.View) this, proxy));
      getLifecycle().addObserver((LifecycleObserver) new ActivityBugLogger((Activity) this));
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      // Example: the recipe's author viewing their own lorvibex has canDelete and canDismiss both
      // true and sees only the delete item, id 1. The null checks skip adding when no menu is
      // given.
      if(canDelete) {
         if(menu != null) {
            menu.add(0, deleteMenuId, 0, R.string._delete);
         }
      } else if(canDismiss && menu != null) {
         menu.add(0, dismissMenuId, 0, R.string._delete);
      }

      return true;
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // Each removal opens the confirmation dialog first; only confirming it emits the current
      // lorvibex on the delete or dismiss subject, which the presenter turns into deleteLorvibex.
      // Unknown ids fall through to the superclass.
      int itemId = item.getItemId();
      if(itemId == android.R.id.home) {
         onBackPressed();
      } else if(itemId == deleteMenuId) {
         DeleteConfirmationDialog.INSTANCE.show((Context) this, () -> { deleteClicksSubject.onNext(lorvibex); return Unit.INSTANCE; });
      } else {
         if(itemId != dismissMenuId) {
            return super.onOptionsItemSelected(item);
         }

         DeleteConfirmationDialog.INSTANCE.show((Context) this, () -> { dismissClicksSubject.onNext(lorvibex); return Unit.INSTANCE; });
      }

      return true;
   }

   @Override
   public Observable<String> getPostHeartClicks() {
      return postHeartClicks;
   }

   @Override
   public Observable<Unit> getMentioneeCancelClicks() {
      return mentioneeCancelClicks;
   }

   @Override
   public void finishWithResult() {
      // -1 is RESULT_OK, sent with no data Intent; the presenter calls this after a successful
      // delete or dismiss.
      setResult(-1, null);
      finish();
   }

   @Override
   public void finishActivity() {
      finish();
   }

   @Override
   public Comment getLorvibex() {
      return lorvibex;
   }

   /**
    * Static bridge to the private showShareOptions.
    */
   public static final void showShareOptions(LorvibexActivity activity, Comment lorvibex) {
      activity.showShareOptions(lorvibex);
   }

   /**
    * The listener captures the lorvibex passed here, so a later setLorvibex does not change what
    * is shared.
    */
   @Override
   public void setupShareButton(Comment lorvibex) {
      ((TextView) findCachedViewById(R.id.toolbarShareTextView)).setOnClickListener(v -> showShareOptions(lorvibex));
   }

   @Override
   public void setCanDelete(boolean canDelete) {
      this.canDelete = canDelete;
      invalidateOptionsMenu();
   }

   @Override
   public void setLorvibex(Comment lorvibex) {
      this.lorvibex = lorvibex;
   }

   /**
    * Both addReply overloads are skipped until showLorvibex has created the adapter; the presenter
    * uses the two-argument form when a mentionee is set, passing its parent.
    */
   @Override
   public void addReply(Comment reply) {
      LorvibexReplyAdapter adapter = this.adapter;
      if(adapter != null) {
         adapter.addReply(reply);
      }
   }

   @Override
   public void setReplyText(String text) {
      ((EditText) findCachedViewById(R.id.replyEditText)).setText((CharSequence) text);
   }

   @Override
   public void showNetworkError() {
      ToastHelper messageHelper = ToastHelper.INSTANCE;
      Context context = (Context) this;
      HttpErrorMessages.Companion errorMessage = HttpErrorMessages.Companion;
      Resources resources = getResources();
      // Shows a toast with the default HTTP error text from the activity's resources.
      messageHelper.show(context, errorMessage.defaultMessage(resources));
   }

   @Override
   public void addReply(Comment reply, Comment parent) {
      LorvibexReplyAdapter adapter = this.adapter;
      if(adapter != null) {
         adapter.addReply(reply, parent);
      }
   }

   @Override
   public void showLorvibex(Comment lorvibex) {
      // The adapter is built once, from the first lorvibex shown. Later calls only hand it the new
      // lorvibex.
      if(this.adapter == null) {
         RecyclerView view = (RecyclerView) findCachedViewById(R.id.commentReplyListView);
         Proxy proxy = this.proxy;
         // The adapter's reply callback becomes a (reply, parent) Pair on replyClicksSubject,
         // which the presenter turns into a Mentionee.
         this.adapter = new LorvibexReplyAdapter(view, lorvibex, proxy, (reply, parent) -> { replyClicksSubject.onNext(new Pair<>(reply, parent)); return Unit.INSTANCE; });
      }

      LorvibexReplyAdapter adapter = this.adapter;
      if(adapter != null) {
         adapter.setLorvibex(lorvibex);
      }
   }

   @Override
   public void setUserImage(Image image) {
      // The avatar placeholder shows until the loader delivers the user's image.
      ImageLoader.Companion.get((Context) this).load(image).placeholder(R.drawable.placeholder_avatar).into((RoundedImageView) findCachedViewById(R.id.userImage));
   }

   @Override
   public void scrollToComment(Comment comment, boolean withMentioneeOffset) {
      // With the flag set, the mentionee bar height in pixels is passed as the offset, otherwise
      // 0; the presenter passes true after a reply tap and false after a post.
      int offset = withMentioneeOffset ? getResources().getDimensionPixelOffset(R.dimen.lorvibex_reply_mentionee_height) : 0;
      LorvibexReplyAdapter adapter = this.adapter;
      if(adapter != null) {
         adapter.scrollToComment(comment, offset);
      }
   }

   @Override
   public void setupToolbar(String title) {
      // The Toolbar becomes the action bar first, so getSupportActionBar returns it for the title
      // and Up arrow.
      setSupportActionBar((Toolbar) findCachedViewById(R.id.toolbar));
      ActionBar actionBar = getSupportActionBar();
      if(actionBar != null) {
         actionBar.setTitle((CharSequence) title);
         actionBar.setDisplayHomeAsUpEnabled(true);
      }
   }

   @Override
   public void hideKeyboard() {
      KeyboardExtensionsKtKt.hideKeyboard((EditText) findCachedViewById(R.id.replyEditText));
   }

   @Override
   public void setupViews() {
      // This attaches the adapter created by showLorvibex, so it must run after that call. The
      // presenter's bindLorvibex keeps that order.
      RecyclerView view = (RecyclerView) findCachedViewById(R.id.commentReplyListView);
      view.setAdapter((RecyclerView.Adapter) this.adapter);
      LorvibexReplyAdapter adapter = this.adapter;
      if(adapter != null) {
         // A tapped row closes the keyboard unless it is being answered.
         adapter.setItemCallback((comment, position) -> { if(!isMentioneeVisible()) hideKeyboard(); return Unit.INSTANCE; });
      }

      EditText text = (EditText) findCachedViewById(R.id.replyEditText);
      // The send button posts the text, or a heart while the box is blank.
      RxTextView.textChanges(text).map(CharSequence::toString).distinctUntilChanged()
            .subscribe(typed -> ((TextView) findCachedViewById(R.id.sendButton)).setText(StringsKt.isBlank(typed) ? R.string.lorvibex_heart : R.string.lorvibex_send));
      // Mirror the send icon for right-to-left layouts.
      if(getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
         TextView sendButton = (TextView) findCachedViewById(R.id.sendButton);
         sendButton.setScaleX(-1.0F);
      }

      TextView sendButton = (TextView) findCachedViewById(R.id.sendButton);
      // Each click takes the box's current text at click time and forwards it, blank or not, to
      // postClicksSubject.
      RxView.clicks(sendButton).map(click -> text.getText().toString()).subscribe(postClicksSubject::onNext);
      TextView mentioneeCancel = (TextView) findCachedViewById(R.id.replyMentioneeCancel);
      // Emits Unit; the presenter answers by setting the mentionee to null, which hides the bar.
      RxView.clicks(mentioneeCancel).subscribe(click -> mentioneeCancelClicksSubject.onNext(Unit.INSTANCE));
   }

   @Override
   public Mentionee getMentionee() {
      // Null when no reply is being answered, so the presenter posts against the lorvibex itself.
      return (Mentionee) mentioneeProperty.getValue(this, DELEGATED_PROPERTIES[1]);
   }

   @Override
   public void setMentionee(Mentionee mentionee) {
      // Going through the delegate runs afterChange on every set, even when the same value is set
      // again.
      mentioneeProperty.setValue(this, DELEGATED_PROPERTIES[1], mentionee);
   }

   @Override
   public String getLorvibexId() {
      Lazy lorvibexIdLazy = this.lorvibexIdLazy;
      return (String) lorvibexIdLazy.getValue();
   }

   /**
    * A null lookup result is stored too, but since get then returns null, the lookup is retried on
    * the next call.
    */
   public View findCachedViewById(int id) {
      if(viewCache == null) {
         viewCache = new HashMap<>();
      }

      View view = (View) viewCache.get(id);
      if(view == null) {
         view = findViewById(id);
         viewCache.put(id, view);
      }

      return view;
   }
}
