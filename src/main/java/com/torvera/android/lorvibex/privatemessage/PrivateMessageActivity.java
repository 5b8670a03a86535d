/*
 * Screen that shows one comment thread with a reply box and acts as the View for
 * PrivateMessagePresenter. onCreate reads an optional parceled Comment and registers the presenter
 * as a lifecycle observer. The presenter then chooses between loading by the "commentIdKey" id and
 * showing the parceled comment. Send button clicks push the reply text through postClicksSubject,
 * and only non-blank text reaches the presenter through observeReplyClicks. Views are looked up
 * through a HashMap cache keyed by id.
 */
package com.torvera.android.lorvibex.privatemessage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvera.android.network.http.HttpErrorMessages;
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper;
import app.ui.extensions.KeyboardExtensionsKtKt;
import com.torvera.android.ui.commons.views.helpers.ProgressDialogHelper;
import com.torvera.android.ui.commons.views.helpers.ToastHelper;
import android.widget.TextView;
import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import com.torvera.android.entity.Comment;
import com.torvera.android.entity.Image;
import core.app.base.navigation.LaunchNavigator;
import imageloader.ImageLoader;
import res.Drawables;
import navids.Ids;
import res.Layouts;
import res.Strings;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import java.util.HashMap;

public final class PrivateMessageActivity extends AppCompatActivity implements PrivateMessagePresenter.View {

    /**
     * Read from the intent on the first getCommentId call, not at construction. A missing extra
     * yields "", which the presenter treats as having no id.
     */
    private final Lazy commentIdDelegate = LazyKt.lazy(() -> getIntent().hasExtra("commentIdKey") ? getIntent().getStringExtra("commentIdKey") : "");
    private final ProgressDialogHelper progressDialog;
    private final PublishSubject<String> postClicksSubject;
    private final Observable<String> postClicks;
    private CommentAdapter commentAdapter;
    private HashMap _$_findViewCache;
    private Comment comment;
    public static final Companion Companion = new Companion();

    /**
     * The progress helper observes this activity's lifecycle from the moment it is constructed.
     */
    public PrivateMessageActivity() {
        ProgressDialogHelper helper = new ProgressDialogHelper();
        getLifecycle().addObserver(helper);
        this.progressDialog = helper;
        this.postClicksSubject = PublishSubject.create();
        // Blank text never reaches the presenter, e.g. "   " is dropped. A PublishSubject replays
        // nothing, so a subscriber sees only clicks made after it subscribes.
        this.postClicks = this.postClicksSubject.filter(text -> !StringsKt.isBlank(text));
    }

    public static final PublishSubject postClicksSubjectOf(PrivateMessageActivity activity) {
        return activity.postClicksSubject;
    }

    @Override
    public String getCommentId() {
        return (String) this.commentIdDelegate.getValue();
    }

    @Override
    public Observable<String> observeReplyClicks() {
        return this.postClicks;
    }

    @Override
    public void navigateBack() {
        // Launches the LaunchNavigator target, then finishes this screen.
        LaunchNavigator.INSTANCE.launch(this);
        this.finish();
    }

    @Override
    public String getRecipeDiscussionTitle() {
        return this.getString(Strings.recipe_discussion_on);
    }

    @Override
    public String getPrivateMessageTitle() {
        return this.getString(Strings.private_message);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with ContextLocaleWrapper before the activity uses it.
        super.attachBaseContext(ContextLocaleWrapper.INSTANCE.wrap(base));
    }

