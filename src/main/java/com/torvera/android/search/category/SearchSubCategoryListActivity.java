/*
 * Shows the keywords of one search category taken from the launching intent, and opens search for
 * a tapped keyword. onCreate registers SearchSubCategoryListPresenter, and its ON_CREATE handler
 * sets up the toolbar and list. The handler then reads the category through getCategoryParam,
 * renders it with showCategory, and subscribes to getSubCategoryItemClicks. The category is built
 * from the intent lazily, on first access. Clicks reach the presenter through a PublishSubject
 * exposed only as a hidden Observable.
 */
package com.torvera.android.search.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvera.android.entity.Keyword;
import com.torvera.android.entity.SearchCategory;
import com.torvera.android.logger.ActivityBugLogger;
import com.torvera.android.logger.SearchEventSource;
import com.torvera.android.search.SearchActivity;
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper;
import com.torvera.android.ui.widget.recycler.decoration.ListDividerDecoration;
import com.torvera.search.R;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SearchSubCategoryListActivity extends AppCompatActivity implements SearchSubCategoryListPresenter.View {
    public static final Companion companion = new Companion();
    private final KeywordAdapter adapter = new KeywordAdapter();
    /**
     * Created during construction, but CategoryParamInitializer runs only on the first getValue,
     * after the intent is available; later calls reuse that result.
     */
    private final Lazy categoryParamLazy = LazyKt.lazy(new CategoryParamInitializer(this));
    private final Observable<Keyword> subCategoryItemClicks;
    private final PublishSubject<Keyword> subCategoryItemClicksSubject;
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }

        public final void start(Context context, SearchCategory searchCategory) {
            Intent intent = new Intent(context, SearchSubCategoryListActivity.class);
            // Stored under "categoryKey"; the cast throws ClassCastException if the object is not
            // Parcelable.
            intent.putExtra("categoryKey", (Parcelable) searchCategory);
            context.startActivity(intent);
        }
    }

    // Gives the item click callback access to the click subject.
    public static final PublishSubject<Keyword> getSubCategoryItemClicksSubject(SearchSubCategoryListActivity activity) {
        return activity.subCategoryItemClicksSubject;
    }

    @Override
    public void openSearch(String text) {
        // Starts search with the keyword text, tagging the event source as the category screen.
        SearchActivity.Companion.startWithFindMethod((Context) this, text, SearchEventSource.SEARCH_CATEGORY);
    }

    @Override
    public void setupRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) getViewById(R.id.recyclerView);
        Context context = recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new ListDividerDecoration(recyclerView.getContext()));
        recyclerView = (RecyclerView) getViewById(R.id.recyclerView);
        recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void setupToolbar() {
        setSupportActionBar((Toolbar) getViewById(R.id.headerToolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // No title is set here; showCategory sets it to the category name.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public SearchCategory getCategoryParam() {
        Lazy lazy = this.categoryParamLazy;
        // The first call runs CategoryParamInitializer, and later calls return the stored
        // category.
        return (SearchCategory) lazy.getValue();
    }

    @Override
    public Observable<Keyword> getSubCategoryItemClicks() {
        return this.subCategoryItemClicks;
    }

    @Override
    public void showCategory(SearchCategory searchCategory) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The title is set only when an action bar exists, but the list below is filled in
            // either case.
            actionBar.setTitle((CharSequence) searchCategory.getName());
        }
        this.adapter.setItems(searchCategory.getKeywords());
        // The listener is built with the category whose keywords were just set.
        this.adapter.setOnItemClick(new KeywordItemClickListener(this, searchCategory));
        this.adapter.notifyDataSetChanged();
    }

    @Override
    protected void attachBaseContext(Context context) {
        // Resources for this screen, including strings and layouts, resolve through the wrapped
        // context.
        super.attachBaseContext(ContextLocaleWrapper.INSTANCE.wrap(context));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Uses the category screen's layout, so both screens rely on the same recyclerView and
        // headerToolbar ids.
        setContentView(R.layout.activity_search_categories);
        getLifecycle().addObserver(new SearchSubCategoryListPresenter(this, new PresenterProxy()));
        getLifecycle().addObserver(new ActivityBugLogger(this));
        // Fades in over the previous screen; finish plays the matching fade-out.
        overridePendingTransition(R.anim.fade_in, R.anim.nothing);
    }

    @Override
    public boolean onSupportNavigateUp() {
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
     * Looks up each id once and stores the result; a stored null is looked up again on the next
     * call.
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

    public SearchSubCategoryListActivity() {
        PublishSubject<Keyword> subject = PublishSubject.create();
        this.subCategoryItemClicksSubject = subject;
        // hide() keeps holders of subCategoryItemClicks from casting back to the subject and
        // emitting.
        Observable<Keyword> clicks = this.subCategoryItemClicksSubject.hide();
        this.subCategoryItemClicks = clicks;
    }
}
