/*
 * Supplies a light set of colors as Long values through default getters that override the same
 * property names the dark scheme sets. Each getter either forwards to a named BasePalette.instance
 * entry or converts a hex literal with Colors, and nothing is cached, so every read reflects that
 * entry or conversion at call time. The companion object makes the type name usable as a
 * ColorPalette value, and any other implementer inherits all these getters and may replace
 * individual ones.
 */
package app.mise.compose

import graphics.Colors

/**
 * An implementer that overrides nothing gets exactly these values; an override of one property
 * leaves every other getter unchanged.
 */
interface LightColorScheme : ColorPalette {

    // Shared default instance of the light scheme.
    companion object : LightColorScheme

    /**
     * colorA and colorF share white while colorD and colorX share paper, so this scheme splits the
     * four entries that the dark scheme maps to one value.
     */
    override val colorA: Long get() = BasePalette.instance.white

    override val colorB: Long get() = BasePalette.instance.black

    override val colorC: Long get() = BasePalette.instance.accentLight

    override val colorD: Long get() = BasePalette.instance.paper

    override val colorE: Long get() = BasePalette.instance.darkGray

    override val colorF: Long get() = BasePalette.instance.white

    /**
     * The literal exceeds the Int range because of its high top byte, so Kotlin types it as Long
     * and it needs fromArgbLong.
     */
    override val colorG: Long get() = Colors.fromArgbLong(0xFFF0F0F0)

    override val colorH: Long get() = BasePalette.instance.slate

    override val colorI: Long get() = BasePalette.instance.charcoal

    /**
     * This literal fits in an Int, so fromArgbInt is used; it differs from the literal the dark
     * scheme gives colorJ.
     */
    override val colorJ: Long get() = Colors.fromArgbInt(0x29FFFFFF)

    override val colorK: Long get() = BasePalette.instance.gray

    override val colorL: Long get() = BasePalette.instance.black

    override val colorM: Long get() = BasePalette.instance.midGray

    override val colorN: Long get() = BasePalette.instance.overlay

    override val colorO: Long get() = BasePalette.instance.accentLight

    override val colorP: Long get() = BasePalette.instance.darkGray

    override val colorQ: Long get() = BasePalette.instance.linkLight

    /**
     * colorO, colorR, colorT and toneIAlt all resolve to accentLight here, whereas the dark scheme
     * draws those four from separate sources.
     */
    override val colorR: Long get() = BasePalette.instance.accentLight

    override val colorS: Long get() = BasePalette.instance.darkGray

    override val colorT: Long get() = BasePalette.instance.accentLight

    override val colorU: Long get() = BasePalette.instance.stone

    override val colorV: Long get() = BasePalette.instance.black

    override val colorW: Long get() = BasePalette.instance.gray

    override val colorX: Long get() = BasePalette.instance.paper

    override val colorY: Long get() = Colors.fromArgbInt(0x29FF9933)

    override val colorZ: Long get() = BasePalette.instance.stone

    override val toneA: Long get() = BasePalette.instance.white

    override val toneAAlt: Long get() = Colors.fromArgbLong(0xFFFFF3D8)

    override val toneB: Long get() = BasePalette.instance.white

    override val toneBAlt: Long get() = BasePalette.instance.charcoal

    override val toneC: Long get() = BasePalette.instance.lightGray

    override val toneCAlt: Long get() = BasePalette.instance.charcoal

    override val toneD: Long get() = BasePalette.instance.midGray

    override val toneDAlt: Long get() = Colors.fromArgbInt(0x29000000)

    override val toneE: Long get() = Colors.fromArgbInt(0x29000000)

    override val toneEAlt: Long get() = BasePalette.instance.stone

    override val toneF: Long get() = BasePalette.instance.gray

    override val toneFAlt: Long get() = BasePalette.instance.infoLight

    override val toneG: Long get() = BasePalette.instance.lightGray

    override val toneGAlt: Long get() = Colors.fromArgbInt(0x29000000)

    /**
     * toneH and toneHAlt both read midGray, so in this scheme the two members of the pair give the
     * same value.
     */
    override val toneH: Long get() = BasePalette.instance.midGray

    override val toneHAlt: Long get() = BasePalette.instance.midGray

    override val toneI: Long get() = BasePalette.instance.white

    override val toneIAlt: Long get() = BasePalette.instance.accentLight

    override val toneJ: Long get() = BasePalette.instance.linkLight

    override val toneJAlt: Long get() = BasePalette.instance.silver

    override val toneK: Long get() = BasePalette.instance.secondaryMuted

    override val toneKAlt: Long get() = Colors.fromArgbInt(0x29000000)

    override val toneL: Long get() = BasePalette.instance.stone

    override val toneLAlt: Long get() = BasePalette.instance.charcoal

    override val toneM: Long get() = BasePalette.instance.successLight

    override val toneMAlt: Long get() = BasePalette.instance.black

    override val toneN: Long get() = BasePalette.instance.gray

    override val toneNAlt: Long get() = BasePalette.instance.stone

    override val toneO: Long get() = BasePalette.instance.charcoal

    override val toneOAlt: Long get() = BasePalette.instance.white

    override val toneP: Long get() = Colors.fromArgbInt(0x29000000)

    override val tonePAlt: Long get() = BasePalette.instance.lightGray

    override val toneQ: Long get() = BasePalette.instance.paper

    /**
     * This is a Long literal for the same reason as colorG, and it pairs with toneQ, which reads
     * paper.
     */
    override val toneQAlt: Long get() = Colors.fromArgbLong(0xFFF6F6F6)

    override val toneR: Long get() = BasePalette.instance.lightGray

    override val toneRAlt: Long get() = BasePalette.instance.stone

    override val toneS: Long get() = BasePalette.instance.secondaryLight

    override val toneSAlt: Long get() = BasePalette.instance.lightGray

    override val toneT: Long get() = BasePalette.instance.offWhite

    override val toneTAlt: Long get() = BasePalette.instance.midGray

    override val toneU: Long get() = BasePalette.instance.charcoal

    override val toneUAlt: Long get() = BasePalette.instance.midGray

    override val toneV: Long get() = BasePalette.instance.errorLight

    override val toneVAlt: Long get() = BasePalette.instance.black

    /**
     * toneW through toneZ have no Alt partner, so the pairs end at toneV, as in the dark scheme.
     */
    override val toneW: Long get() = BasePalette.instance.lightGray

    override val toneX: Long get() = BasePalette.instance.white

    override val toneY: Long get() = BasePalette.instance.midGray

    override val toneZ: Long get() = BasePalette.instance.gray
}
