package com.torvera.android.premium.c2c;

import com.torvera.android.entity.C2CInAppProduct;
import com.torvera.android.entity.CurrentUser;
import com.torvera.android.entity.PurchaseInfo;
import com.torvera.android.entity.User;
import com.torvera.android.repository.currentuser.CurrentUserRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import org.koin.java.KoinJavaComponent;

/**
 * Wraps each product with what the branches of subscribeToView decide on: whether a billing
 * client exists for it, whether the store account already holds it, and whether that purchase was
 * made for the signed-in user (its payload is the user's id).
 */
final class ProductWrapperTransformer implements ObservableTransformer<C2CInAppProduct, C2CBillingPresenter.Wrapper> {
    private final C2CBillingPresenter presenter;

    ProductWrapperTransformer(C2CBillingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public ObservableSource<C2CBillingPresenter.Wrapper> apply(Observable<C2CInAppProduct> upstream) {
        return upstream.map(product -> {
            C2CBillingPresenter.View view = C2CBillingPresenter.getViewOf(this.presenter);
            User user = currentUser();
            PurchaseInfo storedPurchase = view.getStoredPurchases().get(product.getProductId());
            boolean storedForUser = storedPurchase != null && storedPurchase.getDeveloperPayload().equals(user.getUserId().asString());
            // getPurchaseInfo is null while no billing client exists to ask the store.
            return new C2CBillingPresenter.Wrapper(storedPurchase != null, storedForUser, view.getPurchaseInfo() != null, product, user);
        });
    }

    // The signed-in user as the app caches him; a guest is a blank user.
    private static User currentUser() {
        CurrentUser current = KoinJavaComponent.<CurrentUserRepository>get(CurrentUserRepository.class).getCurrentUser();
        if (current == null) {
            return new User();
        }
        return new User(current.getUserId(), orEmpty(current.getName()), orEmpty(current.getEmail()), orEmpty(current.getProfileMessage()),
                orEmpty(current.getLocation()), current.getImage(), current.getRecipeCount(), current.getFollowerCount(), current.getFolloweeCount(),
                current.getTorveraId(), false, false, true, current.getPublishedValriliaCount(), current.getPublishedTipsCount(), current.getRegistered());
    }

    private static String orEmpty(String value) {
        return value != null ? value : "";
    }
}
