/*
 * Registration form. Four text fields each get a clear button that shows only while the field
 * holds non-blank text, and the sex and identity fields are filled from popups built by
 * Util.showPopupWindow and closed through the shared Util.mPopupWindow. The register button runs
 * initJudgeData, which checks the fields in a fixed order and shows the first failing message.
 * Only when every check passes does it call requestRegister to POST the form to Api.REGISTER. A
 * server error_code of "0" opens a dialog that can move to LogInActivity; other codes show the
 * server's message.
 */
package com.welrarex.fragment;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.welrarex.activity.LogInActivity;
import com.welrarex.bean.TrainClassDetailBean;
import com.welrarex.net.Api;
import com.welrarex.sjwsdx.R;
import com.welrarex.util.LogUtil;
import com.welrarex.util.Util;
import com.welrarex.widget.CustomDialog;

public class Register extends BaseFragment {

	@ViewInject(R.id.edit_name)
	EditText edit_name;
	
	@ViewInject(R.id.edit_phone)
	EditText edit_phone;
	
	@ViewInject(R.id.edit_password_again)
	EditText edit_password_again;
	
	@ViewInject(R.id.edit_password)
	EditText edit_password;

	@ViewInject(R.id.login_login_button)
	Button btn_login;

	@ViewInject(R.id.clear_phone)
	Button clear_phone;

	@ViewInject(R.id.clear_name)
	Button clear_name;

	@ViewInject(R.id.clear_password)
	Button clear_password;

	@ViewInject(R.id.clear_password_again)
	Button clear_password_again;
	
	@ViewInject(R.id.sex)
	TextView sex;
	
	@ViewInject(R.id.idCard)
	TextView idCard;

	private String[] idCards = { "社区“两委”班子成员", "社区股份合作公司经营管理成员","社区专职和辅助工作人员", "社区党员","“两新”组织党员","社区居民"};

