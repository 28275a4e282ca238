/*
 * Builds the view for one vocabulary page. It is a vertical, centered LinearLayout that fills its
 * parent and uses the theme background. It holds title, description and example text views for the
 * word at page, with the app logo below them. Fonts come from the fontFamily state, and text
 * colors come from the color resource id in fontColors. PagerPageBinder relies on this child order
 * when it rebinds the view.
 */
package com.zaldenia.learnword.activity

import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.State
import com.zaldenia.learnword.R
import com.zaldenia.learnword.common.AppUtils
import com.zaldenia.learnword.database.entitys.Words_tb
import com.zaldenia.learnword.utils.PreferenceManager

internal class PagerPageFactory(
    private val preferenceManager: PreferenceManager,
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

        // AppUtils maps the theme stored in preferences to a drawable resource id, which becomes
        // the page background.
        linearLayout.setBackgroundResource(
            AppUtils.getImageDrawable(
                preferenceManager.getTheme()

            )
        )

        linearLayout.layoutParams =
            android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT
            )

        val tvTitle = TextView(ctx)
        // wordsData is indexed directly, so page must be a valid index into the current list.
        tvTitle.text = wordsData.value[page].Words
        tvTitle.textSize = 30f
        tvTitle.setTypeface(
            AppUtils.getPagerFont(
                fontFamily.value,
                context
            )
        )
        tvTitle.gravity = Gravity.CENTER
        // fontColors holds a color resource id, which is turned into an actual color here.
        tvTitle.setTextColor(tvTitle.resources.getColor(fontColors.value))

        val tvDesc = TextView(ctx)
        tvDesc.text = wordsData.value[page].Description
        tvDesc.textSize = 18f
        tvDesc.setTypeface(
            AppUtils.getPagerFont(
                fontFamily.value,
                context
            )
        )
        tvDesc.gravity = Gravity.CENTER
        // The description and example are drawn at 80% opacity, while the title stays fully
        // opaque.
        tvDesc.alpha = .8f
        tvDesc.setTextColor(tvDesc.resources.getColor(fontColors.value))

        val tvExample = TextView(ctx)
        tvExample.text = wordsData.value[page].Example
        tvExample.textSize = 15f
        tvExample.setTypeface(
            AppUtils.getPagerFont(
                fontFamily.value,
                context
            )
        )
        tvExample.gravity = Gravity.CENTER
        tvExample.alpha = .8f
        tvExample.setTextColor(tvExample.resources.getColor(fontColors.value))

        val imgLogo = ImageView(ctx)
        imgLogo.setImageResource(R.drawable.ic_app_mark)
        linearLayout.gravity = Gravity.CENTER

        val logoLayoutParam =
            android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
            )
        // LayoutParams margins are in pixels, so the logo sits 10 px below the example text.
        logoLayoutParam.topMargin = 10
        imgLogo.layoutParams = logoLayoutParam

        val textLayoutParam =
            android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
            )
        // The title keeps its default layout params, so only the description and example get the
        // 20 px side insets.
        textLayoutParam.marginStart = 20
        textLayoutParam.marginEnd = 20

        // Both views share one params object, so any later change to it affects both.
        tvDesc.layoutParams = textLayoutParam
        tvExample.layoutParams = textLayoutParam

        // The order matters: PagerPageBinder reads children 0 to 3 as title, description, example
        // and logo.
        linearLayout.addView(tvTitle)
        linearLayout.addView(tvDesc)
        linearLayout.addView(tvExample)
        linearLayout.addView(imgLogo)

        return linearLayout
    }
}
