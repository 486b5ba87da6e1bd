/*
 * Initializes the TeaAgent analytics SDK from the "toutiao.json" asset entry whose package name
 * matches the running app, then relays activity lifecycle events to it. init must run before the
 * lifecycle calls: it builds the config with a fixed channel "1", then sets a device-derived user
 * ID.
 */
package com.cybefen.rxhj.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cybefen.rxhj.bean.ToutiaoBean;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.applog.TeaConfigBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class TeaAgentUtil {

    private static ToutiaoBean readToutiaoConfig(Context context) {
        AssetManager assetManager = context.getAssets();
        // Try-with-resources closes the reader even when reading fails.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(assetManager.open("toutiao.json")))) {
            StringBuilder json = new StringBuilder();

            String line;
            while((line = in.readLine()) != null) {
                // readLine drops line breaks, which leaves JSON content unchanged.
                json.append(line);
            }
            List<ToutiaoBean> beans = new Gson().fromJson(json.toString(),
                    new TypeToken<List<ToutiaoBean>>(){}.getType());

            if (beans != null) {
                for (ToutiaoBean bean : beans) {
                    // The first matching entry wins, and later duplicates are ignored.
                    if (bean.getPackageName().equals(context.getPackageName())) {
                        return bean;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached when the asset can't be read, parses to null, or has no entry for this package.
        return null;
    }

    public static void init(Context context) {
        ToutiaoBean bean = readToutiaoConfig(context); // 从assets下的toutiao.json文件获取
        if (bean != null) {
            TeaAgent.init(TeaConfigBuilder.create(context).
                    setAppName(bean.getAppName()).
                    setChannel("1").
                    setAid(bean.getAppID()).
                    createTeaConfig());
        } else {
            // Fails fast, so setUserUniqueID below is never reached without a config.
            throw new IllegalArgumentException("read toutiao.json file failed");
        }
        TeaAgent.setUserUniqueID(DeviceUtils.getUniqueId(context));
    }

    public static void onResume(Context context) {
        TeaAgent.onResume(context);
    }

    public static void onPause(Context context) {
        TeaAgent.onPause(context);
    }

    public static boolean isToutiao(Context context) {
        // This is a substring test, so "com.jiuzhou.toutiaomhll" counts.
        return context.getPackageName().contains("toutiao");
    }
}
