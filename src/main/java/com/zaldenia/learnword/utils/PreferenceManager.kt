/*
 * Persists the app's settings and flags in the private SharedPreferences file "VOCA" through
 * paired getters and setters, each bound to one string key declared as a field. Every getter
 * supplies its own default when its key was never written, so a fresh install reads the intro
 * flags as false, notifications as on and the level as 1. Every setter opens an editor, puts one
 * value and calls apply, so no write is batched with another. The only derived values are the
 * launch-of-day checks, which combine the stored open count with the stored last-open date.
 */
package com.zaldenia.learnword.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.zaldenia.learnword.R
import java.time.LocalDate

/**
 * Lint flags edit() calls whose changes might never be committed; here each editor chain ends in
 * apply(), which updates the in-memory map at once and writes to disk in the background.
 */
@SuppressLint("CommitPrefEdits")
class PreferenceManager(context: Context) {
    /**
     * getSharedPreferences returns the same shared object for the same name within a process, so
     * separate instances of this class read and write one store.
     */
    private val preferences: SharedPreferences = context.getSharedPreferences("VOCA", Context.MODE_PRIVATE)

    /**
     * These strings are the stored keys themselves: changing one orphans the values already saved
     * under it. A key must also keep one value type, because reading it with a getter of another
     * type, such as getInt on a stored string, throws ClassCastException.
     */
    val PREF_FIRST = "PREF_FIRST"
    val PREF_INTRO = "PREF_INTRO"
    val PREF_INTRO_LEVEL = "PREF_INTRO_LEVEL"
    val PREF_INTRO_NOTI = "PREF_INTRO_NOTI"
    val PREF_INTRO_LER = "PREF_INTRO_LER"
    val PREF_INTRO_WID = "PREF_INTRO_WID"
    val PREF_FONT = "PREF_FONT"
    val PREF_BACK = "PREF_BACK"
    val PREF_LANG = "PREF_LANG"
    val PREF_CAT = "PREF_CAT"
    val PREF_LEVEL = "PREF_LEVEL"
    val PREF_NOTIFI = "PREF_NOTIFI"
    val PREF_NOTIFI_COUNT = "PREF_NOTIFI_COUNT"
    val PREF_NOTIFI_WORD = "PREF_NOTIFI_WORD"
    val PREF_START_TIME = "PREF_START_TIME"
    val PREF_END_TIME = "PREF_END_TIME"
    val PREF_CAT_ID = "PREF_CAT_ID"
    val PREF_WID_WORD = "PREF_WID_WORD"
    val PREF_WID_DESC = "PREF_WID_DESC"
    val PREF_WID_FAV = "PREF_WID_FAV"
    val PREF_SHARE_ID = "PREF_SHARE_ID"
    val PREF_THEHE_ID = "PREF_THEHE_ID"
    val PREF_FONT_COLOR  = "PREF_FONT_COLOR"
    val PREF_HOME_SLIDE  = "PREF_HOME_SLIDE"
    val PREF_DIA_WID  = "PREF_DIA_WID"
    val PREF_DATA_REFRESH  = "PREF_DATA_REFRESH"
    val PREF_CAT_SEL  = "PREF_CAT_SEL"
    val PREF_WIDGET_CALL  = "PREF_WIDGET_CALL"
    val PREF_NOTIFI_CALL  = "PREF_NOTIFI_CALL"
    val PREF_RATE_US  = "PREF_RATE_US"
    val PREF_WID_SHARE  = "PREF_WID_SHARE"
    val PREF_IS_START  = "PREF_IS_START"
    val PREF_IS_PURCHASE  = "PREF_IS_PURCHASE"
    val FIRST_LAUNCH_OF_DAY  = "FIRST_LAUNCH_OF_DAY"
    val SECOND_LAUNCH_OF_DAY  = "SECOND_LAUNCH_OF_DAY"
    val PREF_ADS_PRI  = "PREF_ADS_PRI"

    /**
     * Keys for the open counting and the "maybe later" state read and written at the end of the
     * class.
     */
    val FIRST_OPEN_TIMESTAMP = "FIRST_OPEN_TIMESTAMP"
    val DAILY_OPEN_COUNT = "DAILY_OPEN_COUNT"
    val LAST_OPEN_DATE = "LAST_OPEN_DATE"
    val MAYBE_LATER_COUNT = "MAYBE_LATER_COUNT"
    val LAST_MAYBE_LATER_TIMESTAMP = "LAST_MAYBE_LATER_TIMESTAMP"
    var context: Context

