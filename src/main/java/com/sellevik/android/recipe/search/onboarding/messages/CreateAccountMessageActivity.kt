package com.sellevik.android.recipe.search.onboarding.messages

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import android.widget.Button
import android.widget.TextView
import com.torvera.onboarding.R
import com.jakewharton.rxbinding2.view.RxView
import core.app.base.navigation.LaunchNavigator
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper
import io.reactivex.Observable

class CreateAccountMessageActivity : AppCompatActivity(), CreateAccountMessagePresenter.View2 {

    /**
     * lazy defers findViewById until first read, which must come after setContentView. The map
     * adapts the click stream to Observable<Unit>.
     */
    override val nextButtonClicks: Observable<Unit> by lazy { RxView.clicks(findViewById<Button>(R.id.nextButton)).map { Unit } }

    /**
     * Resources for this screen, including its strings, resolve through the context from
     * LocaleContextWrapper.
     */
    override fun attachBaseContext(base: Context) = super.attachBaseContext(ContextLocaleWrapper.wrap(base))

    companion object Launcher {
        @SuppressLint("NewApi")
        fun start(activity: Activity) {
            val i = Intent(activity, CreateAccountMessageActivity::class.java)
            activity.startActivity(i)
            // Must follow startActivity directly to replace the default transition with the fades.
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_message)
        // The presenter's ON_CREATE handler reads views, so the layout has to be set before this.
        lifecycle.addObserver(CreateAccountMessagePresenter(this))
    }

    override fun showCreateAccountText() {
        findViewById<TextView>(R.id.titleTextView).apply {
            text = getString(R.string.nearly_there)
        }

        findViewById<TextView>(R.id.descriptionTextView).apply {
            text = getString(R.string.you_have_to_create_account)
        }

        findViewById<Button>(R.id.nextButton).apply {
            text = getString(R.string.create_account)
        }
    }

    override fun navigateToLogin() {
        LaunchNavigator.launch(this)
    }
}
