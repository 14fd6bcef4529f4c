/*
 * Static helpers shared by activities: view visibility toggles, a bottom popup whose buttons
 * change with a type code, relative post-time text, list-to-comma-string conversion, network and
 * version queries, guest checks that redirect or warn, letter avatars colored from a name's pinyin
 * initials, number abbreviation and status-bar tinting. Popup state lives in the static
 * mPopupWindow, so showPopupWindow and dismissPopwindow act on the same window. Guester and every
 * setStatus overload cast the Context to Activity, so they need an Activity.
 */
package com.welrarex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.welrarex.activity.LogInActivity;
import com.welrarex.sjwsdx.R;
import com.welrarex.widget.TextDrawable;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Util {
    /**
     * Holds only the most recently shown popup. Each showPopupWindow call overwrites it, so
     * dismissPopwindow closes just that one, and the cancel listeners also dismiss through this
     * field.
     */
    public static PopupWindow mPopupWindow;
    /**
     * Type codes for the param of showPopupWindow; any other value keeps the layout's own button
     * texts and sets no background.
     */
    public static final int USER_CENTER_POP = 0;
    public static final int USER_BOOK_POP = 1;
    public static final int USER_SEX_POP = 2;
    public static final int USER_IDCARD_POP = 3;

    //切换布局的隐藏和展示
    public static void switchView(View view) {
        // Anything not VISIBLE, including INVISIBLE, becomes VISIBLE.
        if (view.getVisibility() == View.VISIBLE)
            view.setVisibility(View.GONE);
        else view.setVisibility(View.VISIBLE);
    }

    //布局的隐藏跟展示  Boolen为TRUE就是展示，为FALSE就是隐藏
    public static void setViewState(View view, Boolean isShow) {
        // isShow is a Boolean, so passing null throws NullPointerException on unboxing.
        if (isShow) {
            view.setVisibility(View.VISIBLE);
        } else view.setVisibility(View.GONE);
    }

    //利用java语言动态生成TextView
    public static TextView createTextViewByJava(Context context, String name) {
        TextView text = new TextView(context);
        text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        text.setText(name);
        text.setTextColor(context.getResources().getColor(R.color.white));
        text.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_bg_lemon_yellow_style));
        text.setTextSize(12);


        return text;
    }

    //从当前context中获取LayoutInflater
    public static LayoutInflater getInflaterByContext(Context context) {
        return (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 根据上下文设置弹出窗口
     *
     * @param context 上下文对象
     * @param v       父容器
     * @param l       监听器
     */
    public static void showPopupWindow(final Activity context, final View v, final View.OnClickListener l, int param) {
        LayoutInflater inflater = getInflaterByContext(context);

        // Inflated with no parent, so the root's own layout params are not applied; the
        // PopupWindow sizes it as full width and wrap-content height instead.
        View view = inflater.inflate(R.layout.bottom_popwindow, null);

        Button cam = (Button) view.findViewById(R.id.btn_cam);
        Button photo = (Button) view.findViewById(R.id.btn_photo);
        Button cancel = (Button) view.findViewById(R.id.btn_cancel);

        Button btn_idCard_3 = (Button) view.findViewById(R.id.btn_idCard_3);
        Button btn_idCard_4 = (Button) view.findViewById(R.id.btn_idCard_4);
        Button btn_idCard_5 = (Button) view.findViewById(R.id.btn_idCard_5);
        Button btn_idCard_6 = (Button) view.findViewById(R.id.btn_idCard_6);

        LinearLayout ll_idCard_3 = (LinearLayout) view.findViewById(R.id.ll_idCard_3);
        LinearLayout ll_idCard_4 = (LinearLayout) view.findViewById(R.id.ll_idCard_4);
        LinearLayout ll_idCard_5 = (LinearLayout) view.findViewById(R.id.ll_idCard_5);
        LinearLayout ll_idCard_6 = (LinearLayout) view.findViewById(R.id.ll_idCard_6);


        // Only the button texts and the hidden id-card rows change per type. The four id-card rows
        // are shown just for USER_IDCARD_POP, while their buttons get listener l in every case.
        if (param == USER_BOOK_POP) {
            cam.setText("给他拨打电话");
            photo.setText("给他发送短信");
            cancel.setText("添加到手机通讯录");
        } else if (param == USER_SEX_POP) {
            cam.setText("男");
            photo.setText("女");
        } else if (param == USER_IDCARD_POP) {
            ll_idCard_3.setVisibility(View.VISIBLE);
            ll_idCard_4.setVisibility(View.VISIBLE);
            ll_idCard_5.setVisibility(View.VISIBLE);
            ll_idCard_6.setVisibility(View.VISIBLE);

            cam.setText("社区“两委”班子成员");
            photo.setText("社区股份合作公司经营管理成员");
        }

        // The final true makes the popup focusable, so it takes key events such as back while it
        // is showing.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        if (param == USER_CENTER_POP) {
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000FFF));
        } else if (param == USER_BOOK_POP) {
            // The cast requires the cancel button's parent to be a LinearLayout; otherwise this
            // throws ClassCastException.
            LinearLayout.LayoutParams mParam = (LinearLayout.LayoutParams) cancel.getLayoutParams();
            mParam.topMargin = 0;
            cancel.setLayoutParams(mParam);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        }

        //显示窗口
        mPopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //在底部居中显示

        // l receives clicks from both main buttons and all four id-card buttons, visible or not,
        // so it must tell them apart by view id.
        cam.setOnClickListener(l);
        photo.setOnClickListener(l);
        btn_idCard_3.setOnClickListener(l);
        btn_idCard_4.setOnClickListener(l);
        btn_idCard_5.setOnClickListener(l);
        btn_idCard_6.setOnClickListener(l);
        if (param == USER_CENTER_POP) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });

        } else if (param == USER_BOOK_POP) {
            cancel.setOnClickListener(l);
        }

        // Every type but USER_BOOK_POP (whose cancel adds to contacts through l) has cancel only dismiss.
        if (param != USER_BOOK_POP) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });
        }

    }

    //销毁popwindow
    public static void dismissPopwindow() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    public static void showSearchTypeWindow(Context context) {
        getInflaterByContext(context).inflate(R.layout.search_popwindow, null);
    }

    /**
     * Expects "yyyy-MM-dd HH:mm:ss". A string without a space throws
     * ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
     */
    public static String getTime(String time) {

        String[] firStr = time.split(" ")[0].split("-");
        String[] secStr = time.split(" ")[1].split(":");
        List<Integer> timeList = new ArrayList<Integer>();//时间顺序 年 月 日 时 分 秒
        for (int i = 0; i < firStr.length; i++) {
            timeList.add(new Integer(firStr[i]));
        }
        for (int i = 0; i < secStr.length; i++) {
            timeList.add(new Integer(secStr[i]));
        }
        Date date = new Date();
        // Hyphens in the time part let both halves of the current time be split on "-" into the
        // same six numbers as the input.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
        String format = simpleDateFormat.format(date);
        System.out.println(format);

        String[] cfirStr = format.split(" ")[0].split("-");
        String[] csecStr = format.split(" ")[1].split("-");
        List<Integer> currentTimeList = new ArrayList<Integer>();//时间顺序 年 月 日 时 分 秒
        for (int i = 0; i < cfirStr.length; i++) {
            currentTimeList.add(new Integer(cfirStr[i]));
        }
        for (int i = 0; i < csecStr.length; i++) {
            currentTimeList.add(new Integer(csecStr[i]));
        }
        // Fields are compared from year down to second, and only the first one that differs
        // decides the text. If that field is larger than now, the clock is reported as wrong;
        // otherwise the difference of that field alone is shown. Example: with the same date, a
        // stored hour of 10 and a current hour of 12 give 发表于2小时前 whatever the minutes. When all
        // fields are equal, the result is 刚刚. The loop runs over the input's field count, so a
        // seventh input field makes currentTimeList.get throw IndexOutOfBoundsException.
        for (int i = 0; i < timeList.size(); i++) {
            if (timeList.get(i) > currentTimeList.get(i)){
                return "请校正系统时间";
            }else if (!timeList.get(i).equals(currentTimeList.get(i))) {
                switch (i) {
                    case 0:
                        return "发表于" + (currentTimeList.get(i) - timeList.get(i)) + "年前";
                    case 1:
                        return "发表于" + (currentTimeList.get(i) - timeList.get(i)) + "月前";
                    case 2:
                        return "发表于" + (currentTimeList.get(i) - timeList.get(i)) + "日前";
                    case 3:
                        return "发表于" + (currentTimeList.get(i) - timeList.get(i)) + "小时前";
                    case 4:
                        return "发表于" + (currentTimeList.get(i) - timeList.get(i)) + "分钟前";
                    case 5:
                        return "发表于" + (currentTimeList.get(i) - timeList.get(i)) + "秒前";
                    default:
                        break;
                }

            }

        }
        return "刚刚";

    }

    //获取当前的版本号
    public static String getCurrentVersion(Context context) {
        PackageManager pm = context.getPackageManager();
        // Stays empty when the package lookup fails, so callers get "" rather than null in that
        // case.
        String versionName = "";
        try {
            PackageInfo packageInfo;
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Joins with commas and no spaces: ["a", "b"] gives "a,b", and a null or empty list gives "".
     */
    public static String lessonType2String(List<String> list) {
        StringBuilder sb = new StringBuilder();
        if (null != list && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i != list.size() - 1) {
                    sb.append(list.get(i) + ",");
                } else
                    sb.append(list.get(i));
            }
        }
        return sb.toString();
    }

    /**
     * Inverse of lessonType2String for items without commas. Null or empty input gives an empty
     * list, and String.split drops trailing empty items, so "a,b," gives [a, b].
     */
    public static List<String> String2LessonType(String str) {
        List<String> list = new ArrayList<>();
        if (str != null && str.length() != 0) {
            String[] split = str.split(",");
            for (String string : split) {
                list.add(string);
            }
        }
        return list;
    }


    //判断当前是否是wifi网络状态
    public static boolean isWifiConnected(Context context) {
        // Returns false for a null context or when no Wi-Fi NetworkInfo exists; otherwise it
        // reports whether that network is connected.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mWiFiNetworkInfo = mConnectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (mWiFiNetworkInfo != null) {
                return mWiFiNetworkInfo.isConnected();
            }
        }
        return false;
    }

    //获取当前系统时间
    public static String getCurrentTime() {
        // Uses minute precision with slashes in the date, unlike the hyphenated format that
        // getTime and CompareTime parse.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
        return format.format(System.currentTimeMillis());
    }

    //游客状态下跳转登录页，返回是否为游客
    public static boolean Guester(Context ctx) {
        // When the guest flag is set, opens LogInActivity with no transition animation and returns
        // true so the caller can stop the action; ctx must be an Activity for the cast.
        boolean rs =false;
        if (Constant.IS_GUESTER) {
            Intent intent = new Intent(ctx, LogInActivity.class);
            intent.putExtra("IS_GUESTER", true);
            ctx.startActivity(intent);
            ((Activity) ctx).overridePendingTransition(0, 0);
            rs=true;
        }
        return rs;
    }

    /**
     * width, height and textSize are dimension resource ids, converted to pixels here. The avatar
     * shows the text's last character and is colored by its first; null or empty text shows 无.
     */
    public static TextDrawable getDefaultDrawble(Context context, String text, int width, int height, int textSize) {
        return TextDrawable.builder()
                .beginConfig()
                .height((int) context.getResources().getDimension(height))
                .width((int) context.getResources().getDimension(width))
                .fontSize((int) context.getResources().getDimension(textSize))
                .endConfig()
                .buildRound(getStringLastWord(text), getRuledColor(TextUtils.isEmpty(text) ? "" : text.substring(0, 1)));
    }

    public static int getRuledColor(String nameFirst) {
        // The defaults give grey rgb(97, 97, 97). That grey is kept for any channel the pinyin
        // initials do not cover, and for all channels when conversion fails.
        int r = 97;
        int g = 97;
        int b = 97;
        try {
            String shortPinyin = PinyinHelper.getShortPinyin(nameFirst);
            if (!TextUtils.isEmpty(shortPinyin)) {
                // Up to three initials set red, green and blue from their character codes, in that
                // order. Example: initials "z" give rgb(122, 97, 97), and initials "ab" give
                // rgb(97, 98, 97).
                char[] chars = shortPinyin.toCharArray();
                if (chars.length != 0) {
                    if (chars.length >= 3) {
                        r = letter2AsciiNum(chars[0]);
                        g = letter2AsciiNum(chars[1]);
                        b = letter2AsciiNum(chars[2]);

                    } else if (chars.length == 1) {
                        r = letter2AsciiNum(chars[0]);
                    } else if (chars.length == 2) {
                        r = letter2AsciiNum(chars[0]);
                        g = letter2AsciiNum(chars[1]);
                    }
                }
            }
        } catch (PinyinException e) {
            LogUtil.e("ViewUtils   getRuledColor取姓名首字母排列规则的颜色  出错" + e.toString());
        }

        return Color.rgb(r, g, b);
    }

    public static int letter2AsciiNum(char letter) {
        // Widens the char to its UTF-16 code, so 'a' gives 97.
        return letter;
    }

    public static String getStringLastWord(String name) {
        String newName = "无";
        if (!TextUtils.isEmpty(name)) {
            newName = name.substring(name.length() - 1, name.length());
        }
        return newName;
    }

    /**
     * 判断当前时间是否已晚于给定时间
     */
    public static boolean CompareTime(String time) {

        // Starts true, so an unparsable time counts as already passed, after the stack trace is
        // printed.
        boolean isLater = true;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {

            // Needs "yyyy-MM-dd HH:mm:ss". Equal times count as not later, so the result is true
            // only when now is strictly after the given time.
            Date date = format.parse(time);
            Calendar currentTime = Calendar.getInstance();
            Calendar compareTime = Calendar.getInstance();
            compareTime.setTime(date);
            //当前时间不晚于比较时间
            if (currentTime.compareTo(compareTime) <= 0) {

                isLater = false;

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isLater;
    }

    /**
     * Truncates, never rounds: 1234 gives "1.2K", and for 10000 or more "W" stands for
     * ten-thousands with two decimals, so 123456 gives "12.34W".
     */
    public static String CalculateNumber(int number) {
        String s;
        // Negative numbers also land here and print unchanged.
        if (number < 1000) {
            s = number + "";
        } else if (number >= 1000 && number < 10000) {
            s = number / 1000 + "." + number / 100 % 10 + "K";
        } else {
            // The thousands and hundreds digits follow the point, so 10000 gives 1.00W and 10999
            // gives 1.09W.
            s = number / 10000 + "." + number / 1000 % 10 + number / 100 % 10 + "W";
        }
        return s;
    }
    /**
     * 游客操作系统提醒
     */
    public static Boolean register_Type(Context ctx) {
        // Shows the no-access notice from AlertDialogUtil when the register flag is set, and
        // returns whether it did.
        Boolean dialogShown =false;
        if (Constant.IS_REGISTER) {
            AlertDialogUtil.showDialog(ctx);
            dialogShown = true;
        }
        return dialogShown;
    }

    public static void setStatus(Context ctx, int color) {

        // Below KITKAT nothing changes. The translucent flag lets content draw under the status
        // bar, and the tint manager paints a view of the given color resource behind it; color is
        // a resource id, not an ARGB value.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            ((Activity)ctx).getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager((Activity)ctx);
            // 激活状态栏
            tintManager.setStatusBarTintEnabled(true);
            //状态栏背景颜色
            tintManager.setStatusBarTintResource(color);
        }

    }

    public static void setStatus(Context ctx) {
        // Same as the two-argument version, with the fixed foot_title_red color.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            ((Activity)ctx).getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager((Activity)ctx);
            // 激活状态栏
            tintManager.setStatusBarTintEnabled(true);
            //状态栏背景颜色
            tintManager.setStatusBarTintResource(R.color.foot_title_red);
        }

    }

    public static void setStatus(Context ctx, int color, View linear_bar) {
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            ((Activity)ctx).getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager((Activity)ctx);
            // 激活状态栏
            tintManager.setStatusBarTintEnabled(true);
            //状态栏背景颜色
            tintManager.setStatusBarTintResource(color);

            // The bar view is shown and given the status bar's height so the layout's content
            // starts below the translucent bar; the cast needs the bar's parent to be a
            // LinearLayout.
            linear_bar.setVisibility(View.VISIBLE);
            int statusHeight = getStatusBarHeight(ctx);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linear_bar.getLayoutParams();
            params.height = statusHeight;
            linear_bar.setLayoutParams(params);

        }

    }

    public static void setStatus(Context ctx, View linear_bar) {
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            ((Activity)ctx).getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager((Activity)ctx);
            // 激活状态栏
            tintManager.setStatusBarTintEnabled(true);
            //状态栏背景颜色
            tintManager.setStatusBarTintResource(R.color.foot_title_red);

            linear_bar.setVisibility(View.VISIBLE);
            int statusHeight = getStatusBarHeight(ctx);
            // Here the bar's parent must be a RelativeLayout, or the cast throws
            // ClassCastException.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) linear_bar.getLayoutParams();
            params.height = statusHeight;
            linear_bar.setLayoutParams(params);

        }

    }
    public static void setStatus(Context ctx, View linear_bar,boolean flag) {
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            ((Activity)ctx).getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager((Activity)ctx);
            // 激活状态栏
            tintManager.setStatusBarTintEnabled(true);
            //状态栏背景颜色
            tintManager.setStatusBarTintResource(R.color.foot_title_red);

            linear_bar.setVisibility(View.VISIBLE);
            int statusHeight = getStatusBarHeight(ctx);
            // Like the two-argument version, but with LinearLayout params for the bar.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linear_bar.getLayoutParams();
            params.height = statusHeight;
            linear_bar.setLayoutParams(params);

        }

    }

    private static int getStatusBarHeight(Context ctx){
        int result = 0;
        try {
            // Reads the status_bar_height id through reflection on the platform's internal dimen
            // class and converts it to pixels. Any failure returns 0, which leaves the bar view
            // with zero height.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int resId = Integer.parseInt(field.get(o).toString());
            result = ctx.getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
