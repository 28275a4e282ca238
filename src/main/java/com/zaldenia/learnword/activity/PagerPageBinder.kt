/*
 * Update callback for a pager page built by PagerPageFactory. When the layout has exactly four
 * children, it points the three text views at the word for page and reapplies the pager font,
 * leaving text colors and the logo as they were. It then adds a one-shot layout listener that
 * passes the measured view to the view model.
 */
package com.zaldenia.learnword.activity

import android.util.Log
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.State
import com.zaldenia.learnword.common.AppUtils
import com.zaldenia.learnword.database.entitys.Words_tb
import com.zaldenia.learnword.viewModel.DatabaseImportViewModel

internal class PagerPageBinder(
    private val page: Int,
    private val context: android.content.Context,
    private val wordsData: State<List<Words_tb>>,
    private val fontFamily: State<String>,
    private val vocaViewModel: DatabaseImportViewModel,
) : (android.widget.LinearLayout) -> Unit {
    override fun invoke(linearLayout: android.widget.LinearLayout) {
        // Four children is the layout PagerPageFactory builds: title, description, example and
        // logo. Any other layout skips the text rebinding but still gets the listener.
        if (linearLayout.childCount == 4) {
            val tvTitle = linearLayout.getChildAt(0) as TextView
            val tvDesc = linearLayout.getChildAt(1) as TextView
            val tvExample = linearLayout.getChildAt(2) as TextView
            val imgLogo = linearLayout.getChildAt(3) as ImageView
            // The list is read when the callback runs, so page must index the current list; one
            // font is loaded and shared by the three views.
            val data = wordsData.value[page]
            val fontPager = AppUtils.getPagerFont(
                fontFamily.value,
                context
            )
            tvTitle.text = data.Words
            tvTitle.typeface = fontPager
            tvDesc.text = data.Description
            tvDesc.typeface = fontPager
            tvExample.text = data.Example
            tvExample.typeface = fontPager
        }

        // Hand the page view to the view model once it has a measured size; the listener then
        // removes itself, so rebinding the same view does not pile up listeners.
        linearLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                Log.i("HI:::WID:2", "${linearLayout.height} :: ${linearLayout.width}")
                // A zero width or height means the view has not been laid out yet, so the listener
                // stays and waits for a later pass.
                if (linearLayout.width > 0 && linearLayout.height > 0) {
                    vocaViewModel.setStoreView(linearLayout)
                    linearLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }
}
