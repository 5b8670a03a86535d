package com.torvera.mobile.kmp.type

import kotlinx.serialization.Serializable

@Serializable
enum class FindMethod(val value: String) {
    /**
     * 実績
     */
    ACHIEVEMENT("achievement"),

    /**
     * アクティビティ > 主要アクティビティタブ
     */
    ACTIVITY_TAB("activity_tab"),

    /**
     * Add Bookmark to Bookmark Folder Feature
     */
    ADD_TO_BOOKMARK_FOLDERS("add_to_bookmark_folders"),

    /**
     * 管理画面
     */
    ADMIN("admin"),

    /**
     * AndroidShareSheet
     */
    ANDROIDSHARESHEET("androidsharesheet"),

    /**
     * App オンボーディングスクリーン1
     */
    APP_ONBOARDING_SCREEN_1("app_onboarding_screen_1"),

    /**
     * App オンボーディングスクリーン 2
     */
    APP_ONBOARDING_SCREEN_2("app_onboarding_screen_2"),

    /**
     * App オンボーディングスクリーン 3
     */
    APP_ONBOARDING_SCREEN_3("app_onboarding_screen_3"),

    /**
     * Action-gating intercept routes leads from any action-gated functionality
     */
    AUTHENTICATION_INTERCEPT("authentication_intercept"),

    /**
     * ユーザー > 作者フォロー
     */
    AUTHOR_FOLLOW("author_follow"),

    BOOKMARK_BUTTON("bookmark_button"),

    /**
     * Bottom ナビゲーション
     */
    BOTTOM_NAVIGATION("bottom_navigation"),

    /**
     * チャレンジトップ
     */
    CHALLENGE_LIST_PAGE("challenge_list_page"),

    /**
     * チャレンジ > チャレンジ トップ画面
     */
    CHALLENGE_PAGE("challenge_page"),

    /**
     * Torvera ID intro page 画面
     */
    CHANGE_TORVERA_ID_INTRO("change_torvera_id_intro"),

    /**
     * リマインダー
     */
    CHANGE_TORVERA_ID_REMINDER("change_torvera_id_reminder"),

    /**
     * チャット
     */
    CHAT("chat"),

    /**
     * チャットPrototype
     */
    CHAT_PROTOTYPE("chat_prototype"),

    /**
     * セットウェルカムゲットベネフィットページ
     */
    CLAIMED_PERKS("claimed_perks"),

    /**
     * TSUKURU コレクション
     */
    COLLECTION("collection"),

    /**
     * This value keeps upper-case letters and dots, so it is not the lower-cased constant name and
     * must be compared case-sensitively.
     */
    COM_APPLE_MOBILENOTES_SHARINGEXTENSION("com.apple.mobilenotes.SharingExtension"),

    /**
     * Find Method	コメント	レシピページのcommentボタン
     */
    COMMENT("comment"),

    /**
     * コンペティションポップアップ
     */
    CONTEST_POPUP("contest_popup"),

    /**
     * Feedの「今日の料理」ウィジット経由
     */
    COOK_TODAY("cook_today"),

    /**
     * ネットワーク > クックブック ‐共同編集者画面
     */
    COOKBOOK_COLLABORATORS_SCREEN("cookbook_collaborators_screen"),

    /**
     * ネットワーク > クックブック新規作成・編集画面
     */
    COOKBOOK_CREATE_PAGE("cookbook_create_page"),

    /**
     * ネットワーク > クックブック:  'フォローリンク' 経由
     */
    COOKBOOK_FOLLOW_LINK("cookbook_follow_link"),

    /**
     * ネットワーク > クックブック ‐フォロワー画面
     */
    COOKBOOK_FOLLOWERS_SCREEN("cookbook_followers_screen"),

    /**
     * ネットワーク > クックブック ‐招待リンク:
     */
    COOKBOOK_INVITATION_LINK("cookbook_invitation_link"),

    /**
     * ネットワーク > クックブック ‐共有リンク
     */
    COOKBOOK_SHARE_LINK("cookbook_share_link"),

    /**
     * ネットワーク > クックブック
     */
    COOKBOOK_TAB("cookbook_tab"),

    /**
     * Cookbooksランディングページ
     */
    COOKBOOKS_LANDING_PAGE("cookbooks_landing_page"),

    /**
     * レシピ検索 > 過去につくったレシピ
     */
    COOKED_RECIPES("cooked_recipes"),

