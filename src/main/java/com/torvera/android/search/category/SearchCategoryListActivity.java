/*
 * Shows the list of search categories and hands control to SearchCategoryListPresenter, which
 * onCreate registers as a lifecycle observer along with an ActivityBugLogger. The presenter then
 * drives the screen through the View methods. It asks for toolbar and list setup, subscribes to
 * getCategoryItemClicks, and loads categories, then answers with showCategories or showError. Item
 * clicks travel through a PublishSubject that the constructor creates and exposes only as a hidden
 * Observable. Views are found once per id and kept in viewCache.
 */
package com.torvera.android.search.category;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvera.android.entity.SearchCategory;
import com.torvera.android.logger.ActivityBugLogger;
import com.torvera.android.network.http.HttpErrorMessages;
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper;
import com.torvera.android.ui.commons.views.helpers.ToastHelper;
import com.torvera.android.ui.widget.recycler.decoration.ListDividerDecoration;
import com.torvera.search.R;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.List;

public final class SearchCategoryListActivity extends AppCompatActivity implements SearchCategoryListPresenter.View {
    /**
     * Holds the start helper; its constructor is private, so this field is the one instance
     * outside code uses.
     */
    public static final Companion companion = new Companion();
    private final CategoryAdapter adapter = new CategoryAdapter();
    private final PublishSubject<SearchCategory> categoryItemClickSubject;
    /**
     * Read-only face of the click subject handed to the presenter, so subscribers can listen but
     * cannot push items.
     */
    private final Observable<SearchCategory> categoryItemClicks;
    /**
     * Maps a boxed view id to the View found for it; created on the first getViewById call.
     */
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Starts this screen with no extras, since the presenter loads the categories itself.
         */
        public final void start(Context context) {
            context.startActivity(new Intent(context, SearchCategoryListActivity.class));
        }
    }

    // Gives the item click callback access to the click subject.
    public static final PublishSubject<SearchCategory> getCategoryItemClickSubject(SearchCategoryListActivity activity) {
        return activity.categoryItemClickSubject;
    }

    @Override
    public void openSubCategories(SearchCategory searchCategory) {
        // The tapped category travels to the sub-category screen as an intent extra.
        SearchSubCategoryListActivity.companion.start(this, searchCategory);
    }

    @Override
    public void setupRecyclerView() {
        // Builds a vertical list with divider lines between rows, then attaches the shared
        // adapter.
        RecyclerView recyclerView = (RecyclerView) getViewById(R.id.recyclerView);
        Context context = recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new ListDividerDecoration(recyclerView.getContext()));
        // This second lookup returns the View already stored in viewCache.
        recyclerView = (RecyclerView) getViewById(R.id.recyclerView);
        recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void setupToolbar() {
        // Runs from the presenter's ON_CREATE handler, which the lifecycle dispatches after
        // onCreate returns, so setContentView has already inflated headerToolbar.
        setSupportActionBar((Toolbar) getViewById(R.id.headerToolbar));
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar may return null; in that case the up arrow and title are skipped.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.categories);
        }
    }

    @Override
    public Observable<SearchCategory> getCategoryItemClicks() {
        return this.categoryItemClicks;
    }

    @Override
    public void showCategories(List<SearchCategory> categories) {
        this.adapter.setItems(categories);
        // The click listener is rebuilt with the same list just handed to the adapter, so rows and
        // listener refer to one list; notifyDataSetChanged then redraws every row.
        this.adapter.setOnItemClick(new CategoryItemClickListener(this, categories));
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(Throwable throwable) {
        // Refreshes the list, shows a toast whose text HttpErrorMessages derives from the
        // throwable and app resources, then closes the screen, which also plays the fade-out from
        // finish.
        this.adapter.notifyDataSetChanged();
        ToastHelper toastHelper = ToastHelper.INSTANCE;
        Context context = this;
        HttpErrorMessages.Companion companion = HttpErrorMessages.Companion;
        Resources resources = getResources();
        toastHelper.show(context, companion.getErrorMessage(resources, throwable));
        finish();
    }

    @Override
    protected void attachBaseContext(Context context) {
        // Every resource lookup in this activity, including the error text in showError, goes
        // through the wrapped context.
        super.attachBaseContext(ContextLocaleWrapper.INSTANCE.wrap(context));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_search_categories);
        // Each activity instance gets its own presenter and a new PresenterProxy.
        getLifecycle().addObserver(new SearchCategoryListPresenter(this, new PresenterProxy()));
        getLifecycle().addObserver(new ActivityBugLogger(this));
        // The new screen fades in while the previous one stays in place; finish plays the matching
        // fade-out.
        overridePendingTransition(R.anim.fade_in, R.anim.nothing);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves exactly like the back button.
        onBackPressed();
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the fade-out replaces the default exit transition.
        overridePendingTransition(R.anim.nothing, R.anim.fade_out);
    }

    /**
     * Example: the first call for headerToolbar runs findViewById and stores the result, and later
     * calls return that stored View; a null result is stored too, but a null read triggers a fresh
     * lookup.
     */
    public View getViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public SearchCategoryListActivity() {
        PublishSubject<SearchCategory> subject = PublishSubject.create();
        this.categoryItemClickSubject = subject;
        // hide() wraps the subject, so code holding categoryItemClicks cannot cast it back and
        // call onNext.
        Observable<SearchCategory> clicks = this.categoryItemClickSubject.hide();
        this.categoryItemClicks = clicks;
    }
}
