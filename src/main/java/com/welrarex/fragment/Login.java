/*
 * Runs the login screen: initView restores the name, password and checkbox flags from the private
 * "Login" preferences and, if auto-login was stored, sends a login request at once. The login
 * button saves the remember and auto-login flags, then login() posts the request through NetWork.
 * On error_code "0" it writes the user's fields back to the same preferences, starts the
 * application's service and calls getTagData. That GET request sets isFirstIn, and enter() then
 * opens the tag screen or the home screen. Text watchers and the checkbox and row clicks keep the
 * two checkboxes and the tip text in line with whether both fields are filled.
 */
package com.welrarex.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.sharesdk.framework.ShareSDK;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.welrarex.activity.LogInActivity;
import com.welrarex.activity.RegisterActivity;
import com.welrarex.application.App;
import com.welrarex.bean.LoginInf;
import com.welrarex.inteface.OnInitLoginInfCompleteListener;
import com.welrarex.net.Api;
import com.welrarex.net.NetWork;
import com.welrarex.service.DownloadManager;
import com.welrarex.sjwsdx.R;
import com.welrarex.sxln.activity.HomepageSxln;
import com.welrarex.sxln.activity.TagActivity;
import com.welrarex.sxln.bean.TagBean;
import com.welrarex.util.Constant;
import com.welrarex.util.LogUtil;
import com.welrarex.util.PhoneInfo;
import com.welrarex.widget.MyProgressDialog;

import java.util.Set;
import java.util.UUID;

public class Login extends BaseFragment {
    public EditText UserNameEditText;
    public EditText PasswordEditText;
    public Button LogIn;
    public Button clearUserName;
    TelephonyManager tm;
    public boolean isComplete = false;
    public TextView Tip1;
    public RelativeLayout rememberr_RelativeLayout;
    public TextView rememberr_password_TextView;
    public CheckBox rememberr_password_CheckBox;
    public RelativeLayout autologon_RelativeLayout;
    public TextView autologon_password_TextView;
    public CheckBox autologon_password_CheckBox;
    public TextView forget_the_password;
    /**
     * Written only in getTagData's onSuccess and read by enter; it starts false, so a failed tag
     * request leads to the home screen.
     */
    public boolean isFirstIn;
    PhoneInfo siminfo;
    /**
     * One editor is shared by every write in this class; values reach storage only when one of its
     * commit calls runs.
     */
    SharedPreferences sp;
    SharedPreferences.Editor edit;
    /**
     * Receives the message posted by the auto-login row case when both boxes were already checked.
     * It clears only the auto-login box and leaves remember-password checked, so a second tap on
     * the row turns auto-login off.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LogUtil.i("取消全部选中状态。。");
            autologon_password_CheckBox.setChecked(false);
            refreshTipsStatues();
        }
    };
    protected Context mAppContext;//全局context
    /**
     * app下载管理类
     */
    protected DownloadManager downloadManager;
    /**
     * A new popup is built each time the username field becomes empty; the root view's touch
     * listener dismisses the current one.
     */
    private PopupWindow mPopupWindow;//历史登录用户名提示框
    public RelativeLayout changeP;
    private int REQUEST_PERMISSION_CODE = 11;

    /**
     * Toggled by the changeP click listener; true means the password field masks its characters.
     */
    private boolean isHide = true;/*默认不显示密码*/

    /**
     * Device identifier built once in initView and appended to every login request.
     */
    String uuid;
    /**
     * Created once in initView and shared by every login() call; it is shown when a request starts
     * and dismissed when the response arrives.
     */
    private MyProgressDialog mProgressDialog;//login的进度提示框

    @Override
    protected int setResource() {
        return R.layout.login;
    }