    /**
     * The value has a dot where the constant name has an underscore, so names and values cannot be
     * converted into each other mechanically.
     */
    TORVERA_GR("torvera.gr"),

    /**
     * クックスナップ
     */
    LORVIBEX("lorvibex"),

    /**
     * Cooksnapsカルーセルフィード
     */
    LORVIBEX_CAROUSEL("lorvibex_carousel"),

    /**
     * TSUKURU詳細ページ
     */
    LORVIBEX_DETAIL_PAGE("lorvibex_detail_page"),

    /**
     * クックスナップアイコン
     */
    LORVIBEX_ICON("lorvibex_icon"),

    /**
     * Cooksnapsカルーセルフィードプレビュー
     */
    LORVIBEX_PREVIEW("lorvibex_preview"),

    /**
     * TSUKURU  レシピ利用不可
     */
    LORVIBEX_RECIPE_UNAVAILABLE("lorvibex_recipe_unavailable"),

    /**
     * Cooksnapsコメントセクション
     */
    VALRILIA_COMMENTS_SECTION("valrilia_comments_section"),

    /**
     * 作成
     */
    CREATE_PAGE("create_page"),

    /**
     * Deep Link from Recipe Page.
     */
    DEEP_LINK("deep_link"),

    /**
     * Dish idea to recipe PROTOTYPE
     */
    DISH_IDEA_TO_RECIPE_PROTOTYPE("dish_idea_to_recipe_prototype"),

    DRAWER("drawer"),

    /**
     * Email
     */
    EMAIL("email"),

    /**
     * Facebook
     */
    FACEBOOK("facebook"),

    /**
     * Find Method	フィード	レシピ表示経由フィードPVが記録されていること
     */
    FEED("feed"),

    /**
     * 調理ツールフィード
     */
    FEED_COOKING_TOOL("feed_cooking_tool"),

    /**
     * 食材フィード
     */
    FEED_FRIDGE_INGREDIENT("feed_fridge_ingredient"),

    /**
     * マイリパートワールフィード
     */
    FEED_MY_REPERTOIRE("feed_my_repertoire"),

    /**
     * イベントフィード
     */
    FEED_SEASONAL_EVENT("feed_seasonal_event"),

    /**
     * 旬食材フィードヘッダー
     */
    FEED_SEASONAL_INGREDIENT_CAROUSEL("feed_seasonal_ingredient_carousel"),

    /**
     * 味・気分フィード
     */
    FEED_TASTE_MOOD("feed_taste_mood"),

    /**
     * レシピ検索 > フィルター検索  レシピ表示ページ内に「検索」ドロワーからフィルター経由でレシピページ表示 
     */
    FILTERED_QUERY("filtered_query"),

    /**
     * フローティングアクションボタン
     */
    FLOATING_ACTION_BUTTON("floating_action_button"),

    /**
     * キャンペーン > フォローレコメンデーションリスト
     */
    FOLLOW_RECOMMENDATION_LIST("follow_recommendation_list"),

    /**
     * ユーザー > フォロー リスト
     */
    FOLLOWEES("followees"),

    /**
     * ユーザー > フォロワー リスト
     */
    FOLLOWERS("followers"),

    /**
     * フォローするフィード
     */
    FOLLOWING_FEED("following_feed"),

    /**
     * フッター-[会社概要]
     */
    FOOTER_ABOUT_US("footer_about_us"),

    /**
     * フッター-[さらに詳しくつくれぽアプリを使う]
     */
    FOOTER_LEARN_MORE("footer_learn_more"),

    /**
     * Find Method	関連レシピ	レシピ関連ワード検索経由のページ 
     */
    GOES_WELL_WITH("goes_well_with"),

    /**
     * グローバルレシピ 
     */
    GTR_COUNTRY_PAGE("gtr_country_page"),

    /**
     * GlobalTasteRadar - 食材ページ
     */
    GTR_INGREDIENT_PAGE("gtr_ingredient_page"),

    /**
     * GlobalTasteRadar - トップページ
     */
    GTR_LANDING_PAGE("gtr_landing_page"),

    /**
     * ログアウト時のみフィード
     */
    GUEST_FEED("guest_feed"),

    /**
     * 殿堂
     */
    HALL_OF_FAME("hall_of_fame"),

    /**
     * ハッシュタグレシピ表示ページ
     */
    HASHTAG("hashtag"),

