/*
 * Shows a student's course lists as pages of a pager, one MyLessonDetail per list, with editing,
 * multi-select and deletion. The FLAGTYPE intent extra picks the layout: -1 gives four pages
 * (unfinished and finished, each split by the is_required flag), and any other value gives two
 * pages (unfinished and finished, fetched with that value). initView installs placeholder lists
 * and starts NetWork requests; their callbacks store results in the mMyCourseInfos fields and
 * mMapList, and some of them post to the handler. Clicks and page changes go through refreshState
 * and refreshListViewAdapter, which keep current_page, currentFragment, currentAdapter and
 * mMyCourseInfos on the visible page.
 */
package com.welrarex.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.welrarex.activity.MyLessonActivity;
import com.welrarex.adapter.MyCourceListAdapter;
import com.welrarex.adapter.MyFragmentPagerAdapter;
import com.welrarex.bean.CourseBase;
import com.welrarex.bean.MyCourceDeleteResult;
import com.welrarex.bean.MyCourseCountInfo;
import com.welrarex.bean.MyCourseInfo;
import com.welrarex.inteface.MyCourseCountListener;
import com.welrarex.inteface.OnInitMyCourceDeleteResultCompleteListener;
import com.welrarex.inteface.OnInitMyCourseInfoCompleteListener;
import com.welrarex.net.NetWork;
import com.welrarex.sjwsdx.R;
import com.welrarex.sxln.activity.HomepageSxln;
import com.welrarex.util.LogUtil;
import com.welrarex.widget.CustomDialog;
import com.welrarex.widget.DisabledSlideViewPager;
import com.welrarex.widget.MyProgressDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 我的课程
 */
public class MyLesson extends BaseFragment {
	// 未完成页面
	private RelativeLayout uncomplete_RL;
	/**
	 * Header label for the unfinished side. In two-page mode the count callback writes the
	 * unfinished total into it, and a successful delete in mode 2 rewrites it after a local
	 * decrement.
	 */
	private TextView uncomplete_tv;
	private TextView complete_tv;
	/**
	 * Indicator under the unfinished header. refreshState shows it on page 0, and on page 1 only
	 * in four-page mode; complete_text is always set to the opposite state.
	 */
	private TextView uncomplete_text;
	// 已完成页面
	private RelativeLayout complete_RL;
	private TextView complete_text;
	// 编辑
	public TextView edit_text;
	/**
	 * Its label carries the checked count, for example "删除 (3)". Its background turns red when at
	 * least one row is checked and gray at zero. showBottomButton and a successful delete reset
	 * the label to zero.
	 */
	private Button mBtn_delete;
	/**
	 * Its label switches between 全选 and 取消全选 to match the adapter's select-all flag.
	 */
	private Button mBtn_selectAll;
	/**
	 * Its text shows a count: first the placeholder size, then entry 0 or 2 of mCourseCountList,
	 * depending on which half is showing. It is checked on pages 0 and 2.
	 */
	private RadioButton bixiou_RadioButton;
	/**
	 * Checked on pages 1 and 3. Its count comes from entry 1 or 3 of mCourseCountList.
	 */
	private RadioButton xuanxiou_RadioButton;
	/**
	 * Touch paging is switched on in initOther. The setCurrentItem calls from clicks and from
	 * refreshState also drive page changes here.
	 */
	private DisabledSlideViewPager mDisabledSlideViewPager;
	private ListView mListView;
	/**
	 * Adapter of the page at current_page. Most paths fetch it again through getCurrentAdapter
	 * before use, because the page may have changed since it was last set.
	 */
	public MyCourceListAdapter currentAdapter;

	/**
	 * Bottom bar with the select-all and delete buttons, visible only while the current adapter is
	 * in edit mode. When what_page is "shouye", the host's footview is set to the opposite
	 * visibility.
	 */
	private LinearLayout mBottomLinearlayout;
	/**
	 * Set in initData and read again in the delete-confirm callback for the student id, so
	 * initData must have run before any delete.
	 */
	private SharedPreferences sp;
	/**
	 * Read from the FLAGTYPE intent extra in initView and is -1 when the extra is absent. Because
	 * it is static, its value is shared by every MyLesson instance. -1 selects four pages and any
	 * other value two; the value 2 also enables the header edit button and the local count
	 * decrement after a delete.
	 */
	public static int flagtype;
	/**
	 * Alias, not a copy, of whichever of the four lists belongs to the page being handled.
	 * refreshState reads it for the empty-view check, and onCheckStatuseChange reads its size for
	 * the select-all comparison.
	 */
	private List<MyCourseInfo> mMyCourseInfos;
	/**
	 * The four lists start as one-item placeholders from initLocalData and are replaced by the
	 * callback lists. In two-page mode only slots 0 (unfinished) and 1 (finished) are fetched, so
	 * slot 1 then holds finished courses despite its label.
	 */
	private List<MyCourseInfo> mMyCourseInfos0;	//0  未完成（必修）
	private List<MyCourseInfo> mMyCourseInfos1;	//1  未完成（选修）
	private List<MyCourseInfo> mMyCourseInfos2;	//2  已完成（必修）
	private List<MyCourseInfo> mMyCourseInfos3;	//3  已完成（选修）

	/**
	 * Each initial request in initData asks for page pageNum (1) with pageSize (6) entries.
	 * Neither value is changed anywhere in this class.
	 */
	private int pageSize = 6;
	private int pageNum = 1;
	private List<Integer> positions = new ArrayList<Integer>();
	/**
	 * Created by initView before initData shows it. Only handler cases 0 and 1 dismiss it.
	 */
	private MyProgressDialog mProgressDialog;
	/**
	 * Rebuilt on each delete click. It is kept in a field because the confirm-button callback and
	 * the later network callback both read it.
	 */
	private List<Integer> deletePositions;

