package m00

import a0.f0_2
import a0.w2_2
import a2.m_2
import app.flags.d_2
import androidx.compose.ui.platform.g1_2
import c4.v_2
import ce0.u_2
import feedback.size.ImageSize
import com.torvera.android.entity.MediaAttachment
import h2.e_2
import h2.k_2
import h2.r_2
import h3.g_2
import j0.b0_2
import j0.c0_2
import j0.e0_2
import j0.e3_2
import j0.n4_2
import j0.o2_2
import j0.q4_2
import j0.r4_2
import j0.t3_2
import j0.w3_2
import j0.x4_2
import j0.y4_2
import l2.h_2
import ui.compose.utils.WindowSizes
import o2.n0_2
import p1.bc_2
import p1.db_2
import p1.ec_2
import p1.xb_2
import app.mise.compose.AppColors
import app.mise.compose.AppTheme2
import s1.a0_2
import s1.k3_2
import s1.l_2
import s1.o_2
import s1.q5_2
import we0.j_2
import app.coil.AsyncImageTransformers
import app.coil.ImageRequests

/**
 * Single-line title shown in the collapsed bar, in the small title style. The modifier defaults to
 * r_2.l when defaults has bit 2 set.
 */
private fun topAppBarTitle(
    title: String,
    modifier: r_2?,
    composer: o_2,
    changed: Int,
    defaults: Int,
) {
    var dirty = changed
    val composer = composer.h(249354025)
    if ((changed and 6) == 0) {
        dirty = changed or (if (composer.V(title)) 4 else 2)
    }
    var modifier = modifier
    if ((defaults and 2) != 0) {
        dirty = dirty or 48
    } else if ((changed and 48) == 0) {
        dirty = dirty or if (composer.V(modifier)) 32 else 16
    }
    // 19 is 16 + 2 + 1 and 18 is 16 + 2. The body is skipped only when both slots hold their low
    // value and bit 0 is clear.
    if (composer.p((dirty and 19) != 18, dirty and 1)) {
        if ((defaults and 2) != 0) {
            modifier = r_2.l
        }
        if (a0_2.m()) {
            a0_2.q(
                249354025,
                dirty,
                -1,
                "com.torvera.android.ui.compose.topappbar.TopAppBarTitle (TopAppBarWithRecipeImage.kt:231)",
            )
        }
        val style = AppTheme2.INSTANCE.typography(composer, AppTheme2.stability).smallTitleStyle(composer, 0)
        db_2.j(
            title,
            modifier,
            n0_2.b.h(),
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            v_2.a.b(),
            false,
            1,
            0,
            null,
            style,
            composer,
            (dirty and 14) or 384 or (dirty and 112),
            24960,
            110584,
        )
        if (a0_2.m()) {
            a0_2.p()
        }
    } else {
        composer.L()
    }
    val updateScope = composer.l()
    if (updateScope != null) {
        // The replay passes changed with bit 0 set and keeps defaults as given, so an omitted
        // modifier is again taken as r_2.l.
        updateScope.a { composer1: o_2, _: Int ->
            topAppBarTitle(
                title,
                modifier,
                composer1,
                k3_2.a(changed or 1),
                defaults,
            )
        }
    }
}

/**
 * Title in the large style stacked over a subtitle in the small style. The modifier defaults to
 * r_2.l when defaults has bit 4 set.
 */
