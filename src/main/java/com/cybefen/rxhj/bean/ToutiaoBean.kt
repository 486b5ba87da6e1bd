/*
 * Immutable holder for a package name, an app name and an integer app ID.
 */
package com.cybefen.rxhj.bean

class ToutiaoBean(val packageName: String, val appName: String, val appID: Int)