	/**
	 * Injected row that holds the radio buttons. initView dereferences it to set its visibility,
	 * so injection must already have happened by then.
	 */
	@ViewInject(R.id.group)
	RelativeLayout group;
	public CheckBox checkBox;
	/**
	 * Compared with "shouye" before the host activity is cast to HomepageSxln to toggle its
	 * footview. With the default empty string that branch never runs, so the cast happens only
	 * once this field has been set to match.
	 */
	public String what_page = "";
    //存放多个fragment的集合
	private List<Fragment> mList = new ArrayList<Fragment>();
	/**
	 * Set only by getCurrentAdapter, so it tracks current_page as of the last call to that method.
	 * Select-all, delete and the empty-view check all read it.
	 */
	private MyLessonDetail currentFragment;
	/**
	 * Index into mList of the page on screen: 0 to 3 in four-page mode, 0 to 1 otherwise.
	 * onPageSelected and refreshListViewAdapter write it.
	 */
	private int current_page = 0;
	/**
	 * Overwritten with current_page at the end of each refreshState.
	 */
	private int old_page = 1;// 初始状态
	/**
	 * Entries by index are UnFinishedBi, UnFinishedXuan, FinishedBi and FinishedXuan, lining up
	 * with pages 0 to 3. That is why the finished pages read entries 2 and 3 for the radio labels.
	 */
	private List<Integer> mCourseCountList = new ArrayList<Integer>();
	/**
	 * Maps a page index to the list that page shows. The request callbacks and the handler both
	 * store into it, and the pull-to-refresh methods look up their target page's list here.
	 */
	private Map<Integer,List<MyCourseInfo>> mMapList = new HashMap<Integer, List<MyCourseInfo>>();
	private PopupWindow mPopupWindow = null;
	private ArrayList<View> mViews;
	/**
	 * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
	 * constructing the fragment, and handleMessage runs on that thread. Message.what is the page
	 * index: each case installs the stored list in that page's adapter, records it in mMapList and
	 * toggles the page's empty-view widgets.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Cases 0 and 1 also dismiss the progress dialog, so the dialog closes as soon as
			// either unfinished list arrives.
			case 0:
				MyLessonDetail  mfragment0 = (MyLessonDetail) mList.get(0);
				// The cast requires the stored list to be an ArrayList; a null list passes through
				// the cast unchanged and then takes the empty branch below.
				mfragment0.getmAdapter().setList((ArrayList<MyCourseInfo>) mMyCourseInfos0);
				mMapList.put(0, mMyCourseInfos0);
				if(mMyCourseInfos0==null ||mMyCourseInfos0.size()==0){
					mfragment0.getmNocourseTv().setVisibility(View.VISIBLE);
					mfragment0.getmNoCourseRl().setVisibility(View.VISIBLE);
				}else{
					mfragment0.getmNocourseTv().setVisibility(View.GONE);
					mfragment0.getmNoCourseRl().setVisibility(View.GONE);
				}
				mfragment0.getmAdapter().notifyDataSetChanged();
				mProgressDialog.dismiss();
				break;
			case 1:
				MyLessonDetail mfragment1 = (MyLessonDetail) mList.get(1);
				mfragment1.getmAdapter().setList((ArrayList<MyCourseInfo>) mMyCourseInfos1);
				mMapList.put(1, mMyCourseInfos1);
				if(mMyCourseInfos1==null ||mMyCourseInfos1.size()==0){
					mfragment1.getmNocourseTv().setVisibility(View.VISIBLE);
					mfragment1.getmNoCourseRl().setVisibility(View.VISIBLE);
				}else{
					mfragment1.getmNocourseTv().setVisibility(View.GONE);
					mfragment1.getmNoCourseRl().setVisibility(View.GONE);
				}
				mfragment1.getmAdapter().notifyDataSetChanged();
				mProgressDialog.dismiss();
				break;
			// Cases 2 and 3 leave the progress dialog as it is.
			case 2:
				MyLessonDetail mfragment2 = (MyLessonDetail) mList.get(2);
				mfragment2.getmAdapter().setList((ArrayList<MyCourseInfo>) mMyCourseInfos2);
				mMapList.put(2, mMyCourseInfos2);
				if(mMyCourseInfos2==null ||mMyCourseInfos2.size()==0){
					mfragment2.getmNocourseTv().setVisibility(View.VISIBLE);
					mfragment2.getmNoCourseRl().setVisibility(View.VISIBLE);
				}else{
					mfragment2.getmNocourseTv().setVisibility(View.GONE);
					mfragment2.getmNoCourseRl().setVisibility(View.GONE);
				}
				mfragment2.getmAdapter().notifyDataSetChanged();
				break;

			case 3:
				MyLessonDetail mfragment3 = (MyLessonDetail) mList.get(3);
				mfragment3.getmAdapter().setList((ArrayList<MyCourseInfo>) mMyCourseInfos3);
				mMapList.put(3, mMyCourseInfos3);
				if(mMyCourseInfos3==null ||mMyCourseInfos3.size()==0){
					mfragment3.getmNocourseTv().setVisibility(View.VISIBLE);
					mfragment3.getmNoCourseRl().setVisibility(View.VISIBLE);
				}else{
					mfragment3.getmNocourseTv().setVisibility(View.GONE);
					mfragment3.getmNoCourseRl().setVisibility(View.GONE);
				}
				mfragment3.getmAdapter().notifyDataSetChanged();
				break;
			}

		};
	};
	/**
	 * Starts false, so the radio buttons first target pages 0 and 1.
	 */
	private boolean showingFinished = false;
	private boolean flagBianji;
	/**
	 * Totals parsed by the count callback when flagtype is not -1, 0 or 1. They are decremented
	 * locally after a successful delete in mode 2.
	 */
	int un_finish_course, finish_course;

	@Override
	protected int setResource() {
		return R.layout.my_lesson;
	}

	/**
	 * The order of the calls at the end matters. The dialog must exist before initData shows it,
	 * and the placeholder lists from initLocalData must exist before initViewPagerAdapter hands
	 * them to the page fragments.
	 */
	@Override
	protected void initView() {
		super.initView();
		//判断是课程还是项目练习
		flagtype = getActivity().getIntent().getIntExtra("FLAGTYPE",-1);
		// 如果为-1 则是课程页面，于是显示左右手动滑动选项栏栏
		if(flagtype ==-1 ){
			group.setVisibility(View.VISIBLE);
		}else{
			group.setVisibility(View.GONE);
		}
		uncomplete_RL = (RelativeLayout) view
				.findViewById(R.id.my_lesson_uncomplete_RelativeLayout);
		uncomplete_tv = (TextView) view.findViewById(R.id.uncomplete_tv);
		complete_tv = (TextView) view.findViewById(R.id.complete_tv);
		uncomplete_text = (TextView) view
				.findViewById(R.id.my_lesson_uncomplete_indicator_textView);
		complete_RL = (RelativeLayout) view
				.findViewById(R.id.my_lesson_complete_RelativeLayout);
		complete_text = (TextView) view
				.findViewById(R.id.my_lesson_complete_indicator_textView);
		bixiou_RadioButton = (RadioButton) view
				.findViewById(R.id.my_lesson_bixiou_RadioButton);
		xuanxiou_RadioButton = (RadioButton) view
				.findViewById(R.id.my_lesson_xuanxiou_RadioButton);
		edit_text = (TextView) view.findViewById(R.id.my_lesson_edit_text);
		mDisabledSlideViewPager = (DisabledSlideViewPager) view
				.findViewById(R.id.disabledSlideViewPager);

		mBottomLinearlayout = (LinearLayout) view
				.findViewById(R.id.bottom_twobutton);// 编辑之后的在底部出现的布局
		mBtn_selectAll = (Button) view.findViewById(R.id.bottom_twobutton_selectall);// 全选按钮
		mBtn_delete = (Button) view.findViewById(R.id.bottom_twobutton_delete);// 删除按钮

		// The start state matches page 0: the first radio button is checked and the unfinished
		// indicator is shown, all before any page-change event.
		bixiou_RadioButton.setChecked(true);
		xuanxiou_RadioButton.setChecked(false);

		uncomplete_text.setVisibility(View.VISIBLE);
		complete_text.setVisibility(View.GONE);

		// 设置点击监听
		edit_text.setOnClickListener(this);
		// The fragment is the click listener for all seven views, and onClick dispatches by view
		// id.
		uncomplete_RL.setOnClickListener(this);
		complete_RL.setOnClickListener(this);
		bixiou_RadioButton.setOnClickListener(this);
		xuanxiou_RadioButton.setOnClickListener(this);
		mBtn_selectAll.setOnClickListener(this);
		mBtn_delete.setOnClickListener(this);
		// 初始化进度条
		initProgressBar();
		// 初始化本地数据
		initLocalData();
		// 初始化数据
		initData();
		// 初始化viewpager适配器
		initViewPagerAdapter();
	}

