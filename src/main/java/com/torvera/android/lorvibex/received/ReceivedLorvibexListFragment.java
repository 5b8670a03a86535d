/*
 * Shows the list of received items and implements the presenter's View callbacks. onViewCreated
 * wires the empty-state button to launch a recipe, then builds a ReceivedLorvibexListPresenter
 * with its default proxy and paginator and registers it on the view lifecycle. The presenter then
 * calls bindPageStates, which installs a LorvibexListAdapter, and switches between the list and
 * the empty state. The adapter and the end-of-list scroll check both get the shared
 * viewInteractions subject, and the presenter answers their events through the navigation methods
 * here. View lookups go through a cache that onDestroyView clears.
 */
package com.torvera.android.lorvibex.received;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.recyclerview.RxRecyclerView;
import com.torvera.android.entity.LegacyFindMethod;
import com.torvera.android.network.http.HttpErrorMessages;
import com.torvera.android.ui.views.recipe.RecipeLaunchView;
import com.torvera.android.ui.commons.utils.extensions.ViewUtils;
import com.torvera.android.ui.commons.views.helpers.ProgressDialogHelper;
import com.torvera.android.ui.views.image.Transition;
import com.torvera.android.ui.views.recipe.RecipeLauncher;
import android.widget.Toast;

import com.torvera.lorvibex.R;
import com.torvera.android.entity.Comment;
import com.torvera.android.entity.User;
import common.app.core.navigation.Navigator;
import core.shared.app.presentation.utils.paging.PagingState;
import core.shared.app.presentation.utils.paging.PagedResults;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.torvera.android.logger.SearchEventSource;
import kotlin.jvm.internal.Intrinsics;

public final class ReceivedLorvibexListFragment extends Fragment implements ReceivedLorvibexListPresenter.View {
    /**
     * Shows the loading dialog while a recipe is launched from the empty-state button;
     * onViewCreated also registers it on the view lifecycle.
     */
    private final ProgressDialogHelper progressDialogHelper = new ProgressDialogHelper();
    private final RecipeLauncher recipeNavigator;
    private HashMap _$_findViewCache;
    /**
     * Shared event channel: the adapter and the scroll listener push interactions into it, and the
     * presenter built in onViewCreated subscribes to it in its onCreate.
     */
    private final PublishSubject<LorvibexViewInteraction> viewInteractions;

    public ReceivedLorvibexListFragment() {
        PublishSubject<LorvibexViewInteraction> subject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(subject, "PublishSubject.create<LorvibexViewInteraction>()");
        this.viewInteractions = subject;
        this.recipeNavigator = Navigator.INSTANCE.createRecipeNavigator();
    }

    /**
     * Static accessors for the private helper and launcher; they return the fields unchanged.
     */
    public static final ProgressDialogHelper progressDialogHelperOf(ReceivedLorvibexListFragment receivedLorvibexListFragment) {
        return receivedLorvibexListFragment.progressDialogHelper;
    }

    public static final RecipeLauncher recipeNavigatorOf(ReceivedLorvibexListFragment receivedLorvibexListFragment) {
        return receivedLorvibexListFragment.recipeNavigator;
    }

    @Override
    public void showRecipe(String recipeId) {
        Intrinsics.checkNotNullParameter(recipeId, "recipeId");
        Context context = getContext();
        // Navigation is skipped when the fragment has no context because it is not attached;
        // openUserProfile and openComment use the same guard.
        if (context != null) {
            Navigator navigator = Navigator.INSTANCE;
            Intrinsics.checkNotNullExpressionValue(context, "this");
            navigator.openRecipe(context, recipeId, Transition.PUSH_RIGHT_TO_LEFT, LegacyFindMethod.COMMENT);
        }
    }

