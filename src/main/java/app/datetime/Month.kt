/*
 * Lists the twelve calendar months in order, so ordinal 0 is January.
 */
package app.datetime

enum class Month {
    JANUARY, FEBRUARY, MARCH, APRIL, MAY, JUNE, JULY,
    AUGUST, SEPTEMBER, OCTOBER, NOVEMBER, DECEMBER
}
