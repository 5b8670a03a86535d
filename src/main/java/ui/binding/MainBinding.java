/*
 * Binds the main screen's layout, rooted in a swipeable drawer. It covers bottom navigation, a
 * navigation drawer, a floating action button, title and subtitle texts, an avatar, a progress
 * indicator and containers for content, fragments, bottom sheets and Compose UI. bind looks up
 * sixteen children by id in a fixed order, each lookup nested inside the previous success. It
 * throws with the first missing id, so a returned MainBinding has every field non-null. inflate
 * builds the view from the main layout and always goes through bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvera.android.ui.views.drawer.FullScreenSwipeableDrawerLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import res.Layouts;
import res.ViewIds;

public final class MainBinding implements ViewBinding {
	public final BottomNavigationView bottomNavigation;
	/**
	 * Typed as plain View because bind does no cast on it, so any view class with the separator id
	 * is accepted.
	 */
	public final View separator;
	public final Guideline guideline;
	public final CoordinatorLayout coordinatorLayout;
	public final NavigationView navigationView;
	private final FullScreenSwipeableDrawerLayout rootView;
	/**
	 * The same object as rootView; both come from casting the root view passed to bind.
	 */
	public final FullScreenSwipeableDrawerLayout drawerLayout;
	public final FloatingActionButton fab;
	public final FrameLayout contentContainer;
	public final TextView titleText;
	/**
	 * A ConstraintLayout Group, which sets the visibility of the views it references rather than
	 * drawing anything itself.
	 */
	public final Group group;
	public final ImageView avatarImage;
	public final TextView subtitleText;
	public final FrameLayout bottomSheetContainer;
	public final ConstraintLayout container;
	public final FragmentContainerView fragmentContainer;
	public final ComposeView composeView;
	public final LinearProgressIndicator progressIndicator;

	/**
	 * Private: instances come only from bind, which supplies every argument after checking it is
	 * non-null.
	 */
	private MainBinding(FullScreenSwipeableDrawerLayout rootView, BottomNavigationView bottomNavigation, View separator, Guideline guideline, CoordinatorLayout coordinatorLayout, NavigationView navigationView, FullScreenSwipeableDrawerLayout drawerLayout, FloatingActionButton fab, FrameLayout contentContainer, TextView titleText, Group group, ImageView avatarImage, TextView subtitleText, FrameLayout bottomSheetContainer, ConstraintLayout container, FragmentContainerView fragmentContainer, ComposeView composeView, LinearProgressIndicator progressIndicator) {
		this.rootView = rootView;
		this.bottomNavigation = bottomNavigation;
		this.separator = separator;
		this.guideline = guideline;
		this.coordinatorLayout = coordinatorLayout;
		this.navigationView = navigationView;
		this.drawerLayout = drawerLayout;
		this.fab = fab;
		this.contentContainer = contentContainer;
		this.titleText = titleText;
		this.group = group;
		this.avatarImage = avatarImage;
		this.subtitleText = subtitleText;
		this.bottomSheetContainer = bottomSheetContainer;
		this.container = container;
		this.fragmentContainer = fragmentContainer;
		this.composeView = composeView;
		this.progressIndicator = progressIndicator;
	}

	@Override
	public FullScreenSwipeableDrawerLayout getRoot() {
		return this.rootView;
	}

	public static MainBinding bind(View rootView) {
		// i is overwritten before each lookup, so that on failure it names the view that was not
		// found.
		int i = ViewIds.bottomNavigation;
		BottomNavigationView bottomNavigationView = (BottomNavigationView) ViewBindings.findChildViewById(rootView, i);
		if (bottomNavigationView != null) {
			i = ViewIds.separator;
			// This lookup has no cast, so any view type with the separator id passes.
			View view = ViewBindings.findChildViewById(rootView, i);
			if (view != null) {
				i = ViewIds.guideline;
				Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, i);
				if (guideline != null) {
					i = ViewIds.coordinatorLayout;
					CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, i);
					if (coordinatorLayout != null) {
						i = ViewIds.navigationView;
						NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(rootView, i);
						if (navigationView != null) {
							// The root is cast between lookups. A root that is not a
							// FullScreenSwipeableDrawerLayout throws ClassCastException only once
							// the first five children are found; a missing earlier child throws
							// NullPointerException instead.
							FullScreenSwipeableDrawerLayout drawer = (FullScreenSwipeableDrawerLayout) rootView;
							i = ViewIds.fab;
							FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, i);
							if (fab != null) {
								i = ViewIds.contentContainer;
								FrameLayout contentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
								if (contentContainer != null) {
									i = ViewIds.titleText;
									TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, i);
									if (titleText != null) {
										i = ViewIds.group;
										Group group = (Group) ViewBindings.findChildViewById(rootView, i);
										if (group != null) {
											i = ViewIds.avatarImage;
											ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, i);
											if (avatarImage != null) {
												i = ViewIds.subtitleText;
												TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, i);
												if (subtitleText != null) {
													i = ViewIds.bottomSheetContainer;
													FrameLayout bottomSheetContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
													if (bottomSheetContainer != null) {
														i = ViewIds.container;
														ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
														if (container != null) {
															i = ViewIds.fragmentContainer;
															FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, i);
															if (fragmentContainer != null) {
																i = ViewIds.composeView;
																ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, i);
																if (composeView != null) {
																	i = ViewIds.progressIndicator;
																	LinearProgressIndicator progressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, i);
																	if (progressIndicator != null) {
																		// Casting the root again gives the same object as
																		// drawer, so getRoot() and drawerLayout refer to one
																		// view.
																		return new MainBinding((FullScreenSwipeableDrawerLayout) rootView, bottomNavigationView, view, guideline, coordinatorLayout, navigationView, drawer, fab, contentContainer, titleText, group, avatarImage, subtitleText, bottomSheetContainer, container, fragmentContainer, composeView, progressIndicator);
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Any null lookup falls through every nested block to here. For example, if group is
		// absent, i holds ViewIds.group and the message ends with its resource name.
		String missingId = rootView.getResources().getResourceName(i);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	public static MainBinding inflate(LayoutInflater inflater) {
		// With a null parent, LayoutInflater builds no layout params for the root, and nothing is
		// attached.
		return inflate(inflater, null, false);
	}

	public static MainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// Inflation always starts detached, so bind runs on the same fresh view whether or not it
		// is attached afterwards.
		View view = inflater.inflate(Layouts.main, parent, false);
		if (attachToParent) {
			// parent must be non-null here. The no-parent overload passes false, so it never
			// reaches this line.
			parent.addView(view);
		}
		return bind(view);
	}
}
