/*
 * Shows a follow button and an overflow button whose state follows the current Relationship, and
 * reacts to a FollowPresenter through the FollowPresenter.View callbacks. setRelationship is the
 * one place where the visibility and text of both buttons are derived, and the presenter callbacks
 * and the local toggle all go through it. The overflow button opens a PopupMenu built fresh on
 * each click. That menu holds optional items from a resource plus an unfollow item while
 * following. A chosen item gives haptic feedback and, for unfollow, an animated local toggle, and
 * its id is then passed to onMenuItemClicked.
 */
package com.torvera.android.home.feed.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.PopupMenu;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import app.main.data.model.Relationship;
import app.main.home.R;

import com.torvera.android.network.http.HttpErrorMessages;
import com.torvera.android.ui.commons.utils.extensions.ViewUtils;
import com.torvera.android.ui.commons.views.helpers.ToastHelper;
import com.torvera.android.ui.views.follow.FollowPresenter;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class FeedItemActionsMenu extends LinearLayout implements FollowPresenter.View {
    static final /* synthetic */ KProperty[] delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FeedItemActionsMenu.class), "transition", "getTransition()Landroidx/transition/AutoTransition;"))};
    public static final Companion Companion = new Companion(null);
    /**
     * Starts from the empty relationship and is replaced only through setRelationship.
     */
    private Relationship relationship = Relationship.Companion.empty();
    /**
     * Placeholder listener until setOnItemActionClicked assigns one; the setter rejects null.
     */
    private Function1<? super Integer, Unit> onItemActionClicked = (Function1) EmptyItemActionListener.INSTANCE;
    /**
     * -1 means there is no extra menu resource; hasAdditionalMenuItems and readAttributes both
     * rely on this value.
     */
    private int additionalMenuItemsResource = -1;
    /**
     * The AutoTransition is created on the first getTransition call and then reused for every
     * animated toggle.
     */
    private final Lazy transitionDelegate = LazyKt.lazy((Function0) TransitionInitializer.INSTANCE);
    private Function0<Unit> callback;
    /**
     * Assigned at the end of the constructor and invoked with the chosen item id by
     * handleMenuItemClick.
     */
    private Function1<? super Integer, Unit> onMenuItemClicked;
    /**
     * Created on the first findCachedViewById call.
     */
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * readAttributes runs before inflation so additionalMenuItemsResource is set early, and
     * inflateLayout must come before setUpClickListeners because the buttons only exist once the
     * layout is inflated.
     */
    public FeedItemActionsMenu(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkParameterIsNotNull(context, "context");
        readAttributes(attributeSet);
        inflateLayout();
        setUpClickListeners();
        this.onMenuItemClicked = (Function1) new ItemActionDispatcher(this);
    }

    /**
     * Each set bit in the mask selects a default: bit 2 replaces the attributes with null and bit
     * 4 replaces the style with 0. The two-argument constructor passes mask 4, so it keeps its
     * attributes and uses style 0.
     */
    public /* synthetic */ FeedItemActionsMenu(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker marker) {
        this(context, (i2 & 2) != 0 ? (AttributeSet) null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    public FeedItemActionsMenu(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * These static accessors give the helper listener objects access to private members of the
     * view.
     */
    public static final void accessAnimateFollowToggle(FeedItemActionsMenu menu) {
        menu.animateFollowToggle();
    }

    public static final Function1 accessGetOnMenuItemClicked(FeedItemActionsMenu menu) {
        return menu.onMenuItemClicked;
    }

    public static final void accessPerformClickFeedback(FeedItemActionsMenu menu) {
        menu.performClickFeedback();
    }

    public static final void accessShowPopupMenu(FeedItemActionsMenu menu) {
        menu.showPopupMenu();
    }

    public static final boolean accessHandleMenuItemClick(FeedItemActionsMenu menu, MenuItem item) {
        return menu.handleMenuItemClick(item);
    }

    private final AutoTransition getTransition() {
        Lazy lazy = this.transitionDelegate;
        KProperty property = delegatedProperties[0];
        return (AutoTransition) lazy.getValue();
    }

    public Function0<Unit> getCallback() {
        return this.callback;
    }

    public final int getAdditionalMenuItemsResource() {
        return this.additionalMenuItemsResource;
    }

    public final Function1<Integer, Unit> getOnItemActionClicked() {
        return (Function1<Integer, Unit>) this.onItemActionClicked;
    }

    public final Relationship getRelationship() {
        return this.relationship;
    }

    /**
     * Delegates to the interface's default implementation.
     */
    @Override
    public void notifyCallback() {
        FollowPresenter.View.DefaultImpls.notifyCallback(this);
    }

    @Override
    public void showFollowing() {
        // Mask 30 (binary 11110) defaults the second to fifth arguments, so only the first
        // argument, true, is applied to the copy of the current relationship.
        setRelationship(Relationship.copyWithDefaults(this.relationship, true, false, false, null, 0, 30, null));
    }

    public final void setAdditionalMenuItemsResource(int i) {
        this.additionalMenuItemsResource = i;
    }

    @Override
    public void setCallback(Function0<Unit> callback) {
        this.callback = callback;
    }

    public final void setOnItemActionClicked(Function1<? super Integer, Unit> function1) {
        Intrinsics.checkParameterIsNotNull(function1, "<set-?>");
        this.onItemActionClicked = function1;
    }

    /**
     * The follow button shows only when not following. The overflow button follows the opposite
     * rule only when there is no extra menu resource; otherwise its visibility is left as it is.
     * The text is follow_button_on when not following, follow_button_request_sent when following
     * with a request flagged, and follow_button_off otherwise.
     */
    public final void setRelationship(Relationship value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        Button button = (Button) findCachedViewById(R.id.followButton);
        Intrinsics.checkExpressionValueIsNotNull(button, "followButton");
        ViewUtils.setVisible((View) button, !value.isFollowing());
        if (!hasAdditionalMenuItems()) {
            ImageButton imageButton = (ImageButton) findCachedViewById(R.id.menuOverflowButton);
            Intrinsics.checkExpressionValueIsNotNull(imageButton, "menuOverflowButton");
            ViewUtils.setVisible((View) imageButton, value.isFollowing());
        }
        button = (Button) findCachedViewById(R.id.followButton);
        Intrinsics.checkExpressionValueIsNotNull(button, "followButton");
        button.setText(!value.isFollowing() ? (CharSequence) getContext().getString(R.string.follow_button_on) : value.isFollowRequested() ? (CharSequence) getContext().getString(R.string.follow_button_request_sent) : (CharSequence) getContext().getString(R.string.follow_button_off));
        // The field is assigned last, once the views above reflect the new value.
        this.relationship = value;
    }

    private final boolean hasAdditionalMenuItems() {
        return this.additionalMenuItemsResource != -1;
    }

    private final void performClickFeedback() {
        // Constant 1 is HapticFeedbackConstants.VIRTUAL_KEY.
        performHapticFeedback(1);
    }

    private final void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.feed_item_actions_menu, this, true);
        // 0 is LinearLayout.HORIZONTAL and 16 is Gravity.CENTER_VERTICAL; the inflated children
        // are laid out in one centred row.
        setOrientation(0);
        setGravity(16);
        // The container itself gets no click listener; only the two buttons get listeners in
        // setUpClickListeners.
        setOnClickListener(null);
    }

    private final void readAttributes(AttributeSet attributeSet) {
        // Without attributes, as in code-created views, the resource stays -1. The TypedArray is
        // recycled right after the single read.
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.FeedItemActionsMenu, 0, 0);
            this.additionalMenuItemsResource = obtainStyledAttributes.getResourceId(R.styleable.FeedItemActionsMenu_additionalMenuOptions, -1);
            obtainStyledAttributes.recycle();
        }
    }

    private final void setUpClickListeners() {
        ((ImageButton) findCachedViewById(R.id.menuOverflowButton)).setOnClickListener(new OverflowButtonClickListener(this));
        ((Button) findCachedViewById(R.id.followButton)).setOnClickListener(new FollowButtonClickListener(this));
    }

    /**
     * The popup is anchored to the overflow button and rebuilt on each click, so the unfollow item
     * reflects the relationship at click time. Resource items are inflated first and the unfollow
     * item is appended after them.
     */
    private final void showPopupMenu() {
        PopupMenu popupMenu = new PopupMenu(getContext(), (ImageButton) findCachedViewById(R.id.menuOverflowButton));
        if (hasAdditionalMenuItems()) {
            popupMenu.inflate(this.additionalMenuItemsResource);
        }
        Menu menu = popupMenu.getMenu();
        Intrinsics.checkExpressionValueIsNotNull(menu, "menu");
        addUnfollowItem(menu);
        Function1 clickHandler = (Function1) new MenuItemClickHandler(this);
        popupMenu.setOnMenuItemClickListener((PopupMenu.OnMenuItemClickListener) new MenuItemClickListenerAdapter(clickHandler));
        popupMenu.show();
    }

    private final void addUnfollowItem(Menu menu) {
        if (this.relationship.isFollowing()) {
            // Group 0 and order 99999 sort the unfollow item after resource items that have
            // smaller order values.
            menu.add(0, R.id.feed_menu_action_unfollow, 99999, R.string.single_feed_unfollow);
        }
    }

    /**
     * Returning true marks the click as consumed. For unfollow, the view is toggled locally before
     * the id is passed on, so the UI changes at once.
     */
    private final boolean handleMenuItemClick(MenuItem menuItem) {
        performClickFeedback();
        if (menuItem.getItemId() == R.id.feed_menu_action_unfollow) {
            animateFollowToggle();
        }
        this.onMenuItemClicked.invoke(Integer.valueOf(menuItem.getItemId()));
        return true;
    }

    private final void animateFollowToggle() {
        // beginDelayedTransition has to run before the state change so the transition can capture
        // the old layout and animate to the new one.
        TransitionManager.beginDelayedTransition(this, getTransition());
        toggleRelationship();
    }

    /**
     * Mask 26 applies the first and third arguments (false, false); mask 27 applies only the
     * third, false when a request is flagged and true otherwise.
     */
    private final void toggleRelationship() {
        if (this.relationship.isFollowing()) {
            setRelationship(Relationship.copyWithDefaults(this.relationship, false, false, false, null, 0, 26, null));
        } else if (this.relationship.isFollowRequested()) {
            setRelationship(Relationship.copyWithDefaults(this.relationship, false, false, false, null, 0, 27, null));
        } else {
            setRelationship(Relationship.copyWithDefaults(this.relationship, false, false, true, null, 0, 27, null));
        }
    }

    @Override
    public void showError(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        ToastHelper toastHelper = ToastHelper.INSTANCE;
        Context context = getContext();
        HttpErrorMessages.Companion errorMessages = HttpErrorMessages.Companion;
        Resources resources = getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "this.resources");
        // The message text comes from HttpErrorMessages for the given throwable and is shown as a
        // toast.
        toastHelper.show(context, errorMessages.getErrorMessage(resources, throwable));
    }

    @Override
    public void onRelationshipUpdated(Relationship relationship) {
        Intrinsics.checkParameterIsNotNull(relationship, "relationship");
        // An equal relationship is skipped, so repeated presenter updates cause no view work.
        if (!Intrinsics.areEqual(this.relationship, relationship)) {
            setRelationship(relationship);
        }
    }

    /**
     * Views are cached by id. A null lookup is also stored, but the cached null is treated as a
     * miss, so findViewById runs again on the next call.
     */
    public View findCachedViewById(int i) {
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
}
