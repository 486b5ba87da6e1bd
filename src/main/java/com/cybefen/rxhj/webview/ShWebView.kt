/*
 * Collects a WebView, URL, request headers and script bridges fluently, then applies them all in
 * one build call.
 */
package com.cybefen.rxhj.webview

import android.webkit.WebView
import android.webkit.WebViewClient

class ShWebView {
    class Builder {
        /**
         * If webView() was never called, build() throws UninitializedPropertyAccessException.
         */
        private lateinit var webView: WebView
        private var url = ""
        private val headers = HashMap<String, String?>()
        private val interfaces = HashMap<String, Any>()

        fun webView(webView: WebView) = apply { this.webView = webView }
        fun url(url: String) = apply { this.url = url }
        fun addHeader(name: String, value: String?) = apply { headers[name] = value }
        /**
         * A repeated name replaces the object registered earlier under it.
         */
        fun addJavaScriptInterface(obj: Any, name: String) = apply { interfaces[name] = obj }

        /**
         * Bridges are registered before loadUrl, so the first page loaded can already reach them.
         */
        fun build() {
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            webView.webViewClient = WebViewClient()
            interfaces.forEach { (name, obj) -> webView.addJavascriptInterface(obj, name) }
            webView.loadUrl(url, headers)
        }
    }
}
