/*
 * Contract for converting values both ways between sp and dp.
 */
package fontscale

interface ScaleConverter {
    fun spToDp(sp: Float): Float

    fun dpToSp(dp: Float): Float
}
