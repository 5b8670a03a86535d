/*
 * Decides where the entry screen goes each time it resumes, using the stored deep link, region and
 * login state from GatewayRepository and telling the View what to show. When the login state is
 * true, it tries these in order: a deep link from the same or a supported region, a link the view
 * can open in the app as a web URL, the recipe list for a logged-in view, and finally the launch
 * preparation stream. When the login state is false, it shows the update prompt or the launch
 * screen.
 */
package com.torvera.android.app.gateway;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.torvera.android.logger.model.events.DeepLinkEvent;

import core.shared.app.common.helpers.rx.DisposableExtensions;
import core.shared.app.common.region.Region;
import core.shared.app.entity.DeepLink;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.net.URI;
import java.net.URISyntaxException;

import kotlin.jvm.internal.Intrinsics;

public final class GatewayPresenter implements LifecycleObserver {
    private final CompositeDisposable disposables;
    private final View view;
    private final GatewayRepository repository;

    public interface View {
        boolean canOpenInApp();

        void finish();

        boolean isLoggedIn();

        void openDeepLink(DeepLink deepLink);

        void openRecipeList();

        void openWebUrl(String url);

        void showLaunchScreen();

        void showLoading();

        void showUpdateRequired();
    }

    public GatewayPresenter(View view, GatewayRepository gatewayRepository) {
        this.view = view;
        this.repository = gatewayRepository;
        this.disposables = new CompositeDisposable();
    }

    public final View getView() {
        return this.view;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        this.repository.init();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        this.disposables.dispose();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        try {
            if (((Boolean) this.repository.getLoginState().b()).booleanValue()) {
                // The check also logs a deep-link event, so each resume with a stored link that
                // DeepLink reports as supported logs one here.
                if (isSupportedDeepLink()) {
                    String deepLinkUrl = this.repository.getDeepLinkUrl();
                    // The URL is read again here, and if that read is null the method returns
                    // without opening anything or finishing.
                    if (deepLinkUrl != null) {
                        this.view.openDeepLink(new DeepLink(new URI(deepLinkUrl)));
                        this.view.finish();
                        return;
                    }
                    return;
                } else if (canHandleInApp()) {
                    String deepLinkUrl = this.repository.getDeepLinkUrl();
                    if (deepLinkUrl != null) {
                        this.view.openWebUrl(deepLinkUrl);
                        this.view.finish();
                        return;
                    }
                    return;
                } else if (this.view.isLoggedIn()) {
                    this.view.openRecipeList();
                    this.view.finish();
                    return;
                } else {
                    // The launch preparation runs asynchronously and the gateway stays open. Its
                    // subscription joins disposables so that onDestroy ends it.
                    Disposable subscribe = this.repository.prepareLaunch().subscribe(new PrepareLaunchConsumer(this));
                    DisposableExtensions.addTo(subscribe, this.disposables);
                    return;
                }
            } else if (this.repository.isUpdateRequired()) {
                this.view.showUpdateRequired();
                return;
            } else {
                this.view.showLaunchScreen();
                return;
            }
        } catch (Throwable error) {
            // Any throwable, including a URISyntaxException from parsing the link, leaves
            // unwrapped, and the throw is never reached because sneakyThrow does not return.
            throw sneakyThrow(error);
        }
    }

    /**
     * True only when a stored URL parses, its link carries a region code, and that code equals the
     * current region's code or isSupportedRegion(current, link) accepts it. A malformed URL throws
     * to the caller.
     */
    private final boolean isSupportedDeepLink() throws URISyntaxException {
        String deepLinkUrl = this.repository.getDeepLinkUrl();
        boolean supported = false;
        if (deepLinkUrl != null) {
            URI uri = new URI(deepLinkUrl);
            DeepLink deepLink = new DeepLink(uri);
            Region region = (Region) this.repository.getRegionResult().b();
            String regionCode = deepLink.getRegionCode();
            boolean sameRegion = Intrinsics.areEqual(regionCode, region.getCode());
            // Example: link region "CA" with current region "US" is supported only if
            // isSupportedRegion("US", "CA") returns true. A null link region is never supported,
            // even when the current code is also null.
            if (regionCode != null && (sameRegion || this.repository.isSupportedRegion(region.getCode(), regionCode))) {
                supported = true;
            }
            handleDeepLink(deepLink, supported);
        }
        return supported;
    }

    private final boolean canHandleInApp() throws URISyntaxException {
        String deepLinkUrl = this.repository.getDeepLinkUrl();
        if (deepLinkUrl != null) {
            DeepLink deepLink = new DeepLink(new URI(deepLinkUrl));
            return this.view.canOpenInApp() && deepLink.isSupported();
        } else {
            return false;
        }
    }

    private final void handleDeepLink(DeepLink deepLink, boolean supported) {
        if (deepLink.isSupported()) {
            if (supported) {
                String action = deepLink.getAction();
                // recipeId is null when the link has no recipe ids, so the helper only ever
                // receives a non-empty list.
                String recipeId = deepLink.getRecipeIds().isEmpty() ? null : kotlin.a.l_2.f(deepLink.getRecipeIds());
                // viewedRecipeId repeats recipeId only for the view-recipe action and is null for
                // any other action.
                String viewedRecipeId = Intrinsics.areEqual(action, DeepLink.Action.VIEW_RECIPE.getValue()) ? recipeId : null;
                this.repository.log(new DeepLinkEvent(action, recipeId, viewedRecipeId, DeepLinkEvent.Event.SUPPORTED));
            } else {
                String url = deepLink.getUri().toString();
                // An out-of-region link logs its full URI in the slot that holds the recipe id for
                // supported links.
                this.repository.log(new DeepLinkEvent(null, url, null, DeepLinkEvent.Event.UNSUPPORTED));
            }
        }
    }

    // Rethrows checked exceptions without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
