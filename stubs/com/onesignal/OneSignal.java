package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

/** Stand-in for the OneSignal push SDK: there is no push service here; it keeps what the app sets up. */
public class OneSignal {

    public static Context context;
    public static String appId;
    public static JSONObject tags;

    public static void setLogLevel(int logLevel, int visualLogLevel) {
    }

    public static void initWithContext(Context appContext) {
        context = appContext;
    }

    public static void setAppId(String id) {
        appId = id;
    }

    public static void sendTags(JSONObject keyValues) {
        tags = keyValues;
    }
}
