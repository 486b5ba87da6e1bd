package com.cybefen.rxhj.webview

/** The object the page reaches as `custom`. */
class JavaScriptInterface
