// Stand-in for the ad SDK, which no registry here serves: plain placeholder ads for this project, see README.
package com.bytedance.sdk.openadsdk;

/** The app's answers to what the SDK may use. */
public abstract class TTCustomController {

    public abstract boolean isCanUseWriteExternal();

    public abstract boolean isCanUseLocation();

    public abstract boolean alist();
}
