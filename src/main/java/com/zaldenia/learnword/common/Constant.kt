/*
 * Shared constants: feedback and policy links, the IS_* string keys and two result codes.
 */
package com.zaldenia.learnword.common

object Constant {
    const val FEEDBACK_EMAIL = "feedback@vocab-support.example"
    const val PP_URL = "https://policy.example/vocabulary"
    const val RATE_US_URL =
        "https://play.google.com/store/apps/details?id=com.zaldenia.learnword"

    const val MAIL_TO_FEEDBACK = "feedback@vocab-support.example"

    /**
     * Each IS_* string equals its own name, so every key in this object is distinct.
     */
    const val IS_MAIN = "IS_MAIN"
    const val IS_LANGUAGE = "IS_LANGUAGE"
    const val IS_THEME = "IS_THEME"
    const val IS_THEME_F = "IS_THEME_F"
    const val IS_CATEGORY = "IS_CATEGORY"
    const val IS_LEVEL = "IS_LEVEL"
    const val IS_COLOR = "IS_COLOR"
    const val IS_NOTIFICATION = "IS_NOTIFICATION"
    /**
     * The distinct codes 1001 and 1002 let a caller tell theme results from category results.
     */
    const val THEME_RESULT_CODE = 1001
    const val CATE_RESULT_CODE = 1002
    const val IS_THEME_C = "IS_THEME_C"
    const val IS_THEME_FC = "IS_THEME_FC"
}