    init {
        this.context = context
    }

    companion object {
        /**
         * Builds a new manager on every call rather than caching one; instances still agree
         * because all of them go through the same named preferences.
         */
        fun getInstance(context: Context): PreferenceManager {
            return PreferenceManager(context)
        }
    }

    fun setIntroFirst(isIntroFirst: Boolean) {
        preferences.edit().putBoolean(PREF_FIRST, isIntroFirst).apply()
    }

    fun isIntroFirst(): Boolean {
        return preferences.getBoolean(PREF_FIRST, false)
    }

    fun isIntroLevel(): Boolean {
        return preferences.getBoolean(PREF_INTRO_LEVEL, false)
    }

    fun setIntroLevel(isIntroLevel: Boolean) {
        preferences.edit().putBoolean(PREF_INTRO_LEVEL, isIntroLevel).apply()
    }

    fun isIntroWidget(): Boolean {
        return preferences.getBoolean(PREF_INTRO_WID, false)
    }

    fun setIntroWidget(isIntroWid: Boolean) {
        preferences.edit().putBoolean(PREF_INTRO_WID, isIntroWid).apply()
    }

    fun isIntroNoti(): Boolean {
        return preferences.getBoolean(PREF_INTRO_NOTI, false)
    }

    fun setIntroNoti(isIntroNoti: Boolean) {
        preferences.edit().putBoolean(PREF_INTRO_NOTI, isIntroNoti).apply()
    }

    fun isIntroLearn(): Boolean {
        return preferences.getBoolean(PREF_INTRO_LER, false)
    }

    fun setIntroLearn(isIntroLear: Boolean) {
        preferences.edit().putBoolean(PREF_INTRO_LER, isIntroLear).apply()
    }

    fun isIntroDone(): Boolean {
        return preferences.getBoolean(PREF_INTRO, false)
    }

    fun setIntroDone(isIntro: Boolean) {
        preferences.edit().putBoolean(PREF_INTRO, isIntro).apply()
    }

    /**
     * getString is nullable in Kotlin, so the elvis keeps the return type non-null; "poppins"
     * comes back whenever the key is missing.
     */
    fun getApplyFont(): String {
        return preferences.getString(PREF_FONT, "poppins") ?: "poppins"
    }

    fun setApplyFont(font: String) {
        preferences.edit().putString(PREF_FONT, font).apply()
    }

    fun getApplyBackground(): Int {
        return preferences.getInt(PREF_BACK, 0)
    }

    fun setApplyBackground(color: Int) {
        preferences.edit().putInt(PREF_BACK, color).apply()
    }

    fun getCurrentCategoryId(): Int {
        return preferences.getInt(PREF_CAT_ID, 0)
    }

    fun setCurrentCategoryId(categoryId: Int) {
        preferences.edit().putInt(PREF_CAT_ID, categoryId).apply()
    }

    fun getSelectedLanguage(): String {
        return preferences.getString(PREF_LANG, "English") ?: "English"
    }

    fun setSelectedLanguage(language: String) {
        preferences.edit().putString(PREF_LANG, language).apply()
    }

    /**
     * Reads the same PREF_LANG key as getSelectedLanguage but with a different default: before any
     * write, that method returns "English" and this one "en". After setLanguageCode("fr"), both
     * return "fr", since either setter overwrites the value the other wrote.
     */
    fun getLanguageCode(): String {
        return preferences.getString(PREF_LANG, "en") ?: "en"
    }

    fun setLanguageCode(code: String) {
        preferences.edit().putString(PREF_LANG, code).apply()
    }

    fun getApplyCategory(): Int {
        // The category is 11 until setApplyCategory stores another id.
        return preferences.getInt(PREF_CAT, 11)
    }

    fun setApplyCategory(categoryId: Int) {
        preferences.edit().putInt(PREF_CAT, categoryId).apply()
    }

    fun getApplyLevel(): Int {
        return preferences.getInt(PREF_LEVEL, 1)
    }

    fun setApplyLevel(level: Int) {
        preferences.edit().putInt(PREF_LEVEL, level).apply()
    }

    fun getNotification(): Boolean {
        // Defaults to true, so notifications count as enabled until setNotification(false) is
        // stored.
        return preferences.getBoolean(PREF_NOTIFI, true)
    }

