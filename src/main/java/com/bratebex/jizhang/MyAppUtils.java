/*
 * Reads login_user_id as a long from the smart_pref store.
 */
package com.bratebex.jizhang;

import com.bratebex.jizhang.pref.SmartPref;

public class MyAppUtils {

    /**
     * 当前登录用户的id，未登录时为0
     */
    public static long getLoginUserId() {
        return SmartPref.getSPUtils().getLong("login_user_id", 0);
    }
}
