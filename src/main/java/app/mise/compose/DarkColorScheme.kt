/*
 * Supplies a dark set of colors as Long values by giving each ColorPalette property it overrides a
 * default getter. Most getters forward to a named entry of BasePalette.instance, and a few build a
 * color from a hex literal through Colors. Nothing is stored, so each read goes back to
 * BasePalette.instance or Colors at that moment, and the scheme keeps no state of its own. The
 * companion object implements the interface, so the type name itself can be passed wherever a
 * ColorPalette is expected, while other implementers can override single getters and inherit the
 * rest.
 */
package app.mise.compose

import graphics.Colors

/**
 * Every member has a default getter, so an implementing object needs no body; overriding one
 * entry, such as colorC, changes only that entry and leaves the other getters forwarding as
 * written here.
 */
interface DarkColorScheme : ColorPalette {

    // Shared default instance of the dark scheme.
    companion object : DarkColorScheme

    /**
     * colorA, colorD, colorF and colorX all forward to the same black entry, so they stay equal
     * unless one of them is overridden.
     */
    override val colorA: Long get() = BasePalette.instance.black

    override val colorB: Long get() = BasePalette.instance.offWhite

    override val colorC: Long get() = BasePalette.instance.accentDark

    override val colorD: Long get() = BasePalette.instance.black

    override val colorE: Long get() = BasePalette.instance.silver

    override val colorF: Long get() = BasePalette.instance.black

    /**
     * The literal has a top byte above 0x7F, which makes it too large for an Int, so Kotlin types
     * it as Long and it goes through fromArgbLong; literals that fit in an Int, as in colorJ, use
     * fromArgbInt instead.
     */
    override val colorG: Long get() = Colors.fromArgbLong(0xFF404040)

    override val colorH: Long get() = BasePalette.instance.silver

    override val colorI: Long get() = BasePalette.instance.white

    /**
     * toneDAlt and toneE use this same literal again; each getter call makes its own fromArgbInt
     * call rather than sharing one stored value.
     */
    override val colorJ: Long get() = Colors.fromArgbInt(0x29000000)

    override val colorK: Long get() = BasePalette.instance.stone

    override val colorL: Long get() = BasePalette.instance.offWhite

    override val colorM: Long get() = BasePalette.instance.paper

    override val colorN: Long get() = BasePalette.instance.overlay

    override val colorO: Long get() = BasePalette.instance.focusDark

    override val colorP: Long get() = BasePalette.instance.silver

    override val colorQ: Long get() = BasePalette.instance.linkDark

    /**
     * colorR and colorT repeat the same literal, so a change meant for both has to be made in both
     * getters.
     */
    override val colorR: Long get() = Colors.fromArgbLong(0xFFE27D19)

    override val colorS: Long get() = BasePalette.instance.lightGray

    override val colorT: Long get() = Colors.fromArgbLong(0xFFE27D19)

    override val colorU: Long get() = BasePalette.instance.gray

    override val colorV: Long get() = BasePalette.instance.white

    override val colorW: Long get() = BasePalette.instance.stone

    override val colorX: Long get() = BasePalette.instance.black

    override val colorY: Long get() = Colors.fromArgbInt(0x29FF9933)

    override val colorZ: Long get() = BasePalette.instance.lightGray

    /**
     * From here the tone properties mostly come in pairs, a base name and an Alt name, and the two
     * members of a pair are set independently; toneA and toneB both give black while their Alt
     * values differ.
     */
    override val toneA: Long get() = BasePalette.instance.black

    override val toneAAlt: Long get() = Colors.fromArgbLong(0xFF453717)

    override val toneB: Long get() = BasePalette.instance.black

    override val toneBAlt: Long get() = BasePalette.instance.offWhite

    override val toneC: Long get() = BasePalette.instance.darkGray

    override val toneCAlt: Long get() = BasePalette.instance.offWhite

    override val toneD: Long get() = BasePalette.instance.midGray

    override val toneDAlt: Long get() = Colors.fromArgbInt(0x29000000)

    override val toneE: Long get() = Colors.fromArgbInt(0x29000000)

    override val toneEAlt: Long get() = BasePalette.instance.lightGray

    override val toneF: Long get() = BasePalette.instance.stone

    override val toneFAlt: Long get() = BasePalette.instance.infoDark

    override val toneG: Long get() = BasePalette.instance.darkGray

    override val toneGAlt: Long get() = Colors.fromArgbInt(0x29FFFFFF)

    override val toneH: Long get() = BasePalette.instance.midGray

    override val toneHAlt: Long get() = BasePalette.instance.dimGray

    override val toneI: Long get() = BasePalette.instance.black

    override val toneIAlt: Long get() = BasePalette.instance.selectionDark

    override val toneJ: Long get() = BasePalette.instance.linkDark

    override val toneJAlt: Long get() = BasePalette.instance.slate

    override val toneK: Long get() = BasePalette.instance.midGray

    override val toneKAlt: Long get() = Colors.fromArgbInt(0x29FFFFFF)

    override val toneL: Long get() = BasePalette.instance.lightGray

    override val toneLAlt: Long get() = BasePalette.instance.slate

    override val toneM: Long get() = BasePalette.instance.successDark

    override val toneMAlt: Long get() = BasePalette.instance.graphite

    override val toneN: Long get() = BasePalette.instance.stone

    override val toneNAlt: Long get() = BasePalette.instance.lightGray

    override val toneO: Long get() = BasePalette.instance.offWhite

    override val toneOAlt: Long get() = BasePalette.instance.stone

    override val toneP: Long get() = Colors.fromArgbInt(0x29FFFFFF)

    override val tonePAlt: Long get() = BasePalette.instance.darkGray

    override val toneQ: Long get() = BasePalette.instance.black

    override val toneQAlt: Long get() = Colors.fromArgbLong(0xFF1B1B1B)

    override val toneR: Long get() = BasePalette.instance.silver

    override val toneRAlt: Long get() = BasePalette.instance.gray

    override val toneS: Long get() = BasePalette.instance.secondaryDark

    override val toneSAlt: Long get() = BasePalette.instance.darkGray

    override val toneT: Long get() = BasePalette.instance.gray

    override val toneTAlt: Long get() = BasePalette.instance.dimGray

    override val toneU: Long get() = BasePalette.instance.dimGray

    override val toneUAlt: Long get() = BasePalette.instance.offWhite

    override val toneV: Long get() = BasePalette.instance.errorDark

    override val toneVAlt: Long get() = BasePalette.instance.dimGray

    /**
     * toneW through toneZ have no Alt partner, so the pairing ends at toneV.
     */
    override val toneW: Long get() = BasePalette.instance.silver

    override val toneX: Long get() = BasePalette.instance.black

    override val toneY: Long get() = BasePalette.instance.dimGray

    override val toneZ: Long get() = BasePalette.instance.silver
}
