package storage

/**
 * A row of the log store's `logs` table (com/torvera/puree/kmp/store/internal/db): one log waiting in an
 * output's buffer. An id of 0 lets the database assign one.
 */
data class PureeLogEntity(
    val id: Long = 0,
    val outputId: String = "",
    val createdAt: String = "",
    val log: String = "",
)
