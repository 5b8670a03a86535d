package app.localdb

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration13To14 : Migration(13, 14) {
    override fun migrate(connection: SQLiteConnection) {
        // Columns must match the Room entity exactly, or schema validation fails after migrating.
        // lorvibex_images and text are non-null.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `planned_recipes` (`id` TEXT NOT NULL, `planned_date` TEXT NOT NULL, `position` INTEGER NOT NULL, `type` TEXT NOT NULL, `recipe_id` TEXT, `title` TEXT NOT NULL, `image` TEXT, `bookmark_button_state` TEXT, `lorvibex_images` TEXT NOT NULL, `text` TEXT NOT NULL, PRIMARY KEY(`id`))"
        )
    }
}
