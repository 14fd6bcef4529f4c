/*
 * Lets a logged-in student set a new password. initView binds the two password fields and the
 * submit button. A submit click runs editPassword, which checks the input and sends the request
 * through NetWork only when every check passes. The host activity is closed once the response
 * callback arrives. The student id comes from the "Login" preferences, so the screen depends on
 * that id having been stored there earlier.
 */
package com.welrarex.fragment;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.welrarex.bean.HotSearchBean;
import com.welrarex.inteface.OnInitEditPwdResponseCompleteListener;
import com.welrarex.net.Api;
import com.welrarex.net.NetWork;
import com.welrarex.sjwsdx.R;

/**
 * 修改密码：新密码输入两次，一致后提交
 */
public class Edit_Password extends BaseFragment {

    public EditText mNewPassword;
    public EditText mNewPasswordAgain;
    public Button mSubmitButton;
    /**
     * Login preferences, read for the stored student id. It is assigned in initView, so
     * editPassword must not run before it.
     */
    private SharedPreferences sp;

    @Override
    protected int setResource() {
        return R.layout.edit_password_fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        sp = getActivity().getSharedPreferences("Login", getActivity().MODE_PRIVATE);
        mNewPassword = (EditText) view.findViewById(R.id.et_new_password);// 新密码
        mNewPasswordAgain = (EditText) view.findViewById(R.id.et_new_password_again);// 确认新密码
        mSubmitButton = (Button) view.findViewById(R.id.edit_password_submit);// 提交按钮
        mSubmitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.edit_password_submit:
                editPassword();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order and only the first failing one is shown: missing login (id -1,
     * the default when no id is stored), empty new password, empty confirmation, length under 6,
     * then mismatch. Both inputs are trimmed first, so "  abc12  " counts as 5 characters and is
     * rejected by the length check.
     */
    private void editPassword() {
        int stuId = sp.getInt("Studentid", -1);
        String pwd = mNewPassword.getText().toString().trim();
        String pwdAgain = mNewPasswordAgain.getText().toString().trim();
        if (stuId == -1) {
            showMessage("请重新登陆");
        } else if (TextUtils.isEmpty(pwd)) {
            showMessage("请输入新密码！");
        } else if (TextUtils.isEmpty(pwdAgain)) {
            showMessage("请输入确认密码！");
        } else if (pwd.length() < 6) {
            showMessage("密码至少需要6位！");
        } else if (!TextUtils.equals(pwd, pwdAgain)) {
            showMessage("两次输入密码不一致，请确认！");
        } else {
            NetWork netWork = new NetWork();
            netWork.setOnInitEditPwdResponseCompleteListener(new OnInitEditPwdResponseCompleteListener() {
                @Override
                public void getEditPwdResponse(HotSearchBean bean) {
                    showMessage("密码修改成功");
                    getActivity().finish();
                }
            });
            // POST url + stuId，密码放在请求体里
            netWork.getEditPwdInfo(Api.PASSWORD_EDIT + "?studentId=", stuId, pwd);
        }
    }
}
