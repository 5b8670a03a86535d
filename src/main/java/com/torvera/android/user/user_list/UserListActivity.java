/*
 * Hosts a user list screen. The starter methods put the list type, element id or deep-link values
 * into the launching Intent, and lazy getters read them back once. onCreate sets the toolbar title
 * from the list type and picks the fragment: a followers-mine fragment for the signed-in user's
 * own follower list when the feature flag allows it, otherwise a UserListFragment built from the
 * Intent values. onStart logs a screen name for each list type.
 */
package com.torvera.android.user.user_list;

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
import com.torvera.android.repository.feature.FeatureFlags;
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper;

import app.modules.core.data.session.user.UserSession;
import com.torvera.android.user.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.HashMap;

public final class UserListActivity extends AppCompatActivity {
    public static final Companion companion = new UserListActivity.Companion((DefaultConstructorMarker)null);
    private HashMap _$_findViewCache;
    private final Lazy userListTypeDelegate = LazyKt.lazy(() -> {
        // A start without a list type (a deep link's) shows the followers' title.
        UserListType type = (UserListType) getIntent().getSerializableExtra("userListTypeKey");
        return type != null ? type : UserListType.FOLLOWERS;
    });
    /**
     * Null when the starter left out the element id, since start only adds it when it is non-null
     * and non-empty.
     */
    private final Lazy elementIdDelegate = LazyKt.lazy(() -> getIntent().getStringExtra("elementIdKey"));
    /**
     * Each delegate reads the Intent on first access and keeps that value afterwards. The flag is
     * false when the extra is absent, as after start.
     */
    private final Lazy fromDeepLinkDelegate = LazyKt.lazy(() -> getIntent().getBooleanExtra("is_deep_link_flag", false));
    private final Lazy deepLinkUriDelegate = LazyKt.lazy(() -> getIntent().getStringExtra("deep_link_uri"));

    private final UserListType getUserListType() {
        Lazy userListType = this.userListTypeDelegate;
        return (UserListType)userListType.getValue();
    }

    private final String getElementId() {
        Lazy elementId = this.elementIdDelegate;
        return (String)elementId.getValue();
    }

    private final boolean getFromDeepLink() {
        Lazy fromDeepLink = this.fromDeepLinkDelegate;
        return (Boolean)fromDeepLink.getValue();
    }

    private final String getDeepLinkUri() {
        Lazy deepLinkUri = this.deepLinkUriDelegate;
        return (String)deepLinkUri.getValue();
    }

    @Override
    protected void attachBaseContext(Context base) {
        Intrinsics.checkParameterIsNotNull(base, "base");
        super.attachBaseContext((Context)ContextLocaleWrapper.INSTANCE.wrap(base));
    }

    @Override
    public boolean onSupportNavigateUp() {
        this.onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        boolean useFollowersMine = false;
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_user_list);
        // Must follow setContentView, because setToolbarTitle looks up the toolbar in that layout.
        this.setToolbarTitle(this.getUserListType().getTitleRes());
        Fragment fragment;
        // Example: type FOLLOWERS_MINE, an element id equal to the session's user id and the flag
        // on gives FollowersMineFragment. The same type with another user's id, or with the flag
        // off, falls to UserListFragment.
        if (this.getUserListType() == UserListType.FOLLOWERS_MINE && Intrinsics.areEqual(this.getElementId(), UserSession.getUserId()) && FeatureFlags.Companion.isFollowersMineEnabled()) {
            useFollowersMine = true;
        }

        if (useFollowersMine) {
            fragment = new FollowersMineFragment();
        } else {
            // Element id and deep-link URI may be null here, for starts that did not set them.
            fragment = (Fragment)UserListFragment.Companion.newInstance(this.getElementId(), this.getUserListType(), this.getFromDeepLink(), this.getDeepLinkUri(), false);
        }

        FragmentManager fragmentManager = this.getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "supportFragmentManager");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(transaction, "transaction");
        transaction.replace(R.id.userListViewContainer, fragment);
        transaction.commit();
        this.getLifecycle().addObserver(new ActivityBugLogger((Activity)this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // FOLLOWERS and FOLLOWERS_MINE share the follower screen name, and a type with no case
        // logs nothing.
        switch (this.getUserListType()) {
            case FOLLOWERS:
            case FOLLOWERS_MINE:
                LoggerComponent.INSTANCE.logScreen("FollowerList");
                break;
            case FOLLOWEES:
                LoggerComponent.INSTANCE.logScreen("FollowingList");
                break;
            case LIKERS:
                LoggerComponent.INSTANCE.logScreen("RecipeLikersList");
                break;
            case FACEBOOK:
                LoggerComponent.INSTANCE.logScreen("FindFriends");
                break;
            case FIND_PEOPLE:
                LoggerComponent.INSTANCE.logScreen("SuggestedFolloweesList");
                break;
            default:
                break;
        }

    }

    private final void setToolbarTitle(int titleRes) {
        // The toolbar must be installed as the support action bar before getSupportActionBar can
        // return it. If that returns null, neither the up arrow nor the title is set.
        this.setSupportActionBar((Toolbar)this._$_findCachedViewById(R.id.toolbar));
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle((CharSequence)UserListActivity.this.getString(titleRes));
        }

    }

    /**
     * Looks a view up once and caches it by id. An id that is not found stores null, which reads
     * as a miss, so it is looked up again on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    public static final class Companion {

        /**
         * Starts the activity for a list type. An element id that is null or empty, such as "", is
         * left out of the Intent, and getElementId then returns null.
         */
        public final void start(Context context, String elementId, UserListType userListType) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(userListType, "userListType");
            Intent intent = (new Intent(context, UserListActivity.class)).putExtra("userListTypeKey", (Serializable)userListType);
            boolean elementIdEmpty = true;
            if (elementId != null) {
                CharSequence sequence = (CharSequence)elementId;
                if (sequence.length() != 0) {
                    elementIdEmpty = false;
                }
            }

            if (!elementIdEmpty) {
                intent.putExtra("elementIdKey", elementId);
            }

            context.startActivity(intent);
        }

        /**
         * Sets the deep-link flag and URI but no list type or element id, so the activity falls
         * back to the followers type.
         */
        public final void startFromDeepLink(Context context, String deepLinkUri) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(deepLinkUri, "deepLinkUri");
            Intent intent = (new Intent(context, UserListActivity.class)).putExtra("is_deep_link_flag", true).putExtra("deep_link_uri", deepLinkUri);
            context.startActivity(intent);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
