/*
 * Room migration from schema 12 to 13 that adds the table for user search history, with user_id as
 * primary key so each user_id holds one row.
 */
package app.localdb

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration12To13 : Migration(12, 13) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `search_history_user_history` (`user_id` TEXT NOT NULL, `name` TEXT NOT NULL, `torvera_id` TEXT NOT NULL, `image` TEXT, `saved_at` INTEGER NOT NULL, PRIMARY KEY(`user_id`))"
        )
    }
}