	/**
	 * Handles the sex popup, which uses the btn_cam and btn_photo ids for 男 and 女. The identity
	 * popup uses the same ids for its first two choices, so each popup needs its own listener.
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			switch (v.getId()){
				case R.id.btn_cam:
					sex.setText("男");
					Util.mPopupWindow.dismiss();
					break;
				case R.id.btn_photo:
					sex.setText("女");
					Util.mPopupWindow.dismiss();
					break;
				case R.id.btn_cancel:
					Util.mPopupWindow.dismiss();
					break;
			}
		}
	};

	/**
	 * Stays -1 until an identity is picked. Each choice sets both this code (1 to 6) and the
	 * matching label in idCard, and the code is what requestRegister sends as studentType.
	 */
	private int idCard_Type = -1;
	private View.OnClickListener mIdOnClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			// btn_cancel only closes the popup, leaving the previous code and label unchanged.
			switch (v.getId()){
				case R.id.btn_cam:
					idCard_Type = 1;
					idCard.setText("社区“两委”班子成员");
					Util.mPopupWindow.dismiss();
					break;
				case R.id.btn_photo:
					idCard_Type = 2;
					idCard.setText("社区股份合作公司经营管理成员");
					Util.mPopupWindow.dismiss();
					break;
				case R.id.btn_idCard_3:
					idCard_Type = 3;
					idCard.setText("社区专职和辅助工作人员");
					Util.mPopupWindow.dismiss();
					break;
				case R.id.btn_idCard_4:
					idCard_Type = 4;
					idCard.setText("社区党员");
					Util.mPopupWindow.dismiss();
					break;
				case R.id.btn_idCard_5:
					idCard_Type = 5;
					idCard.setText("“两新”组织党员");
					Util.mPopupWindow.dismiss();
					break;
				case R.id.btn_idCard_6:
					idCard_Type = 6;
					idCard.setText("社区居民");
					Util.mPopupWindow.dismiss();
					break;
				case R.id.btn_cancel:
					Util.mPopupWindow.dismiss();
					break;
			}
		}
	};


	@Override
	protected int setResource() {
		return R.layout.register;
	}

	@Override
	protected void initOther() {
		super.initOther();
		// Each field is paired with the button that clears it, and the pairing must match the
		// clear handlers below.
		initEditListener(edit_name,clear_name);
		initEditListener(edit_phone,clear_phone);
		initEditListener(edit_password,clear_password);
		initEditListener(edit_password_again,clear_password_again);

		btn_login.setBackgroundResource(R.drawable.login_style_red_bg);
		btn_login.setTextColor(getActivity().getResources().getColor(R.color.title_white));
	}

	private void initEditListener(EditText edit,final Button btn){
		edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Reads the field rather than s; text made only of spaces counts as empty, so the
				// clear button stays hidden.
				if (edit.getText().toString().trim().equals("")){
					btn.setVisibility(View.GONE);
				}else {
					btn.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@OnClick(R.id.login_login_button)
	public void login(View view){
		// Finishing the hosting activity keeps the back button from returning to this form.
		startActivity(LogInActivity.class);
		getActivity().finish();
	}

	@OnClick(R.id.clear_name)
	public void clearName(View view){
		// Setting empty text also fires the TextWatcher, which hides the button on its own; the
		// explicit GONE gives the same result directly.
		edit_name.setText("");
		clear_name.setVisibility(View.GONE);
	}

	@OnClick(R.id.clear_phone)
	public void clearPhone(View view){
		edit_phone.setText("");
		clear_phone.setVisibility(View.GONE);
	}

	@OnClick(R.id.clear_password)
	public void clear_password(View view){
		edit_password.setText("");
		clear_password.setVisibility(View.GONE);
	}

	@OnClick(R.id.clear_password_again)
	public void clear_passwordAgagin(View view){
		edit_password_again.setText("");
		clear_password_again.setVisibility(View.GONE);
	}

	@OnClick(R.id.sex)
	public void showSexWindow(View view){
		// The keyboard is hidden first so it does not cover the popup anchored to the tapped view.
		dismissKeyboard();
		Util.showPopupWindow(getActivity(),view,mOnClickListener,2);
	}

	@OnClick(R.id.idCard)
	public void showidCardWindow(View view){
		dismissKeyboard();
		Util.showPopupWindow(getActivity(), view,mIdOnClickListener,3);
	}

	@OnClick(R.id.login_register_button)
	public void Register(View view){
		initJudgeData();
	}

	/**
	 * Every value is trimmed before checking, and only the first failing rule is reported.
	 * Example: "abc12" in both password fields passes the empty checks, then fails the
	 * six-character rule on the confirmation field. Because the two must also match, the first
	 * password is held to the same length.
	 */
	private void initJudgeData() {
		if (TextUtils.isEmpty(edit_name.getText().toString().trim())){
			showMessage("请输入完整姓名！");
		}else  if (TextUtils.isEmpty(edit_phone.getText().toString().trim())){
			showMessage("请输入您的手机号！");
		}else if(edit_phone.getText().toString().trim().length() != 11 ||
				!isMobile(edit_phone.getText().toString().trim())){
			showMessage("手机格式错误，请输入正确手机号！");
		}else if (TextUtils.isEmpty(sex.getText().toString().trim())){
			showMessage("请选择性别！");
		}else if (TextUtils.isEmpty(idCard.getText().toString().trim())){
			showMessage("请选择身份！");
		}else if (TextUtils.isEmpty(edit_password.getText().toString().trim())){
			showMessage("请输入密码！");
		}else if (TextUtils.isEmpty(edit_password_again.getText().toString().trim())){
			showMessage("请输入确认密码！");
		}else if (edit_password_again.getText().toString().trim().length() < 6){
			showMessage("密码至少需要6位！");
		}else if(!TextUtils.equals(edit_password.getText().toString().trim(),
				edit_password_again.getText().toString().trim())){
			showMessage("两次输入密码不一致，请确认！");
		}else {
			requestRegister();
		}
	}

	public static boolean isMobile(String number) {
		// Accepts 11 digits starting with 1 and then 3 to 9, for example 13812345678. Because
		// of the explicit length check above, this is the only place that limits the format.
		String num = "[1][3-9]\\d{9}";//"[1]"代表第1位为数字1，"[3-9]"代表第二位可以为3～9中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
		if (TextUtils.isEmpty(number)) {
			return false;
		} else {
			// matches requires the whole string to fit the pattern, so any characters before or
			// after the 11 digits make it fail.
			return number.matches(num);
		}
	}

	private void requestRegister() {
		HttpUtils http = new HttpUtils();
		// Sets 1000 ms as the cache expiry for responses from this HttpUtils.
		http.configCurrentHttpCacheExpiry(1000);
		String url = Api.REGISTER;
		RequestParams params = new RequestParams();
		// The phone number is sent as the username, and all values are sent trimmed, matching what
		// initJudgeData checked.
		params.addBodyParameter("username", edit_phone.getText().toString().trim());
		params.addBodyParameter("password",edit_password.getText().toString().trim());
		params.addBodyParameter("sex",sex.getText().toString().trim());
		params.addBodyParameter("name",edit_name.getText().toString().trim());
		// Sends the identity code as a string; for example, picking 社区党员 sends "4".
		params.addBodyParameter("studentType",idCard_Type+"");
		http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				// The reply is parsed as TrainClassDetailBean only to read its error_code and msg.
				TrainClassDetailBean trainClassDetailBean = new Gson().fromJson(result,TrainClassDetailBean.class);
				// Only "0" counts as success; "1" and every other code show the server's msg to
				// the user.
				if (TextUtils.equals("0",trainClassDetailBean.getError_code())) {
					showLoginDialog();
				}else if (TextUtils.equals("1",trainClassDetailBean.getError_code())){
					showMessage(trainClassDetailBean.getMsg());
				}else {
					showMessage(trainClassDetailBean.getMsg());
				}

			}

			@Override
			public void onFailure(HttpException e, String s) {
				// A failed request is only logged, and no message is shown on screen.
				LogUtil.e(s);
			}
		});
	}

	/**
	 * The button labelled 取消 only closes the dialog and leaves the user on the form. The one
	 * labelled 确定 is set as the negative button, and it opens LogInActivity and finishes the
	 * hosting activity.
	 */
	private void showLoginDialog(){
		CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
		builder.setMessage("注册成功，请到登录界面登录");
		builder.setTitle("提示");
		builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				startActivity(LogInActivity.class);
				getActivity().finish();
			}
		});
		builder.create().show();
	}

	/**
	 * 隐藏输入法
	 */
	public void dismissKeyboard() {
		// peekDecorView returns null when the window's decor has not been created yet, and then
		// there is no window token to hide the keyboard from.
		View view = getActivity().getWindow().peekDecorView();
		if (view != null) {

			InputMethodManager inputManger = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
			inputManger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

}