    @Override
    public void showEmptyState() {
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.lorvibexRecyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "lorvibexRecyclerView");
        // Hiding the list before showing the empty view, and the reverse in showLorvibexList,
        // leaves only one of the two showing.
        ViewUtils.hide(recyclerView);
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.emptyStateView);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "emptyStateView");
        ViewUtils.show(linearLayout);
    }

    @Override
    public void showLorvibexList() {
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.emptyStateView);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "emptyStateView");
        ViewUtils.hide(linearLayout);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.lorvibexRecyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "lorvibexRecyclerView");
        ViewUtils.show(recyclerView);
    }

    @Override
    public android.view.View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_received_lorvibex_list, viewGroup, false);
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The presenter is bound to the view lifecycle, so its onCreate runs once the view exists.
        // That onCreate calls bindPageStates, which needs the recycler view to be inflated already.
        super.onViewCreated(view, bundle);
        ((TextView) _$_findCachedViewById(R.id.emptyStateButton)).setOnClickListener(button -> recipeNavigator.openRecipeWithTransition(requireContext(), getLifecycle(), Transition.PUSH_RIGHT_TO_LEFT, SearchEventSource.RECIPE, new RecipeLaunchView() {
            // Callbacks the launcher uses while opening a recipe: the dialog shows the loading
            // string, and a failure becomes a short toast with the message HttpErrorMessages picks
            // for that error.
            public void showProgress() { progressDialogHelper.show(requireContext(), R.string.loading); }
            public void hideProgress() { progressDialogHelper.dismiss(); }
            public void showError(Throwable error) { Toast.makeText(getContext(), HttpErrorMessages.Companion.getErrorMessage(getResources(), error), Toast.LENGTH_SHORT).show(); }
        }));
        // Both lookups return the view lifecycle: one registers the presenter as an observer, and
        // the presenter uses the other to observe its page states, so both end when the view is
        // destroyed.
        Lifecycle lifecycle = getViewLifecycleOwner().getLifecycle();
        ReceivedLorvibexListPresenter.View presenterView = this;
        PublishSubject<LorvibexViewInteraction> publishSubject = this.viewInteractions;
        Lifecycle presenterLifecycle = getViewLifecycleOwner().getLifecycle();
        Intrinsics.checkNotNullExpressionValue(presenterLifecycle, "lifecycle");
        // Mask 18 is 16 + 2, so both checks in the presenter's defaulting constructor pass: the
        // null proxy becomes a new LorvibexListProxy and the null paginator becomes one built on
        // that proxy.
        lifecycle.addObserver(new ReceivedLorvibexListPresenter(presenterView, (LorvibexListProxy) null, publishSubject, presenterLifecycle, (PagedResults) null, 18, (DefaultConstructorMarker) null));
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.lorvibexRecyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "lorvibexRecyclerView");
        RxRecyclerView.scrollEvents(recyclerView).subscribe(event -> {
            // Requests another page whenever a scroll event finds the last visible row at or past
            // the final adapter position. With 20 items, position 19 gives 19 >= 19 and emits
            // LoadMore, and every further scroll event there emits again.
            if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() >= recyclerView.getAdapter().getItemCount() - 1) viewInteractions.onNext(LorvibexViewInteraction.LoadMore.INSTANCE);
        });
        LifecycleOwner owner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
        // Registered on the view lifecycle, so the helper's lifecycle callbacks follow the view
        // rather than the fragment.
        owner.getLifecycle().addObserver(this.progressDialogHelper);
    }

    @Override
    public void openUserProfile(User user) {
        Intrinsics.checkNotNullParameter(user, "user");
        Context context = getContext();
        if (context != null) {
            Navigator navigator = Navigator.INSTANCE;
            Intrinsics.checkNotNullExpressionValue(context, "this");
            navigator.openUserProfile(context, user, Transition.PUSH_RIGHT_TO_LEFT);
        }
    }

    @Override
    public void openComment(String commentId) {
        Intrinsics.checkNotNullParameter(commentId, "commentId");
        Context context = getContext();
        if (context != null) {
            Navigator navigator = Navigator.INSTANCE;
            Intrinsics.checkNotNullExpressionValue(context, "this");
            navigator.openComment(context, commentId);
        }
    }

    @Override
    public void bindPageStates(LiveData<PagingState<Comment>> liveData) {
        Intrinsics.checkNotNullParameter(liveData, "pageStates");
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.lorvibexRecyclerView);
        Context context = recyclerView.getContext();
        // A LinearLayoutManager is installed here, which the scroll listener in onViewCreated
        // relies on when it casts the layout manager.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Page-load failures reported by the adapter become a short toast; the callback returns
        // Unit as the Kotlin function type requires.
        Function1<Throwable, Unit> callback = error -> { Toast.makeText(context, HttpErrorMessages.Companion.getErrorMessage(context.getResources(), error), Toast.LENGTH_SHORT).show(); return Unit.INSTANCE; };
        PublishSubject<LorvibexViewInteraction> publishSubject = this.viewInteractions;
        // The adapter gets the fragment's own lifecycle, not the view lifecycle the presenter
        // uses.
        Lifecycle lifecycle = getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
        recyclerView.setAdapter(new LorvibexListAdapter(callback, publishSubject, lifecycle, liveData));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache once the view is destroyed keeps a later view hierarchy from being
        // served views from the old one.
        _$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public android.view.View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        android.view.View view = (android.view.View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            // With no view yet, or after destruction, returns null without caching, so a later
            // call can still find the view.
            android.view.View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
