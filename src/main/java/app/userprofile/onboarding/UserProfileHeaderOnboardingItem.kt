package app.userprofile.onboarding

import a0.p_2
import c4.j_2
import c4.v_2
import app.mise.compose.AppTheme
import designsystem.PrimaryButton
import designsystem.SecondaryButton
import f4.i_2
import h2.e_2
import h2.r_2
import h3.g_2
import j0.e0_2
import j0.e3_2
import j0.w3_2
import j0.x_2
import j0.z3_2
import p1.db_2
import p1.o3_2
import profile.UserProfileState.Onboarding.OnboardingType
import res.Drawables
import s0.h_2
import s1.a0_2
import s1.k3_2
import s1.l_2
import s1.o_2
import s1.q5_2
import s2.c_2

/**
 * Icon inside a circular border, with a badge on top once [done].
 */
private fun BorderedIcon(
    iconRes: Int,
    done: Boolean,
    modifier: r_2?,
    parentComposer: o_2,
    changed: Int,
    defaults: Int,
) {
    var dirty = changed
    val composer = parentComposer.h(731858307)
    // Slots: iconRes 0x6, done 0x30, modifier 0x180. Bit 2 of defaults marks the modifier as
    // defaulted, forcing 0x180 and r_2.l.
    if ((changed and 6) == 0) {
        dirty = (if (composer.d(iconRes)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (composer.a(done)) 32 else 16
    }
    val modifierDefault = defaults and 4
    var currentModifier: r_2?
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
        currentModifier = modifier
    } else if ((changed and 0x180) == 0) {
        currentModifier = modifier
        dirty = dirty or if (composer.V(modifier)) 256 else 128
    } else {
        currentModifier = modifier
    }
    // Skipped only when bit 0 is clear and each slot holds its low value: 146 = 2 + 16 + 128.
    if (composer.p((dirty and 0x93) != 146, dirty and 1)) {
        if (modifierDefault != 0) {
            currentModifier = r_2.l
        }
        if (a0_2.m()) {
            a0_2.q(
                731858307,
                dirty,
                -1,
                "com.acmerecipes.android.userprofile.components.onboarding.BorderedIcon (UserProfileHeaderOnboardingItem.kt:118)"
            )
        }
        val alignments = e_2.a
        val outerPolicy = j0.r_2.i(alignments.o(), false)
        val outerKeyHash = l_2.b(composer, 0).hashCode()
        val outerLocalMap = composer.r()
        val outerModifier = h2.k_2.e(composer, currentModifier)
        val node = g_2.n
        val outerFactory = node.b()
        if (composer.k() == null) {
            l_2.d()
        }
        composer.I()
        if (composer.f()) {
            composer.j(outerFactory)
        } else {
            composer.s()
        }
        val outerUpdater = q5_2.b(composer)
        q5_2.f(outerUpdater, outerPolicy, node.f())
        q5_2.f(outerUpdater, outerLocalMap, node.h())
        q5_2.c(outerUpdater, outerKeyHash, node.c())
        q5_2.d(outerUpdater, node.a())
        q5_2.f(outerUpdater, outerModifier, node.g())
        val boxScope = x_2.a
        val companion = r_2.l
        val fillModifier = w3_2.f(companion, 0.0f, 1, null)
        val borderWidth = i_2.s(1.5f)
        val borderColor: Long
        // Border and icon tint follow one rule: completed colour once done, pending otherwise.
        // Each branch opens composer.W with its own key, closed by the shared composer.Q below.
        if (done) {
            composer.W(-1229019998)
            borderColor = AppTheme.colors(composer, AppTheme.stability).completed
        } else {
            composer.W(-1229019102)
            borderColor = AppTheme.colors(composer, AppTheme.stability).pending
        }
        composer.Q()
        val circleModifier = p_2.h(fillModifier, borderWidth, borderColor, h_2.f())

        // Bordered circle holding the step icon
        val circlePolicy = j0.r_2.i(alignments.o(), false)
        val circleKeyHash = l_2.b(composer, 0).hashCode()
        val circleLocalMap = composer.r()
        val materializedCircleModifier = h2.k_2.e(composer, circleModifier)
        val circleFactory = node.b()
        if (composer.k() == null) {
            l_2.d()
        }
        composer.I()
        if (composer.f()) {
            composer.j(circleFactory)
        } else {
            composer.s()
        }
        val circleUpdater = q5_2.b(composer)
        q5_2.f(circleUpdater, circlePolicy, node.f())
        q5_2.f(circleUpdater, circleLocalMap, node.h())
        q5_2.c(circleUpdater, circleKeyHash, node.c())
        q5_2.d(circleUpdater, node.a())
        q5_2.f(circleUpdater, materializedCircleModifier, node.g())
        val iconModifier = boxScope.k(w3_2.q(companion, i_2.s(24f)), alignments.e())
        // dirty and 0xe forwards only the iconRes slot, since iconRes is also the first argument
        // of this call.
        val icon = m3.d_2.c(iconRes, composer, dirty and 0xe)
        val iconTint: Long
        if (done) {
            composer.W(1423676572)
            iconTint = AppTheme.colors(composer, AppTheme.stability).completed
        } else {
            composer.W(1423677468)
            iconTint = AppTheme.colors(composer, AppTheme.stability).pending
        }
        composer.Q()
        val painterFlags = c_2.F
        o3_2.d(icon, null, iconModifier, iconTint, composer, painterFlags or 0x30, 0)
        // Closes the circle, so the badge below is placed in the outer box, aligned by
        // alignments.c(), not inside the circle.
        composer.w()
        if (done) {
            composer.W(555581635)
            val badgeModifier = boxScope.k(w3_2.q(companion, i_2.s(20f)), alignments.c())
            o3_2.d(
                m3.d_2.c(Drawables.completedBadgeIcon, composer, 0),
                null,
                badgeModifier,
                AppTheme.colors(composer, AppTheme.stability).badge,
                composer,
                painterFlags or 0x30,
                0
            )
            composer.Q()
        } else {
            // The empty W/Q pair keeps the not-done branch paired the same way as the badge
            // branch.
            composer.W(555870245)
            composer.Q()
        }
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
        // Re-enters with the original changed plus bit 0 and the same defaults.
        scope.a { nextComposer: o_2, _: Int ->
            BorderedIcon(iconRes, done, finalModifier, nextComposer, k3_2.a(changed or 1), defaults)
        }
    }
}

fun UserProfileHeaderOnboardingItem(
    onboardingType: OnboardingType,
    completed: Boolean,
    onActionClicked: (OnboardingType) -> Unit,
    modifier: r_2?,
    parentComposer: o_2,
    changed: Int,
    defaults: Int,
) {
    var dirty = changed
    val composer = parentComposer.h(-1374323095)
    // The type's ordinal is compared, not the object. Slots: onboardingType 0x6, completed 0x30,
    // onActionClicked 0x180, modifier 0xc00.
    if ((changed and 6) == 0) {
        dirty = (if (composer.d(onboardingType.ordinal)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (composer.a(completed)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (composer.E(onActionClicked)) 256 else 128
    }
    // Modifier is the fourth parameter, so bit 3 of defaults marks it. Its slot is then forced to
    // 0xc00 and r_2.l replaces it in the body.
    val modifierDefault = defaults and 8
    var currentModifier: r_2?
    if (modifierDefault != 0) {
        dirty = dirty or 0xc00
        currentModifier = modifier
    } else if ((changed and 0xc00) == 0) {
        currentModifier = modifier
        dirty = dirty or if (composer.V(modifier)) 2048 else 1024
    } else {
        currentModifier = modifier
    }
    // Skipped only when bit 0 is clear and all four slots hold their low value. 0x493 masks those
    // bits, and 1170 = 2 + 16 + 128 + 1024.
    if (composer.p((dirty and 0x493) != 1170, dirty and 1)) {
        if (modifierDefault != 0) {
            currentModifier = r_2.l
        }
        if (a0_2.m()) {
            a0_2.q(
                -1374323095,
                dirty,
                -1,
                "com.acmerecipes.android.userprofile.components.onboarding.UserProfileHeaderOnboardingItem (UserProfileHeaderOnboardingItem.kt:40)"
            )
        }

        // Texts depend on whether the step is already completed
        val message: Int
        val title: Int
        val action: Int
        // One onboardingType supplies both text sets; completed picks the completedTitle,
        // completedMessage and completedAction resources.
        if (completed) {
            title = onboardingType.completedTitle
            message = onboardingType.completedMessage
            action = onboardingType.completedAction
        } else {
            title = onboardingType.title
            message = onboardingType.message
            action = onboardingType.action
        }
        val smallSpacing = 8f
        // smallSpacing (8f) serves as the corner radius for both clip and border, and as the gap
        // before the button. Changing it moves all three.
        val clippedModifier = l2.h_2.a(currentModifier, h_2.c(i_2.s(smallSpacing)))
        val borderWidth = i_2.s(1f)
        val theme = AppTheme
        val themeFlags = AppTheme.stability
        val cardModifier = e3_2.n(
            p_2.h(clippedModifier, borderWidth, theme.colors(composer, themeFlags).border, h_2.c(i_2.s(smallSpacing))),
            i_2.s(16f)
        )
        val columnPolicy = e0_2.a(j0.i_2.a.h(), e_2.a.g(), composer, 54)
        val columnKeyHash = l_2.b(composer, 0).hashCode()
        val columnLocalMap = composer.r()
        val materializedColumnModifier = h2.k_2.e(composer, cardModifier)
        val node = g_2.n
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
        val companion = r_2.l
        val iconModifier = w3_2.q(companion, i_2.s(48f))
        // (dirty and 0x70) keeps the completed slot in place, because done is also BorderedIcon's
        // second argument. 0x180 fills the modifier slot, and defaults 0 keeps iconModifier as
        // given.
        BorderedIcon(onboardingType.icon, completed, iconModifier, composer, (dirty and 0x70) or 0x180, 0)
        val titleText = m3.g_2.c(title, composer, 0)
        val titleStyle = theme.typography(composer, themeFlags).heading(composer, 0)
        val textAlign = j_2.b
        val titleAlign = textAlign.a()
        db_2.j(
            titleText, null, 0L, null, 0L, null, v3.e0_2.A.a(), null, 0L, null, j_2.h(titleAlign), 0L, 0, false,
            0, 0, null, titleStyle, composer, 1572864, 0, 129982
        )
        val messageText = m3.g_2.c(message, composer, 0)
        val messageStyle = theme.typography(composer, themeFlags).caption(composer, 0)
        val messageColor = theme.colors(composer, themeFlags).textSecondary
        val messageAlign = textAlign.a()
        val messageOverflow = v_2.a.b()
        db_2.j(
            messageText, null, messageColor, null, 0L, null, null, null, 0L, null, j_2.h(messageAlign), 0L,
            messageOverflow, false, 2, 2, null, messageStyle, composer, 0, 221568, 76794
        )
        z3_2.a(w3_2.i(companion, i_2.s(smallSpacing)), composer, 6)
        // Each button branch opens composer.W with a distinct key and closes with composer.Q, so
        // the two buttons never share a key.
        if (completed) {
            composer.W(-1036075257)
            val buttonModifier = w3_2.h(companion, 0.0f, 1, null)
            val actionText = m3.g_2.c(action, composer, 0)
            val buttonStyle = theme.typography(composer, themeFlags).button(composer, 0)
            // The click lambda is rebuilt when onActionClicked changed (slot value 256) or the
            // type's ordinal changed (slot value 4). It is also rebuilt when composer.C() returns
            // o_2.a.a(). Otherwise the stored lambda is reused with the type it captured.
            val invalid = ((dirty and 0x380) == 256) or ((dirty and 0xe) == 4)
            var onClick: Any? = composer.C()
            if (invalid || onClick == o_2.a.a()) {
                onClick = { onActionClicked(onboardingType) }
                composer.t(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            SecondaryButton.secondaryButton(
                buttonModifier, actionText, false, null, null, 0.0f, buttonStyle, null, null,
                onClick as () -> Unit, composer, 6, 444
            )
            composer.Q()
        } else {
            composer.W(-1035766869)
            val buttonModifier = w3_2.h(companion, 0.0f, 1, null)
            val actionText = m3.g_2.c(action, composer, 0)
            // Same rebuild rule as the completed branch. An open step shows the primary button, a
            // completed one the secondary button.
            val invalid = ((dirty and 0x380) == 256) or ((dirty and 0xe) == 4)
            var onClick: Any? = composer.C()
            if (invalid || onClick == o_2.a.a()) {
                onClick = { onActionClicked(onboardingType) }
                composer.t(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            PrimaryButton.primaryButton(buttonModifier, actionText, false, null, onClick as () -> Unit, composer, 6, 12)
            composer.Q()
        }
        // Matches the column's composer.I(); BorderedIcon closes its own groups.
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
        // Re-enters with the original changed plus bit 0, the same defaults and the modifier as
        // resolved here.
        scope.a { nextComposer: o_2, _: Int ->
            UserProfileHeaderOnboardingItem(
                onboardingType,
                completed,
                onActionClicked,
                finalModifier,
                nextComposer,
                k3_2.a(changed or 1),
                defaults
            )
        }
    }
}
