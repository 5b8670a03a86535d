/*
 * Picks, from a list of available fonts, the ones that best fit a requested weight and style. An
 * exact weight-and-style match wins outright. Otherwise the candidates narrow to fonts of the
 * requested style, or to the whole list if none has it, and one weight is chosen by a rule that
 * depends on whether the request is lighter than Normal, heavier than Medium, or in between. The
 * result holds every candidate with the chosen weight, so it may contain several fonts, and an
 * empty input gives an empty result.
 */
package font

class FontMatcher {
    fun matchFonts(fontList: List<FontInfo>, fontWeight: FontWeight, fontStyle: FontStyle): List<FontInfo> {
        val fontScope1 = fontList.filter { font: FontInfo -> font.weight == fontWeight && font.style == fontStyle }
        if (fontScope1.isNotEmpty()) {
            return fontScope1
        }
        // 2. Style matching
        // If there is no exact match, look for equivalent fonts *by style*.
        val fontScope2 = fontList.filter { font: FontInfo -> font.style == fontStyle }

        // When no font has the requested style, the weight search runs over all fonts, where a
        // font of the exact weight but another style can still exist; the equal-weight branches
        // below catch that case.
        val fontScope = fontScope2.takeIf { it.isNotEmpty() } ?: fontList

        // 3. Weight matching
        // If there is no exact match, look for equivalent fonts *by weight*.
        return when {
            fontWeight < FontWeight.Normal -> {
                var below: FontWeight? = null
                var above: FontWeight? = null
                // Tracks the heaviest weight lighter than the request and the lightest weight
                // heavier than it. An equal weight sets both and stops the scan, so it wins
                // whatever the preference. For example, with candidates both lighter and heavier
                // than a light request, the heaviest of the lighter ones is chosen.
                for (font in fontScope) {
                    when {
                        font.weight < fontWeight -> {
                            if (below == null || font.weight > below) {
                                below = font.weight                      // below
                            }
                        }
                        font.weight <= fontWeight -> {
                            below = font.weight                            // exact match
                            above = below
                            break
                        }
                        else -> {
                            if (above == null || font.weight < above) {
                                above = font.weight                      // above
                            }
                        }
                    }
                }

                // light weights prefer the closest lighter font
                val chosenWeight = below ?: above
                // An empty scope leaves chosenWeight null and gives an empty list.
                fontScope.filter { font: FontInfo -> font.weight == chosenWeight }
            }

            fontWeight > FontWeight.Medium -> {
                var below: FontWeight? = null
                var above: FontWeight? = null
                // Same scan as the light case; only the preference applied after it differs.
                for (font in fontScope) {
                    when {
                        font.weight < fontWeight -> {
                            if (below == null || font.weight > below) {
                                below = font.weight                      // below
                            }
                        }
                        font.weight <= fontWeight -> {
                            below = font.weight                            // exact match
                            above = below
                            break
                        }
                        else -> {
                            if (above == null || font.weight < above) {
                                above = font.weight                      // above
                            }
                        }
                    }
                }

                // heavy weights prefer the closest heavier font
                val chosenWeight = above ?: below
                fontScope.filter { font: FontInfo -> font.weight == chosenWeight }
            }
            else -> {
                var above: FontWeight? = null
                var below: FontWeight? = null
                for (font in fontScope) {
                    when {
                        // This first pass skips weights above Medium, so an in-between request
                        // first looks only among weights up to Medium.
                        font.weight > FontWeight.Medium -> { } // ignore
                        font.weight < fontWeight -> {
                            if (below == null || font.weight > below) {
                                below = font.weight                           // below
                            }
                        }
                        font.weight <= fontWeight -> {
                            below = font.weight                                 // exact match
                            above = below
                            break
                        }
                        else -> {
                            if (above == null || font.weight < above) {
                                above = font.weight                           // above
                            }
                        }
                    }
                }

                // Prefers the nearest heavier weight up to Medium, then the nearest lighter one.
                val chosenWeight = above ?: below

                val s = fontScope.filter { font: FontInfo -> font.weight == chosenWeight }
                // Empty only when no candidate weighs Medium or less, or the scope is empty.
                if (s.any()) {
                    s
                } else {
                    // nothing up to Medium, search from Medium upwards
                    below = null
                    above = null
                    // Second pass over weights from Medium up. As the request is at most Medium, a
                    // Medium candidate matches exactly when Medium was requested; otherwise the
                    // lightest remaining weight is chosen.
                    for (font in fontScope) {
                        when {
                            font.weight < FontWeight.Medium -> { }// ignore
                            font.weight < fontWeight -> {
                                if (below == null || font.weight > below) {
                                    below = font.weight                       // below
                                }
                            }
                            font.weight <= fontWeight -> {
                                below = font.weight                             // exact match
                                above = below
                                break
                            }
                            else -> {
                                if (above == null || font.weight < above) {
                                    above = font.weight                       // above
                                }
                            }
                        }
                    }
                    val fallbackWeight = above ?: below
                    fontScope.filter { it.weight == fallbackWeight }
                }
            }
        }
    }

}
