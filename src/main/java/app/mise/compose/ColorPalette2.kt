/*
 * Holds a fixed table of color values, each built once from a numeric literal through the
 * ColorLong factory methods and kept in private fields. A second block of read-only properties
 * publishes part of that table under public names. Any number of callers may read the properties,
 * and nothing in the object changes after it is first loaded. No call order is needed beyond
 * Kotlin initializing the object on first access, which runs every factory call before any getter
 * returns a value.
 */
package app.mise.compose

import graphics.ColorLong

/**
 * As a Kotlin object this is a single instance, and its field initializers run once in source
 * order on first use, so every ofLong and ofInt call below runs then, including those for fields
 * no getter reads.
 */
object ColorPalette2 {

    // Packed color values
    private val blackColor = ColorLong.ofLong(4278190080)
    /**
     * Within the blue scale the literals fall strictly as the step number rises, from 4294310911
     * at 50 down to 4278469820 at 900, with the A-suffixed entries kept apart after 900.
     */
    private val blue50Color = ColorLong.ofLong(4294310911)
    private val blue100Color = ColorLong.ofLong(4293260025)
    private val blue200Color = ColorLong.ofLong(4290306036)
    private val blue300Color = ColorLong.ofLong(4288008436)
    private val blue400Color = ColorLong.ofLong(4286628592)
    private val blue500Color = ColorLong.ofLong(4285970159)
    private val blue600Color = ColorLong.ofLong(4285442014)
    private val blue700Color = ColorLong.ofLong(4283728340)
    private val blue800Color = ColorLong.ofLong(4281427396)
    private val blue900Color = ColorLong.ofLong(4278469820)
    private val blueA100Color = ColorLong.ofLong(4290504188)
    private val blueA200Color = ColorLong.ofLong(4287615226)
    private val blueA400Color = ColorLong.ofLong(4286103290)
    private val blueA700Color = ColorLong.ofLong(4281106930)
    private val brown50Color = ColorLong.ofLong(4290618773)
    private val brown100Color = ColorLong.ofLong(4289103223)
    private val brown200Color = ColorLong.ofLong(4287260246)
    private val brown300Color = ColorLong.ofLong(4285482805)
    private val brown400Color = ColorLong.ofLong(4284100894)
    private val brown500Color = ColorLong.ofLong(4282391552)
    private val brown600Color = ColorLong.ofLong(4281995520)
    private val brown700Color = ColorLong.ofLong(4281205504)
    private val brown800Color = ColorLong.ofLong(4280745984)
    private val brown900Color = ColorLong.ofLong(4280221696)
    /**
     * whiteColor holds 4294967295, the largest literal in the table; yellow0Color below is built
     * from the same number, so the two fields hold equal colors.
     */
    private val whiteColor = ColorLong.ofLong(4294967295)
    /**
     * The gray scale runs from gray25 to gray950 and its literals fall strictly at each step, from
     * 4294769915 to 4278255873; a new step should sit between its neighbours in the same way to
     * keep the run ordered.
     */
    private val gray25Color = ColorLong.ofLong(4294769915)
    private val gray50Color = ColorLong.ofLong(4294506226)
    private val gray100Color = ColorLong.ofLong(4294242796)
    private val gray200Color = ColorLong.ofLong(4293716969)
    private val gray300Color = ColorLong.ofLong(4291743437)
    private val gray400Color = ColorLong.ofLong(4287861392)
    private val gray500Color = ColorLong.ofLong(4285953654)
    private val gray600Color = ColorLong.ofLong(4283979864)
    private val gray700Color = ColorLong.ofLong(4283058762)
    private val gray800Color = ColorLong.ofLong(4280558628)
    private val gray900Color = ColorLong.ofLong(4279176975)
    private val gray950Color = ColorLong.ofLong(4278255873)
    private val green50Color = ColorLong.ofLong(4294180317)
    private val green100Color = ColorLong.ofLong(4292670883)
    private val green200Color = ColorLong.ofLong(4290370416)
    private val green300Color = ColorLong.ofLong(4288725589)
    private val green400Color = ColorLong.ofLong(4287805748)
    private val green500Color = ColorLong.ofLong(4286689280)
    private val green600Color = ColorLong.ofLong(4285505280)
    private val green700Color = ColorLong.ofLong(4284320768)
    private val green800Color = ColorLong.ofLong(4282939904)
    private val green900Color = ColorLong.ofLong(4280441344)
    private val greenA100Color = ColorLong.ofLong(4291095649)
    private val greenA200Color = ColorLong.ofLong(4289587968)
    private val greenA400Color = ColorLong.ofLong(4285852416)
    private val greenA700Color = ColorLong.ofLong(4284664064)
    /**
     * Colors named after a shade rather than a family and step start here; several of them repeat
     * a literal used by a family entry, so changing one of the pair does not change the other.
     */
    private val mutedRedColor = ColorLong.ofLong(4290862426)
    private val salmonColor = ColorLong.ofLong(4293888647)
    /**
     * brightPinkColor uses 4294927490, the same literal as pinkA200Color, and crimsonColor uses
     * 4292616523, the same as pinkA700Color.
     */
    private val brightPinkColor = ColorLong.ofLong(4294927490)
    private val crimsonColor = ColorLong.ofLong(4292616523)
    private val steelBlueColor = ColorLong.ofLong(4282220981)
    private val lightSkyBlueColor = ColorLong.ofLong(4286104571)
    /**
     * paleSkyBlueColor uses 4287615226, the same literal as blueA200Color.
     */
    private val paleSkyBlueColor = ColorLong.ofLong(4287615226)
    private val deepBlueColor = ColorLong.ofLong(4278543789)
    private val orange50Color = ColorLong.ofLong(4294832610)
    private val orange100Color = ColorLong.ofLong(4294566855)
    private val orange200Color = ColorLong.ofLong(4294692246)
    private val orange300Color = ColorLong.ofLong(4294752101)
    private val orange400Color = ColorLong.ofLong(4294813253)
    private val orange500Color = ColorLong.ofLong(4294940979)
    private val orange600Color = ColorLong.ofLong(4294544943)
    private val orange700Color = ColorLong.ofLong(4294213166)
    private val orange800Color = ColorLong.ofLong(4293685291)
    private val orange900Color = ColorLong.ofLong(4293023527)
    private val orangeA100Color = ColorLong.ofLong(4294758804)
    private val orangeA200Color = ColorLong.ofLong(4294683480)
    private val orangeA400Color = ColorLong.ofLong(4294807600)
    private val orangeA700Color = ColorLong.ofLong(4294602538)
    private val pink50Color = ColorLong.ofLong(4294966011)
    private val pink100Color = ColorLong.ofLong(4294766578)
    private val pink200Color = ColorLong.ofLong(4294825439)
    private val pink300Color = ColorLong.ofLong(4294753996)
    private val pink400Color = ColorLong.ofLong(4294747830)
    private val pink500Color = ColorLong.ofLong(4294741404)
    private val pink600Color = ColorLong.ofLong(4294209941)
    private val pink700Color = ColorLong.ofLong(4293543025)
    private val pink800Color = ColorLong.ofLong(4293338972)
    private val pink900Color = ColorLong.ofLong(4291690553)
    private val pinkA100Color = ColorLong.ofLong(4294889436)
    private val pinkA200Color = ColorLong.ofLong(4294927490)
    private val pinkA400Color = ColorLong.ofLong(4294333794)
    private val pinkA700Color = ColorLong.ofLong(4292616523)
    /**
     * rustColor and rustAltColor below are both built from 4287518503, so they are two fields with
     * equal values.
     */
    private val rustColor = ColorLong.ofLong(4287518503)
    private val copperColor = ColorLong.ofLong(4290603296)
    private val darkRustColor = ColorLong.ofLong(4286529030)
    private val rustAltColor = ColorLong.ofLong(4287518503)
    private val paleGoldColor = ColorLong.ofLong(4294368155)
    private val darkGoldColor = ColorLong.ofLong(4291533335)
    private val goldColor = ColorLong.ofLong(4293507135)
    private val lightGoldColor = ColorLong.ofLong(4293837388)
    private val deepGoldColor = ColorLong.ofLong(4290742272)
    private val slateGrayColor = ColorLong.ofLong(4285823358)
    private val lightSlateGrayColor = ColorLong.ofLong(4288127145)
    private val coolGrayColor = ColorLong.ofLong(4287994269)
    private val darkSlateGrayColor = ColorLong.ofLong(4283521377)
    private val purple50Color = ColorLong.ofLong(4294899197)
    private val purple100Color = ColorLong.ofLong(4294437109)
    private val purple200Color = ColorLong.ofLong(4293842923)
    private val purple300Color = ColorLong.ofLong(4292849114)
    private val purple400Color = ColorLong.ofLong(4292054475)
    private val purple500Color = ColorLong.ofLong(4291327424)
    private val purple600Color = ColorLong.ofLong(4290473656)
    private val purple700Color = ColorLong.ofLong(4289423279)
    private val purple800Color = ColorLong.ofLong(4288438181)
    private val purple900Color = ColorLong.ofLong(4286796951)
    private val purpleA100Color = ColorLong.ofLong(4294953215)
    private val purpleA200Color = ColorLong.ofLong(4294939647)
    private val purpleA400Color = ColorLong.ofLong(4294932479)
    private val purpleA700Color = ColorLong.ofLong(4293880063)
    /**
     * Unlike gray and blue, the red literals do not fall steadily with the step number: red400 at
     * 4294596436 is larger than red300 at 4293752439, so code must not assume any numeric order
     * inside this family.
     */
    private val red50Color = ColorLong.ofLong(4294962160)
    private val red100Color = ColorLong.ofLong(4294955479)
    private val red200Color = ColorLong.ofLong(4294417565)
    private val red300Color = ColorLong.ofLong(4293752439)
    private val red400Color = ColorLong.ofLong(4294596436)
    private val red500Color = ColorLong.ofLong(4294854202)
    private val red600Color = ColorLong.ofLong(4293803065)
    private val red700Color = ColorLong.ofLong(4292554546)
    private val red800Color = ColorLong.ofLong(4291701291)
    private val red900Color = ColorLong.ofLong(4290780958)
    private val redA100Color = ColorLong.ofLong(4294938500)
    private val redA200Color = ColorLong.ofLong(4294923350)
    private val redA400Color = ColorLong.ofLong(4294908746)
    private val redA700Color = ColorLong.ofLong(4292805380)
    private val tan50Color = ColorLong.ofLong(4293713619)
    private val tan100Color = ColorLong.ofLong(4293252037)
    private val tan200Color = ColorLong.ofLong(4292723889)
    private val tan300Color = ColorLong.ofLong(4291932567)
    private val tan400Color = ColorLong.ofLong(4290942581)
    private val tan500Color = ColorLong.ofLong(4288837202)
    private val tan600Color = ColorLong.ofLong(4287128392)
    private val tan700Color = ColorLong.ofLong(4285617216)
    private val tan800Color = ColorLong.ofLong(4284368952)
    private val tan900Color = ColorLong.ofLong(4283317553)
    private val teal50Color = ColorLong.ofLong(4293984255)
    private val teal100Color = ColorLong.ofLong(4293131516)
    private val teal200Color = ColorLong.ofLong(4290576383)
    private val teal300Color = ColorLong.ofLong(4287231473)
    private val teal400Color = ColorLong.ofLong(4285064928)
    private val teal500Color = ColorLong.ofLong(4284012238)
    private val teal600Color = ColorLong.ofLong(4283549373)
    private val teal700Color = ColorLong.ofLong(4283545261)
    private val teal800Color = ColorLong.ofLong(4280317550)
    private val teal900Color = ColorLong.ofLong(4279526749)
    private val tealA100Color = ColorLong.ofLong(4293197823)
    private val tealA200Color = ColorLong.ofLong(4288741375)
    private val tealA400Color = ColorLong.ofLong(4284809215)
    private val tealA700Color = ColorLong.ofLong(4284612590)
    /**
     * yellow0 is built from the same literal as whiteColor, so reading yellow0 gives the same
     * number as white.
     */
    private val yellow0Color = ColorLong.ofLong(4294967295)
    private val yellow50Color = ColorLong.ofLong(4294637015)
    private val yellow100Color = ColorLong.ofLong(4294635701)
    private val yellow200Color = ColorLong.ofLong(4294699660)
    private val yellow300Color = ColorLong.ofLong(4294895462)
    private val yellow400Color = ColorLong.ofLong(4294894661)
    private val yellow500Color = ColorLong.ofLong(4294959393)
    private val yellow600Color = ColorLong.ofLong(4294823194)
    private val yellow700Color = ColorLong.ofLong(4294620695)
    private val yellow800Color = ColorLong.ofLong(4294483220)
    private val yellow900Color = ColorLong.ofLong(4294144267)
    private val yellowA100Color = ColorLong.ofLong(4294899324)
    private val yellowA200Color = ColorLong.ofLong(4294964224)
    private val yellowA400Color = ColorLong.ofLong(4294959360)
    private val yellowA700Color = ColorLong.ofLong(4294953984)
    /**
     * These literals fit in an Int (16777215 up to 1711276032, all under 2147483647), so ofInt
     * builds them; a value above that range cannot be written as an Int literal and needs ofLong.
     */
    private val transparentWhiteColor = ColorLong.ofInt(16777215)
    private val black20Color = ColorLong.ofInt(855638016)
    private val black35Color = ColorLong.ofInt(1493172224)
    private val black40Color = ColorLong.ofInt(1711276032)
    /**
     * 3003121664 exceeds Int.MAX_VALUE, so black70Color is built with ofLong even though it
     * belongs with the ofInt entries above it.
     */
    private val black70Color = ColorLong.ofLong(3003121664)
    /**
     * translucentOrangeColor (2583664947) and translucentNearBlackColor (3423538959) are also
     * above the Int range and therefore go through ofLong.
     */
    private val translucentOrangeColor = ColorLong.ofLong(2583664947)
    private val translucentNearBlackColor = ColorLong.ofLong(3423538959)

