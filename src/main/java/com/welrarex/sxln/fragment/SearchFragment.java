/*
 * Runs the course search screen: a keyword comes from the soft-keyboard search action, one of four
 * hot-search terms fetched in initOther, or a tapped history row, and each path resets paging
 * state and calls getdata. getdata sends the keyword and the current pageno to NetWork, and its
 * callback rebuilds the search history, saves it to the "jilu" preferences as a newest-first comma
 * list, and merges the page into cours for the pull-to-refresh result list. Pulling down resets
 * pageno to 1 and reloads, while pulling up increments pageno and appends; FinishRefresh later
 * ends the refreshing state. The handlers share pageno, down, searchText, the history list str and
 * the result list cours, and they rely on the views looked up in initView.
 */
package com.welrarex.sxln.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.welrarex.activity.VisualizationCourseActivity;
import com.welrarex.adapter.ListAdapter;
import com.welrarex.bean.CourseBean;
import com.welrarex.bean.FilterCourses;
import com.welrarex.bean.HotSearchBean;
import com.welrarex.fragment.BaseFragment;
import com.welrarex.inteface.OnInitFilterCourseListener;
import com.welrarex.inteface.OnInitHotSearchBeanCompleteListener;
import com.welrarex.net.Api;
import com.welrarex.net.NetWork;
import com.welrarex.sjwsdx.R;
import com.welrarex.sxln.activity.WeeklyOneLessonActivity;
import com.welrarex.util.CacheUtils;
import com.welrarex.util.LogUtil;
import com.welrarex.util.Util;
import com.welrarex.widget.CustomDialog;
import com.welrarex.widget.MyProgressDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 搜索Fragment
 * 
 */
public class SearchFragment extends BaseFragment {
	/**
	 * Hint text shown together with the history list and hidden whenever results are displayed.
	 */
	private TextView mytx;
	/**
	 * Last page delivered by the network callback, possibly null; FinishRefresh checks it to
	 * decide whether to invalidate the adapter.
	 */
	private List<FilterCourses> course;
	private Dialog dialog;
	/**
	 * Editor for the "jilu" preferences, where key "list" holds the history as a newest-first
	 * string with a trailing comma.
	 */
	SharedPreferences.Editor edit;

	/**
	 * 数据适配器
	 */
	private ListAdapter sa;

	/**
	 * 课程数据集合
	 */
	private List<CourseBean> courses = new ArrayList<CourseBean>();

	/**
	 * 当前时间
	 */
	private Date date = new Date();
	private long nowtime = date.getTime();

	/**
	 * 文本
	 */
	public TextView right_text, mTitle;
	/***
	 * PullToRefreshListView 列表
	 */
	private PullToRefreshListView resultList;

	@ViewInject(R.id.text_all)
	TextView text_all;

	private boolean up = false;

	@ViewInject(R.id.rl_layout)
	RelativeLayout rl_layout;

	/**
	 * One-based page number sent with every request; each new search resets it to 1 and a pull-up
	 * adds 1.
	 */
	private int pageno = 1;

	private Handler handler = new Handler();
	@ViewInject(R.id.clear_search)
	Button clear_search;
	private TextView text_view1, text_view2, text_view3, text_view4;

	/**
	 * Results accumulated across pages and backing the result adapter; item clicks read it at
	 * position - 1 because the pull-to-refresh list puts a header row at position 0.
	 */
	private List<FilterCourses> cours = new ArrayList<FilterCourses>();

	public ImageView right_image;

	public LinearLayout mGoback;

	public AutoCompleteTextView mEditText;

	private RelativeLayout mRelativeLayout;

	private TextView textView;
	/**
	 * 热词搜索请求集合
	 */
	private List<String> hotlist;
	
private int what;


	private String searchText;

	private Intent intent;
	SharedPreferences sp;
	
	private LinearLayout mLinearLayout;

	public ArrayAdapter<String> mArrayAdapter;

	public ListView list;

	private LayoutInflater inflater;

	/**
	 * History string as last written: entries newest first, each followed by a comma, e.g.
	 * "c,b,a,".
	 */
	private String histroy = "";

