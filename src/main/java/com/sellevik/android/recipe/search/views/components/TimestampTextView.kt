/*
 * Shows date as a relative timestamp from ChartDataUtils.formatTimestamp, rewriting the text on
 * the main thread every minute through an RxJava interval kept in disposables. Setting date to
 * null empties the text.
 */
package com.sellevik.android.recipe.search.views.components

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import com.sellevik.android.recipe.search.utils.ChartDataUtils
import com.sellevik.android.recipe.search.utils.extensions.addTo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import java.util.concurrent.TimeUnit

class TimestampTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
  val disposables = CompositeDisposable()

  var date: DateTime? = null
    set(value) {
      if (value == null) {
        disposables.c()
        text = ""
      } else {
        // Refresh the relative timestamp right away and then once a minute
        disposables.c()
        // An initial delay of 0 gives the first tick at once; observeOn moves each update to the
        // main thread, where the view's text must be set, and the lambda formats the new value
        // rather than field.
        Observable.interval(0, 1, TimeUnit.MINUTES)
          .subscribeOn(Schedulers.a())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe { text = ChartDataUtils.formatTimestamp(value) }
          .addTo(disposables)
      }

      field = value
    }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    disposables.c()
  }
}
