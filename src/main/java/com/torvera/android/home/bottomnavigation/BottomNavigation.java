/*
 * Builds a six-icon bottom bar from R.layout.bottom_navigation, tints icons active or inactive,
 * and shows unread counts on the chat and profile badges. The constructor inflates the layout and
 * looks up each icon and badge. It turns every icon view into a source passed through its own
 * Selection mapper, and combines the six sources into clicks. It creates the three property
 * objects last, handing them this instance. The public getters and setters for selectedIcon and
 * both badge counts go through those objects, keyed by the matching entry of properties, while
 * static bridges expose the private icons, tints and badge setters.
 */
package com.torvera.android.home.bottomnavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;

import com.torvera.android.home.R;
import com.torvera.android.ui.commons.utils.extensions.ViewUtils;

import e.b.u;

import kotlin.a.l_2;
import kotlin.jvm.b.m_2;
import kotlin.jvm.b.x;

public final class BottomNavigation extends LinearLayout {

   /**
    * Backs selectedIcon; it is read and written only with properties[0] and starts at
    * defaultSelection.
    */
   private final kotlin.c.c_2 selectedIconProperty;

   /**
    * Backs badgeUnreadChats through properties[1]; it starts at 0.
    */
   private final kotlin.c.c_2 badgeUnreadChatsProperty;

   /**
    * Backs badgeUnreadNotifications through properties[2]; it starts at 0.
    */
   private final kotlin.c.c_2 badgeUnreadNotificationsProperty;
   /**
    * Resolved once from R.color.orange in the constructor; tintActive applies it as a single-color
    * tint list, as tintInactive does with inactiveColor.
    */
   private final int activeColor;
   private final int inactiveColor;
   private final ImageView feedIcon;
   private final ImageView bookmarkIcon;
   private final ImageView searchIcon;
   /**
    * Built once in the constructor from all six icon sources, in the declaration order of
    * Selection.
    */
   private final u<BottomNavigation.Selection> clicks;
   private final Selection defaultSelection;
   private final ImageView chatIcon;
   private final ImageView profileIcon;
   private final ImageView addIcon;
   /**
    * Only this badge gets count-dependent padding; profileBadge keeps whatever padding the layout
    * gives it.
    */
   private final TextView chatBadge;
   private final TextView profileBadge;

   public final u<BottomNavigation.Selection> getBottomNavigationClicks() {
      return clicks;
   }

   public BottomNavigation(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);

      defaultSelection = Selection.FEED;
      activeColor = b.h.a.b_2.a(context, R.color.orange);
      inactiveColor = b.h.a.b_2.a(context, R.color.v2_darkgrey);

      // Inflation must come before the lookups below, or every findViewById would find nothing;
      // each lookup searches from getRootView() rather than from this view.
      LinearLayout.inflate(context, R.layout.bottom_navigation, (ViewGroup) this);

      View view = getRootView().findViewById(R.id.bottomNavigationFeed);

      feedIcon = (ImageView) view;
      view = getRootView().findViewById(R.id.bottomNavigationBookmark);

      bookmarkIcon = (ImageView) view;
      view = getRootView().findViewById(R.id.bottomNavigationSearch);

      searchIcon = (ImageView) view;
      view = getRootView().findViewById(R.id.bottomNavigationChat);

      chatIcon = (ImageView) view;
      view = getRootView().findViewById(R.id.bottomNavigationProfile);

      profileIcon = (ImageView) view;
      view = getRootView().findViewById(R.id.bottomNavigationAdd);

      addIcon = (ImageView) view;
      view = getRootView().findViewById(R.id.bottomNavigationChatBadge);

      chatBadge = (TextView) view;
      view = getRootView().findViewById(R.id.bottomNavigationProfileBadge);

      profileBadge = (TextView) view;

      // Slots 0 to 5 hold feed, bookmark, search, add (mapped with NewRecipeSelectionMapper), chat
      // and profile, matching the order of the Selection constants.
      u[] sources = new u[6];
      ImageView icon = feedIcon;

      u observable = d.f.b.e.a_2.a((View) icon).f((e.b.d.j_2) FeedSelectionMapper.INSTANCE);

      sources[0] = observable;
      icon = bookmarkIcon;