	/**
	 * In-memory history, oldest entry first; every adapter built from it receives a reversed copy,
	 * so the newest entry appears on top.
	 */
	public List<String> str = new ArrayList<String>();

	String[] historys = null;

	private HttpUtils httpUtils;

	private RelativeLayout topTitle;


	String notfound = null;

	/**
	 * Position of the last tapped history row, or -1 before any tap.
	 */
	private int itemclick = -1;

	private boolean b = false;

	public String save_history;

	/**
	 * True only during a pull-down refresh, so an empty first page then does not switch back to
	 * the history view or show the "no results" toast.
	 */
	private boolean down = false;

	/**
	 * Callback type for handing a string to another component; an instance is stored through
	 * setGetEdit.
	 */
	public interface GetEdit {

		void edits(String edit);
	}

	public GetEdit edits;

	private AutoCompleteTextView autoCompleteTextView;

	public String[] hisArrays;

	public List<String> searchList;

	@Override
	protected int setResource() {
		return R.layout.fragment_search;
	}


	/**
	 * 缓存post的参数
	 */
	private void Save(String text) {
		String save_Str = CacheUtils.getString(getActivity(), "search", "");
		String[] saveArrays = save_Str.split(",");
		for (int i = 0; i < saveArrays.length; i++) {

			if ((saveArrays[i]).equals(searchText))
				return;
		}
		StringBuilder sb = new StringBuilder(save_Str);
		sb.append(searchText + ",");
		CacheUtils.putString(getActivity(), "search", sb.toString());
	}

	// 点击热词搜索
	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {

		case R.id.text_all:

			 View view = getActivity().getLayoutInflater().inflate(R.layout.layout_popup_search,null);
			 PopupWindow pop = new
			 PopupWindow(view,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			 pop.setOutsideTouchable(true);
			 // Anchors the popup below rl_layout and shifts it up by the y7 dimension so it
			 // overlaps the bar slightly.
			 pop.showAsDropDown(rl_layout, 0, -getResources().getDimensionPixelSize(R.dimen.y7));

			break;

		case R.id.clear_search:

			// Emptying the field also fires the TextWatcher, and the next three lines switch back
			// to the history view directly.
			mEditText.setText("");
			resultList.setVisibility(View.GONE);
			mytx.setVisibility(View.VISIBLE);
			list.setVisibility(View.VISIBLE);
			
			break;

		case R.id.text_view1:

			pageno = 1;
			down = false;
			if (!mEditText.getText().toString().equals("")) {

				if (!mEditText.getText().toString()
						.equals(text_view1.getText().toString())) {

					// Clearing first makes the TextWatcher see an empty field (showing history and
					// disabling pull modes) before the term re-enables them.
					mEditText.setText("");
					mEditText.setText(text_view1.getText().toString());

				}

			} else {
				mEditText.setText(text_view1.getText().toString());
				Log.i("search+++", "text_view1.getText()=" + mEditText.getText().toString());

			}
			// The "" placeholder makes the loop run even when str is empty; the term is appended
			// once if absent and every "" is removed. Trace with str ["a"] and term "b": ["a",""]
			// becomes ["a","","b"], then ["a","b"]; with term "a" the result is ["a"].
			str.add("");
			for (int i = 0; i < str.size(); i++) {

				if (!str.contains(text_view1.getText().toString())) {
					str.add(text_view1.getText().toString());
					str.remove("");
				}
				if (str.contains("")) {
					str.remove("");
				}

			}

			mEditText.setText(text_view1.getText().toString());

			searchText = text_view1.getText().toString();
			getdata(text_view1.getText().toString());

			break;

		case R.id.text_view2:

			pageno = 1;
			down = false;
			if (!mEditText.getText().toString().equals("")) {

				if (!mEditText.getText().toString()
						.equals(text_view2.getText().toString())) {

					mEditText.setText("");
					mEditText.setText(text_view2.getText().toString());

				}

			} else {
				mEditText.setText(text_view2.getText().toString());

				searchText = text_view2.getText().toString();
				getdata(text_view2.getText().toString());

			}

			str.add("");
			for (int i = 0; i < str.size(); i++) {

				if (!str.contains(text_view2.getText().toString())) {
					str.add(text_view2.getText().toString());
					str.remove("");
				}
				if (str.contains("")) {
					str.remove("");
				}

			}

			mEditText.setText(text_view2.getText().toString());
			searchText = text_view2.getText().toString();
			getdata(text_view2.getText().toString());

			break;

		case R.id.text_view3:

			pageno = 1;
			down = false;
			if (!mEditText.getText().toString().equals("")) {

				if (!mEditText.getText().toString()
						.equals(text_view3.getText().toString())) {

					mEditText.setText("");
					mEditText.setText(text_view3.getText().toString());

				}

			} else {
				mEditText.setText(text_view3.getText().toString());

			}
			str.add("");
			for (int i = 0; i < str.size(); i++) {

				if (!str.contains(text_view3.getText().toString())) {
					str.add(text_view3.getText().toString());
					str.remove("");
				}
				if (str.contains("")) {
					str.remove("");
				}

			}
			mEditText.setText(text_view3.getText().toString());

			searchText = text_view3.getText().toString();
			getdata(text_view3.getText().toString());

			break;

		case R.id.text_view4:

			pageno = 1;
			down = false;
			if (!mEditText.getText().toString().equals("")) {

				if (!mEditText.getText().toString()
						.equals(text_view4.getText().toString())) {

					mEditText.setText("");
					mEditText.setText(text_view4.getText().toString());

				}

			} else {
				mEditText.setText(text_view4.getText().toString());
			}

			str.add("");
			for (int i = 0; i < str.size(); i++) {

				if (!str.contains(text_view4.getText().toString())) {
					str.add(text_view4.getText().toString());
					str.remove("");
				}
				if (str.contains("")) {
					str.remove("");
				}

			}
			mEditText.setText(text_view4.getText().toString());

			searchText = text_view4.getText().toString();

			getdata(text_view4.getText().toString());

			break;
		default:
			break;

		}
	}

