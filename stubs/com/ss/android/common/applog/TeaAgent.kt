// Stand-in for the Toutiao analytics SDK: sends nothing, it logs each call under the tag TeaAgent.
package com.ss.android.common.applog

import android.content.Context
import android.util.Log

class TeaConfigBuilder private constructor(internal var text: String) {
    fun setAppName(appName: String) = add(appName)
    fun setChannel(channel: String) = add(channel)
    fun setAid(aid: Int) = add(aid.toString())
    fun createTeaConfig() = this
    private fun add(value: String) = apply { text += " $value" }

    companion object {
        @JvmStatic fun create(context: Context) = TeaConfigBuilder(context.packageName)
    }
}

object TeaAgent {
    @JvmStatic fun init(config: TeaConfigBuilder) = log("init ${config.text}")
    @JvmStatic fun setUserUniqueID(id: String) = log("setUserUniqueID $id")
    @JvmStatic fun onResume(context: Context) = log("onResume")
    @JvmStatic fun onPause(context: Context) = log("onPause")
    private fun log(text: String) = Log.i("TeaAgent", text)
}
