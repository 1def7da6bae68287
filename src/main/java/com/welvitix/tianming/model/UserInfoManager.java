package com.welvitix.tianming.model;

import com.orhanobut.hawk.Hawk;
import com.welvitix.tianming.api.model.UserMode;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Keeps the login: the token under Hawk "token", the user under Hawk "userMode".
 */
public class UserInfoManager {

    public static String uid;
    public static boolean is_rut;
    private static String mVipTime;
    private static final UserInfoManager instance = new UserInfoManager();

    public static UserInfoManager getInstance() {
        return instance;
    }

    public void onLogin(UserMode mode) {
        Hawk.put("token", mode.token);
        Hawk.put("userMode", mode);
        uid = mode.id;
        is_rut = mode.is_rut;
        mVipTime = mode.service_vip_expired_at;
    }

    public boolean isUserLogin() {
        return Hawk.contains("token");
    }

    public void logout() {
        Hawk.delete("token");
        Hawk.delete("userMode");
        uid = null;
        is_rut = false;
        mVipTime = null;
    }

    public void setmVipTime(String time) {
        mVipTime = time;
    }

    /**
     * Days left until the VIP expiry, a started day counting as one; 0 when none is kept or it has passed.
     */
    public static int getBetweenDay() {
        try {
            long ms = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(mVipTime).getTime()
                    - System.currentTimeMillis();
            return ms <= 0 ? 0 : (int) ((ms + 86399999L) / 86400000L);
        } catch (Exception e) {
            return 0;
        }
    }
}
