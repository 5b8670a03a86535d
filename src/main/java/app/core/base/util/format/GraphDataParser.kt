package app.core.base.util.format

/**
 * Reads a stats graph: one row a line, the day's label and its count separated by a comma ("12/01,3"). Blank lines
 * are skipped.
 */
object GraphDataParser {
    fun parse(graphData: String?): List<Array<String>> =
        graphData.orEmpty().lines().filter { it.isNotBlank() }.map { line -> line.split(',').map { it.trim() }.toTypedArray() }
}
