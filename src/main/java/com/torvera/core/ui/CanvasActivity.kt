/*
 * Shows a saved screenshot under an ink layer so the user can draw on it, then saves the combined
 * image for one report step. onCreate sets up the red pen and loads the bitmap from the path in
 * the launching intent's extras. Once layout is done, it resizes both the ink canvas and the
 * rlRoot container to the screenshot's scaled box. The OK menu item captures rlRoot as one bitmap
 * and saves it under the step's name. It then returns the step index, read from the same extras,
 * to the caller.
 */
package com.torvera.core.ui

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.appcompat.app.AppCompatActivity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import com.torvera.core.R
import com.torvera.core.data.ScreenshotStore
import com.simplify.ink.InkView
import github.nisrulz.screenshott.ScreenShott

class CanvasActivity : AppCompatActivity() {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.canvas_activity)
        setupActionBar()
        setupInkView()
        loadScreenshot()
        fitCanvasToScreenshot()
    }

    private fun setupActionBar() = supportActionBar?.apply {
        setTitle(R.string.highlight_screenshot)
        setDisplayHomeAsUpEnabled(true)
    }

    private fun setupInkView() {
        findViewById<InkView>(R.id.inkViewCanvas).apply {
            setColor(ContextCompat.getColor(this@CanvasActivity, android.R.color.holo_red_light))
            // The pen width varies between 5 and 7.
            setMinStrokeWidth(5f)
            setMaxStrokeWidth(7f)
        }
    }

    private fun loadScreenshot() {
        // If the intent has no extras bundle, or the value under this key is not a String, this
        // throws.
        val screenshotPath = intent.extras!![IntentKeys.screenshotKey()] as String
        findViewById<ImageView>(R.id.iVScreenshot)
            .setImageBitmap(ScreenshotStore.loadBitmap(screenshotPath, false))
    }

    private fun fitCanvasToScreenshot() {
        val screenshotView = findViewById<ImageView>(R.id.iVScreenshot)
        // Posting defers the measurement until after layout; before that, the view's width and
        // height are still 0.
        screenshotView.post {
            val height = screenshotView.height
            val width = screenshotView.width
            val screenshotHeight = screenshotView.drawable.intrinsicHeight
            val screenshotWidth = screenshotView.drawable.intrinsicWidth
            // Fit the screenshot's aspect ratio inside the view bounds
            val (newWidth, newHeight) = if (height * screenshotWidth > width * screenshotHeight) {
                // Cross-multiplying compares the two aspect ratios without floating-point
                // division; integer division truncates the scaled side. For example, a 1080x1920
                // view with a 1080x1200 image: 1920*1080 > 1080*1200, so the box is 1080 wide and
                // 1080*1200/1080 = 1200 high.
                width to (width * screenshotHeight / screenshotWidth)
            } else {
                (screenshotWidth * height / screenshotHeight) to height
            }
            findViewById<View>(R.id.inkViewCanvas).apply {
                layoutParams.width = newWidth
                layoutParams.height = newHeight
                requestLayout()
            }
            // rlRoot gets the same size so that the capture in saveStep covers only the fitted
            // image area.
            findViewById<View>(R.id.rlRoot).apply {
                layoutParams.width = newWidth
                layoutParams.height = newHeight
            }
        }

    }

    public override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.canvas_activity_menu, menu)
        return true
    }

    public override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.menu_item_clear -> {
                findViewById<InkView>(R.id.inkViewCanvas).clear()
                true
            }
            R.id.menu_item_ok -> {
                saveStep()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun saveStep() {
        // The capture uses the rlRoot view as currently drawn, at the size set in
        // fitCanvasToScreenshot.
        val screenshot = ScreenShott.getInstance().takeScreenShotOfView(this.findViewById<View>(R.id.rlRoot))
        val stepIndex = intent.extras!![IntentKeys.stepIndexKey()] as Int
        // Index 2 gives "Step2", so editing the same step again saves under the same name.
        val screenshotName = "Step$stepIndex"
        ScreenshotStore.saveBitmap(this, screenshot, screenshotName)
        val result = Intent()
        // The index goes back so the caller knows which step's item to refresh.
        result.putExtra(IntentKeys.stepIndexKey(), stepIndex)
        setResult(RESULT_OK, result)
        finish()
    }
}
