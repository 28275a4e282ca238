/*
 * Update callback for a page built by PagerSeparatorPageFactory. When the layout has its five
 * children, it points the title, description and example text views at the word for page and
 * reapplies the pager font. The spacers and the text colors are left as they were.
 */
package com.zaldenia.learnword.activity

import android.widget.TextView
import androidx.compose.runtime.State
import com.zaldenia.learnword.common.AppUtils
import com.zaldenia.learnword.database.entitys.Words_tb

internal class PagerSeparatorPageBinder(
    private val page: Int,
    private val context: android.content.Context,
    private val wordsData: State<List<Words_tb>>,
    private val fontFamily: State<String>,
) : (android.widget.LinearLayout) -> Unit {
    override fun invoke(linearLayout: android.widget.LinearLayout) {
        // Layout built by PagerSeparatorPageFactory: spacer, three texts, spacer
        if (linearLayout.childCount == 5) {

            val vTop = linearLayout.getChildAt(0)
            val tvTitle = linearLayout.getChildAt(1) as TextView
            val tvDesc = linearLayout.getChildAt(2) as TextView
            val tvExample = linearLayout.getChildAt(3) as TextView
            val vBottom = linearLayout.getChildAt(4)

            // As in the factory, wordsData is indexed directly, so page must fall within the
            // current list. The font is loaded once and shared by all three text views.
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
    }
}