	/**
	 * 初始化viewpager适配器
	 */
	private void initViewPagerAdapter() {
		// All four pages are built with their placeholder list and page index, but the last two
		// are added only when flagtype is -1. So mList has size 2 or 4, and every
		// mList.get(current_page) depends on current_page staying within that size.
		MyLessonDetail myLessonDetail1 = new MyLessonDetail(mMyCourseInfos0 , this);
		myLessonDetail1.setmCurrentPage(0);

		MyLessonDetail myLessonDetail2 = new MyLessonDetail(mMyCourseInfos1 , this);
		myLessonDetail2.setmCurrentPage(1);

		MyLessonDetail myLessonDetail3 = new MyLessonDetail(mMyCourseInfos2 , this);
		myLessonDetail3.setmCurrentPage(2);

		MyLessonDetail myLessonDetail4 = new MyLessonDetail(mMyCourseInfos3 , this);
		myLessonDetail4.setmCurrentPage(3);

		// 将fragment添加到集合
		mList.add(myLessonDetail1);
		mList.add(myLessonDetail2);
		if(flagtype==-1){
			mList.add(myLessonDetail3);
			mList.add(myLessonDetail4);
		}
		// 创建FragmentPagerAdapter
		MyFragmentPagerAdapter adpter = new MyFragmentPagerAdapter(getChildFragmentManager(), mList);
		// 将adapter绑定到viewpager
		mDisabledSlideViewPager.setAdapter(adpter);
		// getCurrentAdapter at the end of this method points currentFragment and currentAdapter at
		// page 0, so the click handlers have both before any page change.
		mDisabledSlideViewPager.setCurrentItem(0);// 默认显示第一个
		// The inline edit label stays hidden until refreshState reaches page 1, the only page that
		// makes it visible.
		edit_text.setVisibility(View.GONE);
		// 得到当前fragment的适配器
		getCurrentAdapter();
	}

	/**
	 * 初始化本地数据
	 */
	private void initLocalData() {
		//初始化时的数据集合
		//未完成必修
		MyCourseInfo[] mCourcearr = new MyCourseInfo[1];
		// Each list gets one entry with zero minutes, zero learned hours and is_exam 0, so the
		// adapters have a non-empty list to render before the requests return. The
		// CourseStudentBean and the lessontype list are single instances shared by all four
		// entries; the later setLearned_hour(0) calls act on that same bean.
		MyCourseInfo mc0 = new MyCourseInfo();
		mc0.setCourseBase(new CourseBase());
		mc0.getCourseBase().setTeacher_name("....");
		mc0.getCourseBase().setName("正在加载数据...");
		mc0.getCourseBase().setMinutes(0);

		// Inner-class beans need an enclosing MyCourseInfo instance, hence new MyCourseInfo().new;
		// the outer instance is not kept.
		MyCourseInfo.CourseStudentBean courseStudentBean = new MyCourseInfo().new CourseStudentBean();
		courseStudentBean.setLearned_hour(0);
		mc0.setCourseStudent(courseStudentBean);

		MyCourseInfo.CourseLearningSettingBean courseLearningSettingBean = new MyCourseInfo().new CourseLearningSettingBean();
		courseLearningSettingBean.setIs_exam(0);
		mc0.setCourseLearningSetting(courseLearningSettingBean);
		ArrayList<String> stringList = new ArrayList<String>();
		stringList.add("");
		mc0.setLessontype(stringList);
		mCourcearr[0] = mc0;
		mMyCourseInfos0 = new ArrayList<MyCourseInfo>(Arrays.asList(mCourcearr));
		// mMyCourseInfos starts on the page 0 list, matching the first page shown.
		mMyCourseInfos = mMyCourseInfos0;

		//未完成选修
		MyCourseInfo[] mCourcearr1 = new MyCourseInfo[1];
		MyCourseInfo mc1 = new MyCourseInfo();
		mc1.setCourseBase(new CourseBase());
		mc1.getCourseBase().setTeacher_name("....");
		mc1.getCourseBase().setName("正在加载数据...");
		mc1.getCourseBase().setMinutes(0);
		courseStudentBean.setLearned_hour(0);
		mc1.setCourseStudent(courseStudentBean);
		// Unlike page 0, the other three entries each get their own CourseLearningSettingBean.
		mc1.setCourseLearningSetting(new MyCourseInfo().new CourseLearningSettingBean());
		mc1.getCourseLearningSetting().setIs_exam(0);
		mc1.setLessontype(stringList);
		mCourcearr1[0] = mc1;
		mMyCourseInfos1 = new ArrayList<MyCourseInfo>(Arrays.asList(mCourcearr1));

		//已完成必修
		MyCourseInfo[] mCourcearr2 = new MyCourseInfo[1];
		MyCourseInfo mc2 = new MyCourseInfo();
		mc2.setCourseBase(new CourseBase());
		mc2.getCourseBase().setTeacher_name("正在加载数据...");
		mc2.getCourseBase().setName("正在加载数据...");
		mc2.getCourseBase().setMinutes(0);
		courseStudentBean.setLearned_hour(0);
		mc2.setCourseStudent(courseStudentBean);
		mc2.setCourseLearningSetting(new MyCourseInfo().new CourseLearningSettingBean());
		mc2.getCourseLearningSetting().setIs_exam(0);
		mc2.setLessontype(stringList);
		mCourcearr2[0] = mc2;
		mMyCourseInfos2 = new ArrayList<MyCourseInfo>(Arrays.asList(mCourcearr2));

		//已完成选修
		MyCourseInfo[] mCourcearr3 = new MyCourseInfo[1];
		MyCourseInfo mc3 = new MyCourseInfo();
		mc3.setCourseBase(new CourseBase());
		mc3.getCourseBase().setTeacher_name("正在加载数据...");
		mc3.getCourseBase().setName("正在加载数据...");
		mc3.getCourseBase().setMinutes(0);
		courseStudentBean.setLearned_hour(0);
		mc3.setCourseStudent(courseStudentBean);
		mc3.setCourseLearningSetting(new MyCourseInfo().new CourseLearningSettingBean());
		mc3.getCourseLearningSetting().setIs_exam(0);
		mc3.setLessontype(stringList);
		mCourcearr3[0] = mc3;
		mMyCourseInfos3 = new ArrayList<MyCourseInfo>(Arrays.asList(mCourcearr3));
	}

	/**
	 * Enables swiping and installs the page listener. The radio labels start with the current
	 * sizes of lists 0 and 1, which read 1 while the placeholders are still in place, until the
	 * count callback overwrites them.
	 */
	@Override
	protected void initOther() {
		super.initOther();
		mDisabledSlideViewPager.setPagingEnabled(true);// 开启手动触摸滑动开关
		// 设置viewpager滑动监听
		mDisabledSlideViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// current_page must be set first because getCurrentAdapter reads it. The newly
				// selected page then leaves edit mode, and refreshState restyles the headers and
				// rebinds that page's list.
				current_page = position;// 记录被选中的fragment的页面
				getCurrentAdapter().setEdit(false);
				currentFragment.setmCurrentPage(position);
				refreshState();// 第一次不刷新，点击或滑动刷新
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		if(mMyCourseInfos0!=null){
		bixiou_RadioButton.setText("必修 "+mMyCourseInfos0.size());
	    xuanxiou_RadioButton.setText("选修 "+mMyCourseInfos1.size());
		}
	}

	/**
	 * 初始化进度条
	 */
	private void initProgressBar() {
		mProgressDialog = MyProgressDialog.createLoadingDialog(getActivity(),
				"");

	}

