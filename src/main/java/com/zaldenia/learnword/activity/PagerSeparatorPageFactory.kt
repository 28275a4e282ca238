/*
 * Builds a word page with no background image and no logo. It is a full-size vertical LinearLayout
 * that stacks three centered text views (word, description, example) between two transparent
 * spacer views. The spacers split the leftover height by weight, and that split sets where the
 * text block sits vertically. PagerSeparatorPageBinder expects this child order when it rebinds
 * the view.
 */
package com.zaldenia.learnword.activity

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.State
import com.zaldenia.learnword.R
import com.zaldenia.learnword.common.AppUtils
import com.zaldenia.learnword.database.entitys.Words_tb

internal class PagerSeparatorPageFactory(
    private val page: Int,
    private val context: android.content.Context,
    private val wordsData: State<List<Words_tb>>,
    private val fontFamily: State<String>,
    private val fontColors: State<Int>,
) : (android.content.Context) -> android.widget.LinearLayout {
    override fun invoke(ctx: android.content.Context): android.widget.LinearLayout {
        val linearLayout = android.widget.LinearLayout(ctx)
        linearLayout.orientation = android.widget.LinearLayout.VERTICAL
        linearLayout.gravity = Gravity.CENTER
        linearLayout.layoutParams =
            android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT
            )

        val vTop = View(ctx)
        // A height of 0 with a weight lets the LinearLayout give this spacer a share of the space
        // left after the text views are measured.
        val topLayoutParam =
            android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                0
            )
        topLayoutParam.weight = 0.5f
        // Margins are in pixels: 20 at the sides and 10 above and below.
        topLayoutParam.setMargins(20, 10, 20, 10)
        vTop.layoutParams = topLayoutParam
        vTop.setBackgroundColor(vTop.resources.getColor(R.color.transp))

        val tvTitle = TextView(ctx)
        tvTitle.text = wordsData.value[page].Words
        tvTitle.textSize = 30f
        tvTitle.setTypeface(AppUtils.getPagerFont(
            fontFamily.value,
            context
        ))
        tvTitle.gravity = Gravity.CENTER
        // fontColors holds a color resource id, resolved here. The description and example below
        // use the same color at 80% opacity.
        tvTitle.setTextColor(tvTitle.resources.getColor(fontColors.value))

        val tvDesc = TextView(ctx)
        tvDesc.text = wordsData.value[page].Description
        tvDesc.textSize = 18f
        tvDesc.setTypeface(AppUtils.getPagerFont(
            fontFamily.value,
            context
        ))
        tvDesc.gravity = Gravity.CENTER
        tvDesc.alpha = .8f
        tvDesc.setTextColor(tvDesc.resources.getColor(fontColors.value))

        val tvExample = TextView(ctx)
        tvExample.text = wordsData.value[page].Example
        tvExample.textSize = 15f
        tvExample.setTypeface(AppUtils.getPagerFont(
            fontFamily.value,
            context
        ))
        tvExample.gravity = Gravity.CENTER
        tvExample.alpha = .8f
        tvExample.setTextColor(tvExample.resources.getColor(fontColors.value))

        val vBottom = View(ctx)
        val bottomLayoutParam =
            android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                0
            )
        // The top weight is 0.5 and this one is 1, so the bottom spacer gets two thirds of the
        // spare height. For example, 300 px of spare height gives about 100 above and 200 below,
        // which places the text above the center.
        bottomLayoutParam.weight = 1f
        bottomLayoutParam.setMargins(20, 10, 20, 10)
        vBottom.layoutParams = bottomLayoutParam
        vBottom.setBackgroundColor(vBottom.resources.getColor(R.color.transp))

        // PagerSeparatorPageBinder expects exactly these five children in this order.
        linearLayout.addView(vTop)
        linearLayout.addView(tvTitle)
        linearLayout.addView(tvDesc)
        linearLayout.addView(tvExample)
        linearLayout.addView(vBottom)

        return linearLayout
    }
}
