/*
 * Collects string constants in one place so every caller uses the same literal; all of them are
 * fixed literals except QUERY_STRING, which takes its value from Api.QUERY_STRING.
 */
package com.welrarex.constants;

import com.welrarex.net.Api;

/**
 * 常量配置
 */
public class Constant {

    //访客标志
    public static final String FLAG_IS_VISITOR = "flag_is_visitor";

    //是否是游客
    public static final String IS_GUESTER = "IS_GUESTER";

    // 搜索课程的 URL
    public static final String QUERY_STRING = Api.QUERY_STRING;

    //搜索字符串
    public static final String SEARCH_TEXT = "search";

    public static final String SEARCH_TEXT_NAME = "searchText";

    // Fragment 标题
    public static final String FRAGMENT_TITLE_NAME = "fragment_title_name";
    // Activity finish
    public static final String ACTIVITY_FINISH = "activity_finish";

    public static final String ACTION_IS_FROM_PUSH = "action_is_from_push";
    public static final String MESSAGE_ID = "message_id";//消息ID


    //用户真实姓名
    public static final String USER_REAL_NAME = "user_real_name";
    public static final String TAG_RED_DOT = "tag_red_dot";

    //升级相关的信息
    public static final String LATEST_VERSION_URL = "latestVersionUrl";
    public static final String LATEST_VERSION = "latestVersion";

    /**
     * Its value matches the literal key that BestListFragment reads from the Login shared
     * preferences.
     */
    public static final String STUDENT_ID = "studentId";

}
