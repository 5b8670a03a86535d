/*
 * Android entry point that runs the app's library and registry setup at each process start, then,
 * outside the LeakCanary analyzer process, creates notification channels, starts the Facebook SDK,
 * registers RxActivityResult and RxSocialConnect, tracks activity lifecycles and syncs bookmarks.
 * The companion instance is set before any of that, so start-up code can reach the application.
 * ensureInitialized reruns setup when the search data source is still null.
 */
package com.sellevik.android.recipe.search

import android.app.Application
import android.content.Context
import android.os.Build
import android.support.multidex.MultiDex
import com.facebook.FacebookSdk
import com.sellevik.android.recipe.search.auth.Session
import com.sellevik.android.recipe.search.bookmark.BookmarkRepository
import com.sellevik.android.recipe.search.data.services.UserService
import com.sellevik.android.recipe.search.di.AdapterModule
import com.sellevik.android.recipe.search.di.ApiModule
import com.sellevik.android.recipe.search.di.AppModule
import com.sellevik.android.recipe.search.di.CacheModule
import com.sellevik.android.recipe.search.di.CoreModule
import com.sellevik.android.recipe.search.di.DataModule
import com.sellevik.android.recipe.search.di.DialogModule
import com.sellevik.android.recipe.search.di.Mappers
import com.sellevik.android.recipe.search.di.MetricModule
import com.sellevik.android.recipe.search.di.NavigationModule
import com.sellevik.android.recipe.search.di.ObserverModule
import com.sellevik.android.recipe.search.di.PagerModule
import com.sellevik.android.recipe.search.di.Repositories
import com.sellevik.android.recipe.search.di.ViewModule
import com.sellevik.android.recipe.search.http.HttpConfig
import com.sellevik.android.recipe.search.log.AppLog
import com.sellevik.android.recipe.search.log.EventLog
import com.sellevik.android.recipe.search.log.ScreenLog
import com.sellevik.android.recipe.search.notifications.NotificationChannel
import com.sellevik.android.recipe.search.notifications.NotificationChannel.CHAT
import com.sellevik.android.recipe.search.notifications.NotificationChannel.VALRILIA
import com.sellevik.android.recipe.search.notifications.NotificationChannel.OTHERS
import com.sellevik.android.recipe.search.notifications.NotificationChannel.RECIPES
import com.sellevik.android.recipe.search.notifications.NotificationChannel.RECIPE_INTERACTIONS
import com.sellevik.android.recipe.search.utils.DeviceId
import com.sellevik.android.recipe.search.view_components.ViewComponentRegistry
import com.squareup.leakcanary.LeakCanary
import com.squareup.leakcanary.RefWatcher
import com.thirdparty.packages.setup.AppPackages
import org.fuckboilerplate.rx_social_connect.RxSocialConnect
import rx_activity_result2.RxActivityResult

open class TorveraApplication : Application(), Initializable {

  companion object {
    lateinit var instance: TorveraApplication
  }

  /**
   * MultiDex is installed here, before onCreate, so start-up code can load classes from secondary
   * dex files.
   */
  override fun attachBaseContext(base: Context) {
    super.attachBaseContext(base)
    MultiDex.install(this)
  }

  override fun onCreate() {
    super.onCreate()
    TorveraApplication.instance = this
    initLibraries()
    installLeakCanary()
    AppPackages.register("com.sellevik.android.recipe.search")

    // The analyzer process still gets the libraries and package registration above, but returns
    // here before any channel, SDK or network setup.
    if (LeakCanary.isInAnalyzerProcess(this)) return
    createNotificationChannels()
    FacebookSdk.setApplicationId(HttpConfig.facebookAppId())
    FacebookSdk.sdkInitialize(this)
    RxActivityResult.register(this)
    RxSocialConnect.register(this, "ENCRYPTION_KEY_PLACEHOLDER")
        .using(io.victoralbertos.a.a())
    registerActivityLifecycleCallbacks(ActivityLifecycleTracker())

    syncBookmarks()
  }

  /**
   * Open so a subclass can replace leak detection; the analyzer process gets the disabled watcher
   * rather than an installed one.
   */
  protected open fun installLeakCanary(): RefWatcher =
      if (LeakCanary.isInAnalyzerProcess(this)) RefWatcher.DISABLED else LeakCanary.install(this)


  /**
   * Runs only for a logged-in session: refreshes the user service cache, then fetches that user's
   * bookmarks, with NoOpAction ignoring completion and ErrorLogger passing any failure to the
   * ErrorMessageListener.
   */
  private fun syncBookmarks() {
    if (Session.getInstance().isLoggedIn()) {
      UserService.api().cache().refresh()
      BookmarkRepository.fetchBookmarks(Session.getInstance().userId)
          .a(io.reactivex.g.a.b())
          .a(NoOpAction.instance, ErrorLogger.instance())
    }
  }

  /**
   * The data source is set first, because ensureInitialized treats a null data source as not yet
   * initialized.
   */
  private fun initLibraries() {
    SearchRepository.setDataSource(AppModule)
    Startup.run()
    ErrorHandling.register(ApiModule)
    // Receives the device id, the SDK level as text such as "26", and the screen, app and event
    // logs; GoogleAnalyticsHelper later reads its credentials.
    ScreenTracker
        .init(DeviceId.get(this),
            Build.VERSION.SDK_INT.toString(),
            ScreenLog(),
            AppLog(),
            EventLog())
    Stores.register(Repositories)
    AppLifecycle.install(this)
    EventBus.register(Mappers)
    Dependencies.register(DataModule)
    ViewComponentRegistry.register(ViewModule)
    Navigator.register(NavigationModule)
    Interceptors.register(CoreModule)
    Loaders.register(CacheModule)
    Observers.register(ObserverModule)
    Metrics.register(MetricModule)
    Adapters.register(AdapterModule)
    Pagers.register(PagerModule)
    Dialogs.register(DialogModule)
  }

  /**
   * Once initLibraries has set the data source this does no work; while it is null the whole
   * sequence runs again.
   */
  override fun ensureInitialized() {
    if (SearchRepository.getDataSource() == null) initLibraries()
  }
  /**
   * Creates five channels, each with its id and a name localized through this context.
   */
  private fun createNotificationChannels() {
    NotificationChannel.createChannel(this, CHAT.getId(), CHAT.getLocalizedName(this))
    NotificationChannel.createChannel(this, VALRILIA.getId(), VALRILIA.getLocalizedName(this))
    NotificationChannel.createChannel(this, RECIPES.getId(), RECIPES.getLocalizedName(this))
    NotificationChannel.createChannel(
        this, RECIPE_INTERACTIONS.getId(), RECIPE_INTERACTIONS.getLocalizedName(this))
    NotificationChannel.createChannel(this, OTHERS.getId(), OTHERS.getLocalizedName(this))
  }
}
