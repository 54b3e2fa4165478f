/*
 * Each call goes through SPUtils.getInstance for the store named smart_pref, and put stores a
 * boolean there.
 */
package com.bratebex.jizhang.pref;

import com.blankj.utilcode.util.SPUtils;

/**
 * 应用的本地偏好设置
 */
public class SmartPref {

    private static final String PREF_NAME = "smart_pref";

    public static SPUtils getSPUtils() {
        return SPUtils.getInstance(PREF_NAME);
    }

    public static void put(String key, boolean value) {
        getSPUtils().put(key, value);
    }
}
