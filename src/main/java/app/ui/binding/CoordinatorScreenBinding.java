/*
 * Binds a screen rooted in a CoordinatorLayout into typed fields for its content area, two
 * buttons, title and empty texts, two error-state wrappers, a loading view, a RecyclerView and a
 * toolbar. Only bind is offered, so the caller must supply an already inflated root. bind checks
 * each required child in a fixed sequence and returns a binding only when all ten are present.
 * Otherwise it throws a NullPointerException naming the first absent id, read from the view's
 * resources.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvera.android.mise.views.loadingstate.LoadingStateView;
import com.torvera.android.ui.views.errorstate.ErrorStateViewWrapper;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import app.ui.R;

public final class CoordinatorScreenBinding implements ViewBinding {
    public final ConstraintLayout contentLayout;
    public final TextView emptyText;
    /**
     * Both error-state fields share one type and are told apart only by their ids, firstErrorState
     * and secondErrorState.
     */
    public final ErrorStateViewWrapper firstErrorState;
    public final LoadingStateView loadingState;
    public final MaterialButton primaryButton;
    public final RecyclerView recyclerView;
    /**
     * Holds the same CoordinatorLayout instance as root, so this field and getRoot() give the same
     * view.
     */
    public final CoordinatorLayout rootCoordinator;
    private final CoordinatorLayout root;
    public final MaterialButton secondaryButton;
    public final ErrorStateViewWrapper secondErrorState;
    public final TextView titleText;
    public final MaterialToolbar toolbar;

    private CoordinatorScreenBinding(CoordinatorLayout root, ConstraintLayout contentLayout, MaterialButton primaryButton, TextView titleText, MaterialButton secondaryButton, CoordinatorLayout rootCoordinator, ErrorStateViewWrapper firstErrorState, ErrorStateViewWrapper secondErrorState, LoadingStateView loadingState, RecyclerView recyclerView, TextView emptyText, MaterialToolbar toolbar) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.secondaryButton = secondaryButton;
        this.rootCoordinator = rootCoordinator;
        this.firstErrorState = firstErrorState;
        this.secondErrorState = secondErrorState;
        this.loadingState = loadingState;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.toolbar = toolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public CoordinatorLayout getRoot() {
        return this.root;
    }

    public static CoordinatorScreenBinding bind(View rootView) {
        int missingViewId;
        String missingId;
        // Lookup order is content layout, primary button, title, secondary button, first and
        // second error state, loading view, recycler, empty text, then toolbar; the error always
        // names the earliest missing one.
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.contentLayout);
        int contentLayoutId = R.id.contentLayout;
        if (contentLayout != null) {
            MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, R.id.primaryButton);
            int primaryButtonId = R.id.primaryButton;
            if (primaryButton != null) {
                TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
                int titleTextId = R.id.titleText;
                if (titleText != null) {
                    MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, R.id.secondaryButton);
                    int secondaryButtonId = R.id.secondaryButton;
                    if (secondaryButton != null) {
                        // The root is cast only after the first four children are found. A root
                        // that is not a CoordinatorLayout but holds those four fails here with
                        // ClassCastException instead of a missing-view message.
                        CoordinatorLayout rootCoordinator = (CoordinatorLayout) rootView;
                        ErrorStateViewWrapper firstErrorState = ViewBindings.findChildViewById(rootView, R.id.firstErrorState);
                        int firstErrorStateId = R.id.firstErrorState;
                        if (firstErrorState != null) {
                            ErrorStateViewWrapper secondErrorState = ViewBindings.findChildViewById(rootView, R.id.secondErrorState);
                            int secondErrorStateId = R.id.secondErrorState;
                            if (secondErrorState != null) {
                                LoadingStateView loadingState = ViewBindings.findChildViewById(rootView, R.id.loadingState);
                                int loadingStateId = R.id.loadingState;
                                if (loadingState != null) {
                                    // The recycler is looked up by the id itemsRecyclerView, not
                                    // recyclerView, so the layout must keep that id for the
                                    // binding to succeed.
                                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.itemsRecyclerView);
                                    int recyclerViewId = R.id.itemsRecyclerView;
                                    if (recyclerView != null) {
                                        TextView emptyText = ViewBindings.findChildViewById(rootView, R.id.emptyText);
                                        int emptyTextId = R.id.emptyText;
                                        if (emptyText != null) {
                                            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                            int toolbarId = R.id.toolbar;
                                            if (toolbar != null) {
                                                return new CoordinatorScreenBinding(rootCoordinator, contentLayout, primaryButton, titleText, secondaryButton, rootCoordinator, firstErrorState, secondErrorState, loadingState, recyclerView, emptyText, toolbar);
                                            }
                                            // The toolbar case builds and throws its message here
                                            // instead of falling through to the shared throw
                                            // below; the exception text has the same form.
                                            missingId = rootView.getResources().getResourceName(toolbarId);
                                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                        }
                                        missingViewId = emptyTextId;
                                    } else {
                                        missingViewId = recyclerViewId;
                                    }
                                } else {
                                    missingViewId = loadingStateId;
                                }
                            } else {
                                missingViewId = secondErrorStateId;
                            }
                        } else {
                            missingViewId = firstErrorStateId;
                        }
                    } else {
                        missingViewId = secondaryButtonId;
                    }
                } else {
                    missingViewId = titleTextId;
                }
            } else {
                missingViewId = primaryButtonId;
            }
        } else {
            missingViewId = contentLayoutId;
        }
        // Shared exit for the nine other missing views. getResourceName turns the numeric id into
        // its full resource name for the message; for example, if loadingState is absent and every
        // view before it exists, the message names loadingState.
        missingId = rootView.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
