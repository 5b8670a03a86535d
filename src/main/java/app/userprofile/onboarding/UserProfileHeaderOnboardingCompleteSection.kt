package app.userprofile.onboarding

import a0.p_2
import app.mise.compose.AppTheme
import designsystem.PrimaryButton
import f4.i_2
import h2.e_2
import h2.r_2
import h3.g_2
import j0.e0_2
import j0.e3_2
import j0.w3_2
import j0.x_2
import p1.db_2
import p1.k3_2
import res.Strings
import s0.h_2
import s1.a0_2
import s1.l_2
import s1.o_2
import s1.q5_2

fun CompleteSection(
    count: Int,
    onCompleteClicked: () -> Unit,
    modifier: r_2?,
    parentComposer: o_2,
    changed: Int,
    defaults: Int,
) {
    var dirty = changed
    val composer = parentComposer.h(1548554650)
    // Each parameter owns a flag slot: count 0x6, onCompleteClicked 0x30, modifier 0x180. A zero
    // slot means the caller supplied nothing, so it is filled from the comparison: 4 or 2, 32 or
    // 16, 256 or 128.
    if ((changed and 6) == 0) {
        dirty = (if (composer.d(count)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (composer.E(onCompleteClicked)) 32 else 16
    }
    val modifierDefault = defaults and 4
    var currentModifier: r_2?
    if (modifierDefault != 0) {
        // Bit 2 of defaults marks the modifier as defaulted. Its slot is forced to 0x180, and
        // r_2.l replaces the value inside the body.
        dirty = dirty or 0x180
        currentModifier = modifier
    } else if ((changed and 0x180) == 0) {
        currentModifier = modifier
        dirty = dirty or if (composer.V(modifier)) 256 else 128
    } else {
        currentModifier = modifier
    }
    // The body is skipped only when bit 0 is clear and every slot holds its low value. 0x93 masks
    // those bits, and 146 = 2 + 16 + 128.
    if (composer.p((dirty and 0x93) != 146, dirty and 1)) {
        if (modifierDefault != 0) {
            currentModifier = r_2.l
        }
        if (a0_2.m()) {
            a0_2.q(
                1548554650,
                dirty,
                -1,
                "com.acmerecipes.android.userprofile.components.onboarding.UserProfileHeaderOnboardingCompleteSection (UserProfileHeaderOnboardingCompleteSection.kt:31)"
            )
        }
        // 16f is both the outer horizontal padding and the column padding, so content lines up
        // with the border inset.
        val horizontalPadding = 16f
        val paddedModifier = e3_2.p(currentModifier, i_2.s(horizontalPadding), 0.0f, 2, null)
        val cornerRadius = 8f
        val clippedModifier = l2.h_2.a(paddedModifier, h_2.c(i_2.s(cornerRadius)))
        val borderWidth = i_2.s(1f)
        val theme = AppTheme
        val themeFlags = AppTheme.stability
        val borderedModifier = p_2.h(
            clippedModifier,
            borderWidth,
            theme.colors(composer, themeFlags).border,
            h_2.c(i_2.s(cornerRadius))
        )

        // Outer box holding the dismiss button and the content column
        val alignments = e_2.a
        val boxPolicy = j0.r_2.i(alignments.o(), false)
        val boxKeyHash = l_2.b(composer, 0).hashCode()
        val boxLocalMap = composer.r()
        val boxModifier = h2.k_2.e(composer, borderedModifier)
        val node = g_2.n
        val boxFactory = node.b()
        if (composer.k() == null) {
            l_2.d()
        }
        composer.I()
        if (composer.f()) {
            composer.j(boxFactory)
        } else {
            composer.s()
        }
        val boxUpdater = q5_2.b(composer)
        q5_2.f(boxUpdater, boxPolicy, node.f())
        q5_2.f(boxUpdater, boxLocalMap, node.h())
        q5_2.c(boxUpdater, boxKeyHash, node.c())
        q5_2.d(boxUpdater, node.a())
        q5_2.f(boxUpdater, boxModifier, node.g())
        val boxScope = x_2.a
        val companion = r_2.l
        // (dirty shr 3) and 0xe moves the callback slot into the first argument slot, e.g. 32 shr
        // 3 = 4. 0x180000 sets bits in the seventh slot, which holds the shared iconContent.
        k3_2.c(
            onCompleteClicked,
            boxScope.k(companion, alignments.n()),
            false,
            null,
            null,
            null,
            OnboardingCompleteSectionSingletons.iconContent,
            composer,
            ((dirty shr 3) and 0xe) or 0x180000,
            60
        )

        // Content column with title, message and the complete button
        val columnModifier = e3_2.n(w3_2.h(companion, 0.0f, 1, null), i_2.s(horizontalPadding))
        val columnPolicy = e0_2.a(j0.i_2.a.r(i_2.s(12f)), alignments.k(), composer, 6)
        val columnKeyHash = l_2.b(composer, 0).hashCode()
        val columnLocalMap = composer.r()
        val materializedColumnModifier = h2.k_2.e(composer, columnModifier)
        val columnFactory = node.b()
        if (composer.k() == null) {
            l_2.d()
        }
        composer.I()
        if (composer.f()) {
            composer.j(columnFactory)
        } else {
            composer.s()
        }
        val columnUpdater = q5_2.b(composer)
        q5_2.f(columnUpdater, columnPolicy, node.f())
        q5_2.f(columnUpdater, columnLocalMap, node.h())
        q5_2.c(columnUpdater, columnKeyHash, node.c())
        q5_2.d(columnUpdater, node.a())
        q5_2.f(columnUpdater, materializedColumnModifier, node.g())
        val titleModifier = w3_2.h(companion, 0.0f, 1, null)
        db_2.j(
            m3.g_2.c(Strings.completeSectionTitle, composer, 0), titleModifier, 0L, null, 0L, null, null, null, 0L,
            null, null, 0L, 0, false, 0, 0, null, theme.typography(composer, themeFlags).body(composer, 0),
            composer, 48, 0, 131068
        )
        val messageModifier = w3_2.h(companion, 0.0f, 1, null)

        // Message with the styled step count followed by the plain text
        composer.W(-1058777718)
        val builder = r3.e_2.b_2(0, 1, null)
        composer.W(-1058776537)
        // The finally always hands styleIndex back to builder.l, even if fetching the count text
        // throws. So only the count text lies between the two calls, and the space and message are
        // appended after it.
        val styleIndex = builder.p(theme.typography(composer, themeFlags).body(composer, 0).N())
        try {
            // The same count fills both format arguments.
            builder.f(m3.g_2.d(Strings.completedStepsCount, arrayOf<Any>(count, count), composer, 0))
        } finally {
            builder.l(styleIndex)
        }
        composer.Q()
        builder.f(" ")
        builder.f(m3.g_2.c(Strings.completeSectionMessage, composer, 0))
        val message = builder.q()
        composer.Q()
        val messageStyle = theme.typography(composer, themeFlags).body(composer, 0)
        db_2.k(
            message, messageModifier, theme.colors(composer, themeFlags).textSecondary, null, 0L, null, null, null,
            0L, null, null, 0L, 0, false, 0, 0, null, null, messageStyle, composer, 48, 0, 262136
        )
        // (dirty shl 9) and 0xe000 moves the callback slot to the fifth argument slot, e.g. 32 shl
        // 9 = 0x4000. The 6 fills the modifier slot.
        PrimaryButton.primaryButton(
            w3_2.h(e3_2.r(companion, 0.0f, i_2.s(cornerRadius), 0.0f, 0.0f, 13, null), 0.0f, 1, null),
            m3.g_2.c(Strings.completeSectionButton, composer, 0),
            false,
            null,
            onCompleteClicked,
            composer,
            ((dirty shl 9) and 0xe000) or 6,
            12
        )
        // The first w() matches the column's composer.I() and the second matches the outer box's;
        // dropping either unbalances the pairs.
        composer.w()
        composer.w()
        if (a0_2.m()) {
            a0_2.p()
        }
    } else {
        composer.L()
    }

    val scope = composer.l()
    if (scope != null) {
        val finalModifier = currentModifier
        // The lambda re-enters with the original changed plus bit 0, the same defaults and the
        // modifier as resolved here.
        scope.a { nextComposer: o_2, _: Int ->
            CompleteSection(count, onCompleteClicked, finalModifier, nextComposer, s1.k3_2.a(changed or 1), defaults)
        }
    }
}
