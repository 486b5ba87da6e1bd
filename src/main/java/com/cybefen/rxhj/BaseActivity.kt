/*
 * Base for screens that host a WebView supplied by the subclass through getWv, pausing and
 * resuming that WebView along with the activity and asking for confirmation before the game is
 * left. The isOnPause flag links the two lifecycle methods: the WebView is resumed only after a
 * pause has succeeded.
 */
package com.cybefen.rxhj

import android.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.webkit.WebView

abstract class BaseActivity : AppCompatActivity() {
    abstract fun getWv(): WebView
    private var isOnPause = false
    internal var REFERER_URL = "https://pt.portal.example/mobile.php/?s=Game/open_game/game_id/"

    override fun onResume() {
        super.onResume()
        try {
            if (isOnPause) {
                // The method is looked up by reflection, and any failure is caught and printed so
                // the activity lifecycle still completes.
                getWv().javaClass.getMethod("onResume").invoke(getWv())
                isOnPause = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            getWv().javaClass.getMethod("onPause").invoke(getWv())
            isOnPause = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    override fun onBackPressed() {
        AlertDialog.Builder(this)
                .setTitle("退出游戏")
                .setMessage("你确定退出游戏吗？")
                .setPositiveButton("确定退出") { _, _ ->
                    finish()
                    // Ends the whole process after finish, not just this activity.
                    System.exit(0)
                }
                .setNeutralButton("暂不退出") { dialog, _ -> dialog.dismiss() }.show()
    }

}