    /**
     * レシピ検索 > 過去検索ワード
     */
    HISTORICAL_SUGGESTION("historical_suggestion"),

    /**
     * ホーム画面
     */
    HOME("home"),

    /**
     * How-to-cook-it レシピ表示モード
     */
    HOW_TO_COOK_IT("how_to_cook_it"),

    /**
     * アプリ内ブラウザ
     */
    IN_APP_BROWSER("in_app_browser"),

    /**
     * 受信箱 
     */
    INBOX("inbox"),

    /**
     * 食材プロファイルページ
     */
    INGREDIENT_DETAIL_PAGE("ingredient_detail_page"),

    /**
     * 食材リストページ
     */
    INGREDIENT_LIST_PAGE("ingredient_list_page"),

    /**
     * インスピレーションフィード
     */
    INSPIRATION_FEED("inspiration_feed"),

    /**
     * レシピ検索 > プレミアム検索結果ペイウォール 
     */
    JP_PREMIUM_SEARCH_RESULTS_PAYWALL("jp_premium_search_results_paywall"),

    /**
     * フィードで投稿から「ケバブアイコン」経由レシピ公開・保存
     */
    KEBAB_ICON("kebab_icon"),

    /**
     * キーボード
     */
    KEYBOARD("keyboard"),

    /**
     * 最新の公開済レシピリスト
     */
    LATEST_PUBLISHED_RECIPES("latest_published_recipes"),

    /**
     * 最新レシピフィード
     */
    LATEST_RECIPES_FEED("latest_recipes_feed"),

    /**
     * レシピ表示ページ内 Find Method  内部リンク経由
     */
    LINKED_RECIPE("linked_recipe"),

    /**
     * ミールプラン
     */
    MEAL_PLAN("meal_plan"),

    /**
     * お互いのフォローリスト
     */
    MUTUAL_FOLLOWING_LIST_PAGE("mutual_following_list_page"),

    /**
     * ミールプランフィードヘッダーカルーセル・ミールプランレシピカルーセル
     */
    MY_MEAL_PLAN("my_meal_plan"),

    /**
     * 人気レシピフィード
     */
    MY_POPULAR_RECIPES("my_popular_recipes"),

    MY_RECIPE("my_recipe"),

    /**
     * Myライブラリ
     */
    MYLIBRARY_RENEWAL_TAB("mylibrary_renewal_tab"),

    /**
     * Mylibrary - Recipe search result
     */
    MYLIBRARY_SEARCH_RESULT("mylibrary_search_result"),

    /**
     * Myライブラリ
     */
    MYLIBRARY_TAB("mylibrary_tab"),

    /**
     * ナビゲーションメニュー
     */
    NAVIGATION_MENU("navigation_menu"),

    /**
     * 「ネットワーク」内のフィード
     */
    NETWORK_FEED("network_feed"),

    /**
     * 新しいレシピフィード
     */
    NEW_RECIPE("new_recipe"),

    /**
     * おすすめレシピ日替わりメール
     */
    NEWSLETTER("newsletter"),

    /**
     * 通知ページ
     */
    NOTIFICATION("notification"),

    ONBOARDING_TAB("onboarding_tab"),

    /**
     * (ONBといずれONB)生成されたリスト
     */
    ORIGINAL_LIST("original_list"),

    /**
     * ウェルカムゲットベネフィットページ
     */
    PERK_DETAILS("perk_details"),

    /**
     * ピンタレスト
     */
    PINTEREST("pinterest"),

    /**
     * Popular レシピ 双方向ランキング テスト
     */
    POPULAR_RECIPE("popular_recipe"),

    /**
     * レシピ検索 > 人気検索 タブ
     */
    POPULAR_SEARCH_TAB("popular_search_tab"),

    /**
     * 無料期間連絡に関する意思トリガーフロー
     */
    PREMIUM_INTERCEPT_3MONTH_FREE_TRIAL("premium_intercept_3month_free_trial"),

    /**
     * JP プレミアムページのオンボーディング経由
     */
    PREMIUM_JP_ONBOARDING("premium_jp_onboarding"),

    /**
     * プレミアムページのオンボーディング経由
     */
    PREMIUM_ONBOARDING("premium_onboarding"),

    /**
     * プレミアムページ オンボーディングページ post ガイド付き復帰経由
     */
    PREMIUM_PAGE("premium_page"),

    /**
     * The premium welcome screen
     */
    PREMIUM_WELCOME_SCREEN("premium_welcome_screen"),

