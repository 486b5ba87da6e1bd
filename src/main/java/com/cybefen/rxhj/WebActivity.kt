/*
 * Full-screen game screen that keeps the display on and loads a game page, whose URL and header
 * values come from readConfig, into the layout's WebView. It also registers a JavaScript bridge.
 * TeaAgentUtil is initialised, resumed and paused only while isToutiao returns true. Each
 * lifecycle override calls super first, so BaseActivity has already resumed or paused the WebView
 * before TeaAgentUtil is told.
 */
package com.cybefen.rxhj

import android.os.Bundle
import android.view.WindowManager
import android.webkit.WebView
import com.cybefen.rxhj.bean.GameConfig
import com.cybefen.rxhj.utils.DeviceUtils
import com.cybefen.rxhj.utils.TeaAgentUtil
import com.cybefen.rxhj.utils.hideSystemNavigationBar
import com.cybefen.rxhj.utils.readConfig
import com.cybefen.rxhj.webview.JavaScriptInterface
import com.cybefen.rxhj.webview.ShWebView
import kotlinx.android.synthetic.main.activity_web.*

class WebActivity : BaseActivity() {
    // The synthetic wv view exists only after setContentView, so this must not be called before
    // onCreate sets the layout.
    override fun getWv(): WebView {
        return wv
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        //屏幕常亮。
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The config may be null; in that case the URL becomes an empty string and the
        // config-based headers receive null values.
        initWebview(readConfig(this))
        if(TeaAgentUtil.isToutiao(this)){
            TeaAgentUtil.init(this)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Runs on every focus change, including when focus returns after the exit dialog closes,
        // so the navigation bar is hidden again each time.
        window.hideSystemNavigationBar()
    }

    override fun onResume() {
        super.onResume()
        if(TeaAgentUtil.isToutiao(this)){
            TeaAgentUtil.onResume(this)
        }
    }

    override fun onPause() {
        super.onPause()
        if(TeaAgentUtil.isToutiao(this)){
            TeaAgentUtil.onPause(this)
        }
    }

    private fun initWebview(gameConfig: GameConfig?) {
        // Sends config values, device identifiers and the app version name as request headers.
        // Page scripts reach the JavaScriptInterface under the name "custom".
        ShWebView.Builder()
                .webView(getWv())
                .url(gameConfig?.gameurl ?: "")
                .addHeader("landingpageid", gameConfig?.landing_page_id)
                .addHeader("planid", gameConfig?.plan_id)
                .addHeader("uniqueId", DeviceUtils.getUniqueId(this))
                .addHeader("IMEI", DeviceUtils.getImei1(this))
                .addHeader("IMEI2", DeviceUtils.getImei2(this))
                .addHeader("MEID", DeviceUtils.getMeid(this))
                .addHeader("client", gameConfig?.client)
                .addHeader("ANDROIDID", DeviceUtils.getAndroidID(this))
                .addHeader("VERSION", BuildConfig.VERSION_NAME)
                .addJavaScriptInterface(JavaScriptInterface(),"custom")
                .build()
    }
}