      observable = d.f.b.e.a_2.a((View) icon).f((e.b.d.j_2) BookmarkSelectionMapper.INSTANCE);

      sources[1] = observable;
      icon = searchIcon;

      observable = d.f.b.e.a_2.a((View) icon).f((e.b.d.j_2) SearchSelectionMapper.INSTANCE);

      sources[2] = observable;
      icon = addIcon;

      observable = d.f.b.e.a_2.a((View) icon).f((e.b.d.j_2) NewRecipeSelectionMapper.INSTANCE);

      sources[3] = observable;
      icon = chatIcon;

      observable = d.f.b.e.a_2.a((View) icon).f((e.b.d.j_2) ChatSelectionMapper.INSTANCE);

      sources[4] = observable;
      icon = profileIcon;

      observable = d.f.b.e.a_2.a((View) icon).f((e.b.d.j_2) ProfileSelectionMapper.INSTANCE);

      sources[5] = observable;
      // The array is wrapped as a list and handed to u.b to form the single source stored in
      // clicks.
      observable = u.b((Iterable) l_2.c(sources));


      clicks = observable;
      // The property objects are created only after every view and color field is assigned, and
      // they receive this instance; the selection starts at FEED for both arguments and both
      // counts start at 0.
      selectedIconProperty = (kotlin.c.c_2) (new SelectedIconProperty(defaultSelection, defaultSelection, this));
      badgeUnreadChatsProperty = (kotlin.c.c_2) (new BadgeUnreadChatsProperty(0, 0, this));
      badgeUnreadNotificationsProperty = (kotlin.c.c_2) (new BadgeUnreadNotificationsProperty(0, 0, this));
   }

   /**
    * Static bridges give code outside this class access to the private icons and the private tint
    * and badge helpers; addIcon has no bridge.
    */
   public static final void access$tintInactive(BottomNavigation navigation, ImageView view) {
      navigation.tintInactive(view);
   }

   public static final ImageView access$getChatIcon$p(BottomNavigation navigation) {
      return navigation.chatIcon;
   }

   public static final ImageView access$getFeedIcon$p(BottomNavigation navigation) {
      return navigation.feedIcon;
   }

   public static final ImageView access$getProfileIcon$p(BottomNavigation navigation) {
      return navigation.profileIcon;
   }

   public static final ImageView access$getSearchIcon$p(BottomNavigation navigation) {
      return navigation.searchIcon;
   }

   public static final ImageView access$getBookmarkIcon$p(BottomNavigation navigation) {
      return navigation.bookmarkIcon;
   }

   public static final void access$tintActive(BottomNavigation navigation, ImageView view) {
      navigation.tintActive(view);
   }

   public static final void access$setBadgeChat(BottomNavigation navigation, int count) {
      navigation.setBadgeChat(count);
   }

   public static final void access$setBadgeProfile(BottomNavigation navigation, int count) {
      navigation.setBadgeProfile(count);
   }

   /**
    * Reads through the property object with properties[1] and unboxes the returned Number to int.
    */
   public final int getBadgeUnreadChats() {
      return ((Number) this.badgeUnreadChatsProperty.a((Object) this, properties[1])).intValue();
   }

   /**
    * Writes go through the property object; nothing here touches chatBadge directly.
    */
   public final void setBadgeUnreadChats(int count) {
      this.badgeUnreadChatsProperty.a(this, properties[1], count);
   }

   public final int getBadgeUnreadNotifications() {
      return ((Number) this.badgeUnreadNotificationsProperty.a((Object) this, properties[2])).intValue();
   }

   public final void setBadgeUnreadNotifications(int count) {
      this.badgeUnreadNotificationsProperty.a(this, properties[2], count);
   }

   /**
    * Index 0 must stay in step with the selectedIcon entry of properties.
    */
   public final BottomNavigation.Selection getSelectedIcon() {
      return (BottomNavigation.Selection) this.selectedIconProperty.a((Object) this, properties[0]);
   }

   public final void setSelectedIcon(BottomNavigation.Selection selection) {
      this.selectedIconProperty.a(this, properties[0], selection);
   }

   /**
    * Example: count 12 gives 4dp side padding, text "12" and VISIBLE (0); count 0 gives 2dp
    * padding, text "0" and INVISIBLE (4), which keeps its layout space. Negative counts are hidden
    * the same way.
    */
   private final void setBadgeChat(int count) {
      TextView badge = this.chatBadge;
      this.setBadgePadding(badge, count);
      badge.setText((CharSequence) String.valueOf(count));
      byte visibility;
      if (count > 0) {
         visibility = (byte) 0;
      } else {
         visibility = (byte) 4;
      }

      badge.setVisibility(visibility);
   }

   /**
    * Follows the same rule as setBadgeChat, visible only for a count above 0, but leaves the
    * padding unchanged.
    */
   private final void setBadgeProfile(int count) {
      TextView badge = this.profileBadge;
      badge.setText((CharSequence) String.valueOf(count));
      byte visibility;
      if (count > 0) {
         visibility = (byte) 0;
      } else {
         visibility = (byte) 4;
      }

      badge.setVisibility(visibility);
   }

   /**
    * Counts of 10 and above get 4dp of horizontal padding and smaller counts get 2dp, converted to
    * pixels for this view's context; the top and bottom padding are set to 0.
    */
   private final void setBadgePadding(TextView $this$setBadgePadding, int count) {
      float dp;
      if (count >= 10) {
         dp = 4.0F;
      } else {
         dp = 2.0F;
      }

      int padding = com.torvera.android.ui.commons.utils.DisplayUtils.INSTANCE.dpToPx(this.getContext(), dp);
      $this$setBadgePadding.setPadding(padding, 0, padding, 0);
   }

   private final void tintActive(ImageView $this$tintActive) {
      ImageViewCompat.setImageTintList((ImageView) $this$tintActive, ColorStateList.valueOf(this.activeColor));
   }

   private final void tintInactive(ImageView $this$tintInactive) {
      ImageViewCompat.setImageTintList((ImageView) $this$tintInactive, ColorStateList.valueOf(this.inactiveColor));
   }

   /**
    * True shows searchIcon and hides bookmarkIcon; false does the reverse, so each call switches
    * both icons together.
    */
   public final void setSearchActive(boolean isScreenScrolled) {
      if (isScreenScrolled) {
         ViewUtils.show((View) this.searchIcon);
         ViewUtils.hide((View) this.bookmarkIcon);
      } else {
         ViewUtils.hide((View) this.searchIcon);
         ViewUtils.show((View) this.bookmarkIcon);
      }

   }

   // Bits in mask mark the arguments that fall back to their defaults.
   public BottomNavigation(Context context, AttributeSet attrs, int defStyle, int mask, kotlin.jvm.b.g_2 marker) {
      // Example: mask 4 keeps attrs and sets defStyle to 0; mask 6 also replaces attrs with null.
      this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs, (mask & 4) != 0 ? 0 : defStyle);
   }

   public BottomNavigation(Context context, AttributeSet attrs) {
      // Passes mask 4, so defStyle falls back to 0 while attrs is kept; this two-argument form is
      // the one layout inflation calls.
      this(context, attrs, 0, 4, (kotlin.jvm.b.g_2) null);
   }

   /**
    * The entry order fixes the indices the accessors use: 0 is selectedIcon, 1 is
    * badgeUnreadChats, 2 is badgeUnreadNotifications.
    */
   static final kotlin.e.i_2[] properties;

   static {
      properties = new kotlin.e.i_2[]{(kotlin.e.i_2) x.a(new m_2(x.a(BottomNavigation.class), "selectedIcon", "getSelectedIcon()Lcom/torvera/android/home/bottomnavigation/BottomNavigation$Selection;")), (kotlin.e.i_2) x.a(new m_2(x.a(BottomNavigation.class), "badgeUnreadChats", "getBadgeUnreadChats()I")), (kotlin.e.i_2) x.a(new m_2(x.a(BottomNavigation.class), "badgeUnreadNotifications", "getBadgeUnreadNotifications()I"))};
   }

   /**
    * The declaration order matches the slot order of the icon sources built in the constructor.
    */
   public static enum Selection {
      FEED,
      BOOKMARK,
      SEARCH,
      NEW_RECIPE,
      CHAT,
      PROFILE;
   }
}