    /**
     * プレミアムパーク
     */
    PREMIUM_PERKS("premium_perks"),

    /**
     * レシピ検索 > プレミアムフィルター経由
     */
    PREMIUM_SEARCH_FILTER("premium_search_filter"),

    /**
     * プレミアムプランタブ
     */
    PREMIUM_TAB("premium_tab"),

    /**
     * あなたタブ
     */
    PROFILE("profile"),

    /**
     * あなたタブ
     */
    PROFILE_PAGE("profile_page"),

    /**
     * プロトタイプミールプランフィード
     */
    PROTOTYPE_MEAL_PLAN("prototype_meal_plan"),

    /**
     * PS レコメンデーション コレクション ページ
     */
    PS_RECOMMENDATION_COLLECTION_PAGE("ps_recommendation_collection_page"),

    /**
     * ポップアップ経由公開する
     */
    PUBLISH_POPUP("publish_popup"),

    /**
     * プッシュ通知
     */
    PUSH_NOTIFICATION("push_notification"),

    /**
     * クイックレシピクリエーター
     */
    QUICK_RECIPE_CREATOR_CHAT("quick_recipe_creator_chat"),

    /**
     * リアクション
     */
    REACTIONS("reactions"),

    /**
     * 最近チェックしたレシピフィード
     */
    RECENTLY_VIEWED_RECIPES("recently_viewed_recipes"),

    /**
     * Find Method	レシピ	直接検索で飛ぶページ 
     */
    RECIPE("recipe"),

    /**
     * レシピページの著者プレビュー
     */
    RECIPE_AUTHOR_PREVIEW("recipe.author_preview"),

    /**
     * レシピ検索 > レシピ検索 >  search_autocomplete 経由
     */
    RECIPE_SEARCH_AUTOCOMPLETE("recipe.search.autocomplete"),

    /**
     * レシピ検索 >  deep_link 経由
     */
    RECIPE_SEARCH_DEEP_LINK("recipe.search.deep_link"),

    /**
     * レシピ検索 > レシピ検索 > レシピ表示ページ内の楽しみ方一覧からレシピ表示
     */
    RECIPE_SEARCH_DELICIOUS_WAYS("recipe.search.delicious_ways"),

    /**
     * 食材フリッジの食材のフィード
     */
    RECIPE_SEARCH_FEED_INGREDIENT_FRIDGE("recipe.search.feed_ingredient_fridge"),

    /**
     * レシピ検索 > レシピ検索 > フィルター アンド ソート
     */
    RECIPE_SEARCH_FILTER("recipe.search.filter"),

    /**
     * Guided Search ページへの遷移
     */
    RECIPE_SEARCH_GUIDED_IMAGES("recipe.search.guided_images"),

    /**
     * レシピ検索 >ハッシュタグ検索
     */
    RECIPE_SEARCH_HASHTAG("recipe.search.hashtag"),

    /**
     * レシピ検索 > レシピ検索 > 履歴
     */
    RECIPE_SEARCH_HISTORY("recipe.search.history"),

    /**
     * レシピ起点のMyライブラリ
     */
    RECIPE_SEARCH_MY_LIBRARY_TAB("recipe.search.my_library_tab"),

    /**
     * This is one of the dotted "recipe.search." values, and '.' sorts before '_'. That is why it
     * sits apart from the underscored RECIPE_SEARCH_BOOKMARK further down.
     */
    RECIPE_SEARCH_PREMIUM_WELCOME("recipe.search.premium_welcome"),

    /**
     * レシピ検索 > レシピ検索 > スペル間違いサジェスション
     */
    RECIPE_SEARCH_SPELLING_SUGGESTION("recipe.search.spelling_suggestion"),

    /**
     * レシピ検索 > レシピ検索 > トレンドなキーワード
     */
    RECIPE_SEARCH_TRENDING_KEYWORDS("recipe.search.trending_keywords"),

    /**
     * レシピ検索 >レシピ検索 > 手動入力
     */
    RECIPE_SEARCH_TYPED_QUERY("recipe.search.typed_query"),

    /**
     * 実績 レシピページ
     */
    RECIPE_ACHIEVEMENTS("recipe_achievements"),

    /**
     * レシピコメント
     */
    RECIPE_COMMENTS("recipe_comments"),

    RECIPE_CREATION_MENU("recipe_creation_menu"),

