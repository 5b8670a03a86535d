package base

import androidx.appcompat.app.AppCompatActivity

/**
 * The app's activities' common base: an AppCompat activity (action bar, fragments, lifecycle).
 */
abstract class BaseActivity : AppCompatActivity()
