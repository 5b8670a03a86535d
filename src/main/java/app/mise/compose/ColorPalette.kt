/*
 * Declares the set of colours a palette must provide. Each is a parameterless function that
 * returns a Compose Color, and the interface gives no defaults, so every implementation has to
 * define all of them.
 */
package app.mise.compose

import androidx.compose.ui.graphics.Color

interface ColorPalette {

    /**
     * toneA through toneV each come paired with an Alt function, giving 44 declarations in that
     * range.
     */
    fun toneA(): Color
    fun toneAAlt(): Color
    fun toneB(): Color
    fun toneBAlt(): Color
    fun toneC(): Color
    fun toneCAlt(): Color
    fun toneD(): Color
    fun toneDAlt(): Color
    fun toneE(): Color
    fun toneEAlt(): Color
    fun toneF(): Color
    fun toneFAlt(): Color
    fun toneG(): Color
    fun toneGAlt(): Color
    fun toneH(): Color
    fun toneHAlt(): Color
    fun toneI(): Color
    fun toneIAlt(): Color
    fun toneJ(): Color
    fun toneJAlt(): Color
    fun toneK(): Color
    fun toneKAlt(): Color
    fun toneL(): Color
    fun toneLAlt(): Color
    fun toneM(): Color
    fun toneMAlt(): Color
    fun toneN(): Color
    fun toneNAlt(): Color
    fun toneO(): Color
    fun toneOAlt(): Color
    fun toneP(): Color
    fun tonePAlt(): Color
    fun toneQ(): Color
    fun toneQAlt(): Color
    fun toneR(): Color
    fun toneRAlt(): Color
    fun toneS(): Color
    fun toneSAlt(): Color
    fun toneT(): Color
    fun toneTAlt(): Color
    fun toneU(): Color
    fun toneUAlt(): Color
    fun toneV(): Color
    fun toneVAlt(): Color
    /**
     * toneW to toneZ have no Alt counterpart, so a tone-and-Alt pair exists only for letters up to
     * V.
     */
    fun toneW(): Color
    fun toneX(): Color
    fun toneY(): Color
    fun toneZ(): Color

    /**
     * colorA to colorZ are a separate run of 26 functions, one per letter, and none of them has an
     * Alt form.
     */
    fun colorA(): Color

    fun colorB(): Color

    fun colorC(): Color

    fun colorD(): Color

    fun colorE(): Color

    fun colorF(): Color

    fun colorG(): Color

    fun colorH(): Color

    fun colorI(): Color

    fun colorJ(): Color

    fun colorK(): Color

    fun colorL(): Color

    fun colorM(): Color

    fun colorN(): Color

    fun colorO(): Color

    fun colorP(): Color

    fun colorQ(): Color

    fun colorR(): Color

    fun colorS(): Color

    fun colorT(): Color

    fun colorU(): Color

    fun colorV(): Color

    fun colorW(): Color

    fun colorX(): Color

    fun colorY(): Color

    fun colorZ(): Color
}
