/*
 * Decides which settings rows appear and what each one does, and reacts to the owning lifecycle.
 * On ON_CREATE it asks the SettingsProxy whether private accounts are available. If they are, it
 * shows the full list with the switch set from the user, then subscribes to the proxy's privacy
 * status and rebuilds the list on every emission; if not, it shows every row except
 * PRIVATE_ACCOUNT. Each row is built from a SettingType with a click action that calls back into
 * the View. The subscription lives in a CompositeDisposable that ON_DESTROY disposes, and ON_START
 * forwards to the proxy.
 */
package com.torvera.android.settings.settings;

import android.annotation.SuppressLint;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.shared.android.core.extensions.rx.DisposableExtensions;
import com.torvera.android.logger.LoggerComponent;
import com.app.android.entity.User;
import com.app.android.settings.views.adapters.SettingVisitableAdapter.InviteFriendsItem;
import com.app.android.settings.views.adapters.SettingVisitableAdapter.LogoutButtonSettingItem;
import com.app.android.settings.views.adapters.SettingVisitableAdapter.SettingItem;
import com.app.android.settings.views.adapters.SettingVisitableAdapter.SettingVisitable;
import com.app.android.settings.views.adapters.SettingVisitableAdapter.SwitchSettingItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint({"NewApi"})
public final class SettingsPresenter implements LifecycleObserver {
    // Holds the privacy status subscription from onCreate until onDestroy disposes it; after that,
    // anything added to it is disposed immediately.
    private final CompositeDisposable disposables;
    private final SettingsProxy proxy;
    private final User user;
    private final View view;

    // Callbacks the presenter drives: setSettingItems receives each rebuilt list, and the other
    // methods are the click targets of the rows.
    public interface View {
        void openAbout();

        void openAppSettings();

        void openCommunityGuidelines();

        void openLicenses();

        void openNotificationPreferences();

        void openPrivacyPolicy();

        void openTermsOfService();

        void openUserProfile(String id);

        void sendFeedback();

        void setSettingItems(List<? extends SettingVisitable> items);
    }