private fun topAppBarTitleWithSubtitle(
    title: String,
    subtitle: String,
    modifier: r_2?,
    composer: o_2,
    changed: Int,
    defaults: Int,
) {
    var dirty = changed
    val composer = composer.h(-843258960)
    if ((changed and 6) == 0) {
        dirty = (if (composer.V(title)) 4 else 2) or changed
    }
    if ((changed and 48) == 0) {
        dirty = dirty or if (composer.V(subtitle)) 32 else 16
    }
    var modifier = modifier
    if ((defaults and 4) != 0) {
        dirty = dirty or 384
    } else if ((changed and 384) == 0) {
        dirty = dirty or if (composer.V(modifier)) 256 else 128
    }
    // 147 is 128 + 16 + 2 + 1 and 146 is 128 + 16 + 2. The three argument slots must all hold
    // their low value for the body to be skipped.
    if (composer.p((dirty and 147) != 146, dirty and 1)) {
        if ((defaults and 4) != 0) {
            modifier = r_2.l
        }
        if (a0_2.m()) {
            a0_2.q(
                -843258960,
                dirty,
                -1,
                "com.torvera.android.ui.compose.topappbar.TopAppBarTitleWithSubtitle (TopAppBarWithRecipeImage.kt:247)",
            )
        }
        val measurePolicy = e0_2.a(j0.i_2.a.k(), e_2.a.k(), composer, 0)
        val compositeKeyHash = l_2.b(composer, 0).hashCode()
        val localMap = composer.r()
        val materializedModifier = k_2.e(composer, modifier)
        val factory = g_2.n.b()
        if (composer.k() == null) {
            l_2.d()
        }
        composer.I()
        if (composer.f()) {
            composer.j(factory)
        } else {
            composer.s()
        }
        val updater = q5_2.b(composer)
        q5_2.f(updater, measurePolicy, g_2.n.f())
        q5_2.f(updater, localMap, g_2.n.h())
        q5_2.c(updater, compositeKeyHash, g_2.n.c())
        q5_2.d(updater, g_2.n.a())
        q5_2.f(updater, materializedModifier, g_2.n.g())
        val style = AppTheme2.INSTANCE.typography(composer, AppTheme2.stability).largeTitleStyle(composer, 0)
        db_2.j(
            title,
            null,
            n0_2.b.h(),
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            v_2.a.b(),
            false,
            1,
            0,
            null,
            style,
            composer,
            (dirty and 14) or 384,
            24960,
            110586,
        )
        val style2 = AppTheme2.INSTANCE.typography(composer, AppTheme2.stability).smallTitleStyle(composer, 0)
        db_2.j(
            subtitle,
            null,
            n0_2.b.h(),
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            v_2.a.b(),
            false,
            1,
            0,
            null,
            style2,
            composer,
            ((dirty shr 3) and 14) or 384,
            24960,
            110586,
        )
        composer.w()
        if (a0_2.m()) {
            a0_2.p()
        }
    } else {
        composer.L()
    }
    val updateScope = composer.l()
    if (updateScope != null) {
        updateScope.a { composer1: o_2, _: Int ->
            topAppBarTitleWithSubtitle(
                title,
                subtitle,
                modifier,
                composer1,
                k3_2.a(changed or 1),
                defaults,
            )
        }
    }
}

/**
 * A bar that shrinks from a tall image to a plain top bar as scrollBehavior collapses. Blur, the
 * title and the bar height all follow collapsedFraction, from 0 (expanded) to 1 (collapsed).
 */