    @Override
    protected void initView() {
        // ShareSDK is initialised before any view work in this fragment.
        ShareSDK.initSDK(getActivity());
        initProgressDialog();
        // Holds every key this class reads and writes: credentials, checkbox flags, ids and
        // profile fields.
        sp = getActivity().getSharedPreferences("Login", getActivity().MODE_PRIVATE);
        TelephonyManager TelephonyMgr = (TelephonyManager) getActivity().getBaseContext().getSystemService(getActivity().TELEPHONY_SERVICE);
        // Concatenating with "" turns a null result into the text "null", so the hashCode calls
        // below never see null.
        String DEVICE_ID = "" + TelephonyMgr.getDeviceId();
        String SIM_SERIAL_NUMBER = "" + TelephonyMgr.getSimSerialNumber(); // 获取SIM卡的序列号
        String ANDROID_ID = "" + Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        // The high 64 bits come from the ANDROID_ID hash; the low 64 bits put the device-id hash
        // in the upper half and OR in the SIM-serial hash.
        UUID deviceUuid = new UUID(ANDROID_ID.hashCode(), ((long) DEVICE_ID.hashCode() << 32) | SIM_SERIAL_NUMBER.hashCode());
        uuid = deviceUuid.toString(); //得到设备唯一标识符36位
        edit = sp.edit();
        UserNameEditText = (EditText) view.findViewById(R.id.login_user_name);
        PasswordEditText = (EditText) view.findViewById(R.id.PassWord);
        siminfo = new PhoneInfo(getActivity());
        LogIn = (Button) view.findViewById(R.id.login_login_button);

        //如果有历史记录密码就默认每次跳转到登录页面都是红色按钮
        if (!UserNameEditText.getText().equals("") || !PasswordEditText.getText().equals("")) {
            LogIn.setBackgroundResource(R.drawable.login_style_red_bg);
            LogIn.setTextColor(getActivity().getResources().getColor(R.color.title_white));
        }
        changeP = (RelativeLayout) view.findViewById(R.id.Change_PassWord_state);
        Tip1 = (TextView) view.findViewById(R.id.login_tip1);

        clearUserName = (Button) view.findViewById(R.id.login_password_clear);
        forget_the_password = (TextView) view.findViewById(R.id.forget_the_password);
        rememberr_password_TextView = (TextView) view.findViewById(R.id.login_password_rememberr_password_TextView);
        rememberr_password_CheckBox = (CheckBox) view.findViewById(R.id.login_password_rememberr_password_CheckBox);
        // The key spelling "remenberpassword" must match the writes in the login button case, or
        // the flag would never be restored.
        rememberr_password_CheckBox.setChecked(sp.getBoolean("remenberpassword", false));

        // The username always comes from "name"; the stored password is filled in only when
        // remember-password was saved as true.
        if (!rememberr_password_CheckBox.isChecked()) {
            UserNameEditText.setText(sp.getString("name", ""));
            Log.i("", "运行了这个code！");
            PasswordEditText.setText("");

        } else {
            UserNameEditText.setText(sp.getString("name", ""));
            Log.i("", "运行了这个code！");
            PasswordEditText.setText(sp.getString("password", ""));
        }

        autologon_password_TextView = (TextView) view.findViewById(R.id.login_password_autologon_password_TextView);
        autologon_password_CheckBox = (CheckBox) view.findViewById(R.id.login_password_autologon_password_CheckBox);
        autologon_password_CheckBox.setChecked(sp.getBoolean("autologin", false));
        rememberr_RelativeLayout = (RelativeLayout) view.findViewById(R.id.login_rememberr_password_RelativeLayout);
        autologon_RelativeLayout = (RelativeLayout) view.findViewById(R.id.login_autologon_password_RelativeLayout);

        // Auto-login starts from inside initView using the values just restored, before any
        // listener is attached.
        if (autologon_password_CheckBox.isChecked() && sp.getBoolean("autologin", false)) {
            login(UserNameEditText.getText().toString().trim(), PasswordEditText.getText().toString().trim());
            Log.i("", "username=" + UserNameEditText.getText().toString().trim());
        }

        // A non-empty "newLoginName", the name last typed at a successful login, replaces the
        // "name" value in the field. It runs after any auto-login call, which already took its own
        // copy of the text.
        if (!"".equals(sp.getString("newLoginName", ""))) {
            UserNameEditText.setText(sp.getString("newLoginName", "历史登陆记录丢失"));
        }


        rememberr_password_CheckBox.setOnClickListener(this);
        autologon_password_CheckBox.setOnClickListener(this);
        rememberr_RelativeLayout.setOnClickListener(this);
        autologon_RelativeLayout.setOnClickListener(this);
        LogIn.setOnClickListener(this);
        clearUserName.setOnClickListener(this);
        refreshTipsStatues();
        // The text watchers are added last so that the setText calls above do not fire them;
        // otherwise an empty restored password would uncheck both boxes.
        initListener();
    }