    fun setNotification(result: Boolean) {
        preferences.edit().putBoolean(PREF_NOTIFI, result).apply()
    }

    fun getNotificationCount(): Int {
        // Five until setNotificationCount stores another value.
        return preferences.getInt(PREF_NOTIFI_COUNT, 5)
    }

    fun setNotificationCount(count: Int) {
        preferences.edit().putInt(PREF_NOTIFI_COUNT, count).apply()
    }

    fun getNotification_word(): Int {
        // The stored position starts at 0 when nothing was saved.
        return preferences.getInt(PREF_NOTIFI_WORD, 0)
    }

    fun setNotification_word(position: Int) {
        preferences.edit().putInt(PREF_NOTIFI_WORD, position).apply()
    }

    fun getStartTime(): String? {
        // Returns "" rather than null for a missing key, so an empty string means no time was
        // stored.
        return preferences.getString(PREF_START_TIME, "")
    }

    fun setStartTime(time: String?) {
        // Passing null to putString removes the key, so after setStartTime(null), getStartTime
        // returns "" again; the same holds for the other nullable string setters below.
        preferences.edit().putString(PREF_START_TIME, time).apply()
    }

    fun getEndTime(): String? {
        return preferences.getString(PREF_END_TIME, "")
    }

    fun setEndTime(time: String?) {
        preferences.edit().putString(PREF_END_TIME, time).apply()
    }

    fun getWidWord(): String? {
        // Like the other nullable string getters, this yields "" until a word is stored.
        return preferences.getString(PREF_WID_WORD, "")
    }

    fun setWidWord(name: String?) {
        preferences.edit().putString(PREF_WID_WORD, name).apply()
    }

    fun getWidDesc(): String? {
        return preferences.getString(PREF_WID_DESC, "")
    }

    fun setWidDesc(desc: String?) {
        preferences.edit().putString(PREF_WID_DESC, desc).apply()
    }

    fun getWidFav(): Boolean {
        return preferences.getBoolean(PREF_WID_FAV, false)
    }

    fun setWidFav(result: Boolean) {
        preferences.edit().putBoolean(PREF_WID_FAV, result).apply()
    }

    fun getShareID(): Int {
        return preferences.getInt(PREF_SHARE_ID, 0)
    }

    fun setShareID(id: Int) {
        preferences.edit().putInt(PREF_SHARE_ID, id).apply()
    }

    fun getTheme(): Int {
        // Theme 1 applies until setTheme stores another value.
        return preferences.getInt(PREF_THEHE_ID, 1)
    }

    fun setTheme(theme: Int) {
        preferences.edit().putInt(PREF_THEHE_ID, theme).apply()
    }

    fun getFontColor(): Int {
        // The default is the resource id R.color.pop_font itself, not a resolved color value.
        return preferences.getInt(PREF_FONT_COLOR, R.color.pop_font)
    }

    fun setFontColor(color: Int) {
        preferences.edit().putInt(PREF_FONT_COLOR, color).apply()
    }

    fun isSlideDia(): Boolean {
        return preferences.getBoolean(PREF_HOME_SLIDE, false)
    }

    fun setSlideDia(value: Boolean) {
        preferences.edit().putBoolean(PREF_HOME_SLIDE, value).apply()
    }

    fun isDiaWidget(): Boolean {
        return preferences.getBoolean(PREF_DIA_WID, false)
    }

    fun setDiaWidget(value: Boolean) {
        preferences.edit().putBoolean(PREF_DIA_WID, value).apply()
    }

    fun isDataRefresh(): Boolean {
        return preferences.getBoolean(PREF_DATA_REFRESH, false)
    }

    fun setDataRefresh(value: Boolean) {
        preferences.edit().putBoolean(PREF_DATA_REFRESH, value).apply()
    }

    fun isWidgetCall(): Boolean {
        return preferences.getBoolean(PREF_WIDGET_CALL, false)
    }

    fun setWidgetCall(value: Boolean) {
        preferences.edit().putBoolean(PREF_WIDGET_CALL, value).apply()
    }


    fun isNotificationCall(): Boolean {
        return preferences.getBoolean(PREF_NOTIFI_CALL, false)
    }

    fun setNotificationCall(value: Boolean) {
        preferences.edit().putBoolean(PREF_NOTIFI_CALL, value).apply()
    }

    fun isRateUs(): Boolean {
        return preferences.getBoolean(PREF_RATE_US, false)
    }

