/*
 * Defines the single navigation menu log event, Open, which records the screen the menu was opened
 * from as a JsonObject, plus a companion factory that forwards to its constructor.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * メニュー画面に関する行動
 */
public sealed class NavigationMenuLog : LogCategory {

  /**
   * メニューを開く
   *
   * @property ref 開いた画面
   *  - feed:ホーム(投稿一覧)
   *  - guest_feed:総合投稿(ゲスト)
   *  - inspiration_feed:おすすめ
   *  - network_feed:知人の投稿
   *  - premium_page:プレミアムトップ
   *  - profile:マイページ
   *  - recipe:レシピ詳細
   *  - search:検索
   *  - search_tab:検索タブ
   */
  @Serializable(with = LogCategorySerializer::class)
  public class Open(
    private val ref: Ref
  ) : NavigationMenuLog() {

    /**
     * ref.value, not the entry name, is logged, so SEARCH_TAB becomes "search_tab".
     */
    public enum class Ref(public val value: String) {
      FEED("feed"),
      GUEST_FEED("guest_feed"),
      INSPIRATION_FEED("inspiration_feed"),
      NETWORK_FEED("network_feed"),
      PREMIUM_PAGE("premium_page"),
      PROFILE("profile"),
      RECIPE("recipe"),
      SEARCH("search"),
      SEARCH_TAB("search_tab")
    }

    /**
     * The event literal repeats logEventName, so both must change together.
     */
    public override val properties: JsonObject = buildJsonObject {
      put("event", "navigation_menu.open")
      put("ref", ref.value)
    }
    override val logEventName: String = "navigation_menu.open"
  }

  public companion object {
    public fun open(ref: Open.Ref): Open = Open(ref)
  }
}
