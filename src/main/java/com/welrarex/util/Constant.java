/*
 * Holds shared constants and two mutable flags: Util.Guester reads IS_GUESTER to send guests to
 * login, and Util.register_Type reads IS_REGISTER to show a no-access dialog.
 */
package com.welrarex.util;

public class Constant {

    /**
     * 显示删除的时长
     */
    public static final int delatePressTime = 5;

    /**
     * 下载状态更改的广播
     */
    public static final String DOWNLOADED_INFO_CHANGE = "com.zhongqingzhixue.downloadstatuechange";
    /**
     * 存储的用户头像文件的名字
     */
    public static final String USER_FACE_IMG = "USER_FACE_IMG";


    /*需要进行操作的时候再去登录，并且不用注册   这时的状态就是IS_GUESTER=true*/
    public static boolean IS_GUESTER = false;
    public static boolean IS_REGISTER = false;

}
