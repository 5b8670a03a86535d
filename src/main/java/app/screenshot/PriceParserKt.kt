/*
 * Keeps only ASCII and full-width digits and dots, NFKC-normalizes them, then parses a BigDecimal;
 * null input or unparseable text gives null.
 */
package app.screenshot

import app.text.normalizeNfkc
import java.math.BigDecimal

fun String?.parsePrice(): BigDecimal? {
  this ?: return null
  val regex = Regex("[^\\d．０-９.]")
  val priceTxt = regex.replace(this, "")
  val clean = priceTxt.normalizeNfkc()
  return clean?.toBigDecimalOrNull()
}
