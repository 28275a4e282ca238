/*
 * Share-click callback that opens the share dialog and tells the view model to show its image when
 * word data is present. Otherwise it shows a short no-data toast.
 */
package com.zaldenia.learnword.activity

import android.app.Activity
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zaldenia.learnword.R
import com.zaldenia.learnword.database.entitys.Words_tb
import com.zaldenia.learnword.viewModel.DatabaseImportViewModel

internal class PreviewShareClickAction(
    private val vocaViewModel: DatabaseImportViewModel,
    private val activity: Activity,
    private val wordsData: State<List<Words_tb>?>,
    private val showShareDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // A null list and an empty list both count as no data and lead to the toast.
        if (wordsData.value != null && wordsData.value!!.isNotEmpty()) {
            showShareDialog.value = true
            vocaViewModel.setShowImage(true)
        } else Toast.makeText(activity, activity.getString(R.string.no_data_found), Toast.LENGTH_SHORT).show()
    }
}