    public SettingsPresenter(View view, User user, SettingsProxy proxy) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(user, "user");
        Intrinsics.checkParameterIsNotNull(proxy, "proxy");
        this.view = view;
        this.user = user;
        this.proxy = proxy;
        this.disposables = new CompositeDisposable();
    }

    // Default-argument form: bit 4 of the mask selects a new proxy.
    public SettingsPresenter(View view, User user, SettingsProxy proxy, int mask, DefaultConstructorMarker marker) {
        this(view, user, (mask & 4) != 0 ? new SettingsProxy() : proxy);
    }

    // Accessors used by the listener classes created below.
    public static final SettingsProxy proxyOf(SettingsPresenter presenter) {
        return presenter.proxy;
    }

    public static final User userOf(SettingsPresenter presenter) {
        return presenter.user;
    }

    public static final List callBuildItems(SettingsPresenter presenter, boolean includePrivateAccount, Boolean isPrivate) {
        return presenter.buildItems(includePrivateAccount, isPrivate);
    }

    public final View getView() {
        return this.view;
    }

    // Keeps the order of SettingTypes.all(). With includePrivateAccount true and isPrivate TRUE,
    // every type becomes a row and the PRIVATE_ACCOUNT switch starts checked. With false,
    // PRIVATE_ACCOUNT entries are filtered out first and isPrivate is ignored.
    private final List<SettingVisitable> buildItems(boolean includePrivateAccount, Boolean isPrivate) {
        if (includePrivateAccount) {
            Iterable<SettingType> types = SettingTypes.all();
            // collectionSizeOrDefault presizes the list to the source's size when the source is a
            // Collection, and to 10 otherwise.
            Collection items = new ArrayList(CollectionsKt.collectionSizeOrDefault(types, 10));
            for (SettingType type : types) {
                items.add(createSettingVisitable(type, isPrivate));
            }
            return (List) items;
        }
        Iterable<SettingType> allTypes = SettingTypes.all();
        Collection visibleTypes = new ArrayList();
        for (Object next : allTypes) {
            if (((SettingType) next) != SettingType.PRIVATE_ACCOUNT) {
                visibleTypes.add(next);
            }
        }
        Iterable<SettingType> iterable = (List) visibleTypes;
        Collection visibleItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (SettingType type : iterable) {
            visibleItems.add(createSettingVisitable(type, null));
        }
        return (List) visibleItems;
    }

    // Maps one SettingType to a row; the click lambdas capture the view and read the user only
    // when they are clicked.
    private final SettingVisitable createSettingVisitable(SettingType type, Boolean isPrivate) {
        View view = this.view;
        int titleRes = type.getTitleRes();
        switch (type) {
            case EDIT_PROFILE:
                return new SettingItem(titleRes, () -> { view.openAppSettings(); return Unit.INSTANCE; });
            case NOTIFICATION_PREFERENCES:
                return new SettingItem(titleRes, () -> { view.openNotificationPreferences(); return Unit.INSTANCE; });
            case PRIVATE_ACCOUNT:
                // Toggling the switch rebuilds the whole list with the new checked value and
                // pushes it to the view, so the switch state is kept in the rebuilt items. A null
                // isPrivate shows the switch unchecked.
                return new SwitchSettingItem(titleRes, checked -> { view.setSettingItems(buildItems(true, checked)); return Unit.INSTANCE; }, isPrivate != null ? isPrivate.booleanValue() : false, false);
            case FIND_FRIENDS:
                // The proxy flag chooses between the invite row and a plain row; both open the
                // current user's profile and do nothing when the user has no id.
                if (this.proxy.isInviteFriendsEnabled()) {
                    return new InviteFriendsItem(() -> { if (user.getId() != null) view.openUserProfile(user.getId()); return Unit.INSTANCE; });
                }
                return new SettingItem(titleRes, () -> { if (user.getId() != null) view.openUserProfile(user.getId()); return Unit.INSTANCE; });
            case PRIVACY_POLICY:
                return new SettingItem(titleRes, () -> { view.openPrivacyPolicy(); return Unit.INSTANCE; });
            case TERMS:
                return new SettingItem(titleRes, () -> { view.openTermsOfService(); return Unit.INSTANCE; });
            case TORVERA_COMMUNITY_GUIDELINES:
                return new SettingItem(titleRes, () -> { view.openCommunityGuidelines(); return Unit.INSTANCE; });
            case SEND_FEEDBACK:
                return new SettingItem(titleRes, () -> { view.sendFeedback(); return Unit.INSTANCE; });
            case ABOUT:
                return new SettingItem(titleRes, () -> { view.openAbout(); return Unit.INSTANCE; });
            case LOGOUT:
                return new LogoutButtonSettingItem();
            default:
                // Reached only if SettingType has a constant that none of the cases above cover.
                throw new NoWhenBranchMatchedException();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        // The first list uses the user's stored privacy flag, so the screen is filled before the
        // proxy's status stream emits.
        if (this.proxy.isPrivateAccountAvailable()) {
            this.view.setSettingItems(buildItems(true, Boolean.valueOf(this.user.isPrivateAccount())));
            // Each emitted status rebuilds the list with the switch set to that value; an error is
            // logged and ends the subscription.
            Disposable disposable = this.proxy.getPrivacyStatus().subscribe(
                    isPrivateAccount -> this.view.setSettingItems(buildItems(true, isPrivateAccount)),
                    LoggerComponent.INSTANCE::logError);
            Intrinsics.checkExpressionValueIsNotNull(disposable, "proxy.getPrivacyStatus()…ror(error)\n            })");
            DisposableExtensions.addTo(disposable, this.disposables);
            return;
        }
        // Without private accounts, the switch row is dropped and no subscription is made.
        this.view.setSettingItems(buildItems(false, null));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        this.disposables.dispose();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        this.proxy.onStart();
    }
}