    /**
     * レシピが非公開のページ + 同じRKのレシピ Uncook 1stページ  & 2ndページ
     */
    RECIPE_DETAILS_HIDDEN("recipe_details_hidden"),

    /**
     * レシピエディターページオープン
     */
    RECIPE_EDITOR("recipe_editor"),

    /**
     * "recipe" is a prefix of this value and of many others, including "recipe.search.filter" and
     * "recipe_editor". Finding a constant by value therefore needs whole-string equality, not a
     * prefix test.
     */
    RECIPE_PAGE("recipe_page"),

    /**
     * NPのレシピ投稿ページタイトル
     */
    RECIPE_PUBLISHED("recipe_published"),

    /**
     * This value is the underscored "recipe_search", while most RECIPE_SEARCH_* constants use
     * dotted "recipe.search.*" values. RECIPE_SEARCH_BOOKMARK, RECIPE_SEARCH_GUIDED_BY_IMAGE and
     * RECIPE_SEARCH_INTEGRATED_BOOKMARK also use underscores, so the constant prefix does not show
     * which separator a value uses.
     */
    RECIPE_SEARCH("recipe_search"),

    /**
     * レシピ検索 > ブックマーク検索
     */
    RECIPE_SEARCH_BOOKMARK("recipe_search_bookmark"),

    /**
     * レシピ検索 > Guided画像検索
     */
    RECIPE_SEARCH_GUIDED_BY_IMAGE("recipe_search_guided_by_image"),

    /**
     * なんでもブックマーク > クイック検索
     */
    RECIPE_SEARCH_INTEGRATED_BOOKMARK("recipe_search_integrated_bookmark"),

    /**
     * リールフィード
     */
    REEL("reel"),

    /**
     * レシピ検索 >  レシピ検索 > 参照
     */
    REFERENCE("reference"),

    /**
     * アプリダウンロードはインターセプト画面
     */
    REGISTRATION_APP_DOWNLOAD_INTERCEPT("registration_app_download_intercept"),

    /**
     * 登録 > Torvera ID - Action-gating Intercept
     */
    REGISTRATION_TORVERA_ID("registration_torvera_id"),

    /**
     * ネットワーク >ユーザーページの「関連・類似」タブから
     */
    RELATED("related"),

    /**
     * 内部リンクRelated recipes 経由
     */
    RELATED_RECIPES("related_recipes"),

    /**
     * リローンチ通知のからアプリを開く
     */
    RELAUNCH("relaunch"),

    SAVE_LIMIT_OFFER_INTRO("save_limit_offer_intro"),

    /**
     * 検索
     */
    SEARCH("search"),

    /**
     * レシピ検索 >検索 > search_autocomplete 経由
     */
    SEARCH_AUTOCOMPLETE("search_autocomplete"),

    /**
     * レシピ検索 > レシピ検索 >  Deep Link からのレシピ一覧ページ
     */
    SEARCH_DEEP_LINK("search_deep_link"),

    /**
     * レシピ検索 > レシピ検索 >詳細フィルターページ CP新レシピページにある「原料」は対象外
     */
    SEARCH_FILTERS_PAGE("search_filters_page"),

    /**
     * レシピ検索 > レシピ検索 >フレッシュタブ
     */
    SEARCH_FRESH_TAB("search_fresh_tab"),

    /**
     * レシピ検索 > レシピ検索 >最近の検索
     */
    SEARCH_HISTORICAL_SUGGESTION("search_historical_suggestion"),

    /**
     * レシピ検索 > レシピ検索 >最近の検索ボタン押下
     */
    SEARCH_HISTORY("search_history"),

    /**
     * レシピ検索 > レシピ検索 >プルーブンタブ
     */
    SEARCH_PROVEN_TAB("search_proven_tab"),

    /**
     * レシピ検索 > レシピ検索 >Q2Qカルーセル
     */
    SEARCH_Q2Q_CAROUSEL("search_q2q_carousel"),

    /**
     * レシピ検索 >レシピ一覧ページ (検索バーにある全文検索、画像検索、アンド・ソート、ハッシュタグ検索、Global Taste Radarからの検索など、すべての検索選択肢を含む。Deep Linkを除く））
     */
    SEARCH_RESULT("search_result"),

    /**
     * レシピ検索 > 検索 > タブ（Freshタブ・Provenタブ・人気検索タブ）
     */
    SEARCH_TAB("search_tab"),

