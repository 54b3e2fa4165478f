// Stand-in for the ad SDK, which no registry here serves: plain placeholder ads for this project, see README.
package com.bytedance.sdk.openadsdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class TTAdManager {

    private static final int PERMISSION_REQUEST_CODE = 0x7a;

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /**
     * Asks an activity for the phone state permission, and for location and external storage where
     * the app's controller allows them, leaving out those already granted.
     */
    public void requestPermissionIfNecessary(Context context) {
        if (!(context instanceof Activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        TTAdConfig config = TTAdSdk.getConfig();
        TTCustomController controller = config == null ? null : config.customController;
        List<String> wanted = new ArrayList<>();
        wanted.add(Manifest.permission.READ_PHONE_STATE);
        if (controller == null || controller.isCanUseLocation()) {
            wanted.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (controller == null || controller.isCanUseWriteExternal()) {
            wanted.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        List<String> missing = new ArrayList<>();
        for (String permission : wanted) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ((Activity) context).requestPermissions(missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }
}
