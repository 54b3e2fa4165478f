/*
 * Downloads a JSON object of ad settings, stores each top-level key as a string in a private
 * SharedPreferences file, and answers lookups from that file. update() starts an asynchronous
 * request whose response body goes to updateParams, which writes the keys. The static getters only
 * read the file and never start a download, so until a download has been stored they return the
 * caller's default. Lookups first try a prefixed form of the key and fall back to the plain key.
 */
package com.bratebex.jizhang;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.bratebex.jizhang.util.okhttp.OkHttpManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class RemoteConfig {

    /**
     * Kept so the asynchronous response handler can still open the preferences file after update()
     * has returned.
     */
    private Context mContext;
    /**
     * Key names read through getConfigParams; each must match a key in the downloaded JSON exactly
     * as written, or the lookup falls back to its default.
     */
    public static final String SPLASH_ENABLE = "splash_enable";
    public static final String BANNER_ENABLE = "banner_enable";
    public static final String REWARD_ENABLE = "reward_enable";
    public static final String POPUP_ENABLE = "interstitia_enable";

    public static final String ALL_BUTTON_NEED_REWARD = "all_butoon_need_reward";

    public static final String APP_ID = "app_id";
    public static final String REWARD_ID = "reward_id";
    public static final String BANNER_ID = "banner_id";
    public static final String POPUP_ID = "interstitial_id";

    private static final String TAG = RemoteConfig.class.getSimpleName();

    private static final String PREF_NAME = "remote_config";
    private static final String TRUE = "true";



    public RemoteConfig(Context context) {
        mContext = context;
    }

    public void update() {
        // The path contains the package name, so each package reads its own file; the trailing
        // number is formatted with %d, giving "<channel>_1000001.json". The system property
        // ad_conf_url replaces the bucket's base.
        String base = System.getProperty("ad_conf_url", "https://adconf-bucket.example/ad_conf");
        String url = String.format("%s/%s/%s_%d.json", base, AppUtils.getAppPackageName(), "vivo", 1000001);

        Request request = new Request.Builder()
                .url(url)
                .build();
        // enqueue returns at once and the callback runs on an OkHttp worker thread, so stored
        // values change some time after update() returns; a failed request leaves the earlier
        // values in place.
        OkHttpManager.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Declared outside the try so finally can close it, which also closes the
                // underlying body stream.
                BufferedReader reader = null;
                try {
                    // The status code is not checked: any body is read, and text that is not a
                    // JSON object is dropped by updateParams.
                    InputStream inputStream = response.body().byteStream();
                    reader = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Lines are rejoined with '\n' so the text parses as JSON the same way the
                        // body would.
                        sb.append(line).append('\n');
                    }

                    updateParams(sb.toString());
                } catch (Exception e) {
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        });
    }

    private void updateParams(String text) {
        // An empty body returns before an editor is created, leaving the file untouched.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        SharedPreferences sp = mContext.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        try {
            JSONObject jsonObject = new JSONObject(text);
            // Keys are only added or overwritten; a key missing from a new download keeps its old
            // value.
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // getString also accepts non-string values and stores their text, so a JSON true
                // is saved as "true" and passes isParamTrue.
                String value = jsonObject.getString(key);
                editor.putString(key, value);
                LogUtils.d("update key: " + key + ", value: " + value);
            }
        } catch (Exception e) {
        }
        // Runs even after an exception, so keys put before a failing getString are saved; if the
        // text is not a JSON object nothing was put. The write is synchronous, on the callback's
        // worker thread.
        editor.commit();
    }

    public static boolean isParamTrue(String param) {
        // Uses the application from Utils.getApp() and treats a missing key as false.
        return isParamTrue(Utils.getApp(), param, false);
    }

    public static boolean isParamTrue(String param, boolean def) {
        String value = getConfigParams(Utils.getApp(),param);
        if (TextUtils.isEmpty(value)) {
            return def;
        }
        // Only the exact text "true" counts: "TRUE", "1" or "yes" all give false, while an empty
        // or absent value gives def.
        return TRUE.equals(value);
    }

    public static boolean isParamTrue(Context context,String param) {
        return isParamTrue(context,param,false);
    }

    public static boolean isParamTrue(Context context,String param,boolean def) {
        String value = getConfigParams(context,param);
        if (TextUtils.isEmpty(value)) {
            return def;
        }
        return TRUE.equals(value);
    }


    public static String getConfigParams(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // For key "banner_enable" the fixed prefix, an underscore and "banner_enable" is tried
        // first; a non-empty value there wins over the plain key.
        String vivoKey = String.format("%s_%s", "vivo", key);
        String value = sp.getString(vivoKey, "");
        if (!TextUtils.isEmpty(value)) {
            return value;
        }

        value = sp.getString(key, "");
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        // null rather than "" so the three-argument overload and other callers can tell a missing
        // key from a set one.
        return null;
    }

    public static String getConfigParams(Context context, String key, String def) {
        String value = getConfigParams(context,key);
        return value == null ? def : value;
    }

}