    /**
     * When getSupportActionBar returns null, the title is dropped.
     */
    @Override
    public void setTitle(String title) {
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    @Override
    public void setReplyText(String text) {
        ((EditText) this._$_findCachedViewById(Ids.replyEditText)).setText(text);
    }

    /**
     * The first call creates the adapter with callbacks that show errors as toasts and scroll the
     * list to a given position. Every call, the first included, then sets the root comment.
     */
    @Override
    public void showComment(Comment comment) {
        if (this.commentAdapter == null) {
            Lifecycle lifecycle = this.getLifecycle();
            Function1<Throwable, Unit> onError = error -> { showError(error); return Unit.INSTANCE; };
            Function1<Integer, Unit> onPosition = position -> { ((RecyclerView) _$_findCachedViewById(Ids.commentReplyListView)).scrollToPosition(position); return Unit.INSTANCE; };
            this.commentAdapter = new CommentAdapter(comment, lifecycle, onError, onPosition);
        }

        CommentAdapter adapter = this.commentAdapter;
        if (adapter != null) {
            adapter.setRootComment(comment);
        }
    }

    @Override
    public void showConnectionError() {
        ToastHelper toastHelper = ToastHelper.INSTANCE;
        Context context = this;
        // Shows the default HTTP error text, whatever the cause.
        toastHelper.show(context, HttpErrorMessages.Companion.defaultMessage(this.getResources()));
    }

    @Override
    public boolean onSupportNavigateUp() {
        this.onBackPressed();
        return true;
    }

    @Override
    public Comment getComment() {
        return this.comment;
    }

    @Override
    public void setComment(Comment comment) {
        this.comment = comment;
    }

    @Override
    public void hideKeyboard() {
        KeyboardExtensionsKtKt.hideKeyboard((EditText) this._$_findCachedViewById(Ids.replyEditText));
    }

    @Override
    public void closeScreen() {
        this.finish();
    }

    /**
     * Does nothing if no comment was ever shown, since the adapter is created in showComment.
     */
    @Override
    public void clearComments() {
        CommentAdapter adapter = this.commentAdapter;
        if (adapter != null) {
            adapter.clear();
        }
    }

    @Override
    public void showError(Throwable error) {
        ToastHelper toastHelper = ToastHelper.INSTANCE;
        Context context = this;
        toastHelper.show(context, HttpErrorMessages.Companion.getErrorMessage(this.getResources(), error));
    }

    @Override
    public void showProgress() {
        this.progressDialog.show(this, Strings.loading);
    }

    @Override
    public void hideProgress() {
        this.progressDialog.dismiss();
    }

    /**
     * Like clearComments, this is a no-op before the first showComment.
     */
    @Override
    public void addComment(Comment comment) {
        CommentAdapter adapter = this.commentAdapter;
        if (adapter != null) {
            adapter.addComment(comment);
        }
    }

    @Override
    public void showUserImage(Image image) {
        ImageLoader.Companion.get(this).load(image).placeholder(Drawables.placeholder_avatar)
                .into((RoundedImageView) this._$_findCachedViewById(Ids.headerUserImage));
    }

    @Override
    public void setupViews() {
        this.setSupportActionBar((Toolbar) this._$_findCachedViewById(Ids.toolbar));
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        RecyclerView listView = (RecyclerView) this._$_findCachedViewById(Ids.commentReplyListView);
        listView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView adapterListView = (RecyclerView) this._$_findCachedViewById(Ids.commentReplyListView);
        // The presenter calls showComment before setupViews, so the adapter exists by the time it
        // is attached here.
        adapterListView.setAdapter(this.commentAdapter);
        EditText replyEditText = (EditText) this._$_findCachedViewById(Ids.replyEditText);
        // Enables the send button only while the text is non-blank. distinctUntilChanged skips
        // repeated identical text.
        RxTextView.textChanges(replyEditText).map(CharSequence::toString).distinctUntilChanged().subscribe(text -> _$_findCachedViewById(Ids.sendButton).setEnabled(!StringsKt.isBlank(text)));
        TextView sendButton = (TextView) this._$_findCachedViewById(Ids.sendButton);
        // Each click reads the current text and pushes it into postClicksSubject, where blank text
        // is then filtered out.
        RxView.clicks(sendButton).map(click -> replyEditText.getText().toString()).subscribe(postClicksSubject::onNext);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // Stored before the presenter is registered below, so the presenter can read it in
                // its ON_CREATE handler.
                Comment parcelable = extras.getParcelable("commentKey");
                if (parcelable != null) {
                    this.setComment(parcelable);
                }
            }
        }

        this.setContentView(Layouts.activity_private_message);
        this.getLifecycle().addObserver(new PrivateMessagePresenter(this, new PrivateMessageProxy()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The home (up) item acts as the back button. Other items go to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    /**
     * Looks up each view once and caches it by id. A null lookup is cached too, but get then
     * returns null, so the lookup is retried on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    public static final class Companion {
        /**
         * Passes the whole comment as a Parcelable. createIntent passes only an id, so the
         * presenter then loads the comment itself.
         */
        public final void startWithComment(Context context, Comment comment) {
            context.startActivity((new Intent(context, PrivateMessageActivity.class)).putExtra("commentKey", (Parcelable) comment));
        }

        public final Intent createIntent(Context context, String commentId) {
            Intent intent = (new Intent(context, PrivateMessageActivity.class)).putExtra("commentIdKey", commentId);
            return intent;
        }

        private Companion() {
        }
    }
}
