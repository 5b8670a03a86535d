/*
 * Renames a chat: it reads the current name and chat id from its launching intent, shows them and
 * reports the saved name back to the caller. It implements the rename presenter's view, exposing
 * save clicks and text edits as lazily built RxJava streams and carrying out the presenter's
 * display calls. In onCreate the layout is set before the presenter is registered, because both
 * the streams and the display calls look up views through a per-instance cache that needs the
 * content view. Companion.start launches the screen for a result, and returnResult ends it with
 * the new name.
 */
package com.torvera.android.chat.rename;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.torvera.android.logger.ActivityBugLogger;
import com.torvera.android.network.http.HttpErrorMessages;
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper;
import com.torvera.android.ui.commons.views.helpers.ProgressDialogHelper;
import com.torvera.android.ui.commons.views.helpers.ToastHelper;

import io.reactivex.Observable;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import com.torvera.chat.R;

public final class ChatRenameActivity extends AppCompatActivity implements ChatRenamePresenter.View {
    /**
     * Property references for the four lazily computed values; indices 0 to 3 match the getters
     * for oldName, chatId, save clicks and text updates, which read their entry but take the value
     * only from the Lazy.
     */
    static final KProperty[] delegatedProperties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChatRenameActivity.class), "oldName", "getOldName()Ljava/lang/String;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChatRenameActivity.class), "chatId", "getChatId()Ljava/lang/String;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChatRenameActivity.class), "onSaveButtonClick", "getOnSaveButtonClick()Lio/reactivex/Observable;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChatRenameActivity.class), "onUpdateText", "getOnUpdateText()Lio/reactivex/Observable;"))};
    public static final Companion companion = new Companion();
    private static String oldNameExtraKey = "oldNameKey";
    private static String chatIdExtraKey = "chatIdKey";
    private HashMap _$_findViewCache;
    /**
     * Read from the intent once, on first access; stays null when the extra is missing.
     */
    private final Lazy chatIdDelegate = LazyKt.lazy(() -> getIntent().getStringExtra(chatIdExtraKey));
    private final ProgressDialogHelper progressDialogHelper;
    private final Lazy onSaveButtonClickDelegate;
    private final Lazy onUpdateTextDelegate;
    /**
     * A missing old-name extra becomes "", which setChatName shows as the no-name placeholder.
     */
    private final Lazy oldNameDelegate = LazyKt.lazy(() -> getIntent().getStringExtra(oldNameExtraKey) != null ? getIntent().getStringExtra(oldNameExtraKey) : "");

    public ChatRenameActivity() {
        ProgressDialogHelper helper = new ProgressDialogHelper();
        // Registered in the constructor so the helper follows the activity lifecycle from the
        // start.
        getLifecycle().addObserver(helper);
        this.progressDialogHelper = helper;
        // Each click maps to the edit field's untrimmed text at that moment, and the presenter
        // trims it before saving. The stream is built lazily because the views exist only after
        // setContentView.
        this.onSaveButtonClickDelegate = LazyKt.lazy(() -> RxView.clicks(_$_findCachedViewById(R.id.saveButton)).map(click -> ((EditText) _$_findCachedViewById(R.id.chatNameEditTextView)).getText().toString()));
        this.onUpdateTextDelegate = LazyKt.lazy(() -> RxTextView.textChanges((EditText) _$_findCachedViewById(R.id.chatNameEditTextView)).map(CharSequence::toString));
    }

    public static final String chatIdKey() {
        return chatIdExtraKey;
    }

    public static final String oldNameKey() {
        return oldNameExtraKey;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getOldNameKey() {
            return ChatRenameActivity.oldNameKey();
        }

        public final String getChatIdKey() {
            return ChatRenameActivity.chatIdKey();
        }

        public final void start(Activity activity, String name, String chatId) {
            Intent intent = new Intent(activity, ChatRenameActivity.class);
            Companion companion = this;
            // Request code 21 identifies this screen's result in the caller's onActivityResult,
            // where the new name arrives under the "name" extra.
            activity.startActivityForResult(intent.putExtra(companion.getOldNameKey(), name).putExtra(companion.getChatIdKey(), chatId), 21);
        }
    }

    @Override
    public String getOldName() {
        Lazy delegate = this.oldNameDelegate;
        KProperty property = delegatedProperties[0];
        return (String) delegate.getValue();
    }

    @Override
    public String getChatId() {
        Lazy delegate = this.chatIdDelegate;
        KProperty property = delegatedProperties[1];
        return (String) delegate.getValue();
    }

    @Override
    public Observable<String> getOnSaveButtonClick() {
        Lazy delegate = this.onSaveButtonClickDelegate;
        KProperty property = delegatedProperties[2];
        return (Observable) delegate.getValue();
    }

    @Override
    public Observable<String> getOnUpdateText() {
        Lazy delegate = this.onUpdateTextDelegate;
        KProperty property = delegatedProperties[3];
        return (Observable) delegate.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_rename);
        setupToolbar();
        // Mask 2 makes the presenter create its own ChatRenameProxy in place of the passed null.
        // It is added after setContentView so its ON_CREATE handler finds the views.
        getLifecycle().addObserver(new ChatRenamePresenter(this, null, 2, null));
        getLifecycle().addObserver(new ActivityBugLogger(this));
    }

    @Override
    public void setChatName(String title) {
        // A blank title such as "" or "  " shows the no-name string in the hint colour; any other
        // title is set as given.
        if (StringsKt.isBlank(title)) {
            TextView chatNameTextView = (TextView) _$_findCachedViewById(R.id.chatNameTextView);
            chatNameTextView.setText(getString(R.string.no_name));
            ((TextView) _$_findCachedViewById(R.id.chatNameTextView)).setTextColor(ContextCompat.getColor(this, R.color.text_color_hint));
            return;
        }
        TextView chatNameTextView = (TextView) _$_findCachedViewById(R.id.chatNameTextView);
        chatNameTextView.setText(title);
    }

    @Override
    public void setEditableName(String title) {
        ((EditText) _$_findCachedViewById(R.id.chatNameEditTextView)).setText(title);
        EditText editText = (EditText) _$_findCachedViewById(R.id.chatNameEditTextView);
        EditText editText2 = (EditText) _$_findCachedViewById(R.id.chatNameEditTextView);
        // Moves the cursor after the last character so typing continues at the end of the name.
        editText.setSelection(editText2.getText().length());
    }

    @Override
    public void updateCharacterCount(int textLength) {
        TextView textView = (TextView) _$_findCachedViewById(R.id.characterCount);
        textView.setText(String.valueOf(textLength));
        // The count is the number of characters left, so it turns negative once the text passes
        // the limit; for example, 33 characters against 30 gives -3 in red.
        if (textLength < 0) {
            ((TextView) _$_findCachedViewById(R.id.characterCount)).setTextColor(ContextCompat.getColor(this, R.color.red));
            return;
        }
        ((TextView) _$_findCachedViewById(R.id.characterCount)).setTextColor(ContextCompat.getColor(this, R.color.text_color_secondary));
    }

    @Override
    public void setSaveButtonEnabled(boolean enabled) {
        TextView textView = (TextView) _$_findCachedViewById(R.id.saveButton);
        // Disabling blocks clicks and greys the text with the hint colour.
        textView.setClickable(enabled);
        ((TextView) _$_findCachedViewById(R.id.saveButton)).setTextColor(ContextCompat.getColor(this, enabled ? R.color.text_color_secondary : R.color.text_color_hint));
    }

    @Override
    public void showError(Throwable error) {
        ToastHelper toastHelper = ToastHelper.INSTANCE;
        Context context = this;
        HttpErrorMessages.Companion companion = HttpErrorMessages.Companion;
        Resources resources = getResources();
        // HttpErrorMessages turns the throwable into a message from the app's resources, which is
        // shown as a toast.
        toastHelper.show(context, companion.getErrorMessage(resources, error));
    }

    @Override
    public void returnResult(String newTitle) {
        Intent intent = new Intent();
        intent.putExtra("name", newTitle);
        // -1 is Activity.RESULT_OK; the new name goes in the "name" extra, and finish returns to
        // the caller.
        setResult(-1, intent);
        finish();
    }

    @Override
    public void showLoading() {
        this.progressDialogHelper.show(this, R.string.loading);
    }

    @Override
    public void hideLoading() {
        this.progressDialogHelper.dismiss();
    }

    private final void setupToolbar() {
        setSupportActionBar((Toolbar) _$_findCachedViewById(R.id.toolbar));
        Toolbar toolbar = (Toolbar) _$_findCachedViewById(R.id.toolbar);
        // Closing from the toolbar finishes without setResult, so the caller receives
        // RESULT_CANCELED.
        toolbar.setNavigationOnClickListener(v -> finish());
        Context context = this;
        toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        // mutate gives this icon its own drawable state, so the gray filter does not tint other
        // users of the shared system drawable.
        Drawable iconDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel).mutate();
        iconDrawable.setColorFilter(ContextCompat.getColor(context, R.color.gray), PorterDuff.Mode.SRC_IN);
        toolbar.setNavigationIcon(iconDrawable);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The activity uses the base context as wrapped by ContextLocaleWrapper, so resources
        // resolve through that wrapper.
        super.attachBaseContext(ContextLocaleWrapper.INSTANCE.wrap(base));
    }

    public android.view.View _$_findCachedViewById(int id) {
        // The cache is created on the first lookup. A view once found is reused, while a null
        // result is stored but looked up again on the next call.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        android.view.View view = (android.view.View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