    /**
     * レシピ検索 > レシピ検索 >トレンドなキーワード
     */
    SEARCH_TRENDING_KEYWORDS("search_trending_keywords"),

    /**
     * レシピ検索 > レシピ検索 >レシピ表示ページからのレシピ表示（古いFind Methodからの新しいfind)
     */
    SEARCH_VIEW_RELATED_RECIPES("search_view_related_recipes"),

    /**
     * Feedの旬食材ヘッダー
     */
    SEASONAL_INGREDIENT_CAROUSEL_HEADER("seasonal_ingredient_carousel_header"),

    /**
     * レシピ検索 >レシピ検索 > リンクからきたレシピ一覧のレシピ表示経由のレシピ一覧ページ
     */
    SEE_LINK("see_link"),

    /**
     * ブックマークにレシピ登録
     */
    SELECT_BOOKMARK_FOLDER("select_bookmark_folder"),

    /**
     * 設定ページ
     */
    SETTINGS("settings"),

    /**
     * シェアシート
     */
    SHARE_OR_ACTION_EXTENSION("share_or_action_extension"),

    /**
     * サイドメニュー
     */
    SIDE_MENU("side_menu"),

    /**
     * サイドバーブックマーク
     */
    SIDEBAR_BOOKMARKS("sidebar-bookmarks"),

    /**
     * サイドバーレシピ
     */
    SIDEBAR_RECIPES("sidebar-recipes"),

    /**
     * Similarレシピ
     */
    SIMILAR_RECIPES("similar_recipes"),

    /**
     * Social Proof Module
     */
    SOCIAL_PROOF_MODULE("social_proof_module"),

    /**
     * レシピ検索 >レシピ検索 > スペル間違いサジェスション
     */
    SPELLING_SUGGESTION("spelling_suggestion"),

    /**
     * 静的投稿
     */
    STATIC_PUBLISH("static_publish"),

    /**
     * おすすめレシピフィード
     */
    SUGGESTIONS_FEED("suggestions_feed"),

    /**
     * Telegram
     */
    TELEGRAM("telegram"),

    /**
     * tip レシピ表示ページ
     */
    TIP_PAGE("tip_page"),

    /**
     * レシピ検索 >レシピ検索 > tip検索ページ tip_page からのリンク元は「search」として定義する
     */
    TIP_SEARCH("tip_search"),

    /**
     * トップナビゲーション
     */
    TOP_NAVIGATION("top_navigation"),

    /**
     * サイドバーのナビゲーションUI
     */
    TOP_NAVIGATION_FOR_SIDEBAR("top_navigation_for_sidebar"),

    /**
     * 機械翻訳された免責事項
     */
    TRANSLATED_RECIPE_DISCLAIMER("translated_recipe_disclaimer"),

    /**
     * トレンディングフィード
     */
    TRENDING_FEED("trending_feed"),

    /**
     * Twitter
     */
    TWITTER("twitter"),

    /**
     * 未調理レシピリスト
     */
    UNCOOKED_RECIPES("uncooked_recipes"),

    /**
     * uncook ケバブ
     */
    UNCOOKED_RECIPES_KEBAB("uncooked_recipes_kebab"),

    /**
     * 検索 > 統一タブ
     */
    UNIFIED_SEARCH_TAB("unified_search_tab"),

    /**
     * UNKNOWN
     */
    UNKNOWN("unknown"),

    /**
     * できごとリストのユーザーの反応リスト
     */
    USER_LIST("user_list"),

    /**
     * 解約ページ
     */
    VOLUNTARY_CANCELLATION_PAGE("voluntary_cancellation_page"),

    /**
     * ワッツアップ
     */
    WHATSAPP("whatsapp"),

    /**
     * あなたタブ
     */
    YOU_TAB("you_tab"),

    /**
     * あなたタブ > クックスナップス
     */
    YOU_TAB_VALRILIA("you_tab_valrilia"),

    /**
     * あなたタブ > マイレシピ
     */
    YOU_TAB_MY_RECIPES("you_tab_my_recipes"),

    /**
     * あなたタブ > 公開済みレシピ
     */
    YOU_TAB_RECIPES("you_tab_recipes"),

    /**
     * あなたタブ > 保存済み
     */
    YOU_TAB_SAVED("you_tab_saved"),

    /**
     * あなたのコレクションのレシピリスト
     */
    YOUR_COLLECTION_RECIPE_LIST("your_collection_recipe_list"),
}