    fun setRateUs(value: Boolean) {
        preferences.edit().putBoolean(PREF_RATE_US, value).apply()
    }

    fun getWidShare(): Boolean {
        return preferences.getBoolean(PREF_WID_SHARE, false)
    }

    fun setWidShare(value: Boolean) {
        preferences.edit().putBoolean(PREF_WID_SHARE, value).apply()
    }

    fun isStart(): Boolean {
        return preferences.getBoolean(PREF_IS_START, false)
    }

    fun setStart(value: Boolean) {
        preferences.edit().putBoolean(PREF_IS_START, value).apply()
    }

    fun isPurchased(): Boolean {
        return preferences.getBoolean(PREF_IS_PURCHASE, false)
    }

    fun setPurchased(value: Boolean) {
        preferences.edit().putBoolean(PREF_IS_PURCHASE, value).apply()
    }


    // The day's launches are the opens that HomeActivity counts in DAILY_OPEN_COUNT under
    // LAST_OPEN_DATE; a count from an earlier day reads as no launch yet today.
    fun isFirstLaunchOfDay(): Boolean {
        // LocalDate.now().toString() gives the ISO form yyyy-MM-dd in the device's default time
        // zone, so a match needs setLastOpenDate to store that same form. With today's string
        // stored and a count of 1 this returns true; with an earlier day's string and a count of 3
        // it returns false.
        return getLastOpenDate() == LocalDate.now().toString() && getDailyOpenCount() >= 1
    }

    fun setFirstLaunchOfDay(value: Boolean) {
        preferences.edit().putBoolean(FIRST_LAUNCH_OF_DAY, value).apply()
    }

    fun isSecondLaunchOfDay(): Boolean {
        // Checks only the count, not the stored date: a count of 2 gives true whatever
        // LAST_OPEN_DATE holds, including a count left from an earlier day.
        return getDailyOpenCount() >= 2
    }

    fun setSecondLaunchOfDay(value: Boolean) {
        preferences.edit().putBoolean(SECOND_LAUNCH_OF_DAY, value).apply()
    }
    fun isAdsPrivacy(): Boolean {
        return preferences.getBoolean(PREF_ADS_PRI, false)
    }

    fun setAdsPrivacy(value: Boolean) {
        preferences.edit().putBoolean(PREF_ADS_PRI, value).apply()
    }

    fun getFirstOpenTimestamp(): Long {
        // -1 marks that no first-open time was stored yet; the unit is whatever the caller passes
        // to setFirstOpenTimestamp.
        return preferences.getLong(FIRST_OPEN_TIMESTAMP, -1L)
    }

    fun setFirstOpenTimestamp(timestamp: Long) {
        preferences.edit().putLong(FIRST_OPEN_TIMESTAMP, timestamp).apply()
    }

    fun getDailyOpenCount(): Int {
        // Zero when never written. setDailyOpenCount replaces the value rather than adding to it,
        // so a caller counts an open by reading, adding one and setting, and two such updates
        // running at once can lose one.
        return preferences.getInt(DAILY_OPEN_COUNT, 0)
    }

    fun setDailyOpenCount(count: Int) {
        preferences.edit().putInt(DAILY_OPEN_COUNT, count).apply()
    }

    fun getLastOpenDate(): String? {
        // "" for a missing key never equals a LocalDate string, so isFirstLaunchOfDay is false on
        // a fresh install.
        return preferences.getString(LAST_OPEN_DATE, "")
    }

    fun setLastOpenDate(date: String?) {
        preferences.edit().putString(LAST_OPEN_DATE, date).apply()
    }

    fun getMaybeLaterCount(): Int {
        // Zero until setMaybeLaterCount stores a count.
        return preferences.getInt(MAYBE_LATER_COUNT, 0)
    }

    fun setMaybeLaterCount(count: Int) {
        preferences.edit().putInt(MAYBE_LATER_COUNT, count).apply()
    }

    fun getLastMaybeLaterTime(): Long {
        // Defaults to 0, not -1 as getFirstOpenTimestamp does, so an unset time reads as the
        // earliest possible moment, and the current time minus it equals the current time itself.
        return preferences.getLong(LAST_MAYBE_LATER_TIMESTAMP, 0L)
    }

    fun setLastMaybeLaterTime(timestamp: Long) {
        preferences.edit().putLong(LAST_MAYBE_LATER_TIMESTAMP, timestamp).apply()
    }

}
