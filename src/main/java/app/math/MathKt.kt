/*
 * Rounding and sign helpers over java.lang.Math whose rounding functions throw
 * IllegalArgumentException on NaN, where Math.round would return 0.
 */
package app.math

public fun sign(x: Int): Int { return Integer.signum(x); }

public fun sign(x: Long): Int { return java.lang.Long.signum(x); }

public fun roundToInt(x: Double): Int {
    // Math.round yields a Long here, so inputs outside the Int range are clamped first: 3e9 gives
    // Integer.MAX_VALUE. Ties round up, so 2.5 gives 3 and -2.5 gives -2.
    if (java.lang.Double.isNaN(x)) throw IllegalArgumentException("Cannot round NaN value."); else if (x > java.lang.Integer.MAX_VALUE) return java.lang.Integer.MAX_VALUE; else if (x < java.lang.Integer.MIN_VALUE) return java.lang.Integer.MIN_VALUE; else return Math.round(x).toInt();
}

public fun roundToInt(x: Float): Int {
    // Math.round(Float) already returns an Int and saturates at the Int bounds.
    if (java.lang.Float.isNaN(x)) throw IllegalArgumentException("Cannot round NaN value."); else return Math.round(x);
}

public fun roundToLong(x: Double): Long {
    if (java.lang.Double.isNaN(x)) throw IllegalArgumentException("Cannot round NaN value."); else return Math.round(x);
}

// Widens to Double and delegates to the Double overload
public fun roundToLong(x: Float): Long { return roundToLong(x.toDouble()); }
