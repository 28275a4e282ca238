/*
 * Refreshes every instance of the WordWidget home-screen widget from a WorkManager job. doWork
 * always asks for a refresh, so updateWidget loads a random word at the saved level and fills
 * widget_layout with it. It wires three taps: the favourite icon broadcasts back to WordWidget,
 * the card opens HomeActivity with the word's ID, and the share icon opens HomeActivity with an
 * added share flag. One RemoteViews is pushed to all instances at once through the ComponentName.
 */
package com.zaldenia.learnword.common

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.RemoteViews
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zaldenia.learnword.R
import com.zaldenia.learnword.activity.HomeActivity
import com.zaldenia.learnword.utils.PreferenceManager
import com.zaldenia.learnword.viewModel.DatabaseImportViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

// WorkManager worker class to update the widget
class WidgetUpdateWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        val appWidgetManager = AppWidgetManager.getInstance(applicationContext)
        val componentName = ComponentName(applicationContext, WordWidget::class.java)
        // Passing true selects the random-word branch; wordID keeps its default of 0.
        updateWidget(applicationContext, appWidgetManager, componentName, true)
        // Reports success even when no word was found and the widget was left unchanged.
        return Result.success() // Return the result of the work
    }

    private fun updateWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        componentName: ComponentName,
        isRefresh: Boolean,
        wordID: Int = 0,
    ) {

        // The Application must be Apps; the ViewModel is constructed directly, not through a
        // provider.
        val app = context.applicationContext as Apps  // Get the custom Application instance
        val mViewModel = DatabaseImportViewModel(app)

        val mPreferenceManager = PreferenceManager(context)

        val views = RemoteViews(context.packageName, R.layout.widget_layout)
        // Fetch the latest words_tb data
        val lastWord = runBlocking(Dispatchers.IO) {
            if (isRefresh) {
                mViewModel.getWidgetRandomWordSync(mPreferenceManager.getApplyLevel())
            } else {
                // Without a refresh, a lookup needs a positive wordID; 0 or less yields null, and
                // the update is skipped.
                if (wordID > 0) {
                    mViewModel.getWidgetWordDataSync(wordID)
                } else {
                    null
                }
            }
        }

        // When no word comes back, the widget keeps its current content.
        if (lastWord != null) {
            Log.i("WORD:DATA::>", "${lastWord.Words}")

            // Only ISFavorite == 1 counts as favourite; any other value shows the unfavourite
            // icon.
            val favIcon =
                if (lastWord.ISFavorite == 1) R.drawable.ic_favorite else R.drawable.ic_unfavorite

            // Update the widget with the latest data
            views.setImageViewResource(R.id.imgFav, favIcon)
            views.setTextViewText(R.id.tvWords, lastWord.Words)
            views.setTextViewText(R.id.tvWordsDesc, lastWord.Description)
            views.setTextViewText(R.id.tvWordsExp, lastWord.Example)

            // The broadcast carries the word's ID and its current favourite flag to WordWidget
            // under ACTION_FAV.
            val intent = Intent(context, WordWidget::class.java).apply {
                action = WordWidget.ACTION_FAV
                putExtra("ID", lastWord.ID)
                putExtra("ISFAV", lastWord.ISFavorite)
            }

            // The word ID as request code gives each word its own PendingIntent.
            // FLAG_UPDATE_CURRENT replaces the extras of an existing one with the same code.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                lastWord.ID,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            views.setOnClickPendingIntent(R.id.imgFav, pendingIntent)


            val openAppIntent = Intent(context, HomeActivity::class.java)
            // NEW_TASK is needed because the activity is started from outside an activity context.
            openAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            openAppIntent.putExtra("ID", lastWord.ID)

            val openAppPendingIntent = PendingIntent.getActivity(
                context,
                lastWord.ID,
                openAppIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            views.setOnClickPendingIntent(R.id.llWidget, openAppPendingIntent)

            // WID_SHARE opens Home's share dialog, as WordWidget's share does. The negated word ID
            // keeps this PendingIntent apart from the card's.
            val shareIntent = PendingIntent.getActivity(
                context,
                -lastWord.ID,
                Intent(openAppIntent).putExtra("WID_SHARE", true),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            // The copy made by Intent(openAppIntent) keeps HomeActivity, NEW_TASK and the ID
            // extra; only WID_SHARE is added.
            views.setOnClickPendingIntent(R.id.imgShare, shareIntent)

            // Send the update to the launcher using the AppWidgetManager
            appWidgetManager.updateAppWidget(componentName, views)
        }
    }
}