	/**
	 * 获取多个页面，必修和选修页面的数据
	 */
	private void initData() {
		// The student id comes from the "Login" preferences and is -1 when the key is absent. It
		// is sent unchanged with every request.
		sp = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
		int stuId = sp.getInt("Studentid", -1);
		LogUtil.i("Studentid=" + stuId);
		// 加载进度条
		mProgressDialog.show();
		// Course mode issues five independent requests whose callbacks may arrive in any order.
		// The count list is only appended to, once; until then refreshState leaves the radio
		// labels as they are.
		if (flagtype == -1) {
			// =====================[1.获取我的课程的课程总数]=====================================
			NetWork countNetWork = new NetWork();
			countNetWork.getMyCourseCount(stuId);
			countNetWork.setMyCourseCountListener(new MyCourseCountListener() {
				@Override
				public void getMyCourseCountInfo(
						MyCourseCountInfo myCourseCountInfo) {
					// The four totals are appended in page order 0 to 3. The labels here are set
					// from entries 0 and 1.
					mCourseCountList.add(new Integer(myCourseCountInfo.getUnFinishedBi()));
					mCourseCountList.add(new Integer(myCourseCountInfo
							.getUnFinishedXuan()));
					mCourseCountList.add(new Integer(myCourseCountInfo
							.getFinishedBi()));
					mCourseCountList.add(new Integer(myCourseCountInfo
							.getFinishedXuan()));
					//设置RadioButton按钮的课程总数
					bixiou_RadioButton.setText("必修 "
							+ mCourseCountList.get(0));
					xuanxiou_RadioButton.setText("选修 "
							+ mCourseCountList.get(1));
				}
			});
			// =======================[2.获取未完成必修课程信息]=====================================
			NetWork unfinishedRequiredNetWork = new NetWork();
			// The two numbers after the id, 0,1 then 0,0 then 1,1 then 1,0 across the four
			// requests, match the is_finished and is_required pairs that refreshListViewAdapter
			// maps to pages 0 to 3.
			unfinishedRequiredNetWork.getMyCourseData(stuId, 0, 1, pageNum, pageSize);
			unfinishedRequiredNetWork.setOnInitMyCourseInfoCompleteListener(new OnInitMyCourseInfoCompleteListener() {

				@Override
				public void getMyCourseInfo(List<MyCourseInfo> myCourseInfos) {
					// The placeholder reference is replaced, so the handler and mMapList both work
					// with the callback's list object. mMyCourseInfos is also repointed, since
					// page 0 is the default page.
					mMyCourseInfos0 = myCourseInfos;
					mMyCourseInfos = mMyCourseInfos0;
					mMapList.put(0, myCourseInfos);
					handler.sendEmptyMessage(0);
				}
			});

			// ========================[3.获取未完成选修课程数据]====================================
			NetWork unfinishedElectiveNetWork = new NetWork();
			unfinishedElectiveNetWork.getMyCourseData(stuId, 0, 0, pageNum, pageSize);
			unfinishedElectiveNetWork.setOnInitMyCourseInfoCompleteListener(new OnInitMyCourseInfoCompleteListener() {

				@Override
				public void getMyCourseInfo(List<MyCourseInfo> myCourseInfos) {
					mMyCourseInfos1 = myCourseInfos;
					mMapList.put(1, myCourseInfos);
					handler.sendEmptyMessage(1);
				}
			});
			;

			// ==========================[4.获取必修结课的数据信息]======================================
			NetWork finishedRequiredNetWork = new NetWork();
			// The finished-page callbacks store their lists but post no message. Those lists reach
			// the adapters only when refreshListViewAdapter installs them on a switch to page 2 or
			// 3.
			finishedRequiredNetWork.getMyCourseData(stuId, 1, 1, pageNum, pageSize);
			finishedRequiredNetWork.setOnInitMyCourseInfoCompleteListener(new OnInitMyCourseInfoCompleteListener() {

				@Override
				public void getMyCourseInfo(List<MyCourseInfo> myCourseInfos) {
					mMyCourseInfos2 = myCourseInfos;
					mMapList.put(2, myCourseInfos);
				}
			});

			// ============================[5.获取选修结课的数据信息]====================================
			NetWork finishedElectiveNetWork = new NetWork();
			finishedElectiveNetWork.getMyCourseData(stuId, 1, 0, pageNum, pageSize);
			finishedElectiveNetWork.setOnInitMyCourseInfoCompleteListener(new OnInitMyCourseInfoCompleteListener() {

				@Override
				public void getMyCourseInfo(List<MyCourseInfo> myCourseInfos) {
					mMyCourseInfos3 = myCourseInfos;
					mMapList.put(3, myCourseInfos);
				}
			});
			// Highlights the unfinished header in course mode, matching the first page.
			uncomplete_tv.setTextColor(getActivity().getResources().getColor(R.color.orange_2));

		} else {
			//课程总数
			NetWork countNetWork = new NetWork();
			countNetWork.getMyCourseCount(stuId);
			countNetWork.setMyCourseCountListener(new MyCourseCountListener() {

				@Override
				public void getMyCourseCountInfo(MyCourseCountInfo myCourseCountInfo) {
					// The pair used depends on flagtype: 1 takes the Bi totals, 0 the Xuan totals,
					// and any other value the Zi strings.
					if(flagtype==1){
						uncomplete_tv.setText("未完成课程"+"("+ myCourseCountInfo.getUnFinishedBi() +")");
						complete_tv.setText("已完成课程"+"("+ myCourseCountInfo.getFinishedBi() +")");
					}else if(flagtype==0){
						uncomplete_tv.setText("未完成课程"+"("+ myCourseCountInfo.getUnFinishedXuan() +")");
						complete_tv.setText("已完成课程"+"("+ myCourseCountInfo.getFinishedXuan() +")");
					}else{
						// Integer.parseInt throws NumberFormatException if the server returns a
						// non-numeric or null count. The parsed values are kept so deletions can
						// decrement them locally.
						un_finish_course = Integer.parseInt(myCourseCountInfo.getUnfinishedZi());
						finish_course = Integer.parseInt(myCourseCountInfo.getFinishedZi());
						uncomplete_tv.setText("未完成课程"+"("+ myCourseCountInfo.getUnfinishedZi() +")");
						complete_tv.setText("已完成课程"+"("+ myCourseCountInfo.getFinishedZi() +")");
					}


				}
			});

			//6.未完成课程信息
			NetWork unfinishedNetWork = new NetWork();
			// In two-page mode the third argument is flagtype itself, and the unfinished and
			// finished lists land in slots 0 and 1.
			unfinishedNetWork.getMyCourseData(stuId,0,flagtype,pageNum, pageSize);
			unfinishedNetWork.setOnInitMyCourseInfoCompleteListener(new OnInitMyCourseInfoCompleteListener() {

				@Override
				public void getMyCourseInfo(List<MyCourseInfo> myCourseInfos) {
					mMyCourseInfos0 = myCourseInfos;
					mMyCourseInfos = mMyCourseInfos0;
					mMapList.put(0, myCourseInfos);
					// In mode 2 the header edit button is shown when the first unfinished list
					// arrives; flagBianji limits that to the first reply.
					if (flagtype==2 && !flagBianji){
						initEdit();
						flagBianji = true;
					}
					handler.sendEmptyMessage(0);
				}
			});

			//7.已完成课程信息
			NetWork finishedNetWork = new NetWork();
			finishedNetWork.getMyCourseData(stuId,1,flagtype,pageNum, pageSize);
			finishedNetWork.setOnInitMyCourseInfoCompleteListener(new OnInitMyCourseInfoCompleteListener() {

				@Override
				public void getMyCourseInfo(List<MyCourseInfo> myCourseInfos) {
					mMyCourseInfos1 = myCourseInfos;
					mMapList.put(1, myCourseInfos);
					handler.sendEmptyMessage(1);
				}
			});

		}
	}

