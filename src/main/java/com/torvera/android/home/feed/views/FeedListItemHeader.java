/*
 * Shows the author name, avatar, an optional coloured label icon with text, and an embedded
 * FeedItemActionsMenu at the top of a feed item. Each bind fills these views from a User and
 * optional label. When the actions menu is shown, bind also destroys any previous FollowPresenter
 * and replaces it with a new one that drives the menu as its view. The new presenter is destroyed
 * on the first emission of the detach signal passed to bind. Listeners set before bind are handed
 * to the presenter and menu made during that bind.
 */
package com.torvera.android.home.feed.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import imageloader.ImageLoader;
import app.main.data.image.loader.ImageRequests;
import app.main.data.model.FeedItem.FeedContext.FeedLabel;
import app.main.data.model.RecipeImage;
import app.main.data.model.Relationship;
import app.main.data.model.User;
import app.main.home.R;

import com.torvera.android.logger.events.follow.FollowLog;
import com.torvera.android.logger.model.LogSource;
import com.torvera.android.ui.commons.utils.extensions.SpannableExtensions;
import com.torvera.android.ui.commons.utils.extensions.ViewUtils;
import com.torvera.android.ui.views.follow.FollowPresenter;
import com.github.hotchpotch.iconicfontengine.widget.IconicFontTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public final class FeedListItemHeader extends FrameLayout {
    public static final Companion Companion = new Companion(null);
    /**
     * Colour resource used when a label has no colour or one that fails the #RRGGBB check.
     */
    private static final int defaultLabelColor = R.color.text_02;
    private HashMap viewCache;
    /**
     * Starts already disposed, so the first dispose call in setUpFollowButton does nothing.
     */
    private Disposable detachDisposable = Disposables.disposed();
    /**
     * Stays null until a bind that shows the actions menu.
     */
    private FollowPresenter followPresenter;
    /**
     * Passed to each new presenter in setUpFollowButton. Changing it later does not reach a
     * presenter created earlier.
     */
    private Function1<? super Relationship, Unit> onAfterFollowUpdateListener = (Function1) EmptyFollowUpdateListener.INSTANCE;
    /**
     * Placeholder listener; the setter rejects null.
     */
    private Function0<Unit> onFeedItemReported = (Function0) EmptyFeedItemReportedListener.INSTANCE;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Inflation must come before readAttributes, which looks up the embedded actions menu.
     */
    public FeedListItemHeader(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkParameterIsNotNull(context, "context");
        inflate(context, R.layout.list_item_single_feed_header, this);
        readAttributes(attributeSet);
    }

    /**
     * Bit 2 of the mask defaults the attributes to null and bit 4 defaults the style to 0; the
     * two-argument constructor passes 4.
     */
    public /* synthetic */ FeedListItemHeader(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker marker) {
        this(context, (i2 & 2) != 0 ? (AttributeSet) null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    public FeedListItemHeader(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public final Function1<Relationship, Unit> getOnAfterFollowUpdateListener() {
        return (Function1<Relationship, Unit>) this.onAfterFollowUpdateListener;
    }

    public final Function0<Unit> getOnFeedItemReported() {
        return this.onFeedItemReported;
    }

    public final void setOnAfterFollowUpdateListener(Function1<? super Relationship, Unit> function1) {
        Intrinsics.checkParameterIsNotNull(function1, "<set-?>");
        this.onAfterFollowUpdateListener = function1;
    }

    public final void setOnFeedItemReported(Function0<Unit> function0) {
        Intrinsics.checkParameterIsNotNull(function0, "<set-?>");
        this.onFeedItemReported = function0;
    }

    /**
     * Copies the header's menuOptions resource into the child menu, overwriting whatever the child
     * read from its own attributes. When menuOptions is absent, -1 is copied and there are no
     * extra items. Without an attribute set, the child keeps its own value.
     */
    private final void readAttributes(AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.FeedListItemHeader, 0, 0);
            ((FeedItemActionsMenu) findCachedViewById(R.id.feedItemActionMenu)).setAdditionalMenuItemsResource(obtainStyledAttributes.getResourceId(R.styleable.FeedListItemHeader_menuOptions, -1));
            obtainStyledAttributes.recycle();
        }
    }

    private final void setUpUserAvatar(RecipeImage recipeImage) {
        ImageLoader.Companion imageLoader = ImageLoader.Companion;
        Context context = getContext();
        // The placeholder avatar shows until the image loads; mask 2 defaults the third argument
        // of intoWithDefaults.
        ImageRequests.intoWithDefaults(imageLoader.with(context).load(recipeImage).placeholder(R.drawable.placeholder_avatar), (RoundedImageView) findCachedViewById(R.id.ivAuthorAvatar), null, 2, null);
    }

    private final void setUpUserInfo(User user) {
        TextView textView = (TextView) findCachedViewById(R.id.tvAuthorName);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvAuthorName");
        textView.setText(user.getName());
    }

    /**
     * Mask bits 4, 8 and 16 default the action text to "", the label to null and showActionsMenu
     * to true. For example, mask 12 gives "" and null but keeps the passed showActionsMenu.
     */
    public static void bindWithDefaults(FeedListItemHeader feedListItemHeader, Observable observable, User user, String str, FeedLabel feedLabel, boolean showActionsMenu, int i, Object obj) {
        if ((i & 4) != 0) {
            str = "";
        }
        if ((i & 8) != 0) {
            feedLabel = (FeedLabel) null;
        }
        if ((i & 16) != 0) {
            showActionsMenu = true;
        }
        feedListItemHeader.bind(observable, user, str, feedLabel, showActionsMenu);
    }

    /**
     * The observable is the detach signal that ends the presenter's life; the label and follow
     * setup depend only on the arguments.
     */
    public final void bind(Observable<Unit> observable, User user, String str, FeedLabel feedLabel, boolean showActionsMenu) {
        Intrinsics.checkParameterIsNotNull(observable, "detachesSignal");
        Intrinsics.checkParameterIsNotNull(user, "user");
        Intrinsics.checkParameterIsNotNull(str, "actionText");
        setUpUserInfo(user);
        setUpUserAvatar(user.getImage());
        setLabelTexts(str, feedLabel);
        setUpFollowButton(observable, user, showActionsMenu);
    }

    /**
     * A non-null label supplies the text and overrides the action text, with a null label text
     * becoming "". Without a label the action text is used. Either view is set to GONE (8) when
     * its text is empty; for example, no label with the text "liked" hides the icon and shows
     * "liked".
     */
    private final void setLabelTexts(String str, FeedLabel feedLabel) {
        CharSequence labelText = buildLabelText(feedLabel);
        IconicFontTextView iconicFontTextView = (IconicFontTextView) findCachedViewById(R.id.tvLabelIcon);
        iconicFontTextView.setText(labelText);
        iconicFontTextView.setVisibility(labelText.length() > 0 ? 0 : 8);
        TextView textView = (TextView) findCachedViewById(R.id.tvLabel);
        if (feedLabel != null) {
            str = feedLabel.getText();
            if (str == null) {
                str = "";
            }
        } else if (!(str.length() > 0)) {
            str = "";
        }
        textView.setText(str);
        textView.setVisibility(str.length() > 0 ? 0 : 8);
    }

    /**
     * An empty SpannableString comes back when there is no label, the icon is empty, or withColor
     * returns null. Otherwise the icon name is wrapped in braces and coloured.
     */
    private final SpannableString buildLabelText(FeedLabel feedLabel) {
        if (feedLabel != null) {
            CharSequence icon = feedLabel.getIcon();
            String iconText = null;
            if (!(icon == null || icon.length() == 0)) {
                iconText = "{" + feedLabel.getIcon() + "}";
            }
            if (iconText != null) {
                boolean isValidColor;
                String colorHex = feedLabel.getColor();
                if (colorHex != null) {
                    // Only # followed by exactly six hex digits passes. "#FF8800" is parsed, while
                    // "#F80" or "red" falls back to the default colour.
                    isValidColor = new Regex("#[0-9a-fA-F]{6}").matches(colorHex);
                } else {
                    isValidColor = false;
                }
                CharSequence colorValue = feedLabel.getColor();
                boolean useDefaultColor = (colorValue == null || colorValue.length() == 0) || !isValidColor;
                int i;
                if (!useDefaultColor) {
                    i = Color.parseColor(feedLabel.getColor());
                } else {
                    i = ContextCompat.getColor(getContext(), defaultLabelColor);
                }
                SpannableString spannableString = SpannableExtensions.withColor(String.valueOf(iconText), i, iconText);
                if (spannableString != null) {
                    return spannableString;
                }
            }
        }
        return new SpannableString("");
    }

    private final void setUpFollowButton(Observable<Unit> observable, User user, boolean showActionsMenu) {
        // A hidden menu returns early, so the previous presenter and detach subscription are not
        // touched in this case.
        if (!showActionsMenu) {
            FeedItemActionsMenu feedItemActionsMenu = (FeedItemActionsMenu) findCachedViewById(R.id.feedItemActionMenu);
            Intrinsics.checkExpressionValueIsNotNull(feedItemActionsMenu, "feedItemActionMenu");
            ViewUtils.hide((View) feedItemActionsMenu);
            return;
        }
        // Makes the menu visible again in case an earlier bind hid it.
        findCachedViewById(R.id.feedItemActionMenu).setVisibility(View.VISIBLE);
        ((FeedItemActionsMenu) findCachedViewById(R.id.feedItemActionMenu)).setOnItemActionClicked((Function1) new HeaderItemActionHandler(this));
        // The previous presenter and its detach subscription are torn down before a new pair
        // replaces them.
        FollowPresenter previousPresenter = this.followPresenter;
        if (previousPresenter != null) {
            previousPresenter.onDestroy();
        }
        this.detachDisposable.dispose();
        FeedItemActionsMenu feedItemActionsMenu2 = (FeedItemActionsMenu) findCachedViewById(R.id.feedItemActionMenu);
        Intrinsics.checkExpressionValueIsNotNull(feedItemActionsMenu2, "feedItemActionMenu");
        // Mask 88 (64+16+8) defaults the fourth, fifth and seventh arguments, the three nulls; the
        // menu is the presenter's view.
        FollowPresenter presenter = new FollowPresenter((FollowPresenter.View) feedItemActionsMenu2, user, FollowLog.EventRef.FEED, null, null, LogSource.FEED, null, 88, null);
        // Mask 2 defaults the second argument, the null, so only false is applied.
        FollowPresenter.initWithDefaults(presenter, false, null, 2, null);
        // take(1) means only the first detach emission destroys this presenter, after which the
        // subscription completes.
        Disposable disposable = observable.take(1L).subscribe((Consumer) new DestroyPresenterConsumer(presenter));
        Intrinsics.checkExpressionValueIsNotNull(disposable, "detachesSignal.take(1).s…{ presenter.onDestroy() }");
        this.detachDisposable = disposable;
        presenter.setAfterFollowUpdateListener(this.onAfterFollowUpdateListener);
        this.followPresenter = presenter;
    }

    /**
     * Same caching as the actions menu: a null lookup is stored but retried on the next call.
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
