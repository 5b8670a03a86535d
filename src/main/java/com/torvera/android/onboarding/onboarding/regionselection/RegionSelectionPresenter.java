/*
 * Drives a searchable list of regions grouped by language. On create it combines the proxy's
 * provider stream with debounced filter text from the View, filters the grouped models, flattens
 * them into adapter rows and passes them to displayRows on the UI scheduler. Each CountryModel has
 * a CountryName header for a language and entries that pair a CountryName with a boolean;
 * buildCountryModels puts a group for the view's initial region first, and marks country entries
 * true and each provider's own entry false. filterModels uses case-insensitive substring matching
 * against names and aliases looked up in Region.Companion. The subscription is held in a
 * CompositeDisposable that onDestroy disposes.
 */
package com.torvera.android.onboarding.onboarding.regionselection;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.shared.android.core.extensions.rx.DisposableExtensions;
import com.torvera.android.core.region.Region;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RegionSelectionPresenter implements LifecycleObserver {

    /**
     * What the presenter needs from its screen: the initial region code and provider id seed the
     * first group, getLocalizedName labels each provider's own entry, getFilterTextChanges
     * supplies the search text, and displayRows receives the flattened rows.
     */
    public interface View {
        String getInitialRegionCode();
        int getInitialProviderId();
        String getLocalizedName(Region region);
        void displayRows(List<? extends AdapterItem> adapterItems);
        BehaviorSubject<String> getFilterTextChanges();
    }

    private final View view;
    private final RegionSelectionProxyWrapper proxy;
    private final CompositeDisposable disposables;
    /**
     * Read once from the proxy at construction and never reassigned.
     */
    private final Region provider;

    public RegionSelectionPresenter(View view, RegionSelectionProxyWrapper proxy) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(proxy, "proxy");

        this.view = view;
        this.proxy = proxy;
        this.disposables = new CompositeDisposable();
        this.provider = this.proxy.getProvider();
    }

    /**
     * These static accessors give code outside the class access to the private buildDefaultModels,
     * proxy and provider; the function objects built in onCreate are given this presenter.
     */
    public static final List callBuildDefaultModels(RegionSelectionPresenter presenter, Region provider) {
        return presenter.buildDefaultModels(provider);
    }

    public static final RegionSelectionProxyWrapper proxyOf(RegionSelectionPresenter presenter) {
        return presenter.proxy;
    }

    public static final Region providerOf(RegionSelectionPresenter presenter) {
        return presenter.provider;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        View view = this.view;
        // combineLatest emits only after both sources have emitted at least once; if the
        // BehaviorSubject already holds text, it replays that text to this subscriber. The text is
        // debounced by the proxy's delay on the filter scheduler, so quickly typing "a" then "ab"
        // yields one emission, "ab". Each new provider list or settled text runs the combine and
        // map steps again on the work scheduler, and rows are delivered on the UI scheduler.
        Disposable disposable = Observable.combineLatest((ObservableSource) this.proxy.getProviders().map((Function) new ProvidersToModelsFunction(this)), (ObservableSource) view.getFilterTextChanges().debounce(this.proxy.getFilterDelayMillis(), TimeUnit.MILLISECONDS, this.proxy.getFilterScheduler()), (BiFunction) new FilterModelsFunction(this)).map(new AdapterItemsFunction(this)).subscribeOn(this.proxy.getWorkScheduler()).observeOn(this.proxy.getUiScheduler()).subscribe((Consumer) new DisplayRowsConsumer(view));
        Intrinsics.checkNotNullExpressionValue(disposable, "Observable.combineLatest…cribe { displayRows(it) }");
        // Registering the subscription here is what lets onDestroy stop it; otherwise the consumer
        // holding the view would stay subscribed after the lifecycle ends.
        DisposableExtensions.addTo(disposable, this.disposables);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // dispose, unlike clear, leaves the container disposed, so anything added to it later is
        // disposed at once.
        this.disposables.dispose();
    }

    /**
     * Flattens the groups in order, giving one language row followed by one row per entry, and
     * each entry row also carries its group's language; groups A (a1, a2) and B (b1) become A, a1,
     * a2, B, b1. A group with no entries still yields its header row, and an empty input gives an
     * empty list.
     */
    public final List<AdapterItem> toAdapterItems(List<CountryModel> countryModels) {
        Intrinsics.checkNotNullParameter(countryModels, "countryModels");
        Iterable groups = (Iterable) countryModels;
        Collection items = new ArrayList();
        for (Object item : groups) {
            CountryModel it = (CountryModel) item;
            List headerItems = CollectionsKt.listOf(new AdapterItem.LanguageAdapterItem(it.getLanguage()));
            Iterable<Pair> countries = (Iterable) it.getCountries();
            Collection countryItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(countries, 10));
            for (Pair country : countries) {
                countryItems.add(new AdapterItem.CountryAdapterItem(it.getLanguage(), country));
            }
            CollectionsKt.addAll(items, (Iterable) CollectionsKt.plus((Collection) headerItems, (Iterable) (List) countryItems));
        }
        return (List) items;
    }

    /**
     * Builds one group per provider, headed by the provider's language code and display name. Its
     * entries are each of the provider's country codes, named in the provider's language and
     * paired with true, then the provider's own code with the view's localized name, paired with
     * false. Two providers thus give three groups, the current-region group first.
     */
    public final List<CountryModel> buildCountryModels(List<? extends Region> providers) {
        Intrinsics.checkNotNullParameter(providers, "providers");
        List models = new ArrayList();
        Iterable providerList = (Iterable) providers;
        Collection addResults = new ArrayList(CollectionsKt.collectionSizeOrDefault(providerList, 10));
        for (Object item : providerList) {
            Region it = (Region) item;
            String[] countryNames = it.getCountryCodes();
            Collection countries = new ArrayList(countryNames.length);
            for (String countryName : countryNames) {
                countries.add(TuplesKt.to(new CountryName(countryName, Region.Companion.getCountryDisplayName(countryName, it.getLanguageCode())), true));
            }
            List items = CollectionsKt.toMutableList((Collection) (List) countries);
            // The provider's own entry goes last in its group and is the only entry there marked
            // false.
            items.add(TuplesKt.to(new CountryName(it.getCode(), this.view.getLocalizedName(it)), false));
            addResults.add(models.add(new CountryModel(new CountryName(it.getLanguageCode(), Region.Companion.getLanguageDisplayName(it.getLanguageCode())), items)));
        }
        Iterable addResultList = (List) addResults;
        // The current-region group is put in front and not removed from the provider groups, so
        // its region can also appear again further down.
        return CollectionsKt.plus((Collection) buildCurrentRegionModels(), (Iterable) models);
    }

    /**
     * Builds a single group from the view's initial provider id and region code: the header is
     * that provider's language, and the only entry is the initial region, named in that language
     * and paired with true.
     */
    private final List<CountryModel> buildCurrentRegionModels() {
        Region provider = Region.Companion.fromId(this.view.getInitialProviderId());
        CountryName defaultCountryName = new CountryName(this.view.getInitialRegionCode(), Region.Companion.getCountryDisplayName(this.view.getInitialRegionCode(), provider.getLanguageCode()));
        return CollectionsKt.listOf(new CountryModel(new CountryName(provider.getLanguageCode(), Region.Companion.getLanguageDisplayName(provider.getLanguageCode())), CollectionsKt.listOf(TuplesKt.to(defaultCountryName, true))));
    }

    /**
     * A group holding only the provider's own entry, paired with false. It is reached through
     * callBuildDefaultModels.
     */
    private final List<CountryModel> buildDefaultModels(Region provider) {
        String providerLocalizedRegionName = this.view.getLocalizedName(provider);
        return CollectionsKt.listOf(new CountryModel(new CountryName(provider.getLanguageCode(), Region.Companion.getLanguageDisplayName(provider.getLanguageCode())), CollectionsKt.listOf(TuplesKt.to(new CountryName(provider.getCode(), providerLocalizedRegionName), false))));
    }

    /**
     * Works in two passes. First, within each group, an entry is kept when its own code or name
     * matches, or when the group header matches, in which case every entry is kept. Second, a
     * group is dropped only when its header does not match and no entry survived. An empty filter
     * is contained in every string, so all groups and entries come back in new lists.
     */
    public final List<CountryModel> filterModels(List<CountryModel> list, String filterTextString) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(filterTextString, "filterTextString");
        Iterable groups = list;
        Collection filteredGroups = new ArrayList(CollectionsKt.collectionSizeOrDefault(groups, 10));
        for (Object item : groups) {
            CountryModel it = (CountryModel) item;
            // Computed once per group and applied to every entry of that group.
            boolean countryNameSelected = matchesCountryName(it.getLanguage(), filterTextString);
            Iterable countries = (Iterable) it.getCountries();
            Collection keptCountries = new ArrayList();
            for (Object country : countries) {
                // A provider's own entry, paired with false, is matched like a country, through
                // the country name and alias of its code.
                if (matchesLocalizedName((CountryName) ((Pair) country).getFirst(), filterTextString) || countryNameSelected) {
                    keptCountries.add(country);
                }
            }
            filteredGroups.add(new CountryModel(it.getLanguage(), (List) keptCountries));
        }
        // Keep a group when its header matches or any of its entries survived the filter
        Iterable filteredGroupList = (List) filteredGroups;
        Collection keptGroups = new ArrayList();
        for (Object group : filteredGroupList) {
            CountryModel groupModel = (CountryModel) group;
            if (matchesCountryName(groupModel.getLanguage(), filterTextString) || !((Collection) groupModel.getCountries()).isEmpty()) {
                keptGroups.add(group);
            }
        }
        return (List) keptGroups;
    }

    /**
     * Tests a group header: the filter is looked for, ignoring case, in the language name and
     * alias for the header's code and in the header's own display name.
     */
    private final boolean matchesCountryName(CountryName countryName, String filterTextString) {
        boolean languageNameMatches = StringsKt.contains(Region.Companion.getLanguageName(countryName.getCode()), filterTextString, true);
        boolean nameMatches = StringsKt.contains(countryName.getName(), filterTextString, true);
        boolean languageAliasMatches = StringsKt.contains(Region.Companion.getLanguageAlias(countryName.getCode()), filterTextString, true);
        return languageNameMatches || nameMatches || languageAliasMatches;
    }

    /**
     * Tests an entry in the same way, but looks up the country name and alias for the entry's
     * code.
     */
    private final boolean matchesLocalizedName(CountryName countryName, String filterTextString) {
        boolean countryNameMatches = StringsKt.contains(Region.Companion.getCountryName(countryName.getCode()), filterTextString, true);
        boolean nameMatches = StringsKt.contains(countryName.getName(), filterTextString, true);
        boolean countryAliasMatches = StringsKt.contains(Region.Companion.getCountryAlias(countryName.getCode()), filterTextString, true);
        return countryNameMatches || nameMatches || countryAliasMatches;
    }
}