	/**
	 * 监听事件
	 */
	public void onClick(View v) {
		// currentAdapter is refreshed before dispatch, so every branch acts on the page at
		// current_page. The base class's handler then runs before the id switch.
		currentAdapter = getCurrentAdapter();
		super.onClick(v);
		switch (v.getId()) {
		case R.id.my_lesson_uncomplete_RelativeLayout:// 未完成课程
			// Resets showingFinished so the radio buttons target pages 0 and 1 again. The second
			// label is restored from entry 1 once the totals have arrived.
			if (flagtype==-1) {
				showingFinished = false;
				mDisabledSlideViewPager.setCurrentItem(0);
				// 总数还没回来时不改
				if (!mCourseCountList.isEmpty()) {
					xuanxiou_RadioButton.setText("选修 "
							+ String.valueOf(mCourseCountList.get(1)));
				}
			}else{
				mDisabledSlideViewPager.setCurrentItem(0);
			}

			break;
		case R.id.my_lesson_complete_RelativeLayout:// 已完成课程
			if (flagtype==-1) {
				// showingFinished remembers whether the finished half is showing, so the radio buttons map
				// to pages 2 and 3 instead of 0 and 1.
				showingFinished = true;
				mDisabledSlideViewPager.setCurrentItem(2);
			}else{
				// In two-page mode page 1 holds the finished list.
				mDisabledSlideViewPager.setCurrentItem(1);
			}

			break;
		case R.id.my_lesson_bixiou_RadioButton:// 必修
			// The radio buttons pick within the half chosen by the header clicks: pages 0 and 1
			// for unfinished, pages 2 and 3 for finished. showingFinished changes only in
			// four-page mode, so in two-page mode these buttons always map to pages 0 and 1.
			if (!showingFinished) {
				mDisabledSlideViewPager.setCurrentItem(0);
			} else {
				mDisabledSlideViewPager.setCurrentItem(2);
			}
			break;
		case R.id.my_lesson_xuanxiou_RadioButton:// 选修--------
			if (!showingFinished) {
				mDisabledSlideViewPager.setCurrentItem(1);
			} else {
				mDisabledSlideViewPager.setCurrentItem(3);
			}
			Log.i("", "-----------------------------" + current_page);

			break;
		case R.id.my_lesson_edit_text:// 编辑按钮
			LogUtil.i("-----编辑状态--" + currentAdapter.getEdit());
			// 如果可以编辑，则点击的时候刷新编辑完成按钮，否则刷新编辑完成按钮
			if (currentAdapter.getEdit()) {
				edit_text.setText("编辑");
				// 更新底部删除选项
				currentAdapter.reSetCheckStatues();
				currentAdapter.setEdit(false);// 状态置为false，不可以编辑
			} else {
				edit_text.setText("取消");
				// 更新底部删除选项
				currentAdapter.setEdit(true); // 状态置为true，可以编辑
			}
			showBottomButton();
			currentAdapter.notifyDataSetChanged();
			break;
		case R.id.bottom_twobutton_selectall:
			// 全选按钮的点击事件
			LogUtil.i("点击了全选 全不选 按钮");
			// 首先判断当前的状态：全选还是全不选
			boolean selectAll = currentFragment.getmAdapter().isSelectAll();
			// 如果现在是要去全不选，则将所有的选型变为false，同时设置提示语句变为全选
			if (selectAll) {
				currentFragment.getmAdapter().setSelectAll(false);
				mBtn_selectAll.setText("全选");
				// 遍历所有状态置为false，则全不选
				Iterator<Map.Entry<Integer, Boolean>> iterator = currentFragment.getmAdapter()
						.getIsSelect().entrySet().iterator();
				// put on a key already in the map only replaces its value, which is not a
				// structural change, so writing into the map while iterating it does not throw
				// ConcurrentModificationException. Only positions already present in getIsSelect
				// are changed.
				while (iterator.hasNext()) {
					Map.Entry<Integer, Boolean> next = iterator.next();
					currentFragment.getmAdapter().getIsSelect()
					.put(next.getKey(), false);
				}
				// 如果现在状态为全不选，则再点击后是全选，更新状趟位true
			} else {
				currentFragment.getmAdapter().setSelectAll(true);
				mBtn_selectAll.setText("取消全选");
				// 遍历所有状态置为true，则全选
				Iterator<Map.Entry<Integer, Boolean>> iterator = currentFragment.getmAdapter()
						.getIsSelect().entrySet().iterator();
				while (iterator.hasNext()) {
					Map.Entry<Integer, Boolean> next = iterator.next();
					currentFragment.getmAdapter().getIsSelect()
					.put(next.getKey(), true);
				}
			}
			// 刷新界面
			currentFragment.getmAdapter().notifyDataSetChanged();
			break;
		case R.id.bottom_twobutton_delete:
			// 删除按钮的点击事件
			LogUtil.i("点击了删除");
			// ==========指定删除在集合里的position=====================================

			deletePositions = new ArrayList<Integer>();
			HashMap<Integer, Boolean> isSelect = currentFragment.getmAdapter().getIsSelect();
			Iterator<Map.Entry<Integer, Boolean>> iterator = isSelect.entrySet().iterator();
			// 遍历所有的数据
			while (iterator.hasNext()) {
				Map.Entry<Integer, Boolean> next = iterator.next();
				// 获取所有为true的整型项，存入删除集合
				if (next.getValue()) {
					deletePositions.add(next.getKey());
				}
			}

			// 如果没有选择要删除的，提示未选择删除选项
			if (deletePositions.size() == 0) {
				Toast.makeText(getActivity(), "请选择删除条目", Toast.LENGTH_SHORT).show();
				break;
			}
			// ==========点击删除后，弹出选择对话框=====================================
			// 创建一个Builder对话框对象
			CustomDialog.Builder builder = new CustomDialog.Builder(
					getActivity());
			// 设置内容
			builder.setMessage("确定要删除课程么？");
			builder.setTitle("提示");
			// 设置 取消 按钮的点击监听
			builder.setPositiveButton("取消", new android.content.DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// 点击取消后，退出编辑状态
					getCurrentAdapter().setEdit(false);
					edit_text.setText("编辑");// 返回后刷新编辑按钮为 编辑状态
					MyLessonActivity.mHead.right_text.setText("编辑");// 返回后刷新编辑按钮为 编辑状态
					// 刷新checkBoxState的状态
					refreshCheckBoxState();
					// 设置底部选项不可见
					mBottomLinearlayout.setVisibility(View.GONE);
					if (what_page.equals("shouye")) {
						((HomepageSxln) getActivity()).footview
								.setVisibility(View.VISIBLE);
					}
					currentAdapter.notifyDataSetChanged();
				}
			});
			// 在按钮点击的回调里面操作数据，将集合中的对应项删除，设置编辑完成按钮，刷新界面
			builder.setNegativeButton("确定",
					new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							LogUtil.i(deletePositions.toString());
							LogUtil.i("删除集合的第0个元素="
									+ deletePositions.get(0));
							// 弹出选择对话框之后点击了删除按钮之后执行的操作
							// 如果此时点击了确定后则，设置编辑完成按钮，设置编辑图片，清空数据
							edit_text.setText("编辑");// 返回后刷新编辑按钮为 编辑状态
							MyLessonActivity.mHead.right_text.setText("编辑");// 返回后刷新编辑按钮为 编辑状态
							// 拼接要删除的课程id
							String deleteIdsCache = "";
							// Ids are taken by adapter position from the list the visible adapter
							// shows. For example, positions [0, 2] with ids 11 and 15 give "11,15,".
							for (int i = 0; i < deletePositions.size(); i++) {
								deleteIdsCache += currentFragment.getmAdapter().getMyCourceList().get(
										deletePositions.get(i))
										.getCourseStudent().getId() + ",";
							}

							// 除去最后的逗号
							deleteIdsCache = deleteIdsCache.substring(0,
									deleteIdsCache.length() - 1);
							LogUtil.i("deleteIdsCache  ==" + deleteIdsCache);

							// 删除课程
							// =============================================================
							NetWork netWork = new NetWork();
							// Uses the same preference key as initData, so sp must already have
							// been set there.
							int studentid = sp.getInt("Studentid", -1);
							LogUtil.i("++_----deleteIdsCache:"+deleteIdsCache);
							netWork.deleteMyCource(studentid,
									deleteIdsCache);
							netWork.setOnInitMyCourceDeleteResultCompleteListener(new OnInitMyCourceDeleteResultCompleteListener() {
								@Override
								public void getMydeleteInfoResult(
										MyCourceDeleteResult myCourceDeleteResult) {
									String result = myCourceDeleteResult
											.getError_code();
									// Calling "0".equals on the literal treats a null error code
									// as a failure instead of throwing.
									if ("0".equals(result)) {
										Toast.makeText(getActivity(), "删除成功",
												Toast.LENGTH_SHORT).show();
										// Adjusts the count of the page deleted from locally
										// instead of refetching (mode 2 only, the one that parses
										// it). For example, 10 with 3 deleted shows 7.
										if (flagtype == 2) {
										int deletedCount = deletePositions.size();
										// Page 0 is treated as unfinished; any other page counts
										// as finished.
										if (current_page == 0) {
										un_finish_course=un_finish_course-deletedCount;
										uncomplete_tv.setText("未完成课程"+"("+ un_finish_course +")");
										} else {
										finish_course=finish_course-deletedCount;
										complete_tv.setText("已完成课程"+"("+ finish_course +")");
										}
										}
										// 设置编辑完成按钮，刷新数据，清空数据
										List<MyCourseInfo> deleteList = new ArrayList<MyCourseInfo>();
										for (int position : deletePositions) {
											deleteList
													.add(currentFragment.getmAdapter().getMyCourceList()
															.get(position));
										}
										// 从集合中删除
										currentFragment.getmAdapter().getMyCourceList()
												.removeAll(deleteList);
										// 数据为空，显示没有相关数据
										if (currentFragment.getmAdapter().getMyCourceList() == null
												|| currentFragment.getmAdapter().getMyCourceList()
														.size() == 0) {
											currentFragment.getmNocourseTv()
													.setVisibility(
															View.VISIBLE);
											currentFragment.getmNoCourseRl()
											.setVisibility(
															View.VISIBLE);
										}else {
											currentFragment.getmNocourseTv()
											.setVisibility(
													View.GONE);
											currentFragment.getmNoCourseRl()
											.setVisibility(
															View.GONE);
										}
										// 备份mAdapter.getMyCourceList()
										currentFragment.setMyCourceInfoList(currentFragment.getmAdapter().getMyCourceList());
										// 刷新选中状态
										currentFragment.getmAdapter().refreshSelectStatues();
										// 刷新数据[刷新界面]
										currentFragment.getmAdapter().notifyDataSetChanged();
										// 设置底部选项不可见
											mBtn_delete.setText("删除 (0)");
											mBtn_delete.setBackgroundResource(R.drawable.round_bg_gray_style);
											mBtn_selectAll.setText("全选");
											mBottomLinearlayout.setVisibility(View.GONE);
											if (what_page.equals("shouye")) {
												((HomepageSxln) getActivity()).footview.setVisibility(View.VISIBLE);
											}
											getCurrentAdapter().setEdit(false);// 状态置为false，不可以编辑
									} else {
										// On failure the list is left unchanged, and the adapter
										// stays in edit mode so the selection can be retried.
										Toast.makeText(getActivity(), "删除失败",
												Toast.LENGTH_SHORT).show();
										getCurrentAdapter().setEdit(true);// 状态置为true，保持编辑状态
									}
								}
							});
							xuanxiou_RadioButton.setText("选修 "
									+ currentFragment.getmAdapter().getMyCourceList().size());
						}
					});
			// 创建并显示
			builder.create().show();
			break;
		}
	}

	/**
	 * 描述：设置底部按钮的可见性
	 */
	public void showBottomButton() {
		// 然后判断是否为编辑状态,更新底部删除选项
		boolean edit = getCurrentAdapter().getEdit();
		// Runs after every edit toggle and every page change. Besides matching the bottom bar to
		// the edit flag, it always clears select-all and resets the delete label to zero.
		if (edit) { // 可以更新，则显示底部选项
			mBottomLinearlayout.setVisibility(View.VISIBLE);
			if (what_page.equals("shouye")) {
				((HomepageSxln) getActivity()).footview.setVisibility(View.GONE);
			}

		} else {// 则设置底部选项不可见
			if(true){
				mBottomLinearlayout.setVisibility(View.GONE);
				if (what_page.equals("shouye")) {
					((HomepageSxln) getActivity()).footview
					.setVisibility(View.VISIBLE);
				}
			}

		}
		// 然后默认做一些设置 1.全选删除
		getCurrentAdapter().setSelectAll(false);
		mBtn_selectAll.setText("全选");
		mBtn_delete.setText("删除 (0)");
	}

	/**
	 * 获取当前页面的adapter
	 *
	 * @return
	 */
	private MyCourceListAdapter getCurrentAdapter() {
		// Besides returning the adapter, this is the only place that sets currentFragment, so
		// callers use it to bring both fields back in line with current_page. mList.get throws
		// IndexOutOfBoundsException if current_page is 2 or 3 while only two pages exist.
		LogUtil.i("获取到当前页面的adapter：" + current_page);
		// 获取当前页面的fragment
		currentFragment = (MyLessonDetail) mList.get(current_page);
		// 获取当前ListView的适配器
		currentAdapter = currentFragment.getmAdapter();
		if (currentFragment == null) {
			Log.i("", "currentAdapter----------------------" + currentAdapter);
		}
		return currentAdapter;
	}

	/**
	 * 根据当前是几个页面显示相应的数据，控制刷新，刷新未完成，已完成，共四个界面
	 *
	 */
	private void refreshState() {
		// Restyles the header and radio row for current_page, rebinds the page's list through
		// refreshListView, then resets edit mode, the bottom bar and the page's empty view. Each
		// case calls setCurrentItem with its own index, which keeps the pager in step when this is
		// reached from code rather than from a swipe.
		switch (current_page) {
		case 0:
			// ================未完成必修=============
			// 更新指示器状态
			uncomplete_text.setVisibility(View.VISIBLE);
			complete_text.setVisibility(View.GONE);
			uncomplete_tv.setTextColor(getActivity().getResources().getColor(
					R.color.orange_2));// 设置字体为橙色
			complete_tv.setTextColor(getActivity().getResources().getColor(
					R.color.title_textcolor_gray));// 设置字体为灰色
			bixiou_RadioButton.setChecked(true);
			xuanxiou_RadioButton.setChecked(false);
			edit_text.setVisibility(View.GONE);
			// 刷新数据
			refreshListView(current_page);

			mDisabledSlideViewPager.setCurrentItem(0);
			LogUtil.i("点击了未完成必修界面");
			// 总数还没回来时不改
			if(flagtype==-1 && !mCourseCountList.isEmpty()){
				bixiou_RadioButton.setText("必修 "
						+ String.valueOf(mCourseCountList.get(0)));
			}else {
				// In mode 2, page 0 installs the header edit button again, undoing the hide that
				// page 1 applies in two-page mode.
				if(flagtype ==2){
					initEdit();
				}
			}
			break;
		case 1:
			// ===============未完成选修==================

			if(flagtype==-1){
				// 更新指示器状态
				uncomplete_tv.setTextColor(getActivity().getResources()
						.getColor(R.color.orange_2));// 设置字体为橙色
				complete_tv.setTextColor(getActivity().getResources().getColor(
						R.color.title_textcolor_gray));// 设置字体为灰色
				uncomplete_text.setVisibility(View.VISIBLE);
				complete_text.setVisibility(View.GONE);
			}else{

				// In two-page mode page 1 is the finished list, so the header edit button is
				// hidden and the finished header is highlighted.
				MyLessonActivity.mHead.right_text.setVisibility(View.GONE);
				// 更新指示器状态
				uncomplete_tv.setTextColor(getActivity().getResources()
						.getColor(R.color.title_textcolor_gray));// 设置字体为灰色
				complete_tv.setTextColor(getActivity().getResources().getColor(
						R.color.orange_2));// 设置字体为橙色
				uncomplete_text.setVisibility(View.GONE);
				complete_text.setVisibility(View.VISIBLE);
			}

			bixiou_RadioButton.setChecked(false);
			xuanxiou_RadioButton.setChecked(true);
			edit_text.setVisibility(View.VISIBLE);
			// 刷新数据
			refreshListView(current_page);
			mDisabledSlideViewPager.setCurrentItem(1);
			LogUtil.i("点击了未完成选修界面");
			break;
		case 2:
			// ======================已完成必修==========
			// 更新指示器状态
			uncomplete_text.setVisibility(View.GONE);
			complete_text.setVisibility(View.VISIBLE);
			uncomplete_tv.setTextColor(getActivity().getResources().getColor(
					R.color.title_textcolor_gray));// 设置字体为灰色
			complete_tv.setTextColor(getActivity().getResources().getColor(
					R.color.orange_2));// 设置字体为橙色
			bixiou_RadioButton.setChecked(true);
			xuanxiou_RadioButton.setChecked(false);
			edit_text.setVisibility(View.GONE);
			LogUtil.i("点击了已完成必修界面");
			// 刷新数据

			refreshListView(current_page);
			// 刷新表头标题（总数还没回来时不改）
			if (!mCourseCountList.isEmpty()) {
				bixiou_RadioButton.setText("必修 "
						+ String.valueOf(mCourseCountList.get(2)));
				xuanxiou_RadioButton.setText("选修 "
						+ String.valueOf(mCourseCountList.get(3)));
			}
			mDisabledSlideViewPager.setCurrentItem(2);
			break;
		case 3:
			// ====================已完成选修======================
			// 更新指示器状态
			uncomplete_text.setVisibility(View.GONE);
			complete_text.setVisibility(View.VISIBLE);
			uncomplete_tv.setTextColor(getActivity().getResources().getColor(
					R.color.title_textcolor_gray));// 设置字体为灰色
			complete_tv.setTextColor(getActivity().getResources().getColor(
					R.color.orange_2));// 设置字体为橙色
			bixiou_RadioButton.setChecked(false);
			xuanxiou_RadioButton.setChecked(true);
			edit_text.setVisibility(View.GONE);
			// 刷新数据
			refreshListView(current_page);
			mDisabledSlideViewPager.setCurrentItem(3);
			if (!mCourseCountList.isEmpty()) {
				xuanxiou_RadioButton.setText("选修 "
						+ String.valueOf(mCourseCountList.get(3)));
				// 刷新表头标题
				bixiou_RadioButton.setText("必修 "
						+ String.valueOf(mCourseCountList.get(2)));
			}
			LogUtil.i("点击了已完成选修界面");
			break;
		}
		// 刷新界面之后，将现在的页面变为以前的页面
		old_page = current_page;
		// 刷新底部按钮
		showBottomButton();
		// 重置当前页面的编辑状态
		resetPopAndCheckBox();
		// 设置编辑完成按钮，刷新数据，清空数据
		edit_text.setText("编辑");// 返回后刷新编辑按钮为 编辑状态
		// refreshListViewAdapter has just pointed mMyCourseInfos at this page's list, so the empty
		// view reflects the page being shown.
		if (mMyCourseInfos==null || mMyCourseInfos.size() == 0) {
			currentFragment.getmNocourseTv().setVisibility(View.VISIBLE);
			currentFragment.getmNoCourseRl().setVisibility(View.VISIBLE);
		}else {
			currentFragment.getmNocourseTv().setVisibility(View.GONE);
			currentFragment.getmNoCourseRl().setVisibility(View.GONE);
		}

	}

	/**
	 * Turns the host activity's header text into an edit toggle that mirrors the edit_text branch
	 * of onClick. setOnClickListener replaces any earlier listener, so repeated calls on returns
	 * to page 0 do not stack handlers.
	 */
	private void initEdit() {
		MyLessonActivity.mHead.right_text.setVisibility(View.VISIBLE);
		MyLessonActivity.mHead.right_text.setText("编辑");

		MyLessonActivity.mHead.right_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Falls back to getCurrentAdapter only when no adapter is known yet; otherwise it
				// uses whichever page last set currentAdapter.
				if(currentAdapter==null){
					currentAdapter = getCurrentAdapter();
				}
				LogUtil.i("-----编辑状态--" + currentAdapter.getEdit());
				// 如果可以编辑，则点击的时候刷新编辑完成按钮，否则刷新编辑完成按钮
				if (currentAdapter.getEdit()) {
					MyLessonActivity.mHead.right_text.setText("编辑");
					// 更新底部删除选项
					currentAdapter.reSetCheckStatues();
					currentAdapter.setEdit(false);// 状态置为false，不可以编辑
				} else {
					MyLessonActivity.mHead.right_text.setText("取消");
					// 更新底部删除选项
					currentAdapter.setEdit(true); // 状态置为true，可以编辑
				}
				showBottomButton();
				currentAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * 重置当前页面的编辑状态，设置为不可编辑
	 */
	private void resetPopAndCheckBox() {
			// 根据current_page获得屏幕中显示的页面
			MyLessonDetail oldFragment = (MyLessonDetail) mList.get(current_page);
			// 判断当前界面
			if (oldFragment.getmAdapter().isEdit) {
				// 首先更改标志位
				oldFragment.getmAdapter().setEdit(false);
			}
	}

	/**
	 * 刷新checkBoxState
	 */
	private void refreshCheckBoxState() {
		// Does nothing while no adapter has been resolved.
		if (currentAdapter != null) {
			// 隐藏checkbox
			currentAdapter.setEdit(false);
		}
	}

	/**
	 * 刷新切换到的页面
	 *
	 * @param page
	 */
	public void refreshListView(int page) {
		// Turns a page index into the (is_finished, is_required) pair that refreshListViewAdapter
		// expects: 0→(0,1), 1→(0,0), 2→(1,1), 3→(1,0). An index outside 0 to 3 matches no case,
		// and the method only notifies the current adapter again.
		switch (page) {
		case 0:
			// 刷新显示数据：未完成必修
			refreshListViewAdapter(39, 0, 1);
			break;
		case 1:
			// 刷新显示数据：未完成选修
			refreshListViewAdapter(39, 0, 0);
			break;
		case 2:
			Log.i("", "....点击了已完成必修");
			// 刷新显示数据：已完成必修
			refreshListViewAdapter(39, 1, 1);
			break;
		case 3:
			// 刷新显示数据：已完成选修
			refreshListViewAdapter(39, 1, 0);
			break;
		}

		// Dismisses the popup if one is held, then notifies currentAdapter again.
		if (mPopupWindow != null)
			mPopupWindow.dismiss();
		currentAdapter.notifyDataSetChanged();
	}

	/**
	 * 选择显示页面
	 *
	 * @param stuId
	 * @param is_finished 1 已完成 0 未完成
	 * @param is_required 1 必修 0 选修
	 */
	private void refreshListViewAdapter(int stuId, int is_finished,
			int is_required) {
		// 1未完成必修页面
		if (is_finished == 0 && is_required == 1) {
			// The four flag pairs are mutually exclusive, so exactly one block runs for a valid
			// combination. Each block points mMyCourseInfos and current_page at its page and hands
			// that page's list to the adapter. In two-page mode page 1 therefore still gets
			// mMyCourseInfos1, the finished list from that mode's request.
			mMyCourseInfos = mMyCourseInfos0;
			// 当前页面标志位改变
			current_page = 0;
			currentAdapter = getCurrentAdapter();
			currentFragment.setmCurrentPage(0);
			currentAdapter.setList(((ArrayList<MyCourseInfo>) mMyCourseInfos0));
		}
		// 2未完成选修页面
		if (is_finished == 0 && is_required == 0) {
			mMyCourseInfos = mMyCourseInfos1;
			// 当前页面标志位改变
			current_page = 1;
			currentAdapter = getCurrentAdapter();
			currentFragment.setmCurrentPage(1);
			currentAdapter.setList(((ArrayList<MyCourseInfo>) mMyCourseInfos1));
		}
		// 3已完成必修页面
		if (is_finished == 1 && is_required == 1) {
			mMyCourseInfos = mMyCourseInfos2;
			// 当前页面标志位改变
			current_page = 2;
			currentFragment.setmCurrentPage(2);
			if (currentAdapter == null) {
				Log.i("", "currentAdapter==" + currentAdapter);
			}
			currentAdapter.setList(((ArrayList<MyCourseInfo>) mMyCourseInfos2));
		}
		// 4已完成选修页面
		if (is_finished == 1 && is_required == 0) {
			mMyCourseInfos = mMyCourseInfos3;
			// 当前页面标志位改变
			current_page = 3;
			currentAdapter = getCurrentAdapter();
			currentFragment.setmCurrentPage(3);
			currentAdapter.setList(((ArrayList<MyCourseInfo>) mMyCourseInfos3));
		}
		// 刷新数据
		currentAdapter.notifyDataSetChanged();
	}



	/**
	 * 子项被选择和取消时被回调
	 *
	 * @param mHashMap
	 */
	public void onCheckStatuseChange(Map<Integer, Boolean> mHashMap) {
		// 首先将所有的最新的数据状态给同步上去
		refreshDataStatues();
		// Takes a position→checked map. refreshDataStatues first points mMyCourseInfos at the
		// current page's list, so the select-all comparison uses the right size. For example, with
		// 6 rows and all 6 checked, the buttons read 取消全选 and 删除 (6); with 2 checked, they read 全选
		// and 删除 (2).
		int count = 0;
		Iterator<Map.Entry<Integer, Boolean>> iterator = mHashMap.entrySet()
				.iterator();
		// 遍历所有的数据
		while (iterator.hasNext()) {
			Map.Entry<Integer, Boolean> next = iterator.next();
			if (next.getValue()) { // 如果这个条目被选中了
				count++;
			}
		}
		if (count > 0) {
			mBtn_delete.setBackgroundResource(R.drawable.round_bg_red_style);
		} else {
			mBtn_delete.setBackgroundResource(R.drawable.round_bg_gray_style);
		}
		// 1.刷新底部按钮数字
		// 如果此时选择的数量等于总条目数量，则改变全选的状态为全选
		if (count == mMyCourseInfos.size()) {
			getCurrentAdapter().setSelectAll(true);
			mBtn_selectAll.setText("取消全选");
		} else {
			getCurrentAdapter().setSelectAll(false);
			mBtn_selectAll.setText("全选");
		}
		mBtn_delete.setText("删除 (" + count + ")");
		getCurrentAdapter().notifyDataSetChanged();
	}

	// 同步数据[各个界面和数据集]
	public void refreshDataStatues() {
		// A null slot leaves mMyCourseInfos unchanged, so it keeps pointing at the list synced
		// last.
		switch (current_page) {
		case 0:
			if (mMyCourseInfos0 != null) {
				mMyCourseInfos = mMyCourseInfos0;
			}
			break;
		case 1:
			if (mMyCourseInfos1 != null) {
				mMyCourseInfos = mMyCourseInfos1;
			}
			break;
		case 2:
			if (mMyCourseInfos2 != null) {
				mMyCourseInfos = mMyCourseInfos2;
			}
			break;
		case 3:
			if (mMyCourseInfos3 != null) {
				mMyCourseInfos = mMyCourseInfos3;
			}
			break;
		}
	}
	/**
	 * Replaces the contents of the list stored for position in place, so mMapList and any field
	 * holding the same object see the new rows. The page given by position is updated even if
	 * another page is showing now. An empty reply only shows a toast and keeps the old rows. When
	 * no list is stored for that page, a new list is filled and shown but not put into mMapList.
	 */
	public void onPullDownToRefresh(List<MyCourseInfo> myCourseInfos, int position) {
		LogUtil.i("长度为    ="+myCourseInfos.size());
		if(myCourseInfos.size()!=0){
			mMyCourseInfos = mMapList.get(position);
			if(mMyCourseInfos==null){
				mMyCourseInfos = new ArrayList<MyCourseInfo>();
			}
			mMyCourseInfos.clear();
			mMyCourseInfos.addAll(myCourseInfos);
			// 回复可能在切到别页之后才到，刷新的是拉动的那一页
			MyLessonDetail pulled = (MyLessonDetail) mList.get(position);
			pulled.getmAdapter().setList((ArrayList<MyCourseInfo>) mMyCourseInfos);
			pulled.getmAdapter().notifyDataSetChanged();
			pulled.getmNocourseTv().setVisibility(View.GONE);
			pulled.getmNoCourseRl().setVisibility(View.GONE);
		}else{
			Toast.makeText(getActivity(), "没有数据了", Toast.LENGTH_SHORT).show();
		}



	}
	/**
	 * Appends the reply to the list stored for position; for example, 6 rows plus a page of 6
	 * gives 12. It then rebinds that page's adapter and leaves the empty-view widgets as they are.
	 * An empty reply means no more rows and only shows a toast.
	 */
	public void onPullUpToRefresh(List<MyCourseInfo> myCourseInfos, int position) {

		LogUtil.i("长度为    ="+myCourseInfos.size());
		if(myCourseInfos.size()!=0){
			mMyCourseInfos = mMapList.get(position);
			if(mMyCourseInfos==null){
				mMyCourseInfos = new ArrayList<MyCourseInfo>();
			}
			mMyCourseInfos.addAll(myCourseInfos);
			// 回复可能在切到别页之后才到，加到拉动的那一页
			MyLessonDetail pulled = (MyLessonDetail) mList.get(position);
			pulled.getmAdapter().setList((ArrayList<MyCourseInfo>) mMyCourseInfos);
			pulled.getmAdapter().notifyDataSetChanged();
		}else{
			Toast.makeText(getActivity(), "没有数据了", Toast.LENGTH_SHORT).show();
		}


	}
}
