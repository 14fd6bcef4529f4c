/*
 * Profile screen: onCreate fills four labels from the "Login" preferences and shows the stored
 * avatar URL. Tapping the avatar row opens a popup whose camera and gallery buttons report back to
 * this same onClick. The chosen image comes back through onActivityResult and is written to one
 * cache file, which uploadFace then posts. On a success reply the new URL is saved under
 * Constant.USER_FACE_IMG and showFace reloads it, so the preferences are the one place this screen
 * reads the avatar from.
 */
package com.welrarex.zhongqing;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welrarex.net.Api;
import com.welrarex.sjwsdx.R;
import com.welrarex.util.Constant;
import com.welrarex.util.LogUtil;
import com.welrarex.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 个人信息：显示登录时保存的学员信息，拍照或从相册选择图片更换头像并上传
 */
public class UserInfActivity extends Activity implements View.OnClickListener {
	/**
	 * These are request codes for startActivityForResult; onActivityResult treats any code other
	 * than TAKE_PHOTO as a gallery pick.
	 */
	private static final int TAKE_PHOTO = 1;
	private static final int PICK_PHOTO = 2;
	/**
	 * The "Login" preferences are opened once in onCreate and read again by showFace and
	 * uploadFace.
	 */
	private SharedPreferences sp;
	private ImageView mFaceIv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_inf);
		sp = getSharedPreferences("Login", MODE_PRIVATE);
		((TextView) findViewById(R.id.show_lesson_title)).setText("个人信息");
		findViewById(R.id.show_lesson_goback).setOnClickListener(this);
		findViewById(R.id.user_inf_face_RL).setOnClickListener(this);
		mFaceIv = (ImageView) findViewById(R.id.user_inf_face_iv);
		((TextView) findViewById(R.id.user_inf_name_tv)).setText("姓名：" + sp.getString("username", ""));
		((TextView) findViewById(R.id.user_inf_username_tv)).setText("账号：" + sp.getString("name", ""));
		((TextView) findViewById(R.id.user_inf_post_tv)).setText("职务：" + sp.getString("post", ""));
		((TextView) findViewById(R.id.user_inf_organization_tv)).setText("单位：" + sp.getString("organization", ""));
		showFace();
	}

	private void showFace() {
		// With no URL stored the loader gets null, and both the empty-URI case and the failure
		// case fall back to the default avatar drawable.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.user_center_profle)
				.showImageOnFail(R.drawable.user_center_profle)
				.build();
		ImageLoader.getInstance().displayImage(sp.getString(Constant.USER_FACE_IMG, null), mFaceIv, options);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.show_lesson_goback:
			finish();
			break;
		case R.id.user_inf_face_RL:
			// Passing this as the listener routes the popup's btn_cam and btn_photo taps back into
			// this method.
			Util.showPopupWindow(this, findViewById(R.id.user_inf_root), this, Util.USER_CENTER_POP);
			break;
		case R.id.btn_cam:
			Util.dismissPopwindow();
			// Without EXTRA_OUTPUT the camera app returns only a small bitmap, in the "data"
			// extra, which onActivityResult reads.
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO);
			break;
		case R.id.btn_photo:
			Util.dismissPopwindow();
			startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PHOTO);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks and results without an Intent stop here, so nothing is written or
		// uploaded.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		// Both sources write the same cache file, so each new pick overwrites the previous one
		// before upload.
		File file = new File(getCacheDir(), "user_face.jpg");
		try {
			OutputStream out = new FileOutputStream(file);
			if (requestCode == TAKE_PHOTO) {
				// 相机返回的缩略图
				Bitmap bitmap = (Bitmap) data.getExtras().get("data");
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			} else {
				InputStream in = getContentResolver().openInputStream(data.getData());
				byte[] buffer = new byte[8192];
				// read returns -1 at the end of the stream; the > 0 test stops there, and also on
				// a zero-length read.
				for (int n; (n = in.read(buffer)) > 0; ) {
					out.write(buffer, 0, n);
				}
				in.close();
			}
			out.close();
		} catch (IOException e) {
			Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
			return;
		}
		uploadFace(file);
	}

	/**
	 * 上传头像，成功后保存新头像地址，个人中心返回时显示
	 */
	private void uploadFace(File file) {
		RequestParams params = new RequestParams();
		// The id comes from the int key "Studentid"; with no login it defaults to 0 and the server
		// receives "0".
		params.addBodyParameter("studentId", "" + sp.getInt("Studentid", 0));
		params.addBodyParameter("file", file);
		new HttpUtils().send(HttpRequest.HttpMethod.POST, Api.UPLOAD_USER_FACE, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtil.i("上传头像结果：" + responseInfo.result);
				try {
					JSONObject object = new JSONObject(responseInfo.result);
					// optString returns an empty string for a missing key, so a reply without
					// error_code counts as an error and its msg is shown.
					if (!"0".equals(object.optString("error_code"))) {
						Toast.makeText(UserInfActivity.this, object.optString("msg"), Toast.LENGTH_SHORT).show();
						return;
					}
					String url = object.optString("little_img");
					// The URL is stored before showFace runs, so the reload reads the new value.
					sp.edit().putString(Constant.USER_FACE_IMG, url).commit();
					showFace();
					Toast.makeText(UserInfActivity.this, "头像上传成功", Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					Toast.makeText(UserInfActivity.this, "头像上传失败", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// Network or HTTP failures leave the stored URL and the shown avatar unchanged.
				Toast.makeText(UserInfActivity.this, "头像上传失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