    /**
     * On Android 6.0 (API 23) and later, collects each listed permission that is not yet granted
     * and asks the activity to request them under REQUEST_PERMISSION_CODE; on older versions
     * nothing happens.
     */
    public void hasPermissions(String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] arr = new String[7];//判断权限名数组中对应的权限是否获得（进行逐一判断）
            int i = 0;
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                    arr[i] = permission;
                    i++;
                }
            }

            ActivityCompat.requestPermissions(getActivity(),
                    arr,
                    REQUEST_PERMISSION_CODE);
        }
    }

    private void initProgressDialog() {
        mProgressDialog = MyProgressDialog.createLoadingDialog(getActivity(), getResources().getString(R.string.logining));
    }

    private void initListener() {
        // Once any popup has been created, touches on the root view are consumed and only dismiss
        // it; until then they pass through.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LogUtil.i("调用了 onTouch事件。。。");
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });

        // The two watchers differ only in that the username one also opens the history popup when
        // that field becomes empty.
        UserNameEditText.addTextChangedListener(mTextWatcher);
        PasswordEditText.addTextChangedListener(mTextWatcher2);

        changeP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isHide) {
                    // Shows the password in plain text; the else branch masks it again.
                    PasswordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isHide = false;
                } else {
                    PasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isHide = true;
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then this switch handles the login screen's own
        // views.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.login_password_clear:
                // Clearing the name fires the username watcher, which unchecks both boxes and
                // opens the history popup.
                UserNameEditText.setText("");
                break;
            case R.id.login_rememberr_password_RelativeLayout:
                LogUtil.i("点击了记住密码布局");
                // The row toggles remember-password only while both fields hold text. If
                // auto-login is on, the box is forced back to checked, so remember cannot be
                // switched off while auto-login stays on.
                if (!"".equals(PasswordEditText.getText().toString().trim()) && !"".equals(UserNameEditText.getText().toString().trim())) {
                    if (rememberr_password_CheckBox.isChecked()) {
                        rememberr_password_CheckBox.setChecked(false);
                    } else {
                        rememberr_password_CheckBox.setChecked(true);
                    }
                    if (autologon_password_CheckBox.isChecked()) {
                        rememberr_password_CheckBox.setChecked(true);
                    }
                } else {
                    // With an empty field the box stays unchecked, and the break skips
                    // refreshTipsStatues.
                    rememberr_password_CheckBox.setChecked(false);
                    break;
                }
                refreshTipsStatues();
                break;
        /*记住密码*/
            case R.id.login_password_rememberr_password_CheckBox:
                // The checkbox has already flipped its own state before this runs; the code only
                // forces it back on while auto-login is checked.
                LogUtil.i("点击了记住密码复选框");
                if (!"".equals(PasswordEditText.getText().toString().trim()) && !"".equals(UserNameEditText.getText().toString().trim())) {
                    if (autologon_password_CheckBox.isChecked()) {
                        rememberr_password_CheckBox.setChecked(true);
                    }
                } else {
                    rememberr_password_CheckBox.setChecked(false);
                    break;
                }
                refreshTipsStatues();
                break;
            case R.id.login_autologon_password_RelativeLayout:
                LogUtil.i("点击了自动登录布局=================================");
                // Traced over the four starting states: neither, only remember or only auto-login
                // checked all end with both checked; both checked posts the handler message, which
                // later clears only auto-login. So the row acts as "turn both on" or "turn
                // auto-login off".
                if (!"".equals(PasswordEditText.getText().toString().trim()) && !"".equals(UserNameEditText.getText().toString().trim())) {
                    if (rememberr_password_CheckBox.isChecked() && autologon_password_CheckBox.isChecked()) {
                        handler.sendEmptyMessage(0x00);
                    }
                    if (!rememberr_password_CheckBox.isChecked() && autologon_password_CheckBox.isChecked()) {
                        rememberr_password_CheckBox.setChecked(true);
                        autologon_password_CheckBox.setChecked(true);
                    }
                    if (rememberr_password_CheckBox.isChecked() && !autologon_password_CheckBox.isChecked()) {
                        rememberr_password_CheckBox.setChecked(true);
                        autologon_password_CheckBox.setChecked(true);
                    }
                    if (!rememberr_password_CheckBox.isChecked() && !autologon_password_CheckBox.isChecked()) {
                        rememberr_password_CheckBox.setChecked(true);
                        autologon_password_CheckBox.setChecked(true);
                    }
                } else {
                    // With an empty field, auto-login cannot be enabled.
                    autologon_password_CheckBox.setChecked(false);
                }
                refreshTipsStatues();
                break;
        /*自动登录*/
            case R.id.login_password_autologon_password_CheckBox:
                LogUtil.i("点击了自动登录复选框");
                if (!"".equals(PasswordEditText.getText().toString().trim()) && !"".equals(UserNameEditText.getText().toString().trim())) {
                    // The widget has already toggled itself; turning auto-login on also turns
                    // remember-password on.
                    if (autologon_password_CheckBox.isChecked()) {
                        rememberr_password_CheckBox.setChecked(true);
                    }
                } else {
                    autologon_password_CheckBox.setChecked(false);
                }
                refreshTipsStatues();
                break;

            case R.id.login_login_button:
                LogUtil.i("Login:  登录被点击！");
                // Network availability is checked before field content, so with no network the
                // empty-field toast never shows.
                if (checkNetWorkAvaliable()) {
                    if (!"".equals(UserNameEditText.getText().toString().trim()) && !"".equals(PasswordEditText.getText().toString().trim())) {
                        // The flags are saved before the request is sent, so they persist even
                        // when the server rejects the login.
                        if (autologon_password_CheckBox.isChecked()) {
                            edit.putBoolean("autologin", true).commit();
                        } else {
                            edit.putBoolean("autologin", false).commit();
                        }
                        if (rememberr_password_CheckBox.isChecked()) {
                            // The password is written only when remembering. Unchecking leaves the
                            // old value stored, but initView ignores it because the flag reads
                            // false.
                            edit.putString("password", PasswordEditText.getText().toString()).commit();
                            edit.putBoolean("remenberpassword", true).commit();
                        } else {
                            edit.putBoolean("remenberpassword", false).commit();
                        }
                        login(UserNameEditText.getText().toString().trim(), PasswordEditText.getText().toString().trim());
                    } else {
                        Toast.makeText(getActivity(), "请输入用户名和密码！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "亲，请检查网络哦!", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取登录用户信息
     */
    public void login(String username, String password) {
        // The dialog stays up until the listener below gets a response.
        mProgressDialog.show();
        // Only the password is URI-encoded; the username and UUID go into the request text as they
        // are.
        NetWork netWork = new NetWork(Api.LOGIN, "username=" + username, "&password=" + Uri.encode(password) + "&UUID=" + uuid, "");
        // The log line leaves the password out.
        Log.e("登录方法", Api.LOGIN + "username=" + username + "&UUID=" + uuid);
        netWork.setOnInitLoginInfCompleteListener(new OnInitLoginInfCompleteListener() {
            @Override
            public void getuserInf(LoginInf userInfoBean) {
                // The response can arrive after the fragment has left its activity; all later
                // steps need the activity, so they are skipped then.
                if (getActivity() == null) return;
                LogUtils.e("@@@@@@@@@@success  getuserInf...");
                // The string "0" marks success; any other code shows the server's message in a
                // toast.
                if (userInfoBean.getError_code().equals("0")) {
                    Log.i("Login", "user");
                    LogUtil.i(userInfoBean.getSysUser().getId() + "");
                    LogUtil.i("登录login方法 存储的studentid为：" + userInfoBean.getStudent().getId());
                    // Registers the system user's username as the push alias; the callback ignores
                    // the result.
                    JPushInterface.setAlias(getActivity(), userInfoBean.getSysUser().getUsername(), new TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {

                        }
                    });

                    // The student id is stored under two keys, "studentId" and "Studentid";
                    // getTagData reads back "studentId".
                    edit.putInt("studentId", userInfoBean.getStudent().getId());//重新进行存储与study
                    edit.putInt("Studentid", userInfoBean.getStudent().getId());
                    edit.putInt("userId", userInfoBean.getSysUser().getId());
                    // Saves the name exactly as typed, which initView puts back into the field on
                    // the next visit.
                    edit.putString("newLoginName", UserNameEditText.getText().toString().trim());


                    edit.putString("position", userInfoBean.getStudent().getPost());
                    // The key "name" gets the student's username (used to refill the login field),
                    // while "username" gets the student's display name.
                    edit.putString("name", userInfoBean.getStudent().getUsername().trim());
                    edit.putString("username", userInfoBean.getStudent().getName().trim());
                    edit.putString("USER_FACE_IMG", userInfoBean.getStudent().getLittle_img());
                    edit.putString("user_real_name", userInfoBean.getStudent().getName());
                    edit.putString("user_face", userInfoBean.getStudent().getLittle_img());

                    edit.putString("post", userInfoBean.getStudent().getPost());
                    edit.putString("organization", userInfoBean.getStudent().getOrganization());

                    // Committing before getTagData matters, because that method reads "studentId"
                    // from the preferences instead of from the response.
                    edit.commit();


                    mAppContext = getActivity().getApplicationContext();
                    App app = (App) getActivity().getApplication();
                    // Starts whatever intent the App instance holds in its intents field.
                    getActivity().startService(app.intents);


                    //判断是否第一次登录，标签请求返回后再跳转
                    getTagData(userInfoBean);
                    // Global flag: a real login clears guest mode.
                    Constant.IS_GUESTER=false;
                    // TextUtils.equals accepts null, so a missing create_type falls into the else
                    // branch and sets IS_REGISTER to false.
                    if (TextUtils.equals("1", userInfoBean.getStudent().getCreate_type())
                            || TextUtils.equals("2", userInfoBean.getStudent().getCreate_type())) {

                        Constant.IS_REGISTER=true;
                    }else{
                        Constant.IS_REGISTER=false;
                    }


                    if (getActivity() != null) {
                        mProgressDialog.dismiss();
                    }

                } else {
                    // The dialog is dismissed before the toast with the server's message.
                    if (getActivity() != null) {
                        mProgressDialog.dismiss();
                    }
                    Toast.makeText(getActivity(), userInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Watches the password field. When either field becomes empty, both checkboxes are unchecked,
     * so remembering or auto-login always needs a name and a password.
     */
    private TextWatcher mTextWatcher2 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            isComplete2Argument(UserNameEditText, PasswordEditText, LogIn);
            if ("".equals(UserNameEditText.getText().toString().trim()) || "".equals(PasswordEditText.getText().toString().trim())) {
                if ("".equals(UserNameEditText.getText().toString().trim())) {
                    LogUtil.i("onTextChanged 当前用户名输入为空");
                }
                rememberr_password_CheckBox.setChecked(false);
                autologon_password_CheckBox.setChecked(false);
                refreshTipsStatues();
            }
            // The clear button is shown only while the username holds at least one character.
            if (UserNameEditText.getText().length() > 0) {
                clearUserName.setVisibility(View.VISIBLE);
            } else {
                clearUserName.setVisibility(View.GONE);

            }
        }

        @Override
        public void afterTextChanged(Editable s) {


        }
    };

    /**
     * Watches the username field; same rules as the password watcher, plus the history popup when
     * the username becomes empty.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            isComplete2Argument(UserNameEditText, PasswordEditText, LogIn);
            if ("".equals(UserNameEditText.getText().toString().trim()) || "".equals(PasswordEditText.getText().toString().trim())) {
                if ("".equals(UserNameEditText.getText().toString().trim())) {
                    LogUtil.i("onTextChanged 当前用户名输入为空");
                    //用户名被清空时显示历史登陆框
                    showHisPopWindow(getActivity(), UserNameEditText);
                }
                rememberr_password_CheckBox.setChecked(false);
                autologon_password_CheckBox.setChecked(false);
                refreshTipsStatues();
            }
            if (UserNameEditText.getText().length() > 0) {
                clearUserName.setVisibility(View.VISIBLE);
            } else {
                clearUserName.setVisibility(View.GONE);

            }
        }

        @Override
        public void afterTextChanged(Editable s) {


        }
    };


    /**
     * 此处显示提示框，显示历史登陆用户名，点击文本就可以将用户名自动填充到输入框
     */
    protected void showHisPopWindow(FragmentActivity activity, EditText userNameEditText) {
        // The popup is as wide as the username field and shows the last successful login name.
        TextView textView = new TextView(activity);
        int et_width = userNameEditText.getWidth();
        textView.setText(sp.getString("newLoginName", "").toString().trim());
        textView.setTextColor(activity.getResources().getColor(R.color.black_zan));
        mPopupWindow = new PopupWindow(textView, et_width, LinearLayout.LayoutParams.WRAP_CONTENT);
        Drawable drawable = activity.getResources().getDrawable(R.drawable.mypop_bg_gray);
        mPopupWindow.setBackgroundDrawable(drawable);
        // A non-focusable popup leaves the keyboard and focus on the username field, so typing
        // goes on while it is shown.
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(true);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //填入历史用户名，输入框的监听会随之刷新登录按钮
                UserNameEditText.setText(sp.getString("newLoginName", "").toString().trim());
                // Setting the text fires the username watcher, which shows the clear button again.
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.showAsDropDown(userNameEditText);
    }

    private boolean checkNetWorkAvaliable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // Returns true only when an active network exists and reports itself available.
        if (info != null && info.isAvailable()) {
            return true;
        }
        return false;
    }

    private void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    private void refreshTipsStatues() {
        // Tip1 is shown while either box is checked; INVISIBLE keeps its layout space so the rows
        // below do not move.
        if (rememberr_password_CheckBox.isChecked() || autologon_password_CheckBox.isChecked()) {
            Tip1.setVisibility(View.VISIBLE);
        } else {
            Tip1.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 登录成功且标签请求返回后跳转
     */
    private void enter(LoginInf userInfoBean) {
        // Called from the HTTP callback, which may run after the fragment has left its activity.
        if (getActivity() == null) return;
        //是第一次登录，就调转到标签
        if (isFirstIn) {

                Intent intent = new Intent(getActivity(), TagActivity.class);
                // The host must be LogInActivity, because the cast is needed to pass on the
                // from-push flag.
                intent.putExtra("action_is_from_push", ((LogInActivity) getActivity()).getIsFromPush());
                getActivity().finish();
                startActivity(intent);


        } else {//不是第一次登录
            //是游客模式

            if(getActivity().getIntent().getBooleanExtra("IS_GUESTER", false)){
                //finish掉当前界面
                getActivity().finish();
                Log.e("test","游客模式登陆");

            }else {

                // A normal login opens the home screen and passes create_type and student_type
                // from the login response.
                Intent intent = new Intent(getActivity(), HomepageSxln.class);
                intent.putExtra("action_is_from_push", ((LogInActivity) getActivity()).getIsFromPush());
                intent.putExtra("CREATE_TYPE",userInfoBean.getStudent().getCreate_type());
                intent.putExtra("STUDENT_TYPE",userInfoBean.getStudent().getStudent_type());
                getActivity().finish();
                startActivity(intent);
                Log.e("test","正常登陆");

            }

        }
    }

    public void getTagData(final LoginInf userInfoBean) {
        HttpUtils httpUtils = new HttpUtils();

        // Sets how long xUtils may serve a cached GET response: 1000 milliseconds.
        httpUtils.configCurrentHttpCacheExpiry(1000);
        Log.e("xjh", Api.PERSON_CENTER + "?studentId=" + sp.getInt("studentId", 0));
        // studentId is read from the preferences committed in login(); if missing, 0 is sent.
        httpUtils.send(HttpRequest.HttpMethod.GET, Api.PERSON_CENTER + "?studentId=" + sp.getInt("studentId", 0), new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                // A failed request still goes on, with isFirstIn unchanged.
                enter(userInfoBean);
            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                //解析得到的json数据
                Gson gson = new Gson();
                TagBean tagBean = null;
                try {
                    // A body that is not valid JSON leaves tagBean null, and is then treated like
                    // an empty reply.
                    tagBean = gson.fromJson(info.result, TagBean.class);
                } catch (JsonSyntaxException e) {
                    //不是json，同空回复
                }
                //空回复或没有data的错误回复同请求失败：不算第一次登录
                if(tagBean == null || tagBean.getData() == null || tagBean.getData().getTagList().size()!=0){
                    isFirstIn=false;
                }else{
                    isFirstIn=true;
                }
                enter(userInfoBean);
            }

        });
    }

    /**
     * 游客登陆
     */
    @OnClick(R.id.tv_guest)
    public void guster(View view) {
        // Sets the global guest flag and opens the home screen without any login request or stored
        // credentials.
        Constant.IS_GUESTER=true;

        Intent intent = new Intent(getActivity(), HomepageSxln.class);
        intent.putExtra("action_is_from_push", ((LogInActivity) getActivity()).getIsFromPush());
        getActivity().finish();
        startActivity(intent);

    }


    /**
     * 注册
     */
    @OnClick(R.id.tv_register)
    public void register(View view) {
        startActivity(RegisterActivity.class);
    }
}