	/**
	 * Looks up the platform "status_bar_height" dimension by name and returns its pixel size, or 0
	 * when the identifier is not found.
	 */
	private int getStatusBarHeight() {
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	public void isvisible() {
		topTitle.setVisibility(View.GONE);
	}

	public void visible() {
		topTitle.setVisibility(View.VISIBLE);
	}

	/**
	 * Wires the result list: pulling is disabled until afterTextChanged sees non-blank text and
	 * switches the mode to BOTH.
	 */
	public void resultLists() {

		// 查询结果列表
		resultList = (PullToRefreshListView) view
				.findViewById(R.id.search_result_l);
		resultList.setMode(PullToRefreshBase.Mode.DISABLED);
		resultList
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

					// Formatted once when the listener is created, so every refresh label shows
					// that same time.
					String str = DateUtils.formatDateTime(getActivity(),
							System.currentTimeMillis(),
							131584);

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase refreshView) {
						// 更改header相应的显示文字等
						resultList.getLoadingLayoutProxy().setRefreshingLabel(
								"正在刷新");
						resultList.getLoadingLayoutProxy().setPullLabel(
								"下拉刷新");
						resultList.getLoadingLayoutProxy().setReleaseLabel(
								"释放开始刷新");
						resultList.getLoadingLayoutProxy().setLastUpdatedLabel(
								"最后更新时间:" + str);

						// Marks this fetch as a pull-down so an empty first page keeps the results
						// view and shows no toast.
						down = true;

						pageno = 1;

						Log.i("", "searchTextd=" + searchText);

						getdata(searchText);

						// Ends the refreshing state after 500 ms whether or not the server reply
						// has arrived yet.
						handler.postDelayed(new Runnable() {
							public void run() {

								new FinishRefresh().execute();

							}
						}, 500);

					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase refreshView) {

						// 更改footer相应的显示文字等
						refreshView.getLoadingLayoutProxy().setRefreshingLabel(
								"正在加载");
						refreshView.getLoadingLayoutProxy().setPullLabel(
								"上拉加载更多");
						refreshView.getLoadingLayoutProxy().setReleaseLabel(
								"释放开始加载");
						resultList.getLoadingLayoutProxy().setLastUpdatedLabel(
								"最后更新时间:" + str);

						// Requests the next page; getdata appends it to cours and notifies the
						// existing adapter.
						pageno = pageno + 1;

						getdata(searchText);

						Log.i("", "searchText=" + searchText);
						handler.postDelayed(new Runnable() {
							public void run() {

								new FinishRefresh().execute();

							}
						}, 400);

						Log.i("==================", "pageno=" + pageno);
					}
				});

		resultList
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						// Items open only when Util.Guester returns false for this activity.
						if (!Util.Guester(getActivity())) {
							int click = 0;

							// Assemble types "3" and "4" open VisualizationCourseActivity with the
							// lesson's course_id and the base name as title; any other type opens
							// WeeklyOneLessonActivity with the base id, and both receive the base
							// URL as "uri".
							if (cours.get(position - 1).getCourseLesson()
									.getAssemble_type().equals("3")
									|| cours.get(position - 1)
											.getCourseLesson()
											.getAssemble_type().equals("4")) {

								Intent intent2 = new Intent(getActivity(),
										VisualizationCourseActivity.class);

								Bundle bundle = new Bundle();

								bundle.putInt(
										"id",
										cours.get(position - 1)
												.getCourseLesson()
												.getCourse_id());

								bundle.putString("uri", cours.get(position - 1)
										.getCourseBase().getUrl());

								bundle.putString("title",
										cours.get(position - 1).getCourseBase()
												.getName());

								intent2.putExtras(bundle);
								startActivity(intent2);

							} else {
								if (click == 0) {
									Intent intent = new Intent(getActivity()
											.getApplicationContext(),
											WeeklyOneLessonActivity.class);
									Bundle bundle = new Bundle();
									bundle.putInt("id",
											cours.get(position - 1)
													.getCourseBase().getId());
									bundle.putString(
											"uri",
											cours.get(position - 1)
													.getCourseBase().getUrl());
									intent.putExtras(bundle);
									startActivity(intent);
								}
							}
						}
					}
				});

	}

	/**
	 * Looks up the header and search views, sizes the status-bar spacer, restores stored history
	 * into str and its adapter, and registers every listener the search flow uses.
	 */
	@Override
	protected void initView() {
		super.initView();

		mGoback = (LinearLayout) view.findViewById(R.id.show_lesson_goback);
		mGoback.setVisibility(View.GONE);

		mTitle = (TextView) view.findViewById(R.id.show_lesson_title);
		right_text = (TextView) view.findViewById(R.id.show_lesson_right_text);
		right_image = (ImageView) view.findViewById(R.id.show_lesson_rightImage);
		mEditText = (AutoCompleteTextView) view
				.findViewById(R.id.show_lesson_EditText);

		mRelativeLayout = (RelativeLayout) view
				.findViewById(R.id.rl_headstatues);

		topTitle = (RelativeLayout) view.findViewById(R.id.topTitle);

		right_image.setOnClickListener(this);

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRelativeLayout
				.getLayoutParams();

		LogUtil.i("获取状态栏高度 ：" + getStatusBarHeight());
		// The spacer is the status bar height minus 10 px; below KitKat it is a fixed 10 px
		// instead.
		layoutParams.height = getStatusBarHeight() - 10;

		if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.KITKAT) {
			layoutParams.height = 10;
		}
		mRelativeLayout.setLayoutParams(layoutParams);

		mEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				Log.e("dbg", "onTextChanged-----" + mEditText.getText());
				// The clear button shows only while the field holds non-whitespace text.
				if (null != clear_search) {
					if (TextUtils.equals("", mEditText.getText().toString()
							.trim())) {
						clear_search.setVisibility(View.GONE);
					} else {
						clear_search.setVisibility(View.VISIBLE);
					}
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

				Log.e("dbg", "beforeTextChanged-----" + mEditText.getText());

			}

			@Override
			public void afterTextChanged(Editable s) {

				Log.e("dbg", "afterTextChanged-----" + mEditText.getText());

				// An empty field swaps the results view back to the history list and hint.
				if (mEditText.getText().toString().equals("")
						|| mEditText.getText() == null) {

					resultList.setVisibility(View.GONE);
					mytx.setVisibility(View.VISIBLE);
					list.setVisibility(View.VISIBLE);

				}

				// Pull-to-refresh in both directions is enabled only while the field has non-blank
				// text.
				if (mEditText.getText().toString().trim().equals("")) {
					resultList.setMode(PullToRefreshBase.Mode.DISABLED);
				} else {
					resultList.setMode(PullToRefreshBase.Mode.BOTH);
				}

			}

		});

		// 表示title与搜索框的visiblity状态
		Util.setViewState(mTitle, false);
		Util.setViewState(right_image, false);
		Util.setViewState(mEditText, true);
		Util.setViewState(right_text, true);

		// 设置右侧按钮文字
		right_text.setText("取消");
		
		// An "error" extra on the launching intent pre-fills the field and is appended to the
		// stored history below.
		notfound = getActivity().getIntent().getStringExtra("error");


		
		resultLists();

		// 查询输入框
		autoCompleteTextView = mEditText = (AutoCompleteTextView) view
				.findViewById(R.id.show_lesson_EditText);
		 Log.i("", "notfound=="+notfound);
		if (notfound != null && notfound != null) {
			autoCompleteTextView.setText(notfound);
		}

		// Non-cancelable loading dialog that getdata shows for one second after each first-page
		// result.
		dialog = MyProgressDialog.createLoadingDialog(getActivity(), "");
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);


		right_text = (TextView) view.findViewById(R.id.show_lesson_right_text);
		right_text.setVisibility(View.GONE);

		// 查询键盘响应
		mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent ev) {
				// The keyboard search action hides the keyboard and runs search(); returning true
				// consumes the event, any other action falls through.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {

					InputMethodManager imm = (InputMethodManager) mEditText
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getActivity()
							.getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);

					search();

					return true;
				}

				return false;
			};
		});

		httpUtils = new HttpUtils();

		// 显示历史搜索条目
		list = (ListView) view.findViewById(R.id.search_listView);
		inflater = getActivity().getLayoutInflater();
		// The footer row under the history list opens the confirm dialog for clearing history.
		View footView = inflater.inflate(R.layout.footview, null);

		list.addFooterView(footView);

		mLinearLayout = (LinearLayout) view
				.findViewById(R.id.search_LinearLayout);
		mytx = (TextView) view.findViewById(R.id.text);

		text_view1 = (TextView) view.findViewById(R.id.text_view1);
		text_view2 = (TextView) view.findViewById(R.id.text_view2);
		text_view3 = (TextView) view.findViewById(R.id.text_view3);
		text_view4 = (TextView) view.findViewById(R.id.text_view4);

		save_history = CacheUtils.getString(getActivity(), "search", "");

		sp = getActivity().getSharedPreferences("jilu", getActivity().MODE_PRIVATE);
		edit = sp.edit();
		Log.i("", "+++++++++++>>>>>>>>>>>>>>>" + sp.getString("list", ""));
		histroy = sp.getString("list", "");

		if (notfound != null && notfound != null) {
			
			// Appended without a separator, so a stored "b,a," plus "c" becomes "b,a,c".
			histroy = histroy + notfound;			
			edit.putString("list", histroy);
			edit.commit();
			
		}
		
		// The stored string is newest first and the loop reverses it, e.g. "c,b,a," splits to
		// ["c","b","a"] (split drops the trailing empty part) and str becomes ["a","b","c"].
		historys = histroy.split(",");
		// 存的是新的在前，str 是旧的在前
		for (int i = historys.length - 1; i >= 0; i--) {
			str.add(historys[i]);
		}

		// An empty stored string splits to [""], so str would hold one empty entry; any empty
		// entry clears the whole list.
		if (str.contains("")) {
			str.clear();
		}

		List<String> str_reverse = new ArrayList<String>(str);
		Collections.reverse(str_reverse);
		mArrayAdapter = new ArrayAdapter<String>(getActivity(),
				R.layout.text_item, R.id.text1, str_reverse);
		list.setAdapter(mArrayAdapter);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The tapped entry moves to the end of str (newest); the displayed list is rebuilt
				// when the getdata reply arrives.
				itemclick = position;

				String item = ((TextView) view).getText().toString();
				str.remove(item);
				str.add(item);

				for (int i = 0; i < str.size(); i++) {

					Log.i("", "++++++++++++++++++" + str.get(i));
				}
				mEditText.setText(item);

				Log.i("", "item=" + item);

				b = false;
				pageno = 1;
				down = false;

				searchText = item;
				getdata(item);

			}
		});

		right_text.setOnClickListener(this);
		text_view1.setOnClickListener(this);
		text_view2.setOnClickListener(this);
		text_view3.setOnClickListener(this);
		text_view4.setOnClickListener(this);

		if (text_all != null && clear_search != null) {
			text_all.setOnClickListener(this);
			clear_search.setOnClickListener(this);
		}

		footView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				showDialog();

			}
		});

	}

	/** 
	 * 
	 * 自定义样式 
	 * 显示对话框
	 */
		public void showDialog() {
			CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
			builder.setMessage("确定要清空?");
			builder.setTitle("提示");

			builder.setPositiveButton("取消", new android.content.DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});

			builder.setNegativeButton("确定", new android.content.DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					
					if(str!=null){
						str.clear();
					}
					


					// clear() removes every key in the "jilu" preferences file, not only "list".
					edit.clear();
					edit.commit();
					Log.i("", "itemsss=" + historys.length);
					histroy = "";
					mArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.text_item, R.id.text1, new String[] {});
					list.setAdapter(mArrayAdapter);
				}
			});

			builder.create().show();
		}

	/**
	 * Fetches the hot-search terms and fills the four hot-term views once the reply arrives.
	 */
	@Override
	protected void initOther() {
		super.initOther();
		
		
		
		NetWork netWork = new NetWork();
		netWork.getHotSearchInfo(Api.HOT_SEARCH);
		netWork.setOnInitHotSearchBeanCompleteListener(new OnInitHotSearchBeanCompleteListener() {
			
			@Override
			public void getHotSearch(HotSearchBean bean) {
				LogUtil.i(String.valueOf(bean));
				if (bean != null) {
					// Expects at least four entries in hotlist, since indexes 0 to 3 are read
					// without a size check.
					hotlist=bean.hotlist;
					text_view1.setText(hotlist.get(0));
					text_view2.setText(hotlist.get(1));
					text_view3.setText(hotlist.get(2));
					text_view4.setText(hotlist.get(3));
				}
			}
		});

	}

	/**
	 * Builds a NetWork request with the keyword, pageno as a string, "10" and 1; the callback
	 * ignores replies once the fragment has no activity, and does its work only while b is false.
	 */
	public void getdata(String keyword) {
		/**
		 * 筛选课程请求
		 */

		NetWork netWork = new NetWork(
				Api.COURSE_LESSON,
				keyword, pageno + "", "10", 1);
		Log.e("dbg", Api.COURSE_LESSON + "="
						+ keyword + "&pageNumber="+ pageno
						+ "&pageSize=6");
		netWork.setOnInitFilterCourseListener(new OnInitFilterCourseListener() {

			@Override
			public void getFilterCourse(List<FilterCourses> s) {
					if (getActivity() == null) return;

					course = s;
			  
					if (!b) {

						Log.i("", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
					    Log.i("", "histroy=" + str.size());
					    List<String> str_reverse = new ArrayList<String>();
					    // Caps history by dropping the oldest entry once more than 8 are held; one
					    // entry per reply, so 9 entries become 8.
					    if(str.size()>8){
					    	str.remove(0);
					    }
					    
					    // Rebuilds histroy and the display list newest first, e.g. str ["a","b"]
					    // gives "b,a,"; an empty history is not written.
					    histroy = "";
					    for(int i=str.size();i>0;i--){
					    	Log.i("", "i=" + i);
					    	str_reverse.add(str.get(i-1));
					    	histroy += str.get(i-1) + ",";
					    }
					    if(histroy.length() > 0){
							edit.putString("list", histroy);
							edit.commit();
					    }

						mArrayAdapter = new ArrayAdapter<String>(getActivity(),
								R.layout.text_item, R.id.text1, str_reverse);
						list.setAdapter(mArrayAdapter);

						if (s != null) {

							// Page 1 replaces cours, later pages append and notify the current
							// adapter; a first page into an empty cours simply adds.
							if (pageno == 1 && cours.size() > 0) {
								cours.clear();
								cours.addAll(s);
								
							}else if(pageno != 1){
								cours.addAll(s);
								sa.notifyDataSetChanged();
							}else if(pageno == 1 && cours.size() == 0){
								cours.addAll(s);
							}

							list.setVisibility(View.GONE);
							mytx.setVisibility(View.GONE);

							resultList.setVisibility(View.VISIBLE);
							// The loading dialog and a new adapter are only used for page 1; later
							// pages reuse sa, notified above.
							if (pageno == 1) {
								// The dialog covers adapter replacement and is dismissed after
								// 1000 ms by the handler.
								dialog.show();
							sa = new ListAdapter(getActivity(), cours);
							resultList.getRefreshableView()
									.setAdapter(sa);
							// The adapter goes on both the inner ListView and the pull-to-refresh
							// wrapper.
							resultList.setAdapter(sa);

							handler.postDelayed(new Runnable() {
								public void run() {

									dialog.dismiss();

								}
							}, 1000);}

						} else {
							Log.i("", "hahahahahhaha=" + pageno);
							// A null reply for a typed or tapped search (pageno 1, not a
							// pull-down) returns to the history view with a centered "no results"
							// toast.
							if (pageno == 1 && !down) {
								list.setVisibility(View.VISIBLE);
								resultList.setVisibility(View.GONE);
								mytx.setVisibility(View.VISIBLE);

								// 弹出提示
								Toast toast = Toast.makeText(getActivity(),
										"未查到与关键字相关的记录", Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();

							} else if (pageno != 1) {
								// 上拉的一页是空的：回复到了才提示，不等 FinishRefresh
								Toast.makeText(getActivity(), "没有数据了", Toast.LENGTH_SHORT)
										.show();
							}

						}
					}

				}
		});

	}

	/**
	 * 搜索键盘执行事件
	 */
	public void search() {

		// Resets paging and pull-down state, records the typed text in history with the same
		// placeholder loop as the hot terms, then fetches unless the text is blank. An empty
		// string is never kept because the loop removes every "".
		b = false;
		pageno = 1;
		down = false;

		searchText = mEditText.getText().toString();

		str.add("");
		for (int i = 0; i < str.size(); i++) {

			if (!str.contains(searchText)) {
				Log.i("", "===+++++++++++++==========" + histroy);
				str.add(searchText);
				str.remove("");
			}
			if (str.contains("")) {
				str.remove("");
			}

		}

		Log.i("", "searchText:" + searchText);

		if (searchText.trim().equals("") || searchText == null) {
			Toast.makeText(getActivity(), "请输入关键词", Toast.LENGTH_SHORT).show();

		} else {

			getdata(searchText);
			mEditText.clearFocus();
		}

	}

	/**
	 * Stores the callback in the public edits field, replacing any earlier one.
	 */
	public void setGetEdit(GetEdit edits) {

		this.edits = edits;

	}


	/**
	 * Does no background work; onPostExecute runs on the UI thread to end the pull-to-refresh
	 * state, first invalidating the adapter when a page has been received.
	 */
	private class FinishRefresh extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// 刷新完成
			if (course != null) {

				Log.i("", "pageno=" + pageno);
				sa.notifyDataSetInvalidated();
				resultList.onRefreshComplete();

			} else {

				resultList.onRefreshComplete();
			}
		}
	}
}
