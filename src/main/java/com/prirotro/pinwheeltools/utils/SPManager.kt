/*
 * Keeps app flags, counters and per-tool settings in one private SharedPreferences file named
 * "mytools". init must run before any other call, because preferences is lateinit and any earlier
 * access throws. Flags and counters go through the typed getters with fixed defaults. Tool configs
 * and the collected ids are stored as Gson JSON under one key each. An empty string means nothing
 * is stored, so the getter builds a default, or returns null for the scoreboard. Every write uses
 * apply(), which updates the in-memory values at once and saves to disk in the background, so a
 * read right after a write sees the new value.
 */
package com.prirotro.pinwheeltools.utils

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prirotro.pinwheeltools.ui.activity.cointoss.CoinTossConfig
import com.prirotro.pinwheeltools.ui.activity.countdowntime.CdTimeConfig
import com.prirotro.pinwheeltools.ui.activity.drawboard.DrawBoardConfig
import com.prirotro.pinwheeltools.ui.activity.scoreboard.ScoreboardConfig
import com.prirotro.pinwheeltools.ui.activity.scrolltext.ScrollTextConfig
import com.prirotro.pinwheeltools.ui.activity.throwdice.DiceConfig
import com.prirotro.pinwheeltools.ui.activity.timescreen.TimeScreenConfig

object SPManager {
    /**
     * Set only by init; reading or writing before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var preferences: SharedPreferences
    private const val PREF_NAME = "mytools"

    private val uniqueIdKey: String = "uniqueIdKey"
    private val androidIdKey: String = "AndroidIdKey"
    private val diceConfigKey: String = "diceConfig"
    private val coinsConfigKey: String = "coinTossConfig"
    private val scrollTextKey: String = "scrollTextConfig"
    private val timeScreenKey: String = "timeScreenConfig"
    private val scoreboardKey: String = "scoreboardConfig"
    private val cdTimeKey: String = "CdTimeConfig"
    private val drawBoardKey: String = "DrawBoardConfig"
    private val collectIdsKey: String = "collectIdsKey"

    fun init(context: Context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Each put opens its own editor and applies it alone, so several puts in a row are separate
     * writes, not one batch.
     */
    private fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    private fun putInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    private fun putLong(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }

    private fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    /**
     * Defaults to an empty string, which the config getters read as "nothing saved"; a stored null
     * also falls back to the default.
     */
    private fun getString(key: String, defaultValue: String = ""): String {
        return preferences.getString(key, defaultValue) ?: defaultValue
    }

    private fun getInt(key: String, defaultValue: Int = 0): Int {
        return preferences.getInt(key, defaultValue)
    }

    private fun getLong(key: String, defaultValue: Long = 0L): Long {
        return preferences.getLong(key, defaultValue)
    }

