/*
 * Shows a vocabulary word on a home-screen widget and handles taps on its favorite icon. On a
 * widget update, it first sets up the automatic refresh schedule if that has not been done,
 * choosing the interval from a stored preference. It then asks a view model for a random word and
 * fills each widget instance from that view model's LiveData. A favorite tap comes back here as an
 * ACTION_FAV broadcast carrying the word's ID and favorite value. The status is written through
 * the view model and every instance is redrawn with that same word. Each word shown puts its ID
 * into the favorite, open and share intents.
 */
package com.zaldenia.learnword.common

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.RemoteViews
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.zaldenia.learnword.R
import com.zaldenia.learnword.activity.HomeActivity
import com.zaldenia.learnword.utils.PreferenceManager
import com.zaldenia.learnword.viewModel.DatabaseImportViewModel
import com.zaldenia.learnword.viewModel.WidgetViewModelFactory

class WordWidget : AppWidgetProvider() {
    companion object {
        const val ACTION_FAV = "com.zaldenia.learnword.ACTION_FAV"
        const val ACTION_OPEN_APP = "com.zaldenia.learnword.OPEN_APP"
        private const val UPDATE_ACTION = "com.zaldenia.learnword.UPDATE_WORD"
    }

    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray
    ) {
        val viewModel = ViewModelProvider(
            ViewModelStore(),
            WidgetViewModelFactory(context.applicationContext as Apps)
        ).get(DatabaseImportViewModel::class.java)
        val pref = PreferenceManager(context)
        // The schedule is set up only while the stored widget-call flag is false, and setting the
        // flag first means later updates go straight to redrawing.
        if (!pref.isWidgetCall()) {
            pref.setWidgetCall(true)
            // A notification_word of 0 picks the hourly schedule, 1 the six-hourly one and any
            // other value the daily one, and each branch cancels what was scheduled before.
            if (pref.getNotification_word() == 0) {
                AppUtils.cancelScheduledUpdates(context)
                AppUtils.scheduleHourlyWidgetUpdate(context)
            } else if (pref.getNotification_word() == 1) {
                AppUtils.cancelScheduledUpdates(context)
                AppUtils.scheduleSixHourlyWidgetUpdate(context)
            } else {
                AppUtils.cancelScheduledUpdates(context)
                AppUtils.scheduleDailyWidgetUpdate(context)
            }

        }
        // Passing isRefresh as true makes each instance load a fresh random word.
        for (appWidgetId in appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId, true)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The base class still routes the standard widget broadcasts, such as the one that reaches
        // onUpdate, before the custom action is checked.
        super.onReceive(context, intent)
        val appWidgetId = intent.extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        )
        // ID and ISFAV are the extras set when the heart was drawn, so ISFAV holds the favorite
        // value shown at that time; a missing extra reads as 0.
        if (ACTION_FAV == intent.action) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val appWidgetIds =
                appWidgetManager.getAppWidgetIds(
                    ComponentName(
                        context, WordWidget::class.java
                    )
                )
            val viewModel = ViewModelProvider(
                ViewModelStore(),
                WidgetViewModelFactory(context.applicationContext as Apps)
            ).get(DatabaseImportViewModel::class.java)

            Log.i(
                "WID:FAV::>",
                intent.getIntExtra("ID", 0).toString() + " :: " + intent.getIntExtra(
                    "ISFAV", 0
                )
            )
            viewModel.updateWidgetFavoriteStatus(
                intent.getIntExtra("ID", 0), intent.getIntExtra("ISFAV", 0)
            )

            viewModel.getWidgetWordData(intent.getIntExtra("ID", 0))
            // Every instance is redrawn with the tapped word, not only the one tapped, and
            // isRefresh is false so no random word is drawn.
            for (id in appWidgetIds) {
                updateWidget(context, appWidgetManager, id, false, intent.getIntExtra("ID", 0))
            }

        }
    }

    /**
     * With isRefresh false and wordID 0 no load is started, so the observer only sees what
     * randomWordList already holds.
     */
    private fun updateWidget(
        context: Context, appWidgetManager: AppWidgetManager,
        appWidgetId: Int, isRefresh: Boolean, wordID: Int = 0
    ) {
        // A new ViewModelStore yields a new view model instance on each call, so nothing loaded by
        // an earlier call is shared.
        val viewModel = ViewModelProvider(
            ViewModelStore(),
            WidgetViewModelFactory(context.applicationContext as Apps)
        ).get(DatabaseImportViewModel::class.java)
        val pref = PreferenceManager(context)
        if (isRefresh)
            viewModel.getWidgetRandomWord(pref.getApplyLevel())
        else
            if (wordID > 0)
                viewModel.getWidgetWordData(wordID)
        Log.i(
            "WORD:DATA::>ID",
            wordID.toString()
        )

        // One RemoteViews object is reused by every emission for this instance.
        val views = RemoteViews(context.packageName, R.layout.widget_layout)

        // The views are filled and pushed to this appWidgetId each time randomWordList emits.
        // With no word at the level the widget keeps its previous content.
        viewModel.randomWordList.observeForever { words ->
            if (words == null) return@observeForever
            Log.i(
                "WORD:DATA::>",
                words.Words.toString()
            )
            // Only an ISFavorite of exactly 1 shows the filled heart; 0 or any other value shows
            // the empty one.
            val img = if (words.ISFavorite == 1) {
                R.drawable.ic_favorite
            } else {
                R.drawable.ic_unfavorite
            }
            views.setImageViewResource(R.id.imgFav, img)
            views.setTextViewText(R.id.tvWords, words.Words)
            views.setTextViewText(R.id.tvWordsDesc, words.Description)
            views.setTextViewText(R.id.tvWordsExp, words.Example)

            val favIntent = Intent(context, WordWidget::class.java).apply {
                action = ACTION_FAV
                putExtra("ID", words.ID)
                putExtra("ISFAV", words.ISFavorite)
            }
            // Extras don't count when intents are matched, so the word ID as request code keeps
            // one PendingIntent per word; each widget's heart carries the word it shows.
            val favPendingIntent = PendingIntent.getBroadcast(
                context, words.ID, favIntent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            views.setOnClickPendingIntent(R.id.imgFav, favPendingIntent)

            val openAppIntent = Intent(context, HomeActivity::class.java).apply {
                // Opening the app clears any existing task, while the share intent below keeps it.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("ID", words.ID)
            }
            // Activity and broadcast PendingIntents are kept apart by type, so this one can share
            // the request code words.ID with the heart; for word 42 the heart and open intents use
            // 42 and share uses -42.
            val openAppPendingIntent = PendingIntent.getActivity(
                context, words.ID, openAppIntent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val shareAppIntent = Intent(context, HomeActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("ID", words.ID)
                putExtra("WID_SHARE", true)
            }
            // The negated word ID keeps this PendingIntent apart from the open-app one
            val shareAppPendingIntent = PendingIntent.getActivity(
                context, -words.ID, shareAppIntent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )


            views.setOnClickPendingIntent(R.id.llWidget, openAppPendingIntent)
            views.setOnClickPendingIntent(R.id.imgShare, shareAppPendingIntent)
            // This pushes the whole view set, replacing what this instance showed before.
            appWidgetManager.updateAppWidget(appWidgetId, views)

        }


    }

}
