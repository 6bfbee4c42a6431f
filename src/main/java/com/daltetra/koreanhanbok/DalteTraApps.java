/*
 * Process-wide state that activities reach through getApplication(): the photos list paged by
 * FullsceenActivity and the ad counter. At startup it registers with OneSignal and tags the device
 * with this package name.
 */
package com.daltetra.koreanhanbok;

import android.app.Application;

import com.onesignal.OneSignal;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DalteTraApps extends Application {

    public List<Object> photos;
    public Boolean showAds = true;
    /**
     * Null until MainActivity.onCreate sets it to 1; FullsceenActivity unboxes it on back press.
     */
    public Integer adCounter;

    @Override
    public void onCreate() {
        super.onCreate();

        OneSignal.setLogLevel(7, 1);
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

        JSONObject tags = new JSONObject();
        try {
            tags.put("packagename", getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OneSignal.sendTags(tags);

    }

}
