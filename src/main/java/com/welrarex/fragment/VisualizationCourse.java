/*
 * Shows one course in a WebView, with a bar for selecting, collecting, liking and commenting, plus
 * share, download and exam entry points. initView configures the WebView, loads the intent's "uri"
 * if one is given, and calls initData. initData's callback stores the detail bean, fills the
 * counts, and sets each button's Boolean tag and icon from "0" or non-"0" strings. onClick reads
 * those tags to decide whether a click adds or removes a state, then updates the icon, the tag and
 * the counts held in the bean. The toggle clicks need initData's callback to have run first; until
 * then they show a network-error toast.
 */
package com.welrarex.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.Gson;
import com.welrarex.activity.MyCourseExamActivity;
import com.welrarex.activity.VisualizationCourseActivity;
import com.welrarex.activity.VisualizationCourseCommentActivity;
import com.welrarex.application.App;
import com.welrarex.bean.CollectionButton;
import com.welrarex.bean.CourceDetailAndListBean;
import com.welrarex.bean.CourceDetailStatueBean;
import com.welrarex.bean.CourseComments;
import com.welrarex.bean.MyCourceDeleteResult;
import com.welrarex.inteface.CancelStatueListener;
import com.welrarex.inteface.CourseCommetListener;
import com.welrarex.inteface.CourseStatuesListener;
import com.welrarex.inteface.OnInitCollectionButtonCompleteListener;
import com.welrarex.inteface.OnInitCourceDetailAndListBeanCompleteListener;
import com.welrarex.inteface.OnInitMyCourceDeleteResultCompleteListener;
import com.welrarex.net.Api;
import com.welrarex.net.NetWork;
import com.welrarex.service.DownloadService;
import com.welrarex.sjwsdx.R;
import com.welrarex.util.LogUtil;
import com.welrarex.util.Util;
import com.welrarex.widget.CustomDialog;