public fun topAppBarWithRecipeImage(
    title: String,
    mediaAttachments: List<MediaAttachment>,
    scrollBehavior: ec_2,
    onImageClicked: () -> Unit,
    navigationIcon: (o_2, Int) -> Unit,
    actions: (t3_2, o_2, Int) -> Unit,
    modifier: r_2?,
    maxBlurRadius: Float,
    blurStartFraction: Float,
    titleAppearFraction: Float,
    imageSize: ImageSize?,
    imageTransform: ((cb.e_2.c_2) -> cb.e_2.c_2)?,
    density: f4.e_2?,
    imageHeightRatio: Float,
    subtitle: String?,
    alwaysShowTitle: Boolean,
    onTitleClicked: (() -> Unit)?,
    isClickable: Boolean,
    composer: o_2?,
    changed: Int,
    changed1: Int,
    defaults: Int,
) {
    var dirty = changed
    var dirty1 = changed1
    var modifier = modifier
    var maxBlurRadius = maxBlurRadius
    var blurStartFraction = blurStartFraction
    var titleAppearFraction = titleAppearFraction
    var imageSize = imageSize
    var imageTransform = imageTransform
    var density = density
    var imageHeightRatio = imageHeightRatio
    var subtitle = subtitle
    var alwaysShowTitle = alwaysShowTitle
    var onTitleClicked = onTitleClicked
    var isClickable = isClickable
    // A null composer throws here, before any argument is checked.
    val composer = composer!!.h(-96591031)
    // Each argument owns a slot in dirty, three bits higher than the previous one (6, 48, 384,
    // ...). An omitted argument with a constant default gets its whole slot set and is not
    // checked.
    if ((changed and 6) == 0) {
        dirty = (if (composer.V(title)) 4 else 2) or changed
    }
    if ((changed and 48) == 0) {
        dirty = dirty or if (composer.E(mediaAttachments)) 32 else 16
    }
    if ((changed and 384) == 0) {
        dirty = dirty or if (composer.V(scrollBehavior)) 256 else 128
    }
    if ((changed and 3072) == 0) {
        dirty = dirty or if (composer.E(onImageClicked)) 2048 else 1024
    }
    if ((changed and 24576) == 0) {
        dirty = dirty or if (composer.E(navigationIcon)) 16384 else 8192
    }
    if ((changed and 196608) == 0) {
        dirty = dirty or if (composer.E(actions)) 131072 else 65536
    }
    if ((defaults and 64) != 0) {
        dirty = dirty or 1572864
    } else if ((changed and 1572864) == 0) {
        dirty = dirty or if (composer.V(modifier)) 1048576 else 524288
    }
    if ((defaults and 128) != 0) {
        dirty = dirty or 12582912
    } else if ((changed and 12582912) == 0) {
        dirty = dirty or if (composer.b(maxBlurRadius)) 8388608 else 4194304
    }
    if ((defaults and 256) != 0) {
        dirty = dirty or 100663296
    } else if ((changed and 100663296) == 0) {
        dirty =
            dirty or if (composer.b(blurStartFraction)) 67108864 else 33554432
    }
    if ((defaults and 512) != 0) {
        dirty = dirty or 805306368
    } else if ((changed and 805306368) == 0) {
        dirty = dirty or if (composer.b(titleAppearFraction)) {
            536870912
        } else {
            268435456
        }
    }
    // The ten slots of dirty are used up by titleAppearFraction, so the arguments from imageSize
    // on start over at slot value 6 in dirty1.
    if ((defaults and 1024) != 0) {
        dirty1 = changed1 or 6
    } else if ((changed1 and 6) == 0) {
        // imageSize is compared by ordinal, with null as -1, so null never matches any entry.
        dirty1 = changed1 or if (composer.d(if (imageSize == null) -1 else imageSize.ordinal)) 4 else 2
    }
    if ((changed1 and 48) == 0) {
        // An omitted imageTransform or density is not pre-marked like the constant defaults. Its
        // value is produced from composition in the body, so the slot gets 16 or 128 and is
        // cleared later.
        dirty1 = dirty1 or if ((defaults and 2048) == 0 && composer.E(imageTransform)) 32 else 16
    }
    if ((changed1 and 384) == 0) {
        dirty1 = dirty1 or if ((defaults and 4096) == 0 && composer.V(density)) 256 else 128
    }
    if ((defaults and 8192) != 0) {
        dirty1 = dirty1 or 3072
    } else if ((changed1 and 3072) == 0) {
        dirty1 = dirty1 or if (composer.b(imageHeightRatio)) 2048 else 1024
    }
    if ((defaults and 16384) != 0) {
        dirty1 = dirty1 or 24576
    } else if ((changed1 and 24576) == 0) {
        dirty1 = dirty1 or if (composer.V(subtitle)) 16384 else 8192
    }
    if ((defaults and 32768) != 0) {
        dirty1 = dirty1 or 196608
    } else if ((changed1 and 196608) == 0) {
        dirty1 = dirty1 or if (composer.a(alwaysShowTitle)) 131072 else 65536
    }
    if ((defaults and 65536) != 0) {
        dirty1 = dirty1 or 1572864
    } else if ((changed1 and 1572864) == 0) {
        dirty1 = dirty1 or if (composer.E(onTitleClicked)) 1048576 else 524288
    }
    if ((defaults and 131072) != 0) {
        dirty1 = dirty1 or 12582912
    } else if ((changed1 and 12582912) == 0) {
        dirty1 = dirty1 or if (composer.a(isClickable)) 8388608 else 4194304
    }
    // The body is skipped only when bit 0 of dirty is clear and every slot in both words holds the
    // low value (2, 16, 128, ...) written when its check above came out false. 306783378 is those
    // low values for all ten slots of dirty, and 4793490 is the same for the eight slots of
    // dirty1.
    if (composer.p(
            (dirty and 306783379) != 306783378 || (dirty1 and 4793491) != 4793490,
            dirty and 1,
        )
    ) {
        composer.F()
        // On this path defaults are not reassigned, yet the imageTransform and density slots (112
        // and 896 in dirty1) are still cleared. This leaves dirty1 the same as after the else
        // branch.
        if ((changed and 1) != 0 && !composer.P()) {
            composer.L()
            if ((defaults and 2048) != 0) {
                dirty1 = dirty1 and 112.inv()
            }
            if ((defaults and 4096) != 0) {
                dirty1 = dirty1 and 896.inv()
            }
        } else {
            // Each defaults bit marks one omitted argument: 64 is modifier, 128 maxBlurRadius, 256
            // blurStartFraction, 512 titleAppearFraction, 1024 imageSize, 2048 imageTransform,
            // 4096 density, 8192 imageHeightRatio, 16384 subtitle, 32768 alwaysShowTitle, 65536
            // onTitleClicked, 131072 isClickable.
            if ((defaults and 64) != 0) {
                modifier = r_2.l
            }
            if ((defaults and 128) != 0) {
                maxBlurRadius = 6.0f
            }
            if ((defaults and 256) != 0) {
                blurStartFraction = 0.8f
            }
            if ((defaults and 512) != 0) {
                titleAppearFraction = 0.9f
            }
            if ((defaults and 1024) != 0) {
                imageSize = ImageSize.RECIPE_IMAGE
            }
            if ((defaults and 2048) != 0) {
                imageTransform = AsyncImageTransformers.recipeImageTransform(composer, 0)
                dirty1 = dirty1 and 112.inv()
            }
            if ((defaults and 4096) != 0) {
                density = composer.N(g1_2.f())
                dirty1 = dirty1 and 896.inv()
            }
            if ((defaults and 8192) != 0) {
                imageHeightRatio = 1.15f
            }
            if ((defaults and 16384) != 0) {
                subtitle = null
            }
            if ((defaults and 32768) != 0) {
                alwaysShowTitle = false
            }
            if ((defaults and 65536) != 0) {
                onTitleClicked = null
            }
            if ((defaults and 131072) != 0) {
                isClickable = true
            }
        }
        composer.x()
        if (a0_2.m()) {
            a0_2.q(
                -96591031,
                dirty,
                dirty1,
                "com.torvera.android.ui.compose.topappbar.TopAppBarWithRecipeImage (TopAppBarWithRecipeImage.kt:79)",
            )
        }
        var insetsState = composer.C()
        if (insetsState == o_2.a.a()) {
            insetsState = o2_2(null, 1, null)
            composer.t(insetsState)
        }
        val mutableInsets = insetsState as o2_2
        val statusBarHeight = q4_2.g(mutableInsets, composer, 6).c()
        // The collapsed height covers the bar plus the status bar. For example, a 64 dp bar under
        // a 24 dp status bar collapses to 88 dp.
        val collapsedHeight = f4.i_2.s(bc_2.a.i() + statusBarHeight)
        // Read once here and captured by the inner lambdas, so the blur, height and title alpha
        // all use the same fraction in one pass.
        val collapsedFraction = scrollBehavior.getState().f()
        val systemInsets = y4_2.f(n4_2.a, composer, 6)
        val sides = x4_2.a
        val modifier2 = r4_2.a(modifier, q4_2.i(systemInsets, x4_2.l(sides.f(), sides.g())))
        // Built only when the slot is empty and then stored. It captures the same mutableInsets
        // instance stored at 432.
        var onInsetsConsumed = composer.C()
        if (onInsetsConsumed == o_2.a.a()) {
            onInsetsConsumed = { consumedWindowInsets: n4_2 ->
                mutableInsets.f(consumedWindowInsets)
            }
            composer.t(onInsetsConsumed)
        }
        @Suppress("UNCHECKED_CAST")
        val modifier4 = w2_2.i(
            d_2.b(
                r4_2.b(modifier2, onInsetsConsumed as (n4_2) -> Unit),
                scrollBehavior.a(),
                null,
                2,
                null,
            ),
            w2_2.d(0, composer, 0, 1),
            false,
            null,
            false,
            14,
            null,
        )
        // Copied into vals so the inner lambdas capture fixed values rather than the reassigned
        // locals.
        val subtitleText = subtitle
        val titleClickHandler = onTitleClicked
        b0_2.d(
            modifier4,
            null,
            false,
            m_2.e(
                582528799,
                true,
                { boxScope: c0_2, composer2: o_2, changed2: Int ->
                    var dirty2 = changed2
                    if ((changed2 and 6) == 0) {
                        dirty2 = dirty2 or if (composer2.V(boxScope)) 4 else 2
                    }
                    if (composer2.p((dirty2 and 19) != 18, dirty2 and 1)) {
                        if (a0_2.m()) {
                            a0_2.q(
                                582528799,
                                dirty2,
                                -1,
                                "com.torvera.android.ui.compose.topappbar.TopAppBarWithRecipeImage.<anonymous> (TopAppBarWithRecipeImage.kt:100)",
                            )
                        }
                        // The image is never taller than 60% of the window height
                        val maxImageHeight = f4.i_2.s(
                            (f4.l_2.g(WindowSizes.currentWindowSize(null, null, composer2, 0, 3)) * 0.6).toFloat(),
                        )
                        val constraintsChanged = composer2.e(boxScope.c())
                        var rememberedHeight = composer2.C()
                        // Runs on the first pass and whenever constraintsChanged is true.
                        // Otherwise the stored height is reused and the scroll state is not
                        // written again.
                        if (constraintsChanged || rememberedHeight == o_2.a.a()) {
                            // Recompute the expanded height and let the bar collapse by exactly that much
                            val cappedHeight = f4.i_2.s(
                                j_2.i(density!!.P1(f4.c_2.l(boxScope.c()) * imageHeightRatio), maxImageHeight),
                            )
                            scrollBehavior.getState().m(density!!.Z1(cappedHeight) * -1)
                            scrollBehavior.getState().l(scrollBehavior.getState().h())
                            rememberedHeight = f4.i_2.m(cappedHeight)
                            composer2.t(rememberedHeight)
                        }
                        val expandedHeight = (rememberedHeight as f4.i_2).C()
                        var height = density!!.P1(
                            h4.c_2.b(density!!.Z1(expandedHeight), density!!.Z1(collapsedHeight), collapsedFraction),
                        )
                        val companion = r_2.l
                        val fillWidth = w3_2.h(companion, 0.0f, 1, null)
                        // The end states use the exact heights, not the interpolated result, which
                        // has been through density conversions in both directions.
                        if (collapsedFraction == 1.0f) {
                            height = collapsedHeight
                        } else if (collapsedFraction == 0.0f) {
                            height = expandedHeight
                        }
                        val boxModifier = h_2.b(w3_2.i(fillWidth, height))
                        val measurePolicy = j0.r_2.i(e_2.a.o(), false)
                        val compositeKeyHash = l_2.b(composer2, 0).hashCode()
                        val localMap = composer2.r()
                        val materializedModifier = k_2.e(composer2, boxModifier)
                        val factory = g_2.n.b()
                        if (composer2.k() == null) {
                            l_2.d()
                        }
                        composer2.I()
                        if (composer2.f()) {
                            composer2.j(factory)
                        } else {
                            composer2.s()
                        }
                        val updater = q5_2.b(composer2)
                        q5_2.f(updater, measurePolicy, g_2.n.f())
                        q5_2.f(updater, localMap, g_2.n.h())
                        q5_2.c(updater, compositeKeyHash, g_2.n.c())
                        q5_2.d(updater, g_2.n.a())
                        q5_2.f(updater, materializedModifier, g_2.n.g())
                        // The image blurs in once the bar is past the blur start fraction
                        val imageModifier = w3_2.i(
                            w3_2.z(w3_2.h(companion, 0.0f, 1, null), null, true, 1, null),
                            expandedHeight,
                        ).I1(
                            if (collapsedFraction > blurStartFraction) {
                                // The radius grows linearly from zero once collapsedFraction
                                // passes blurStartFraction. With the defaults 0.8 and 6 it is 3 at
                                // 0.9 and 6 at full collapse. The divisor is fixed at 0.2, so a
                                // start of 0.6 would give 12 at full collapse.
                                l2.b_2.c(
                                    companion,
                                    f4.i_2.s((collapsedFraction - blurStartFraction) * maxBlurRadius / 0.2f),
                                    null,
                                    2,
                                    null,
                                )
                            } else {
                                companion
                            },
                        )
                        var imageClick = companion
                        // When isClickable is false the image keeps the plain modifier and no
                        // click lambda is built. The title branch below follows the same rule.
                        if (isClickable) {
                            composer2.W(-321692804)
                            val onImageClickedChanged = composer2.V(onImageClicked)
                            var onClick = composer2.C()
                            if (onImageClickedChanged || onClick == o_2.a.a()) {
                                onClick = { onImageClicked() }
                                composer2.t(onClick)
                            }
                            @Suppress("UNCHECKED_CAST")
                            imageClick = f0_2.p(companion, false, null, null, null, onClick as () -> Unit, 15, null)
                            composer2.Q()
                        } else {
                            composer2.W(-321468643)
                            composer2.Q()
                        }
                        cb.v_2.a(
                            ImageRequests.imageRequestOf(
                                u_2.n0(mediaAttachments),
                                imageSize,
                                null,
                                null,
                                composer2,
                                0,
                                12,
                            ),
                            "Recipe main image",
                            imageModifier.I1(imageClick),
                            imageTransform,
                            null,
                            null,
                            f3.i_2.a.a(),
                            0.0f,
                            null,
                            0,
                            false,
                            composer2,
                            1572912,
                            0,
                            1968,
                        )
                        // Gradient behind the top bar, twice the bar's height
                        val gradientModifier = w3_2.i(
                            w3_2.z(w3_2.h(companion, 0.0f, 1, null), null, true, 1, null),
                            f4.i_2.s(bc_2.a.i() * 2),
                        )
                        val colorStops = arrayOf(
                            0.0f to n0_2.i(
                                n0_2.m(AppColors.INSTANCE.overlayColor(), 0.6f, 0.0f, 0.0f, 0.0f, 14, null),
                            ),
                            0.5f to n0_2.i(
                                n0_2.m(
                                    AppColors.INSTANCE.overlayColor(),
                                    -blurStartFraction * 0.6f / 0.2f,
                                    0.0f,
                                    0.0f,
                                    0.0f,
                                    14,
                                    null,
                                ),
                            ),
                            1.0f to n0_2.i(
                                n0_2.m(AppColors.INSTANCE.overlayColor(), 0.0f, 0.0f, 0.0f, 0.0f, 14, null),
                            ),
                        )
                        j0.r_2.b(
                            a0.j_2.b(
                                gradientModifier,
                                o2.f0_2.a_2.m(o2.f0_2.b, colorStops, 0.0f, 0.0f, 0, 14, null),
                                null,
                                0.0f,
                                6,
                                null,
                            ),
                            composer2,
                            0,
                        )
                        composer2.w()
                        // The bar itself gets zero insets on all four sides. The status bar gap
                        // comes from the top value statusBarHeight in titleModifier instead.
                        val noWindowInsets = q4_2.d(
                            f4.i_2.s(0f),
                            f4.i_2.s(0f),
                            f4.i_2.s(0f),
                            f4.i_2.s(0f),
                        )
                        var titleClick = companion
                        val titleModifier = e3_2.r(
                            companion,
                            0.0f,
                            statusBarHeight,
                            0.0f,
                            0.0f,
                            13,
                            null,
                        )
                        if (isClickable) {
                            composer2.W(-1843810602)
                            // The stored lambda is rebuilt when either handler changes, because it
                            // may call either one.
                            val onClickChanged = composer2.V(titleClickHandler) or composer2.V(onImageClicked)
                            var onClick = composer2.C()
                            if (onClickChanged || onClick == o_2.a.a()) {
                                // Title clicks go to onTitleClicked when it is given and fall back
                                // to onImageClicked otherwise. That is why both handlers are
                                // checked above.
                                onClick = {
                                    if (titleClickHandler != null) {
                                        titleClickHandler()
                                    } else {
                                        onImageClicked()
                                    }
                                }
                                composer2.t(onClick)
                            }
                            @Suppress("UNCHECKED_CAST")
                            titleClick = f0_2.p(companion, false, null, null, null, onClick as () -> Unit, 15, null)
                            composer2.Q()
                        } else {
                            composer2.W(-1843575157)
                            composer2.Q()
                        }
                        val colors = n0_2.b
                        val topBarColors = xb_2.c(
                            bc_2.a.n(composer2, bc_2.k),
                            colors.f(),
                            colors.f(),
                            colors.h(),
                            colors.h(),
                            colors.h(),
                            0L,
                            32,
                            null,
                        )
                        p1.c0_2.u(
                            m_2.e(
                                -1955758373,
                                true,
                                { composer3: o_2, changed3: Int ->
                                    if (composer3.p((changed3 and 3) != 2, changed3 and 1)) {
                                        if (a0_2.m()) {
                                            a0_2.q(
                                                -1955758373,
                                                changed3,
                                                -1,
                                                "com.torvera.android.ui.compose.topappbar.TopAppBarWithRecipeImage.<anonymous>.<anonymous> (TopAppBarWithRecipeImage.kt:193)",
                                            )
                                        }
                                        // The title is left out entirely until collapsedFraction
                                        // is strictly above titleAppearFraction, unless
                                        // alwaysShowTitle is set.
                                        if (!alwaysShowTitle && !(collapsedFraction > titleAppearFraction)) {
                                            composer3.W(1529450023)
                                            composer3.Q()
                                        } else {
                                            composer3.W(1528748493)
                                            // The title fades in over the last part of the collapse
                                            var titleAlpha = 1.0f
                                            // With alwaysShowTitle the alpha stays at 1 for every
                                            // fraction.
                                            if (!alwaysShowTitle) {
                                                // The alpha rises linearly from zero at
                                                // titleAppearFraction. With the default 0.9, a
                                                // fraction of 0.95 gives 0.5 and 1.0 gives 1. The
                                                // 0.1 divisor is fixed, so a lower
                                                // titleAppearFraction drives the value past 1 before
                                                // full collapse.
                                                titleAlpha = (collapsedFraction - titleAppearFraction) * 1.0f / 0.1f
                                            }
                                            if (subtitleText != null) {
                                                composer3.W(1529013016)
                                                topAppBarTitleWithSubtitle(
                                                    title,
                                                    subtitleText,
                                                    l2.a_2.a(r_2.l, titleAlpha),
                                                    composer3,
                                                    0,
                                                    0,
                                                )
                                                composer3.Q()
                                            } else {
                                                composer3.W(1529270037)
                                                topAppBarTitle(
                                                    title,
                                                    l2.a_2.a(r_2.l, titleAlpha),
                                                    composer3,
                                                    0,
                                                    0,
                                                )
                                                composer3.Q()
                                            }
                                            composer3.Q()
                                        }
                                        if (a0_2.m()) {
                                            a0_2.p()
                                        }
                                    } else {
                                        composer3.L()
                                    }
                                },
                                composer2,
                                54,
                            ),
                            titleModifier.I1(titleClick),
                            navigationIcon,
                            actions,
                            0.0f,
                            noWindowInsets,
                            topBarColors,
                            null,
                            composer2,
                            6,
                            144,
                        )
                        if (a0_2.m()) {
                            a0_2.p()
                        }
                    } else {
                        composer2.L()
                    }
                },
                composer,
                54,
            ),
            composer,
            3072,
            6,
        )
        if (a0_2.m()) {
            a0_2.p()
        }
    } else {
        composer.L()
    }
    val updateScope = composer.l()
    if (updateScope != null) {
        // The lambda captures the locals after the defaults step, so a replay passes the resolved
        // values, not the caller's originals. Only the first changed word gets bit 0 set.
        updateScope.a { composer1: o_2, _: Int ->
            topAppBarWithRecipeImage(
                title,
                mediaAttachments,
                scrollBehavior,
                onImageClicked,
                navigationIcon,
                actions,
                modifier,
                maxBlurRadius,
                blurStartFraction,
                titleAppearFraction,
                imageSize,
                imageTransform,
                density,
                imageHeightRatio,
                subtitle,
                alwaysShowTitle,
                onTitleClicked,
                isClickable,
                composer1,
                k3_2.a(changed or 1),
                k3_2.a(changed1),
                defaults,
            )
        }
    }
}
