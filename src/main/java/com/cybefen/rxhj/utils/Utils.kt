/*
 * Top-level helpers for loading the game config from assets and for hiding the navigation bar.
 */
package com.cybefen.rxhj.utils

import android.content.Context
import android.view.View
import android.view.Window
import com.cybefen.rxhj.bean.GameConfig
import com.google.gson.Gson

/**
 * A missing asset or malformed JSON prints the stack trace and returns null rather than throwing.
 */
fun readConfig(context: Context): GameConfig? = try {
    context.assets.open("config.json").reader().use { Gson().fromJson(it, GameConfig::class.java) }
} catch (e: Exception) {
    e.printStackTrace()
    null
}

fun Window.hideSystemNavigationBar() {
    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
}