/**
 * 课程详情--可视化课程
 * 
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class VisualizationCourse extends BaseFragment {
	/**
	 * Inflated from the layout; onDestroyView removes it from mLinContainer and then destroys it.
	 */
	private WebView mWebView;
	// 选课，收藏，点赞，评论
	private TextView mSelect, mCollect, mApprove, mComment;
	/**
	 * The host activity, cast in initView; its getmHead() supplies the title, the share image and
	 * the download text that this fragment drives.
	 */
	private VisualizationCourseActivity mActivity;
	// 课程详情和课程列表数据
	private CourceDetailAndListBean mCourceDetailAndListBean;
	/**
	 * Read from the intent extra "id". Used in most requests and passed to the comment screen as
	 * "courseId".
	 */
	private int mCourseId;
	private LinearLayout mLinContainer;
	/**
	 * dati opens the exam and mCommentRL opens the comment screen; both route through onClick.
	 */
	private RelativeLayout mCommentRL, dati;
	/**
	 * The "Login" preferences; "Studentid" is re-read for each request, defaulting to 0, or to -1
	 * in the drop request.
	 */
	private SharedPreferences sp;

	// 返回当前课程有多少条评论
	private int commentNum;
	private String type;
	/**
	 * Mirrors whether the course is selected. The WebView touch filter reads it at touch time, the
	 * exam entry checks it, and the comment screen receives it as "isChosen".
	 */
	private boolean ischooseed_lesson = false;

	// 为了防止多次点击处理的Handler
	private Handler mClickHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The what codes match onClick: 0 is the header share image, 1 select, 2 collect, 3
			// approve. Each message is sent 5000 ms after its view was disabled, so a view stays
			// unclickable for those 5 seconds.
			switch (msg.what) {
			case 0:
				mActivity.getmHead().right_image.setEnabled(true);
				break;
			case 1:
				mSelect.setClickable(true);
				break;
			case 2:
				mCollect.setClickable(true);
				break;
			case 3:
				mApprove.setClickable(true);
				break;
			}
		}
	};
	/**
	 * Intent extra "uri"; when it is empty, initData's callback loads the course base URL instead.
	 */
	private String url;
	/**
	 * Set from the course-student record and left at "" when that record is absent; "0" and "1"
	 * block dropping the course in onClick.
	 */
	private String course_type = "";

	@Override
	protected int setResource() {
		return R.layout.visualization_layout;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e("", "requestCode=" + requestCode);
		Log.e("", "resultCode=" + resultCode);
		// Request code 2 is what both comment entries use, so a result code of 2 from the comment
		// screen reloads the detail, refreshing counts and states.
		if (requestCode == 2 && resultCode == 2) {

			Log.i("", "运行了！");
			initData();

		}

	}

	@Override
	protected void initView() {
		super.initView();
		sp = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
		// This cast requires the fragment to be hosted by VisualizationCourseActivity; any other
		// host throws ClassCastException.
		mActivity = (VisualizationCourseActivity) getActivity();
		mWebView = (WebView) view.findViewById(R.id.wv_visual_course);
		dati = (RelativeLayout) view.findViewById(R.id.rl_dati);
		mWebView.setWebChromeClient(new WebChromeClient());
		mLinContainer = (LinearLayout) view.findViewById(R.id.ll_visual_container);
		mCommentRL = (RelativeLayout) view.findViewById(R.id.rl_visual_comment_course);
		mSelect = (TextView) view.findViewById(R.id.tv_virual_select);
		mCollect = (TextView) view.findViewById(R.id.tv_visual_collect);
		mApprove = (TextView) view.findViewById(R.id.tv_visual_approve);
		mComment = (TextView) view.findViewById(R.id.tv_visual_comment);

		// 获取课程地址和课程id
		url = getActivity().getIntent().getExtras().getString("uri");
		// Requires the launching intent to carry extras; if "id" is missing, getInt returns 0.
		mCourseId = getActivity().getIntent().getExtras().getInt("id");
		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		// JavaScript, DOM storage, wide viewport with overview mode and file access are turned on
		// for the course page.
		WebSettings ws = mWebView.getSettings();
		ws.setDomStorageEnabled(true);
		ws.setJavaScriptCanOpenWindowsAutomatically(true);
		ws.setAllowFileAccess(true);
		ws.setDefaultTextEncodingName("UTF-8");
		ws.setBuiltInZoomControls(true);
		ws.setLayoutAlgorithm(LayoutAlgorithm.NORMAL);
		ws.setJavaScriptEnabled(true);
		// The SDK check limits this call to KitKat and above, so media on the page can start
		// without a tap.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			ws.setMediaPlaybackRequiresUserGesture(false);
		}
		ws.setUseWideViewPort(true);
		ws.setLoadWithOverviewMode(true);
		// LOAD_NO_CACHE makes each load fetch the page from the network.
		ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
		ws.setPluginState(WebSettings.PluginState.ON);

		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return false;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

			}

		});
		// With no URL here, loading waits for the detail response in initData.
		if (!TextUtils.isEmpty(url)) {
			mWebView.loadUrl(url);
		}

		if (mActivity != null) {
			initData();
		}
		initListener();

		// Installs the touch filter right away, so touches are refused until a detail or select
		// response sets ischooseed_lesson to true.
		webViewSetting();
	}

	/**
	 * Requests the course detail for the stored student and mCourseId. The callback is the only
	 * place that fills mCourceDetailAndListBean, the type, and the select, collect and like tags.
	 */
	private void initData() {
		NetWork netWork = new NetWork();
		netWork.getLessonDetail(sp.getInt("Studentid", 0), mCourseId);
		netWork.setOnInitCourceDetailAndListBeanCompleteListener(new OnInitCourceDetailAndListBeanCompleteListener() {

			@Override
			public void getCourceDetailAndListBean(final CourceDetailAndListBean courceDetailAndListBean) {
				LogUtil.e("读取到数据成功" + courceDetailAndListBean);
				// When no student record comes back, course_type keeps its previous value, which
				// is "" on first load.
				if (courceDetailAndListBean.getCourseStudent() != null) {
					course_type = courceDetailAndListBean.getCourseStudent().getCourse_type();
				}
				mCourceDetailAndListBean = courceDetailAndListBean;
				// Requires the learning setting to be present in the response.
				type = mCourceDetailAndListBean.getCourseLearningSetting().getType();
				// 没有传入地址时载入课程自带的网页
				if (TextUtils.isEmpty(url)) {
					// Fallback page: the course's own URL, used only when no "uri" extra was
					// passed.
					mWebView.loadUrl(courceDetailAndListBean.getCourseBase().getUrl());
				}
				// 以下用于更改TopTitle
				mActivity.getmHead().mTitle.setText(courceDetailAndListBean.getCourseLesson().getTitle());
				// 首页"上次学习"显示课程名
				getActivity().getSharedPreferences("play", Context.MODE_PRIVATE).edit().putString("history_name", courceDetailAndListBean.getCourseBase().getName()).commit();
				// 以下用于更改选课，收藏，点赞的状态
				String selected = mCourceDetailAndListBean.getSelected();
				String collection = mCourceDetailAndListBean.getCollection();
				String praise = mCourceDetailAndListBean.getPraise();
				mCourceDetailAndListBean.getDownload();
				LogUtil.i("详情信息：selected=" + selected + " collection=" + collection + " praise=" + praise);
				// Counts come from the course base. Later clicks change the bean's copies locally,
				// so the counts stay consistent until the next reload.
				mCollect.setText(mCourceDetailAndListBean.getCourseBase().getCollection_num() + "");
				mApprove.setText(mCourceDetailAndListBean.getCourseBase().getCkgood_num() + "");
				// 获取评论数量的接口
				getCourseCommentInfo();
				if ("0".equals(selected)) {
					mSelect.setText("选课");
					Drawable drawable = getResources().getDrawable(R.drawable.unselect_course);
					/// 这一步必须要做,否则不会显示.
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					mSelect.setCompoundDrawables(drawable, null, null, null);
					// onClick reads this Boolean tag; false means a click will try to select the
					// course.
					mSelect.setTag(false);
					ischooseed_lesson = false;
				} else {
					ischooseed_lesson = true;
					mSelect.setText("已选");
					Drawable drawable = getResources().getDrawable(R.drawable.select_course);
					/// 这一步必须要做,否则不会显示.
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					mSelect.setCompoundDrawables(drawable, null, null, null);
					mSelect.setTag(true);

					// The listener reads ischooseed_lesson when each touch arrives, so setting the
					// field true above is what lets touches reach the page.
					webViewSetting();
				}

				if ("0".equals(collection)) {
					Drawable drawable = getResources().getDrawable(R.drawable.detail_not_collect);
					/// 这一步必须要做,否则不会显示.
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					mCollect.setCompoundDrawables(drawable, null, null, null);
					mCollect.setTag(false);
				} else {
					Drawable drawable = getResources().getDrawable(R.drawable.detail_collect);
					/// 这一步必须要做,否则不会显示.
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					mCollect.setCompoundDrawables(drawable, null, null, null);
					mCollect.setTag(true);
				}

				if ("0".equals(praise)) {
					Drawable drawable = getResources().getDrawable(R.drawable.detail_not_zan);
					/// 这一步必须要做,否则不会显示.
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					mApprove.setCompoundDrawables(drawable, null, null, null);
					mApprove.setTag(false);
				} else {
					Drawable drawable = getResources().getDrawable(R.drawable.detail_zan);
					/// 这一步必须要做,否则不会显示.
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					mApprove.setCompoundDrawables(drawable, null, null, null);
					mApprove.setTag(true);
				}

			}
		});
	}

	/**
	 * Consumes every touch event while the course is unselected, so the page receives nothing.
	 * Each event, not just each tap, shows the toast.
	 */
	private void webViewSetting() {

		// 未选课时拦截对网页的触摸
		mWebView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes the event; returning false passes it on to the WebView.
				if (!ischooseed_lesson) {
					Toast.makeText(getActivity(), "请先选课！", Toast.LENGTH_SHORT).show();
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * Refreshes select, collect and like states for the course base id. It needs
	 * mCourceDetailAndListBean loaded. Unlike initData, it leaves the select icon as it is and
	 * changes only its text and tag.
	 */
	protected void getCoueseStatuesFromNet() {
		NetWork statueNetWork = new NetWork();
		statueNetWork.getCourseStatue(sp.getInt("Studentid", 0), mCourceDetailAndListBean.getCourseBase().getId());
		LogUtil.i("virual student id=" + sp.getInt("Studentid", 0));
		statueNetWork.setCourseStatuesListener(new CourseStatuesListener() {

			@Override
			public void getCourseStatuesInfo(CourceDetailStatueBean courceDetailStatueBean) {
				// 以下用于更改选课，收藏，点赞的状态
				String selected = courceDetailStatueBean.getSelected();
				String collection = courceDetailStatueBean.getCollection();
				String praise = courceDetailStatueBean.getPraise();
				courceDetailStatueBean.getDownload();
				LogUtil.i("详情信息：selected=" + selected + " collection=" + collection + " praise=" + praise);
				// The counts are shown again from the locally held bean, not from this status
				// response.
				mCollect.setText(mCourceDetailAndListBean.getCourseBase().getCollection_num() + "");
				mApprove.setText(mCourceDetailAndListBean.getCourseBase().getCkgood_num() + "");
				if ("0".equals(selected)) {
					mSelect.setText("选课");
					mSelect.setTag(false);
					ischooseed_lesson = false;
				} else {
					ischooseed_lesson = true;
					mSelect.setText("已选");
					mSelect.setTag(true);
				}

				if ("0".equals(collection)) {
					Drawable drawable = getResources().getDrawable(R.drawable.detail_not_collect);
					/// 这一步必须要做,否则不会显示.
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					mCollect.setCompoundDrawables(drawable, null, null, null);
					mCollect.setTag(false);
				} else {
					Drawable drawable = getResources().getDrawable(R.drawable.detail_collect);
					/// 这一步必须要做,否则不会显示.
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					mCollect.setCompoundDrawables(drawable, null, null, null);
					mCollect.setTag(true);
				}

				if ("0".equals(praise)) {
					Drawable drawable = getResources().getDrawable(R.drawable.detail_not_zan);
					/// 这一步必须要做,否则不会显示.
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					mApprove.setCompoundDrawables(drawable, null, null, null);
					mApprove.setTag(false);
				} else {
					Drawable drawable = getResources().getDrawable(R.drawable.detail_zan);
					/// 这一步必须要做,否则不会显示.
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					mApprove.setCompoundDrawables(drawable, null, null, null);
					mApprove.setTag(true);
				}
			}
		});

	}

	/**
	 * Asks for page 1 with a page size of 100000, so that the total comes back in a single call.
	 * Only the count is used, stored in commentNum, and shown.
	 */
	protected void getCourseCommentInfo() {
		NetWork netWork = new NetWork();
		netWork.getCourseComment(mCourseId, sp.getInt("Studentid", 0), 1, 100000);
		netWork.setCourseCommetListener(new CourseCommetListener() {

			@Override
			public void getCourseComments(CourseComments commentList) {
				commentList.getCommentList();
				// 设置评论个数的textView 代表有多少条评论
				commentNum = commentList.getCommentNum();
				mComment.setText("" + commentList.getCommentNum());
			}
		});
	}

	/**
	 * All of these views, including the two header views owned by the activity, send their clicks
	 * to this fragment's onClick, which tells them apart by id.
	 */
	private void initListener() {
		dati.setOnClickListener(this);
		mCommentRL.setOnClickListener(this);
		mSelect.setOnClickListener(this);
		mCollect.setOnClickListener(this);
		mApprove.setOnClickListener(this);
		mComment.setOnClickListener(this);
		mActivity.getmHead().right_image.setOnClickListener(this);
		mActivity.getmHead().right_text.setOnClickListener(this);
	}

	@Override
	protected void initOther() {
		super.initOther();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaches the WebView from its container before destroying it.
		mLinContainer.removeView(mWebView);
		mWebView.destroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Share: disables the header image for 5 seconds, opens the share UI, and records the
		// share through getnet with type 4. That branch leaves mCollect untouched.
		case R.id.show_lesson_rightImage:
			// 此处分享
			mActivity.getmHead().right_image.setEnabled(false);
			mClickHandler.sendEmptyMessageDelayed(0, 5000);
			showShare();
			getnet("&type=4", mCollect);

			break;
		case R.id.show_lesson_right_text:
			// 下载课程视频，进入我的下载
			DownloadService.getDownloadManager(getActivity().getApplicationContext()).addNewDownload(
					mCourceDetailAndListBean.getCourseBase().getUrl(), mCourceDetailAndListBean.getCourseBase().getName() + ".mp4");
			break;
		case R.id.tv_virual_select:
			if (!Util.register_Type(getActivity())) {
			mSelect.setClickable(false);
			mClickHandler.sendEmptyMessageDelayed(1, 5000);
			// A null tag means the detail response has not arrived, so the state is unknown and
			// the click stops here.
			Boolean selected = (Boolean) mSelect.getTag();
			if (selected == null) {
				App.showToast(getString(R.string.internet_error));
				return;
			}
			if (selected) {

				// 已选课状态下点击进行退选
				if (!Util.register_Type(getActivity())) {

					// Course types "0" and "1" only get a dialog saying the course cannot be
					// dropped. Any other value, including "" when there is no student record,
					// offers to drop it.
					if (TextUtils.equals("0", course_type)) {

						CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
						builder.setMessage("选修课程不可以退选！");
						builder.setTitle("提示");
						builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();

							}
						});
						builder.create().show();

					} else if (TextUtils.equals("1", course_type)) {
						CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
						builder.setMessage("必修课程不可以退选！");
						builder.setTitle("提示");
						builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();

							}
						});
						builder.create().show();

					} else {
						CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
						builder.setMessage("确定要退选课程么 ？");
						builder.setTitle("提示");
						// The positive button is labelled cancel and only dismisses; the negative
						// button labelled confirm sends the drop request.
						builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();

							}
						});
						builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								NetWork netWork = new NetWork();
								// Drops by the course-student record's id, not by mCourseId.
								netWork.deleteMyCource(sp.getInt("Studentid", -1), "" + mCourceDetailAndListBean.getCourseStudent().getId());
								netWork.setOnInitMyCourceDeleteResultCompleteListener(new OnInitMyCourceDeleteResultCompleteListener() {

									@Override
									public void getMydeleteInfoResult(MyCourceDeleteResult myCourceDeleteResult) {
										// Error code "0" resets the button to unselected and
										// blocks the WebView again. Any other code leaves the
										// state unchanged and shows a toast.
										if ("0".equals(myCourceDeleteResult.getError_code())) {
											mSelect.setText("选课");
											Drawable drawable = getResources().getDrawable(R.drawable.unselect_course);
											/// 这一步必须要做,否则不会显示.
											drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
											mSelect.setCompoundDrawables(drawable, null, null, null);
											mSelect.setTag(false);
											ischooseed_lesson = false;
										} else {
											Toast.makeText(getActivity(), "抱歉，必修课不能退选！", Toast.LENGTH_SHORT).show();
										}
									}
								});
							}
						});
						builder.create().show();
					}
				}

			} else {
if (!Util.register_Type(getActivity())) {
				// 未选课状态下点击进行选课
				NetWork selectNetWork = new NetWork(Api.SELECTED_COURSE, "studentId=" + sp.getInt("Studentid", 0), "&courseId=" + mCourseId, "");
				selectNetWork.setOnInitCollectionButtonCompleteListener(new OnInitCollectionButtonCompleteListener() {
					@Override
					public void getCollectionBtn(CollectionButton collectionButton) {
						if (collectionButton.getError_code().equals("0")) {
							{
								Toast.makeText(getActivity(), "选课成功！", Toast.LENGTH_SHORT).show();
								mSelect.setText("已选");
								Drawable drawable = getResources().getDrawable(R.drawable.select_course);
								/// 这一步必须要做,否则不会显示.
								drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
								mSelect.setCompoundDrawables(drawable, null, null, null);
								mSelect.setTag(true);
								ischooseed_lesson = true;
								//如果选课成功，从新加载初始化数据。刷新点击事件。
								initData();
							}

						} else {
							Toast.makeText(getActivity(), "选课失败", Toast.LENGTH_SHORT).show();
						}

					}
				});

			}
			}
}

			break;
		case R.id.tv_visual_collect:
			if (!Util.register_Type(getActivity())) {
			mCollect.setClickable(false);
			mClickHandler.sendEmptyMessageDelayed(2, 5000);
			// Collect follows the same tag rule as select: null stops, true removes, false adds.
			Boolean collected = (Boolean) mCollect.getTag();
			if (collected == null) {
				App.showToast(getString(R.string.internet_error));
				return;
			}
			if (collected) {
				if (!Util.register_Type(getActivity())) {
					NetWork netWork = new NetWork();
					LogUtil.i("Studentid=" + sp.getInt("Studentid", 0) + " courseId=" + mCourseId);
					// The last argument "3" names collecting, the same number getnet sends as
					// "&type=3" when adding.
					netWork.cancelStatues(sp.getInt("Studentid", 0) + "", mCourseId + "", "", "3");
					netWork.setCancelStatueListener(new CancelStatueListener() {

						@Override
						public void getCancelStatueResult(String result) {
							LogUtil.i("result:" + result);
							// Success is error code "0" in the parsed response.
							if ("0".equals(new Gson().fromJson(result, CollectionButton.class).getError_code())) {
								Toast.makeText(getActivity(), "取消收藏成功", Toast.LENGTH_SHORT).show();
								mCollect.setTag(false);
								Drawable drawable = getResources().getDrawable(R.drawable.detail_not_collect);
								/// 这一步必须要做,否则不会显示.
								drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
								mCollect.setCompoundDrawables(drawable, null, null, null);
								mCollect.setTag(false);
								// Shows and stores the decremented count together. For example, 12
								// becomes 11, so a later re-collect shows 12 again.
								mCollect.setText("" + (mCourceDetailAndListBean.getCourseBase().getCollection_num() - 1));
								mCourceDetailAndListBean.getCourseBase().setCollection_num(mCourceDetailAndListBean.getCourseBase().getCollection_num() - 1);
							} else {
								Toast.makeText(getActivity(), "取消收藏失败", Toast.LENGTH_SHORT).show();
								// On failure the tag stays true, so the next click tries removing
								// again.
								mCollect.setTag(true);
							}
						}
					});

				}
			} else {
				getnet("&type=3", mCollect);

			}
}
			break;
		case R.id.tv_visual_approve:
			if (!Util.register_Type(getActivity())) {
			mApprove.setClickable(false);
			mClickHandler.sendEmptyMessageDelayed(3, 5000);
			Boolean praised = (Boolean) mApprove.getTag();
			if (praised == null) {
				App.showToast(getString(R.string.internet_error));
				return;
			}
			if (praised) {
				// 已点赞状态下点击进行取消点赞网络操作
				if (!Util.register_Type(getActivity())) {
					NetWork netWork = new NetWork();
					// "2" names liking, matching "&type=2" in getnet.
					netWork.cancelStatues(sp.getInt("Studentid", 0) + "", mCourseId + "", "", "2");
					netWork.setCancelStatueListener(new CancelStatueListener() {

						@Override
						public void getCancelStatueResult(String result) {
							if ("0".equals(new Gson().fromJson(result, CollectionButton.class).getError_code())) {
								Toast.makeText(getActivity(), "取消点赞成功", Toast.LENGTH_SHORT).show();
								mApprove.setTag(false);
								Drawable drawable = getResources().getDrawable(R.drawable.detail_not_zan);
								/// 这一步必须要做,否则不会显示.
								drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
								mApprove.setCompoundDrawables(drawable, null, null, null);
								// Same decrement pattern as collecting: a like count of 7 shows
								// and stores 6.
								mApprove.setText("" + (mCourceDetailAndListBean.getCourseBase().getCkgood_num() - 1));
								mCourceDetailAndListBean.getCourseBase().setCkgood_num(mCourceDetailAndListBean.getCourseBase().getCkgood_num() - 1);
							} else {
								Toast.makeText(getActivity(), "取消点赞失败", Toast.LENGTH_SHORT).show();
								Drawable drawable = getResources().getDrawable(R.drawable.detail_zan);
								/// 这一步必须要做,否则不会显示.
								drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
								mApprove.setCompoundDrawables(drawable, null, null, null);
								mApprove.setTag(true);
							}
						}
					});
				}
			} else {

				Toast.makeText(getActivity(), "点赞成功！！", Toast.LENGTH_SHORT).show();
				// Adding a like goes through getnet, which updates the icon, count and tag when
				// the response comes back.
				getnet("&type=2", mApprove);

			}
}
			break;
		case R.id.rl_visual_comment_course:
			LogUtil.i("点击了评论布局。。。");

			if (mCourceDetailAndListBean != null) {
				Intent intent = new Intent(getActivity(), VisualizationCourseCommentActivity.class);
				Bundle bundle = new Bundle();
				// The lesson's course_id goes in as "id" and mCourseId as "courseId". Request code
				// 2 makes onActivityResult reload on return.
				bundle.putInt("id", mCourceDetailAndListBean.getCourseLesson().getCourse_id());
				bundle.putInt("courseId", mCourseId);
				bundle.putString("title", mCourceDetailAndListBean.getCourseBase().getName());
				bundle.putBoolean("isChosen", ischooseed_lesson);
				intent.putExtras(bundle);
				startActivityForResult(intent, 2);
			}
			break;
		case R.id.tv_visual_comment:
			LogUtil.i("点击了评论textview。。。");
			// Same launch as the comment layout, except the intent is built before the null check;
			// with no detail loaded nothing starts.
			Intent intent_tv = new Intent(getActivity(), VisualizationCourseCommentActivity.class);
			Bundle bundle = new Bundle();
			if (mCourceDetailAndListBean != null) {
				bundle.putInt("id", mCourceDetailAndListBean.getCourseLesson().getCourse_id());
				bundle.putInt("courseId", mCourseId);
				bundle.putString("title", mCourceDetailAndListBean.getCourseBase().getName());
				bundle.putBoolean("isChosen", ischooseed_lesson);
				intent_tv.putExtras(bundle);
				startActivityForResult(intent_tv, 2);
			}
			break;

		// The exam opens only when the course is selected and is_exam is 1. Otherwise a dialog
		// says the course has no exam. The "select first" toast is shown when no detail data has
		// loaded or the course is unselected.
		case R.id.rl_dati:
if (!Util.register_Type(getActivity())) {
			if (mCourceDetailAndListBean != null) {
				if (ischooseed_lesson) {
					// Only is_exam equal to 1 opens the exam; any other value shows the no-exam
					// dialog.
					if (mCourceDetailAndListBean.getCourseLearningSetting().getIs_exam() == 1) {
						Intent intent_course = new Intent(getActivity(), MyCourseExamActivity.class);
						// The exam screen receives its ids and flags as strings.
						intent_course.putExtra("courseId", mCourseId + "");
						intent_course.putExtra("isclick", true);
						intent_course.putExtra("studentId", sp.getInt("Studentid", 0) + "");
						intent_course.putExtra("test", "1");
						intent_course.putExtra("exam", "1");
						intent_course.putExtra("from_activity", "MyLessonActivity");
						startActivity(intent_course);
					} else {
						showDialog();
					}
				} else {
					Toast.makeText(getActivity(), "选课后考试！", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(getActivity(), "选课后考试！", Toast.LENGTH_SHORT).show();
			}
}
			break;
		}
	}

	/**
	 * Sends an add action where operateType is a query fragment "&type=N": 3 collects, 2 likes, 4
	 * records a share. Success is error code "0". The icon is always set on mCollect or mApprove,
	 * but the count and tag go to textView, so callers must pass the matching view.
	 */
	public void getnet(final String operateType, final TextView textView) {
		NetWork netWork = new NetWork(Api.COLLECTION_INFO, "studentId=" + sp.getInt("Studentid", 0), "&courseId=" + mCourseId, operateType);
		netWork.setOnInitCollectionButtonCompleteListener(new OnInitCollectionButtonCompleteListener() {
			@Override
			public void getCollectionBtn(CollectionButton collectionButton) {
				if (collectionButton.getError_code().equals("0")) {

					// 分享操作不提示
					if (!operateType.contains("4")) {
						Toast.makeText(getActivity(), collectionButton.getMsg(), Toast.LENGTH_SHORT).show();
					}
					if (operateType.equals("&type=3")) {

						Drawable drawable = getResources().getDrawable(R.drawable.detail_collect);
						/// 这一步必须要做,否则不会显示.
						drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
						mCollect.setCompoundDrawables(drawable, null, null, null);
						// 	同步收藏数量
						textView.setText("" + (mCourceDetailAndListBean.getCourseBase().getCollection_num() + 1));
						mCourceDetailAndListBean.getCourseBase().setCollection_num(mCourceDetailAndListBean.getCourseBase().getCollection_num() + 1);
						textView.setTag(true);
					} else if (operateType.equals("&type=2")) {

						Drawable drawable = getResources().getDrawable(R.drawable.detail_zan);
						/// 这一步必须要做,否则不会显示.
						drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
						mApprove.setCompoundDrawables(drawable, null, null, null);
						// 	同步点赞数量
						textView.setText("" + (mCourceDetailAndListBean.getCourseBase().getCkgood_num() + 1));
						mCourceDetailAndListBean.getCourseBase().setCkgood_num(mCourceDetailAndListBean.getCourseBase().getCkgood_num() + 1);
						textView.setTag(true);
					} else if (operateType.equals("&type=4")) {

						// 分享操作无需更新界面

					}
				} else {
					// On failure the server's message is shown, and the tag stays as it was, so
					// the next click repeats the add.
					Toast.makeText(getActivity(), collectionButton.getMsg(), Toast.LENGTH_SHORT).show();
				}

			}
		});
	}

	/**
	 * Initialises ShareSDK on each call and opens OnekeyShare as a dialog that is not silent. Its
	 * content comes from the fixed values set below.
	 */
	private void showShare() {
		ShareSDK.initSDK(getActivity());
		OnekeyShare oks = new OnekeyShare();

		// 在自动授权时可以禁用SSO方式
		oks.disableSSOWhenAuthorize();
		oks.setSilent(false);
		oks.setDialogMode();

		// title标题
		oks.setTitle("123");
		// titleUrl是标题的网络链接
		oks.setTitleUrl("http://sharesdk.cn");
		// text是分享文本
		oks.setText("h");
		// url是分享链接
		oks.setUrl("http://sharesdk.cn");
		// comment是对这条分享的评论
		oks.setComment("我是");
		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://sharesdk.cn");

		// 启动分享GUI
		oks.show(getActivity());
	}

	/**
	 * Tells the user the course has no exam, with a single button that dismisses the dialog.
	 */
	public void showDialog() {
		CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
		builder.setMessage("此课程暂无考试！");
		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

			}
		});
		builder.create().show();
	}
}
