/*
 * Shows one claimed perk taken from the fragment's arguments. The parcelable under "perk" and the
 * value under "findMethod" feed both the opening log and the views. onCreate logs on a fresh
 * creation only. onViewCreated fills the partner, the perk texts and the voucher code, and it
 * wires the back, copy and redeem taps. Both arguments are read from the bundle again on every
 * access, not cached.
 */
package com.torvera.android.premiumperks.claimed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import analytics.Analytics
import app.ui.extensions.copyToClipboard
import app.util2.DeepLinkOpener
import com.torvera.android.analyticscontract.puree.logs.premium.ClaimedPremiumPerkDetailsLog
import com.torvera.android.entity.premium.perks.ClaimedPerk
import com.torvera.android.premiumperks.R
import com.torvera.android.premiumperks.databinding.PerkDetailsContentBinding
import com.torvera.mobile.kmp.type.FindMethod
import extensions.setupBackIcon
import imageloader.ImageLoader
import imageloaderext.loadImage
import org.koin.android.ext.android.inject
import androidx.appcompat.widget.Toolbar
import com.torvera.android.entity.FindMethod as LegacyLogFindMethod

/**
 * A perk the member has claimed (CooksnapNavigationDirections.claimedPerk, with the find method and the perk): the
 * partner, the perk, how to redeem it and its terms, the voucher code (a tap copies it) and the partner's redemption
 * page. Its opening is logged with the perk and where it was opened from.
 */
class ClaimedPerkFragment : Fragment(R.layout.fragment_claimed_perk) {
    private val analytics: Analytics by inject()

    /**
     * Throws if arguments are absent (requireArguments) or "perk" holds nothing (the !!). The
     * typeless getParcelable is deprecated, hence the suppression.
     */
    @Suppress("DEPRECATION")
    private val perk: ClaimedPerk get() = requireArguments().getParcelable("perk")!!

    /**
     * The cast fails if "findMethod" is missing or holds another type.
     */
    @Suppress("DEPRECATION")
    private val findMethod: FindMethod get() = requireArguments().getSerializable("findMethod") as FindMethod

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logs only on a first creation. After a configuration change or a restore,
        // savedInstanceState is non-null, so the same opening is not logged twice.
        if (savedInstanceState == null) {
            // The log takes the legacy FindMethod, matched by constant name. valueOf throws
            // IllegalArgumentException when the legacy enum has no constant with that name.
            analytics.log(ClaimedPremiumPerkDetailsLog(LegacyLogFindMethod.valueOf(findMethod.name), perk.perkId.asString()))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setupBackIcon()
        // The up arrow acts like the system back by going through the activity's dispatcher, so
        // any registered back callbacks still run.
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        val content = PerkDetailsContentBinding.bind(view.findViewById(R.id.content))
        content.partnerName.text = perk.partnerName
        ImageLoader.get(this).loadImage(
            requireContext(),
            perk.partnerLogo,
            R.drawable.placeholder_partner_logo,
            roundedCornersRadiusRes = R.dimen.partner_logo_corner_radius
        ).into(content.partnerLogo)
        content.title.text = perk.title
        content.instructions.text = perk.instructions
        content.termsAndConditions.text = perk.termsAndConditions
        with(view.findViewById<TextView>(R.id.voucherCode)) {
            text = perk.voucherCode
            setOnClickListener { requireContext().copyToClipboard(perk.voucherCode) }
        }
        view.findViewById<View>(R.id.redeemButton).setOnClickListener { DeepLinkOpener.openUrl(requireContext(), perk.claimUrl) }
    }
}