    private fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }


    /**
     * Takes the raw key string; the key fields are private, so callers must pass the literal
     * names.
     */
    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    /**
     * Wipes every key, including the privacy flag, so isAgreePrivacy turns false and isFirstStart
     * turns true again.
     */
    fun clear() {
        preferences.edit().clear().apply()
    }


    fun getUniqueId(): String {
        return getString(uniqueIdKey)
    }

    fun setUniqueId(uniqueId: String) {
        putString(uniqueIdKey, uniqueId)
    }

    fun getAndroidId(): String {
        return getString(androidIdKey)
    }

    fun setAndroidId(androidId: String) {
        putString(androidIdKey, androidId)
    }

    fun isAgreePrivacy(): Boolean {
        return getBoolean("isAgreePrivacy")
    }

    fun setAgreePrivacyAgree() {
        putBoolean("isAgreePrivacy", true)
    }

    fun isFirstStart(): Boolean {
        // Defaults to true, so a fresh install reports a first start until setFirstStartFalse is
        // called.
        return getBoolean("isFirstStart", true)
    }

    fun setFirstStartFalse() {
        putBoolean("isFirstStart", false)
    }

    fun getAdShowTime(): Long {
        return getLong("timeMillis")
    }

    fun setAdShowTime() {
        // Stores the current wall-clock time in milliseconds; getAdShowTime returns 0 until this
        // has been called once.
        putLong("timeMillis", System.currentTimeMillis())
    }

    fun getOpenTimes(): Int {
        return getInt("openTimes")
    }

    fun setOpenTimes(times: Int) {
        putInt("openTimes", times)
    }

    fun isStartToCollect(): Boolean {
        return getBoolean("isStartToCollect", false)
    }

    fun setStartToCollect(isStartToCollect: Boolean) {
        putBoolean("isStartToCollect", isStartToCollect)
    }

    fun getCollectIds(): MutableList<Int> {
        val idsString = getString(collectIdsKey)
        // Nothing stored yet gives a new empty list rather than null.
        if (idsString.isEmpty()) {
            return mutableListOf()
        }
        val type = object : TypeToken<MutableList<Int>>() {}.type
        // The TypeToken keeps the element type, so the JSON "[3,7]" becomes a mutable list of the
        // ints 3 and 7.
        val ids: MutableList<Int> = Gson().fromJson(idsString, type)
        return ids
    }

    fun setCollectIds(collectIds: MutableList<Int>) {
        val idsString = Gson().toJson(collectIds)
        putString(collectIdsKey, idsString)
    }

    fun getCoinTossConfig(): CoinTossConfig {
        val coinTossString = getString(coinsConfigKey)
        if (coinTossString.isEmpty()) {
            // This default is built fresh on each call and is not written back; the key stays
            // empty until setCoinTossConfig is called.
            return CoinTossConfig(5, true, true)
        }
        return Gson().fromJson(coinTossString, CoinTossConfig::class.java)
    }

    fun setCoinTossConfig(coinsConfig: CoinTossConfig) {
        val coinTossString = Gson().toJson(coinsConfig)
        putString(coinsConfigKey, coinTossString)
    }

    fun getDiceConfig(): DiceConfig {
        val dice = getString(diceConfigKey)

        if (dice.isEmpty()) {
            // As with the coin config, the default is not saved; only setDiceConfig writes the
            // key.
            return DiceConfig(6, isSound = true, isVibrate = true)
        }

        return Gson().fromJson(dice, DiceConfig::class.java)
    }

    fun setDiceConfig(diceConfig: DiceConfig) {
        val dice = Gson().toJson(diceConfig)
        putString(diceConfigKey, dice)
    }

    fun getScrollTextConfig(): ScrollTextConfig {
        val scrollText = getString(scrollTextKey)

        if (scrollText.isEmpty()) {
            // The default has empty text, a black background, white text, size 80 and speed 20.
            return ScrollTextConfig(
                text = "",
                bgColor = "#000000",
                textColor = "#ffffff",
                textSize = 80f,
                scrollSpeed = 20f,
                isFixed = false
            )
        }

        return Gson().fromJson(scrollText, ScrollTextConfig::class.java)
    }

    fun setScrollTextConfig(config: ScrollTextConfig) {
        val scrollText = Gson().toJson(config)
        putString(scrollTextKey, scrollText)
    }

    fun getTimeScreenConfig(): TimeScreenConfig {
        val timeScreen = getString(timeScreenKey)

        if (timeScreen.isEmpty()) {
            return TimeScreenConfig("#000000", "#ffffff", "", 1)
        }

        return Gson().fromJson(timeScreen, TimeScreenConfig::class.java)
    }

    fun setTimeScreenConfig(config: TimeScreenConfig) {
        val timeScreen = Gson().toJson(config)
        putString(timeScreenKey, timeScreen)
    }

    /**
     * Unlike the other config getters, this returns null when nothing is stored, so callers must
     * handle a missing board.
     */
    fun getScoreboardConfig(): ScoreboardConfig? {
        val configStr = getString(scoreboardKey)

        if (configStr.isEmpty()) {
            return null
        }

        return Gson().fromJson(configStr, ScoreboardConfig::class.java)
    }

    fun setScoreboardConfig(config: ScoreboardConfig?) {
        if (config == null) {
            // Null stores an empty string, so the next getScoreboardConfig returns null: no board
            // is kept.
            putString(scoreboardKey, "")
        } else {
            val configStr = Gson().toJson(config)
            putString(scoreboardKey, configStr)
        }
    }

    fun getCdTimeConfig(): CdTimeConfig {
        val configStr = getString(cdTimeKey)

        if (configStr.isEmpty()) {
            // Default returned on every call until setCdTimeConfig stores a config.
            return CdTimeConfig(true, false)
        }

        return Gson().fromJson(configStr, CdTimeConfig::class.java)
    }

    fun setCdTimeConfig(config: CdTimeConfig) {
        val configStr = Gson().toJson(config)
        putString(cdTimeKey, configStr)
    }

    fun getDrawBoardConfig(): DrawBoardConfig {
        val configStr = getString(drawBoardKey)

        if (configStr.isEmpty()) {
            // Default returned on every call until setDrawBoardConfig stores a config.
            return DrawBoardConfig(5f, 30f, 30f, "#000000")
        }

        return Gson().fromJson(configStr, DrawBoardConfig::class.java)
    }

    fun setDrawBoardConfig(config: DrawBoardConfig) {
        val configStr = Gson().toJson(config)
        putString(drawBoardKey, configStr)
    }

    fun isFirstStarArDraw(): Boolean {
        // Defaults to true until setArDrawFirstStartFalse has stored false.
        return getBoolean("isFirstStarArDraw", true)
    }

    fun setArDrawFirstStartFalse() {
        putBoolean("isFirstStarArDraw", false)
    }
}