    // Access via properties
    val red300: Long get() = red300Color
    /**
     * Each getter returns its stored private field and computes nothing, so repeated reads give
     * the same value and cost only a field read; the declared type is Long, so the stored field
     * must be assignable to Long.
     */
    val red500: Long get() = red500Color
    val tan500: Long get() = tan500Color
    val tan800: Long get() = tan800Color
    /**
     * black40 publishes a field built with ofInt, while the getters around it publish fields built
     * with ofLong; all of them are read as Long.
     */
    val black40: Long get() = black40Color
    val transparentWhite: Long get() = transparentWhiteColor
    /**
     * yellow0 and white read fields built from the same literal, so callers get equal numbers from
     * both.
     */
    val yellow0: Long get() = yellow0Color
    val yellow800: Long get() = yellow800Color
    /**
     * Only part of the private table has a getter here, so publishing another color means adding a
     * getter line for its field.
     */
    val black: Long get() = blackColor
    val gray25: Long get() = gray25Color
    val gray50: Long get() = gray50Color
    val gray100: Long get() = gray100Color
    val gray200: Long get() = gray200Color
    val gray300: Long get() = gray300Color
    val white: Long get() = whiteColor
    val gray400: Long get() = gray400Color
    val gray500: Long get() = gray500Color
    val gray600: Long get() = gray600Color
    val gray700: Long get() = gray700Color
    val gray800: Long get() = gray800Color
    val gray900: Long get() = gray900Color
    val gray950: Long get() = gray950Color
    val green300: Long get() = green300Color
    val green500: Long get() = green500Color
    val steelBlue: Long get() = steelBlueColor
    val lightSkyBlue: Long get() = lightSkyBlueColor
    val orange300: Long get() = orange300Color
    val orange500: Long get() = orange500Color
    val orange700: Long get() = orange700Color
    val orange900: Long get() = orange900Color
    val orangeA200: Long get() = orangeA200Color
    val orangeA700: Long get() = orangeA700Color
    val darkGold: Long get() = darkGoldColor
    /**
     * gold reads goldColor and darkGold reads darkGoldColor, two separate fields built from
     * different literals.
     */
    val gold: Long get() = goldColor
}
