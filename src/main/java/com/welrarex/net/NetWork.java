/*
 * Sends the app's requests to the course server and delivers the replies to callers. Each public
 * method builds a URL or a POST body, sends it asynchronously through xUtils HttpUtils, decodes
 * the JSON reply with Gson into a bean, and hands the bean or the raw string to a listener held in
 * a field. A caller must set the matching listener before the reply arrives, because most
 * callbacks call it with no null check. Some constructors start a request at once and route the
 * reply by comparing url with Api constants, and those routes share the fields resources, timers,
 * type and nowtime. Most failure callbacks only log, so on failure a listener usually hears
 * nothing.
 */
package com.welrarex.net;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.welrarex.application.App;
import com.welrarex.bean.BannerImages;
import com.welrarex.bean.BaseResultBean;
import com.welrarex.bean.ClassBookInfo;
import com.welrarex.bean.ClassCommentDetails;
import com.welrarex.bean.ClassExamInfoBase;
import com.welrarex.bean.ClassExamInstructionInfo;
import com.welrarex.bean.ClazzExam;
import com.welrarex.bean.CollectionButton;
import com.welrarex.bean.CollectionInf;
import com.welrarex.bean.CollectionInfs;
import com.welrarex.bean.CourceDetailAndListBean;
import com.welrarex.bean.CourceDetailStatueBean;
import com.welrarex.bean.CourseBase;
import com.welrarex.bean.CourseComments;
import com.welrarex.bean.CourseInformationBean;
import com.welrarex.bean.CourseLesson;
import com.welrarex.bean.CourseListInfo;
import com.welrarex.bean.DataTongji;
import com.welrarex.bean.ExamInstructionBean;
import com.welrarex.bean.ExamResult;
import com.welrarex.bean.FilterCourses;
import com.welrarex.bean.HotSearchBean;
import com.welrarex.bean.LeftInfo;
import com.welrarex.bean.LeiTaiDetail;
import com.welrarex.bean.LeiTaiList;
import com.welrarex.bean.LeiTaiRanking;
import com.welrarex.bean.LeiTaiTest;
import com.welrarex.bean.LoginInf;
import com.welrarex.bean.Message;
import com.welrarex.bean.MessageDetail;
import com.welrarex.bean.MyClassBeans;
import com.welrarex.bean.MyCourceDeleteResult;
import com.welrarex.bean.MyCourseCountInfo;
import com.welrarex.bean.MyCourseInfo;
import com.welrarex.bean.MyExams;
import com.welrarex.bean.PaperSubmitResult;
import com.welrarex.bean.SubmitGoneLeiResult;
import com.welrarex.bean.Timers;
import com.welrarex.bean.TypeTitle;
import com.welrarex.bean.XueShiBean;
import com.welrarex.bean.XueXiJiLuBean;
import com.welrarex.inteface.ApproveListener;
import com.welrarex.inteface.BannerListener;
import com.welrarex.inteface.CancelStatueListener;
import com.welrarex.inteface.ClassBookInfosListener;
import com.welrarex.inteface.ClassCommentInfosListener;
import com.welrarex.inteface.ClassCommentListener;
import com.welrarex.inteface.ClassExamInstructionInfosListener;
import com.welrarex.inteface.CommenResultListener;
import com.welrarex.inteface.CommentListener;
import com.welrarex.inteface.CourseCommetListener;
import com.welrarex.inteface.CourseExamListener;
import com.welrarex.inteface.CourseListInfoListener;
import com.welrarex.inteface.CourseStatuesListener;
import com.welrarex.inteface.DataTongjiListener;
import com.welrarex.inteface.ExamInstructionListener;
import com.welrarex.inteface.FeedbackListener;
import com.welrarex.inteface.GoneleiResultListener;
import com.welrarex.inteface.LeftInfoListener;
import com.welrarex.inteface.LeftInfoListener2;
import com.welrarex.inteface.LeiTaiDetailListener;
import com.welrarex.inteface.LeiTaiListListener;
import com.welrarex.inteface.LeiTaiRankingListener;
import com.welrarex.inteface.LeiTaiTestListener;
import com.welrarex.inteface.MessageCenterListener;
import com.welrarex.inteface.MessageDetailListener;
import com.welrarex.inteface.MyCourseCountListener;
import com.welrarex.inteface.OnInitCollectionButtonCompleteListener;
import com.welrarex.inteface.OnInitCollectionInfsCompleteListener;
import com.welrarex.inteface.OnInitCourceDetailAndListBeanCompleteListener;
import com.welrarex.inteface.OnInitCourseBeanCompleteListener;
import com.welrarex.inteface.OnInitCourseInformationBeanCompleteListener;
import com.welrarex.inteface.OnInitEditPwdResponseCompleteListener;
import com.welrarex.inteface.OnInitExamResultListener;
import com.welrarex.inteface.OnInitFilterCourseListener;
import com.welrarex.inteface.OnInitHotSearchBeanCompleteListener;
import com.welrarex.inteface.OnInitLoginInfCompleteListener;
import com.welrarex.inteface.OnInitMyClassListener;
import com.welrarex.inteface.OnInitMyCourceDeleteResultCompleteListener;
import com.welrarex.inteface.OnInitMyCourseInfoCompleteListener;
import com.welrarex.inteface.OnInitMyExamListener;
import com.welrarex.inteface.OnInitTimerListener;
import com.welrarex.inteface.OnInitTipeTitleListener;
import com.welrarex.inteface.PaperSubmitListener;
import com.welrarex.inteface.QuestionCollectionListener;
import com.welrarex.inteface.XueShiListener;
import com.welrarex.inteface.XueXiJiLuListener;
import com.welrarex.util.Constant;
import com.welrarex.util.LogUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NetWork
{
	public final static String TAG = "NetWork";
	/**
	 * Each parse helper (processData, getMyclass, getMyexam, getTimer, getUser, getTypetitle,
	 * getCollectionData, getCollectionBtnData) replaces this with a new Gson, while most request
	 * callbacks create their own local Gson instead.
	 */
	private Gson gson;
	/**
	 * Holds the last list parsed by processData and stays null until a non-empty course list
	 * arrives. The empty-reply branches hand this field to onInitFilterCourseListener, so an empty
	 * reply repeats the previous list, or delivers null on a fresh instance.
	 */
	private List<FilterCourses> resources = null;
	private List<ClazzExam> clazzExam = null;
	private List<MyClassBeans> myClassBeans = null;
	/**
	 * Holds the last Timers decoded by getTimer. The TIMER route in getDataInfo sends it again
	 * when the server returns an empty object, so it is null if no timer was decoded before.
	 */
	private Timers timers = null;
    private OnInitExamResultListener examResultListener;
	private OnInitLoginInfCompleteListener onInitLoginInfCompleteListener;
	private OnInitTimerListener onInitTimerListener;
	private OnInitMyClassListener onInitMyClassListener;
	private OnInitMyExamListener onInitMyExamListener;
	private OnInitFilterCourseListener onInitFilterCourseListener;
	private OnInitCourseBeanCompleteListener onInitCourseBeanCompleteListener;
	private OnInitCourseInformationBeanCompleteListener onInitCourseInformationBeanCompleteListener;
	private OnInitHotSearchBeanCompleteListener onInitHotSearchBeanCompleteListener;
	private OnInitEditPwdResponseCompleteListener onInitEditPwdResponseCompleteListener;
	private OnInitCollectionInfsCompleteListener onInitCollectionInfsCompleteListener;
	private OnInitCollectionButtonCompleteListener onInitCollectionButtonCompleteListener;
	private OnInitMyCourseInfoCompleteListener onInitMyCourseInfoCompleteListener;
	private OnInitCourceDetailAndListBeanCompleteListener onInitCourceDetailAndListBeanCompleteListener;
	private OnInitMyCourceDeleteResultCompleteListener onInitMyCourceDeleteResultCompleteListener;
	private OnInitTipeTitleListener onInitTipeTitleListener;
	/**
	 * This field is public, so callers can assign it directly as well as through
	 * setDataTongjiListener.
	 */
	public DataTongjiListener dataTongjiListener;
	private CourseCommetListener courseCommetListener;
	private ClassBookInfosListener classBookInfosListener;
	private ClassCommentInfosListener classCommentInfosListener;
	private ClassCommentListener classCommentListener;
	private ClassExamInstructionInfosListener classExamInstructionInfosListener;
	private CancelStatueListener cancelStatueListener;
	private CommentListener commentListener;

	private CourseStatuesListener courseStatuesListener;
	private ApproveListener approveListener;
	/**
	 * processData copies this reference onto every FilterCourses item. Each item gets whatever the
	 * field holds when a reply is parsed, including null, and all items share the same list
	 * object.
	 */
	List<String> filterLessonType;
	private LeftInfoListener leftInfoListener;
	/**
	 * This field is public and has a setter, so either path can assign the listener that
	 * getXueShiData reports to.
	 */
	public XueShiListener xueShiListener;
	public XueXiJiLuListener xueXiJiLuListener;
	private BannerListener bannerListener;
	/**
	 * This field is public; the two getCourseListDatas overloads and getCourseListData all report
	 * through it.
	 */
	public CourseListInfoListener courseListInfoListener;
	private FeedbackListener feedbackListener;
	private MessageDetailListener messageDetailListener;
	private MessageCenterListener messageCenterListener;
	private LeiTaiRankingListener leiTaiRankingListener;
	private LeftInfoListener2 leftInfoListener2;
	private GoneleiResultListener goneleiResultListener;
	private LeiTaiTestListener leiTaiTestListener;
	private LeiTaiDetailListener leiTaiDetailListener;
	private LeiTaiListListener leiTaiListListener;
	private PaperSubmitListener paperSubmitListener;
	private CommenResultListener commenResultListener;
	private ExamInstructionListener examInstructionListener;
	private CourseExamListener courseExamListener;
	private MyCourseCountListener myCourseCountListener;
    /**
     * delCollection, cancleQuestionFavarite and savaQuestionFavorite all report here. The callback
     * carries only a BaseResultBean or an error string, so nothing in it shows which of the three
     * requests answered.
     */
    private QuestionCollectionListener mQuestionCollectionListener;


	public QuestionCollectionListener getmQuestionCollectionListener() {
		return mQuestionCollectionListener;
	}

	public void setmQuestionCollectionListener(QuestionCollectionListener mQuestionCollectionListener) {
		this.mQuestionCollectionListener = mQuestionCollectionListener;
	}

	public FeedbackListener getFeedbackListener(){
		return feedbackListener;
	}
	/**
	 * Gets left info listener 2.
	 *
	 * @return the left info listener 2
	 */
	public LeftInfoListener2 getLeftInfoListener2(){
		return leftInfoListener2;
	}
	public void setLeftInfoListener2(LeftInfoListener2 leftInfoListener2) {
		this.leftInfoListener2 = leftInfoListener2;
	}

	public void setFeedbackListener(FeedbackListener feedbackListener) {
		this.feedbackListener = feedbackListener;
	}
	public MessageDetailListener getMessageDetailListener(){
		return messageDetailListener;
	}
	public void setMessageDetailListener(MessageDetailListener messageDetailListener) {
		this.messageDetailListener = messageDetailListener;
	}
	public MessageCenterListener getMessageCenterListener(){
		return messageCenterListener;
	}
	public void setMessageCenterListener(MessageCenterListener messageCenterListener) {
		this.messageCenterListener = messageCenterListener;
	}
	/**
	 * Gets lei tai ranking listener.
	 *
	 * @return the lei tai ranking listener
	 */
	public LeiTaiRankingListener getLeiTaiRankingListener(){
		return leiTaiRankingListener;
	}
	public void setLeiTaiRankingListener(LeiTaiRankingListener leiTaiRankingListener) {
		this.leiTaiRankingListener = leiTaiRankingListener;
	}
	/**
	 * Gets goneleiResultListener listener.
	 *
	 * @return the gonglei result listener
	 */
	public GoneleiResultListener getGoneleiResultListener(){
		return goneleiResultListener;
	}
	public void setGoneleiResultListener(GoneleiResultListener goneleiResultListener) {
		this.goneleiResultListener = goneleiResultListener;
	}
	/**
	 * Gets lei tai test listener.
	 *
	 * @return the lei tai test listener
	 */
	public LeiTaiTestListener getLeiTaiTestListener(){
		return leiTaiTestListener;
	}
	public void setLeiTaiTestListener(LeiTaiTestListener leiTaiTestListener) {
		this.leiTaiTestListener = leiTaiTestListener;
	}
	/**
	 * Gets lei tai detail listener.
	 *
	 * @return the lei tai detail listener
	 */
	public LeiTaiDetailListener getLeiTaiDetailListener(){
		return leiTaiDetailListener;
	}
	public void setLeiTaiDetailListener(LeiTaiDetailListener listener) {
		this.leiTaiDetailListener = listener;
	}
	/**
	 * Gets lei tai list listener.
	 *
	 * @return the lei tai list listener
	 */
	public LeiTaiListListener getLeiTaiListListener(){
		return leiTaiListListener;
	}
	public void setLeiTaiListListener(LeiTaiListListener listener) {
		this.leiTaiListListener = listener;
	}
	/**
	 * Gets paper submit listener.
	 *
	 * @return the paper submit listener
	 */
	public PaperSubmitListener getPaperSubmitListener(){
		return paperSubmitListener;
	}
	public void setPaperSubmitListener(PaperSubmitListener paperSubmitListener) {
		this.paperSubmitListener = paperSubmitListener;
	}
	/**
	 * Gets commen result listener.
	 *
	 * @return the commen result listener
	 */
	public CommenResultListener getCommenResultListener(){
		return commenResultListener;
	}
	public void setCommenResultListener(CommenResultListener commenResultListener) {
		this.commenResultListener = commenResultListener;
	}

	/**
	 * Gets exam instruction listener.
	 *
	 * @return the exam instruction listener
	 */
	public ExamInstructionListener getExamInstructionListener(){
		return examInstructionListener;
	}
	public void setExamInstructionListener(ExamInstructionListener examInstructionListener) {
		this.examInstructionListener = examInstructionListener;
	}
	/**
	 * Gets course exam listener.
	 *
	 * @return the course exam listener
	 */
	public CourseExamListener getCourseExamListener(){
		return courseExamListener;
	}
	public void setCourseExamListener(CourseExamListener courseExamListener) {
		this.courseExamListener = courseExamListener;
	}
	public MyCourseCountListener getMyCourseCountListener(){
		return myCourseCountListener;
	}
	public void setMyCourseCountListener(MyCourseCountListener myCourseCountListener) {
		this.myCourseCountListener = myCourseCountListener;
	}
	/**
	 * Gets course commet listener.
	 *
	 * @return the course commet listener
	 */
	public  CourseCommetListener getCourseCommetListener(){
		return courseCommetListener;
	}
	public void setCourseCommetListener(CourseCommetListener courseCommetListener) {
		this.courseCommetListener = courseCommetListener;
	}

	/**
	 * Gets class book infos listener.
	 *
	 * @return the class book infos listener
	 */
	public ClassBookInfosListener getClassBookInfosListener() {
		return classBookInfosListener;
	}

	public void setClassBookInfosListener(ClassBookInfosListener classBookInfosListener) {
		this.classBookInfosListener = classBookInfosListener;
	}
	/**
	 * Gets class exam instruction infos listener.
	 *
	 * @return the class exam info listener
	 */
	public ClassExamInstructionInfosListener getClassExamInstructionInfosListener() {
		return classExamInstructionInfosListener;
	}
	public void setClassExamInstructionInfosListener(ClassExamInstructionInfosListener classExamInstructionInfosListener) {
		this.classExamInstructionInfosListener = classExamInstructionInfosListener;
	}
	/**
	 * Sets class comment infos listener.
	 *
	 * @param classCommentInfosListener the class comment infos listener
	 */
	public void setClassCommentInfosListener(ClassCommentInfosListener classCommentInfosListener) {
		this.classCommentInfosListener = classCommentInfosListener;
	}
	/**
	 * Gets class comment listener.
	 *
	 * @return the class comment listener
	 */
	public ClassCommentListener getClassCommentListener() {
		return classCommentListener;
	}
	public void setClassCommentListener(ClassCommentListener classCommentListener) {
		this.classCommentListener = classCommentListener;
	}
	/**
	 * Gets cancel statue listener.
	 *
	 * @return the cancel statue listener
	 */
	public CancelStatueListener getCancelStatueListener() {
		return cancelStatueListener;
	}

	public void setCancelStatueListener(CancelStatueListener cancelStatueListener) {
		this.cancelStatueListener = cancelStatueListener;
	}
	public CourseStatuesListener getCourseStatuesListener() {
		return courseStatuesListener;
	}

	public void setCourseStatuesListener(CourseStatuesListener courseStatuesListener) {
		this.courseStatuesListener = courseStatuesListener;
	}
	/**
	 * 获取点赞信息监听器.
	 *
	 * @return the approve listener
	 */
	public ApproveListener getApproveListener() {
		return approveListener;
	}

	public void setApproveListener(ApproveListener approveListener) {
		this.approveListener = approveListener;
	}
	/**
	 * 获取评论结果监听器.
	 *
	 * @return the comment listener
	 */
	public CommentListener getCommentListener() {
		return commentListener;
	}

	public void setCommentListener(CommentListener commentListener) {
		this.commentListener = commentListener;
	}

	/**
	 * Holds the list returned by the latest LessonType2().lessocourse call. getCollectionData and
	 * getMyCourseData pass it back in as the second argument for the next item, so its value
	 * carries over from item to item and from one reply to the next.
	 */
	private List<String> type;
	/**
	 * The course-list routes set this before calling processData: 1 for the MY_CLASSCOURSE route
	 * and 0 for the others.
	 */
	private int what = 0;
	private Date date = new Date();
	/**
	 * This time is taken once, when the instance is built. Every lessocourse call made by this
	 * object receives this same moment, so an instance kept for a long time keeps passing its
	 * creation time.
	 */
	private long nowtime = date.getTime();
	
	
	/**Gets on init course detail and list bean complete listener.
	 *
	 * @return the on init cource detail and list bean complete listener
	 */
	public OnInitCourceDetailAndListBeanCompleteListener getOnInitCourceDetailAndListBeanCompleteListener() {
		return onInitCourceDetailAndListBeanCompleteListener;
	}
	public void setOnInitCourceDetailAndListBeanCompleteListener(
			OnInitCourceDetailAndListBeanCompleteListener onInitCourceDetailAndListBeanCompleteListener) {
		this.onInitCourceDetailAndListBeanCompleteListener = onInitCourceDetailAndListBeanCompleteListener;
	}

	/**Sets on init my cource delete result complete listener.
	 *
	 * @param onInitMyCourceDeleteResultCompleteListener the on init my cource delete result complete listener
	 */
	public void setOnInitMyCourceDeleteResultCompleteListener(
			OnInitMyCourceDeleteResultCompleteListener onInitMyCourceDeleteResultCompleteListener) {
		this.onInitMyCourceDeleteResultCompleteListener = onInitMyCourceDeleteResultCompleteListener;
	}

	/**Sets on init my course info complete listener.
	 *
	 * @param onInitMyCourseInfoCompleteListener the on init my course info complete listener
	 */
	public void setOnInitMyCourseInfoCompleteListener(
			OnInitMyCourseInfoCompleteListener onInitMyCourseInfoCompleteListener) {
		this.onInitMyCourseInfoCompleteListener = onInitMyCourseInfoCompleteListener;
	}

	public void setCourseListInfoListener(CourseListInfoListener listener) {
		this.courseListInfoListener = listener;
	}

	public void setOnInitLoginInfCompleteListener(OnInitLoginInfCompleteListener listener) {
		this.onInitLoginInfCompleteListener = listener;
	}

	public void setOnInitTimerListener(OnInitTimerListener listener) {
		this.onInitTimerListener = listener;
	}

	public void setOnInitFilterCourseListener(OnInitFilterCourseListener listener) {
		this.onInitFilterCourseListener = listener;
	}

	public void setOnInitHotSearchBeanCompleteListener(OnInitHotSearchBeanCompleteListener listener) {
		this.onInitHotSearchBeanCompleteListener = listener;
	}

	public void setOnInitCollectionButtonCompleteListener(OnInitCollectionButtonCompleteListener listener) {
		this.onInitCollectionButtonCompleteListener = listener;
	}

	public void setOnInitEditPwdResponseCompleteListener(OnInitEditPwdResponseCompleteListener listener) {
		this.onInitEditPwdResponseCompleteListener = listener;
	}

	public void setOnInitMyClassListener(OnInitMyClassListener listener) {
		this.onInitMyClassListener = listener;
	}

	public void setOnInitMyExamListener(OnInitMyExamListener listener) {
		this.onInitMyExamListener = listener;
	}

	/**Instantiates a new net work.
	 */
	public NetWork()
	{
		
	}
    public NetWork(String url) {
		// The GET starts inside the constructor. Its success callback ignores the body, so this
		// form matters only for the request it sends.
		getDataFromNet(url);
	}
	 public NetWork(String url,String search) {
			// The POST to url+search starts inside the constructor. A reply is handled only when
			// url equals Api.COURSE_LESSON, and the filter-course listener can only be set after
			// construction, so it must be set before that reply comes back.
			getDataFromNet(url,search);
	 }
	 
	 public NetWork(String url,String queryString,String pageNum,String pageSize,int mode){
		 // The method called here always posts to Api.BASE_URL plus the searchCourse path. The url
		 // argument does not change the address, and mode does not change the request.
		 getDataFromNet(url,queryString,pageNum,pageSize,mode);
	 }

	/**Instantiates a new net work.
	 *
	 * @param url the url
	 * @param domain the domain
	 * @param classno the classno
	 * @param studentId the student id
	 */
	public NetWork(String url,String domain,String classno,String studentId)
	{
		// The GET goes to url+domain+classno+studentId and getDataInfo routes the reply by which
		// Api constant url equals. The listeners for that route are set on the new object after
		// the request has already started.
		getDataInfo(url,domain,classno,studentId);
	}

	/**Instantiates a new net work.
	 *
	 * @param url the url
	 * @param domain the domain
	 * @param classno the classno
	 * @param studentId the student id
	 * @param queryString the query string
	 * @param pageNum the page num
	 * @param pageSize the page size
	 */
	public NetWork(String url, String domain, String classno,
				   String studentId, String queryString, String pageNum, String pageSize)
	{
		// All seven strings are joined with no separators into one GET. The reply is acted on only
		// when url equals Api.FILTER_COURSE.
		getDataInfo2(url,domain,classno,studentId,queryString,pageNum,pageSize);
	}

	/**
	 * 根据网络请求地址和参数获取数据
	 
	 * @param domain
	 
	 * @param classno
	 
	 * @param studentId
	 
	 */
	private void getDataInfo2(final String url, String domain,
							  String classno, String studentId, String queryString,
							  String pageNum, String pageSize)
	{
		// The int given to HttpUtils is the connection timeout in milliseconds, so this request
		// waits one second to connect.
		HttpUtils httpUtils = new HttpUtils(1000);
		// The pieces are concatenated as given, so callers must put any '?', '=' or '&' separators
		// inside the strings themselves.
		httpUtils.send(HttpMethod.GET,url + domain + classno + studentId + queryString+pageNum+pageSize , 
				new RequestCallBack<String>() 
		{
			// A failure here is dropped without a log, and the filter-course listener is not told.
			@Override
			public void onFailure(HttpException arg0, String arg1)
			{

			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) 
			{

				if (url.equals(Api.FILTER_COURSE)) 
				{
					// An empty JSON array skips parsing and sends resources to the listener again,
					// which is null unless this instance parsed a list earlier.
					if(!arg0.result.equals("[]"))
					{
						processData(arg0.result);
					}
					else
					{
						onInitFilterCourseListener.getFilterCourse(resources);
					}
				}
			}
		});

	}

	public void delCollection(String ids, int studentId, int type) {
		// The ids, studentId and type go as form fields to delCollection. The decoded
		// BaseResultBean, or the failure message, goes to mQuestionCollectionListener, which must
		// be set first.
		HttpUtils utils = new HttpUtils();
		utils.configCurrentHttpCacheExpiry(500);
		RequestParams params = new RequestParams();
		// The ""+ prefix turns each value into a String, so a null ids is sent as the text "null".
		params.addBodyParameter("ids", ""+ids);
		params.addBodyParameter("studentId", ""+studentId);
		params.addBodyParameter("type", ""+type);
		utils.send(HttpMethod.POST, Api.BASE_URL + "/api/courseStudent/delCollection", params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtil.i("请求删除我的收藏接口成功");
				Gson gsons = new Gson();
				BaseResultBean baseResultBean = gsons.fromJson(responseInfo.result, BaseResultBean.class);
				mQuestionCollectionListener.getCollectionInfoSuccess(baseResultBean);

			}

			@Override
			public void onFailure(HttpException e, String s) {
				LogUtil.i("请求删除我的收藏接口失败");
				mQuestionCollectionListener.getCollectionInfoError(s);

			}
		});
	}

	public void cancleQuestionFavarite(String questionId, int studentId) {
		// This follows the same form-post pattern as delCollection against cancleQuestionFavarite.
		// Both outcomes go to mQuestionCollectionListener, so a screen that also deletes or saves
		// favourites gets every result in the same callbacks.
		HttpUtils utils = new HttpUtils();
		utils.configCurrentHttpCacheExpiry(500);
		RequestParams params = new RequestParams();
		params.addBodyParameter("questionId", ""+questionId);
		params.addBodyParameter("studentId", ""+studentId);
		utils.send(HttpMethod.POST, Api.BASE_URL + "/api/question/cancleQuestionFavarite", params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtil.i("请求取消题目收藏接口成功");
				Gson gsons = new Gson();
				BaseResultBean baseResultBean = gsons.fromJson(responseInfo.result, BaseResultBean.class);
				mQuestionCollectionListener.getCollectionInfoSuccess(baseResultBean);

			}

			@Override
			public void onFailure(HttpException e, String s) {
				LogUtil.i("请求取消题目收藏接口失败");
				mQuestionCollectionListener.getCollectionInfoError(s);

			}
		});
	}

	public void savaQuestionFavorite(int testpaperId, int studentId, int questionId, String type) {
		HttpUtils utils = new HttpUtils();
		utils.configCurrentHttpCacheExpiry(500);
		RequestParams params = new RequestParams();
		params.addBodyParameter("testpaperId", ""+testpaperId);
		params.addBodyParameter("studentId", ""+studentId);
		params.addBodyParameter("questionId", ""+questionId);
		params.addBodyParameter("type", ""+type);
		// The logged URL shows the four fields as a query string only for reading logs. The
		// request itself sends them as POST body fields to the path with no query.
		LogUtil.e("url=  " + Api.BASE_URL + "/api/question/savaQuestionFavorite?testpaperId="+testpaperId+
						"&studentId="+studentId+"&questionId="+questionId+"&type="+type);
		utils.send(HttpMethod.POST, Api.BASE_URL + "/api/question/savaQuestionFavorite", params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtil.i("请求题目收藏接口成功"+responseInfo.result);
				Gson gsons = new Gson();
				BaseResultBean baseResultBean = gsons.fromJson(responseInfo.result, BaseResultBean.class);
				mQuestionCollectionListener.getCollectionInfoSuccess(baseResultBean);

			}

			@Override
			public void onFailure(HttpException e, String s) {
				LogUtil.i("请求题目收藏接口失败");
				mQuestionCollectionListener.getCollectionInfoError(s);

			}
		});
	}

	public void batchReadMsg(int studentId, String msgIds){
		HttpUtils utils = new HttpUtils();
		utils.configCurrentHttpCacheExpiry(500);
		// msgIds goes into the query exactly as passed, so several ids must already be joined in
		// the form the server accepts. Nothing here encodes the value.
		String url = Api.BASE_URL + "/api/msgCenter/batchReadMsg?studentId="+studentId+"&msgIds="+msgIds;
		LogUtil.i("获取批量阅读消息接口url:"+url);
		utils.send(HttpMethod.GET, url,  new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0) 
			{
				LogUtil.i("请求批量阅读消息接口成功");
				// The raw reply goes to approveListener, the same listener doingApprove uses, so
				// both requests arrive at one callback.
				approveListener.getApproveInfo(arg0.result);
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) 
			{
				LogUtil.i("请求批量阅读消息接口失败");
				
			}
		});

	}
	
	public void getLoginTimes(String url){
		HttpUtils httpUtils = new HttpUtils();
		// Nothing from the reply is parsed or passed on. The call matters only for the request it
		// sends: success only logs and failure does nothing.
		httpUtils.configCurrentHttpCacheExpiry(10000);
		Log.e("登录时长", "url="+url);
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) 
			{

			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {

				Log.e("", "请求成功!");
			}
			
		});
	}
	
	public  void setXueXiJiLuListener(XueXiJiLuListener xueXiJiLuListener){
		this.xueXiJiLuListener = xueXiJiLuListener;
	}
	
	public void getXueXiJiLu(String url){
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(10000);
		Log.e("学习记录", "url=" + url);
		// The caller supplies the full URL. This method only chooses the 10-second cache expiry
		// and the bean type.
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						Log.i("", "学时请求失败!");

					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						Log.i("", "学时请求成功!");
						Gson gsons = new Gson();
						XueXiJiLuBean xueXiJiLuBean = gsons.fromJson(
								arg0.result, XueXiJiLuBean.class);
						// xueXiJiLuListener must be set before the reply arrives. On failure it is
						// not called, so a waiting screen gets no result.
						xueXiJiLuListener.getXueXiJiLuData(xueXiJiLuBean);
					}

				});

	}
	
	public void setXueShiListener(XueShiListener xueShiListener){
		this.xueShiListener = xueShiListener;
	}
	
	/**
	 * This has the same shape as getXueXiJiLu but decodes a XueShiBean and reports to
	 * xueShiListener.
	 */
	public void getXueShiData(String url){
		
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(10000);
		Log.i("", "url="+url);
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) 
			{
				Log.i("", "学时请求失败!");
				
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				Log.i("", "学时请求成功!");
				Gson gsons = new Gson();
				XueShiBean xueShiBean = gsons.fromJson(arg0.result, XueShiBean.class);
				xueShiListener.getXueShiData(xueShiBean);
			}
			
		});
		
	}
	
	public void getwatchTimes(String url){
		
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(10000);
		Log.i("", "url="+url);
		// Neither outcome is reported to a listener; both callbacks only log.
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) 
			{

				Log.i("", "听课计时请求失败!");
				
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				
			
				Log.i("", "听课计时请求成功!");
			}
			
		});
		
	}
	
	public void getInitWatch(String url){
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(10000);
		Log.i("", "url="+url);
		// The reply is only logged on success, and failure is silent.
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) 
			{
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				Log.i("", "初始化请求成功!!!!!!!");
			}
			
		});
		
	}
	
	public void setBannerListener(BannerListener bannerListener){
		this.bannerListener  = bannerListener;
	}
	/** 获取首页的banner数据*/
	public void getBanner(){
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(10000);
		// The query is fixed at type=2, and the whole reply decodes into a single BannerImages
		// object.
		String url = Api.BASE_URL + "/api/course/getBanners?type=2";
		Log.e("", "url="+url);
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				Gson gsons = new Gson();
				BannerImages banner = gsons.fromJson(arg0.result, BannerImages.class);
				bannerListener.getBannerInfo(banner);
			}
			
		});
		
	}
	/** 获取筛选出来的课程*/
	public void getCourseListDatas(String best,String pageNumber,String pageSize,int studentId) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(10000);
		String url;
		// Guests (Constant.IS_GUESTER) get the URL without studentId, so the studentId argument
		// has no effect for them. For example, best=1, pageNumber=1 and pageSize=10 give
		// .../filterCourse?best=1&pageNumber=1&pageSize=10, plus &studentId=5 for a signed-in
		// student with id 5.
		if(Constant.IS_GUESTER){
			url = Api.BASE_URL + "/api/course/filterCourse?best="+best+"&pageNumber="+pageNumber+"&pageSize="+pageSize;
		}else {
			url = Api.BASE_URL + "/api/course/filterCourse?best="+best+"&pageNumber="+pageNumber+"&pageSize="+pageSize+"&studentId="+studentId;
		}

		LogUtil.e("getCourseListDatas  url="+url);
		httpUtils.send(HttpMethod.GET, url,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						Gson gsons = new Gson();
						CourseListInfo courseListInfo = gsons.fromJson(arg0.result, CourseListInfo.class);
						// Both getCourseListDatas overloads and getCourseListData report here. The
						// listener receives their replies in arrival order, with nothing marking
						// which request produced each one.
						courseListInfoListener.getCourseListinfo(courseListInfo);
					}

				});
	}
	/** 获取筛选出来的课程*/
	public void getCourseListDatas(String best,String pageNumber,String pageSize) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(10000);
		// This builds the same URL as the guest branch of the four-argument overload, whatever
		// Constant.IS_GUESTER says.
		String url = Api.BASE_URL + "/api/course/filterCourse?best="+best+"&pageNumber="+pageNumber+"&pageSize="+pageSize;
		LogUtil.e("getCourseListDatas  url="+url);
		httpUtils.send(HttpMethod.GET, url,
				new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				Gson gsons = new Gson();
				CourseListInfo courseListInfo = gsons.fromJson(arg0.result, CourseListInfo.class);
				courseListInfoListener.getCourseListinfo(courseListInfo);
			}

		});
	}
	public void getCourseListData(String categoryId,String pageNumber,String pageSize) 
	{
		HttpUtils httpUtils = new HttpUtils();
		// This request uses a 1-second cache expiry, where the filterCourse requests above use 10
		// seconds.
		httpUtils.configCurrentHttpCacheExpiry(1000);

		String url = Api.BASE_URL + "/api/course/courseListByCategoryId?categoryId="+categoryId+"&pageNumber="+pageNumber+"&pageSize="+pageSize;
		LogUtil.e("根据分类获取课程接口 url="+url);
		httpUtils.send(HttpMethod.GET, url,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						Gson gsons = new Gson();
						CourseListInfo courseListInfo = gsons.fromJson(arg0.result, CourseListInfo.class);
						courseListInfoListener.getCourseListinfo(courseListInfo);
					}

				});
	}
	public void getFeedback(int studentId, String info, String contact) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		// The URL is logged before the replace below, so the log shows raw spaces. Only spaces are
		// rewritten to %20, so any other escaping of info and contact is left to the caller.
		String url = Api.BASE_URL + "/api/feedBack/feedBack?studentId="+studentId+"&info="+info+"&contact="+contact;
		LogUtil.i("获取意见反馈信息获取url:"+url);
		url=url.replace(" ","%20");
		httpUtils.send(HttpMethod.GET, url,  new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0) 
			{
				LogUtil.i("请求意见反馈信息数据成功");
				// The reply body is not read. On every success the listener receives the fixed
				// string shown, whatever the server returned.
				feedbackListener.getFeedback("sucess");
			}

			@Override
			public void onFailure(HttpException arg0, String arg1)
			{
				LogUtil.i("请求意见反馈信息数据失败");
			}
		});
	}
	public void getMessageDetail(int studentId, int msgId) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		// msgId selects one message; the decoded MessageDetail goes to messageDetailListener, and
		// failure is only logged.
		String url = Api.BASE_URL + "/api/msgCenter/readMsg?studentId="+studentId+"&msgId="+msgId;
		LogUtil.i("获取阅读消息详细接口url:"+url);
		url=url.replace(" ","%20");
		httpUtils.send(HttpMethod.GET, url,  new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0)
			{
				LogUtil.i("请求阅读消息详细接口数据成功");
				Gson gson = new Gson();
				MessageDetail messageDetail = gson.fromJson(arg0.result, MessageDetail.class);
				messageDetailListener.getMessageDetail(messageDetail);
			}

			@Override
			public void onFailure(HttpException arg0, String arg1)
			{
				LogUtil.i("请求阅读消息详细接口数据失败");
			}
		});
	}
	public void getMessageCenter(int studentId) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		String url = Api.BASE_URL + "/api/msgCenter/sysMsgCenter?studentId="+studentId;
		LogUtil.i("获取消息提醒接口信息获取url:"+url);
		url=url.replace(" ","%20");
		httpUtils.send(HttpMethod.GET, url,  new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0)
			{
				LogUtil.i("请求消息提醒接口信息数据成功");
				Gson gson = new Gson();
				Message messages = gson.fromJson(arg0.result, Message.class);
				// The whole reply is decoded as one Message object, not an array, before it
				// reaches messageCenterListener.
				messageCenterListener.getMessageCenter(messages);
			}

			@Override
			public void onFailure(HttpException arg0, String arg1)
			{
				LogUtil.i("请求消息提醒接口信息数据失败");
			}
		});
	}
	public void getLeiTaiRanking(int studentId, int leitaiId) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		// studentId and leitaiId are both ints, so the space replacement that follows never
		// changes this URL.
		String url = Api.BASE_URL + "/api/leiTai/leiRank?studentId="+studentId+"&leitaiId="+leitaiId;
		LogUtil.i("获取攻擂排行榜信息获取url:"+url);
		url=url.replace(" ","%20");
		httpUtils.send(HttpMethod.GET, url,  new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0)
			{
				LogUtil.i("请求攻擂排行榜信息数据成功");
				Gson gson = new Gson();
				LeiTaiRanking leiTaiRanking = gson.fromJson(arg0.result, LeiTaiRanking.class);
				// leiTaiRankingListener must be set before this reply arrives.
				leiTaiRankingListener.getLeiTaiRanking(leiTaiRanking);
			}

			@Override
			public void onFailure(HttpException arg0, String arg1)
			{
				LogUtil.i("请求攻擂排行榜信息数据失败");
			}
		});
	}
	/** 获取课程分类列表*/
	public void getCourseCategoryList (){
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		// This request uses the fixed Api.HOME_PAGE address and reports to leftInfoListener.
		// getCourseCategoryList2 decodes the same LeftInfo type from courseCategoryList but
		// reports to leftInfoListener2, so each method needs its own listener set.
		httpUtils.send(HttpMethod.GET, Api.HOME_PAGE,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						Gson gson = new Gson();
						LeftInfo leftInfo = gson.fromJson(arg0.result, LeftInfo.class);
						leftInfoListener.getLeftInfo(leftInfo);
					}
				});
	}
	public void getCourseCategoryList2 (){
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		LogUtil.e("获取到的新课程url为:" + Api.BASE_URL + "/api/course/courseCategoryList");
		// The URL is written out twice, once in the log and once here, so a change must be made in
		// both places.
		httpUtils.send(HttpMethod.GET, Api.BASE_URL + "/api/course/courseCategoryList",
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						Gson gson = new Gson();
						LeftInfo leftInfo = gson.fromJson(arg0.result, LeftInfo.class);
						leftInfoListener2.getLeftInfo(leftInfo);
					}
				});
	}
	public void setLeftInfoListener(LeftInfoListener leftInfoListener){
		this.leftInfoListener = leftInfoListener;
	}
	public void submitGongleiAnswers(int studentId, int leitaiId, int usedTime,
									 int rightCount, int totalScore) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		// For example, studentId 5, leitaiId 3, usedTime 120, rightCount 8 and totalScore 80 give
		// .../leitaiSubmit?studentId=5&leitaiId=3&usedTime=120&rightCount=8&totalScore=80.
		String url = Api.BASE_URL + "/api/leiTai/leitaiSubmit?studentId="+studentId+"&leitaiId="+leitaiId+"&usedTime="
				+usedTime+"&rightCount="+rightCount+"&totalScore="+totalScore;
		LogUtil.i("获取提交攻擂结果信息获取url:"+url);
		url=url.replace(" ","%20");
		httpUtils.send(HttpMethod.GET, url,  new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0)
			{
				LogUtil.i("请求提交攻擂结果信息数据成功");
				Gson gson = new Gson();
				SubmitGoneLeiResult goneLeiResult = gson.fromJson(arg0.result, SubmitGoneLeiResult.class);
				// The decoded SubmitGoneLeiResult goes to goneleiResultListener, which must be set
				// first.
				goneleiResultListener.getGongleiResult(goneLeiResult);
			}

			@Override
			public void onFailure(HttpException arg0, String arg1)
			{
				LogUtil.i("请求提交攻擂结果信息数据失败");
			}
		});
	}
	public void buildLeiTaiTest(int studentId, int leitaiId) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		// buildLeiTai and enterLeitai are separate endpoints with separate listeners. This method
		// reports a LeiTaiTest, while getLeiTaiDetail reports a LeiTaiDetail.
		String url = Api.BASE_URL + "/api/leiTai/buildLeiTai?studentId="+studentId+"&leitaiId="+leitaiId;
		LogUtil.i("获取进入擂台，开始答题接口信息获取url:"+url);
		url=url.replace(" ","%20");
		httpUtils.send(HttpMethod.GET, url,  new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0)
			{
				LogUtil.i("请求进入擂台，开始答题接口信息数据成功");
				Gson gson = new Gson();
				LeiTaiTest leitai = gson.fromJson(arg0.result, LeiTaiTest.class);
				leiTaiTestListener.getLeiTaiTest(leitai);
			}

			@Override
			public void onFailure(HttpException arg0, String arg1)
			{
				LogUtil.i("请求进入擂台，开始答题接口信息数据失败");
			}
		});

	}
	public void getLeiTaiDetail(int studentId, int leitaiId) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		// The enterLeitai reply is decoded into LeiTaiDetail and reaches leiTaiDetailListener only
		// on success.
		String url = Api.BASE_URL + "/api/leiTai/enterLeitai?studentId="+studentId+"&leitaiId="+leitaiId;
		LogUtil.i("获取进入擂台说明页面信息获取url:"+url);
		url=url.replace(" ","%20");
		httpUtils.send(HttpMethod.GET, url,  new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0)
			{
				LogUtil.i("请求进入擂台说明页面信息数据成功");
				Gson gson = new Gson();
				LeiTaiDetail leitaiDetail = gson.fromJson(arg0.result, LeiTaiDetail.class);
				leiTaiDetailListener.getLeiTaiDetail(leitaiDetail);
			}

			@Override
			public void onFailure(HttpException arg0, String arg1)
			{
				LogUtil.i("请求进入擂台说明页面数据失败");
			}
		});
	}

	public void getLeiTaiList(int studentId) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		String url = Api.BASE_URL + "/api/leiTai/leitaiList?studentId="+studentId;
		LogUtil.i("获取擂台列表接口信息获取url:"+url);
		url=url.replace(" ","%20");
		httpUtils.send(HttpMethod.GET, url,  new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0){
				LogUtil.i("请求擂台列表接口信息数据成功");
				Gson gson = new Gson();
				// The reply must be a JSON array, since it is decoded into LeiTaiList[] rather
				// than a wrapper object.
				LeiTaiList[] leiTaiLists = gson.fromJson(arg0.result, LeiTaiList[].class);
				// The array is copied into an ArrayList because Arrays.asList alone returns a
				// fixed-size view that rejects add and remove.
				List<LeiTaiList> mLeiTaiLists= new ArrayList<LeiTaiList>(Arrays.asList(leiTaiLists));
				leiTaiListListener.getLeiTaiList(mLeiTaiLists);
			}

			@Override
			public void onFailure(HttpException arg0, String arg1)
			{
				LogUtil.i("请求擂台列表接口数据失败");
			}
		});
	}
	public void submitPaper(int studentId, int testpaperId,int time) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		// The time argument goes to the server as usedTime, and the decoded PaperSubmitResult goes
		// to paperSubmitListener.
		String url = Api.BASE_URL + "/api/submitAnswer/submitPaper?studentId="+studentId+"&testpaperId="+testpaperId+"&usedTime="+time;
		LogUtil.e("获取最终提交试卷信息获取url:"+url);
		url=url.replace(" ","%20");
		httpUtils.send(HttpMethod.GET, url,  new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0)
			{
				LogUtil.i("请求最终提交试卷信息数据成功");
				Gson gson = new Gson();
				PaperSubmitResult paperSubmitResult = gson.fromJson(arg0.result, PaperSubmitResult.class);
				paperSubmitListener.getPaperSubmitResult(paperSubmitResult);
			}

			@Override
			public void onFailure(HttpException arg0, String arg1)
			{
				LogUtil.i("请求最终提交试卷\t数据失败");
			}
		});
	}
	public void savePaper(int studentId, int testpaperId,int time) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		// This uses the same query as submitPaper but on the savePaper path, and the reply is
		// passed on as a raw string rather than decoded.
		String url = Api.BASE_URL + "/api/submitAnswer/savePaper?studentId="+studentId+"&testpaperId="+testpaperId+"&usedTime="+time;

		LogUtil.e("获取保存，暂停考试信息获取url:"+url);
		url=url.replace(" ","%20");
		httpUtils.send(HttpMethod.GET, url,  new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0)
			{
				LogUtil.i("请求保存，暂停考试信息数据成功");
				// submitAnswers also reports to commenResultListener, so one listener receives
				// both save replies and single-answer replies.
				commenResultListener.getCommentResult(arg0.result);
			}

			@Override
			public void onFailure(HttpException arg0, String arg1)
			{
				LogUtil.i("请求保存，暂停考试数据失败");
			}
		});
	}
	public void submitAnswers(int studentId, int questionId, int testpaperId,String myAnswer) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		// myAnswer goes into the query as given, and only spaces are rewritten below, so any other
		// escaping is up to the caller.
		String url = Api.BASE_URL + "/api/submitAnswer/submitSingleAnswer?studentId="+studentId+"&questionId="+questionId+"&testpaperId="
				+testpaperId+"&myAnswer="+myAnswer;
		LogUtil.i("获取提交选项答案信息获取url:"+url);
		url=url.replace(" ","%20");
		httpUtils.send(HttpMethod.GET, url,  new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0)
			{
				LogUtil.i("请求提交选项答案信息数据成功");
				commenResultListener.getCommentResult(arg0.result);
			}

			@Override
			public void onFailure(HttpException arg0, String arg1)
			{
				LogUtil.i("请求提交选项答案数据失败");
			}
		});
	}
	public void getExamInfoInstruction(int courseId, int studentId) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		// The examInfo reply is decoded into ExamInstructionBean for examInstructionListener,
		// which is separate from the courseExamListener used by the methods that follow.
		String url = Api.BASE_URL + "/api/course/exam/examInfo?courseId="+courseId+"&studentId="+studentId;
		LogUtil.e("获取进入说明页面接口信息获取url:"+url);
		url=url.replace(" ","%20");
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Gson gson = new Gson();
				ExamInstructionBean examInfo = gson.fromJson(responseInfo.result, ExamInstructionBean.class);
				LogUtil.i("请求进入说明页面接口信息数据成功");
				examInstructionListener.getExamInstruction(examInfo);
			}

			@Override
			public void onFailure(HttpException e, String s) {
				LogUtil.i("请求进入说明页面接口信息数据失败");
			}
		});
	}
	public void getClassExercise(int classId, int studentId) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		// This method and the five exam methods after it all decode into ClassExamInfoBase and
		// report through courseExamListener.getCourseExamInfo. That one listener therefore
		// receives class practice, class exam, answer paper and course exam replies alike, and
		// must tell them apart from the bean.
		String url = Api.BASE_URL + "/api/clazz/toClazzTest?classId="+classId+"&studentId="+studentId;
		LogUtil.i("获取进入班级练习url:"+url);
		url=url.replace(" ","%20");
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Gson gson = new Gson();
				ClassExamInfoBase classExamInfo = gson.fromJson(responseInfo.result, ClassExamInfoBase.class);
				LogUtil.i("请求进入班级练习数据成功");
				courseExamListener.getCourseExamInfo(classExamInfo);
			}

			@Override
			public void onFailure(HttpException e, String s) {
				LogUtil.i("请求进入班级练习数据失败");
			}
		});
	}
	public void getClassExamInfo(int classId, int studentId)
	{

		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);

		// This builds the same URL as branch 1 of getExamInfo, except for the extra '&' that
		// getExamInfo puts right after '?'.
		String url = Api.BASE_URL + "/api/clazz/toClazzExam"
				+ "?classId=" + classId + "&studentId=" + studentId;
		LogUtil.i("获取进入班级考试信息获取url:" + url);
		url = url.replace(" ", "%20");

		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Gson gson = new Gson();
				ClassExamInfoBase classExamInfo = gson.fromJson(
						responseInfo.result, ClassExamInfoBase.class);
				LogUtil.i("请求进入班级考试信息数据成功");
				courseExamListener.getCourseExamInfo(classExamInfo);
			}

			@Override
			public void onFailure(HttpException e, String s) {
				LogUtil.i("请求进入班级考试信息数据失败");
			}
		});
	}

	public void getDaJuan(String testpaper_id)
	{


		// testpaper_id is a String and goes into the query as given, so a null argument would be
		// sent as "null".
		String url = Api.BASE_URL + "/api/paperResult/testPaper?testpaperId="+testpaper_id;
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);


		LogUtil.e("获取进入班级考试url:" + url);
		url = url.replace(" ", "%20");

		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Gson gson = new Gson();
                ClassExamInfoBase classExamInfo = gson.fromJson(
						responseInfo.result, ClassExamInfoBase.class);

				LogUtil.i("请求进入班级考试数据成功"+classExamInfo);
				courseExamListener.getCourseExamInfo(classExamInfo);
			}

			@Override
			public void onFailure(HttpException e, String s) {
				LogUtil.i("请求进入班级考试数据失败");
			}
		});
	}

	public void getCourseExerciseInfo(int courseId, int studentId,int examType) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		String url;
		// examType 1 selects the course buildTest endpoint with courseId, and any other value
		// sends the same number as myexamId to beginMyExamTest. For example, examType 2, courseId
		// 7 and studentId 5 give .../beginMyExamTest?myexamId=7&studentId=5.
		if(examType == 1){
			 url = Api.BASE_URL + "/api/course/exam/buildTest?courseId="+courseId+"&studentId="+studentId;
		}else {
			 url = Api.BASE_URL + "/api/myExam/beginMyExamTest?myexamId="+courseId+"&studentId="+studentId;
		}
		LogUtil.e("获取课程练习信息获取url:"+url);
		url=url.replace(" ","%20");
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Gson gson = new Gson();
				ClassExamInfoBase classExamInfo = gson.fromJson(responseInfo.result, ClassExamInfoBase.class);
				LogUtil.i("请求课程练习信息数据成功");
				courseExamListener.getCourseExamInfo(classExamInfo);
			}

			@Override
			public void onFailure(HttpException e, String s) {
				LogUtil.i("请求课程练习信息数据失败");
			}
		});
	}

	public void getCourseExamInfo(int courseId, int studentId,int examType)
	{
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);

		String url;
		// This uses the same split as getCourseExerciseInfo, but for exams: 1 goes to buildExam
		// and every other value goes to beginMyExam.
		if(examType == 1){
			 url = Api.BASE_URL + "/api/course/exam/buildExam"
					+ "?courseId=" + courseId + "&studentId=" + studentId;
		}else {
			 url = Api.BASE_URL + "/api/myExam/beginMyExam"
					+ "?myexamId=" + courseId + "&studentId=" + studentId;
		}
		LogUtil.i("获取进入课程考试url:" + url);
		url = url.replace(" ", "%20");

		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Gson gson = new Gson();
				ClassExamInfoBase classExamInfo = gson.fromJson(responseInfo.result, ClassExamInfoBase.class);
				LogUtil.i("请求进入课程考试数据成功");
				courseExamListener.getCourseExamInfo(classExamInfo);
			}

			@Override
			public void onFailure(HttpException e, String s) {
				LogUtil.i("请求进入课程考试数据失败");
			}
		});
	}
	/** 请求所有考试的接口*/
	public void getExamInfo(int courseId, int studentId,int examType)
	{
		String url;
		// The codes here differ from the two methods above. 1 is the class exam (toClazzExam with
		// classId) and 0 is beginMyExam with myexamId. Every other value, for example 2, goes to
		// the course buildExam endpoint that those methods reach with 1.
		if(examType == 1){
			url = Api.BASE_URL + "/api/clazz/toClazzExam"
					+ "?&classId=" + courseId + "&studentId=" + studentId;

		}else if(examType == 0){
			url = Api.BASE_URL + "/api/myExam/beginMyExam"
					+ "?myexamId=" + courseId + "&studentId=" + studentId;
		}else{
			url = Api.BASE_URL + "/api/course/exam/buildExam"
					+ "?courseId=" + courseId + "&studentId=" + studentId;
		}
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		LogUtil.e("获取进入班级考试url:" + url);
		url = url.replace(" ", "%20");

		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Gson gson = new Gson();
				ClassExamInfoBase classExamInfo = gson.fromJson(responseInfo.result, ClassExamInfoBase.class);
				LogUtil.i("请求进入班级考试数据成功"+classExamInfo);
				courseExamListener.getCourseExamInfo(classExamInfo);
			}

			@Override
			public void onFailure(HttpException e, String s) {
				LogUtil.i("请求进入班级考试数据失败");
			}
		});
	}

	public void getMyCourseCount(int studentId, int is_required) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		// Only this overload sends is_required; the one-argument overload below leaves the
		// parameter out of the query.
		String url = Api.BASE_URL + "/api/courseStudent/getCourseCount?studentId="+studentId+"&is_required="+is_required;
		LogUtil.e("获取我的课程数目信息获取url:"+url);
		url=url.replace(" ","%20");
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Gson gson = new Gson();
				MyCourseCountInfo myCourseCountInfo = gson.fromJson(responseInfo.result, MyCourseCountInfo.class);
				LogUtil.i("请求获取我的课程数目信息数据成功");
				// Both getMyCourseCount overloads report to myCourseCountListener with the same
				// bean type.
				myCourseCountListener.getMyCourseCountInfo(myCourseCountInfo);
			}

			@Override
			public void onFailure(HttpException e, String s) {
				LogUtil.i("请求获取我的课程数目数据失败");
			}
		});
	}
	public void getMyCourseCount(int studentId) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		String url = Api.BASE_URL + "/api/courseStudent/getCourseCount?studentId="+studentId;
		LogUtil.e("获取我的课程数目信息获取url:"+url);
		url=url.replace(" ","%20");
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Gson gson = new Gson();
				MyCourseCountInfo myCourseCountInfo = gson.fromJson(responseInfo.result, MyCourseCountInfo.class);
				LogUtil.i("请求获取我的课程数目信息数据成功");
				myCourseCountListener.getMyCourseCountInfo(myCourseCountInfo);
			}

			@Override
			public void onFailure(HttpException e, String s) {
				LogUtil.i("请求获取我的课程数目数据失败");
			}
		});
	}
	public void getCourseComment(int id, int studentId, int pageNumber, int pageSize) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		// The comment page is decoded as one CourseComments object and goes to
		// courseCommetListener.
		String url = Api.BASE_URL + "/api/course/courseComment?id="+id+"&studentId="+studentId+"&pageNumber="+pageNumber+"&pageSize="+pageSize;
		LogUtil.e("获取课程评论信息获取url:"+url);
		url=url.replace(" ","%20");
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Gson gson = new Gson();
				CourseComments commentList = gson.fromJson(responseInfo.result, CourseComments.class);
				LogUtil.i("请求获取课程评论信息数据成功");
				courseCommetListener.getCourseComments(commentList);
			}

			@Override
			public void onFailure(HttpException e, String s) {
				LogUtil.i("请求获取课程评论信息数据失败");
			}
		});
	}
	
	public void getClassExamInstructionInfo(final int studentId, final int classId)
	{
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);

		// This URL gets no space replacement, unlike its neighbours. That changes nothing here
		// because both values are ints.
		String url = Api.BASE_URL + "/api/clazz/myClazzExam?studentId="+studentId+"&classId="
				+classId;
		LogUtil.i("获取班级考试说明信息获取url:" + Api.BASE_URL + "/api/clazz/myClazzExam?studentId="+studentId+"&classId="
				+classId);
		
		httpUtils.send(HttpMethod.GET, url,  new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0)
			{
				Gson gson = new Gson();
				ClassExamInstructionInfo classExamInstructionInfo = gson.fromJson(arg0.result, ClassExamInstructionInfo.class);
				LogUtil.i("请求获取班级考试说明信息数据成功="+arg0.result);
				classExamInstructionInfosListener.getClassExamInfo(classExamInstructionInfo);
			}

			@Override
			public void onFailure(HttpException arg0, String arg1)
			{
				LogUtil.i("请求获取班级考试说明信息数据失败");
			}
		});

	}

	public void getClassBookInfo(final int studentId, final int classId, final int pageNumber, final int pageSize)
	{
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);

		String url = Api.BASE_URL + "/api/clazz/myClazzBook?studentId="+studentId+"&classId="
				+classId + "&pageNumber=" + pageNumber + "&pageSize=" + pageSize;
		LogUtil.i("获取班级通讯录信息获取url:" + Api.BASE_URL + "/api/clazz/myClazzBook?studentId="+studentId+"&classId="
				+classId+ "&pageNumber=" + pageNumber + "&pageSize=" + pageSize);
		url=url.replace(" ","%20");
		
		httpUtils.send(HttpMethod.GET, url,  new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0)
			{
				Gson gson = new Gson();
				// The reply must be a JSON array. It is decoded into an array and then copied into
				// an ArrayList, as in getLeiTaiList, so the listener receives a list it can
				// change.
				ClassBookInfo[] classBookInfoArray = gson.fromJson(arg0.result, ClassBookInfo[].class);
				LogUtil.i("请求获取班级通讯录信息数据成功");
				List<ClassBookInfo> classBookInfos = new ArrayList<ClassBookInfo>(Arrays.asList(classBookInfoArray));
				classBookInfosListener.getClassBookInfosResult(classBookInfos);
			}

			@Override
			public void onFailure(HttpException arg0, String arg1)
			{
				LogUtil.i("请求获取班级通讯录信息数据失败");
			}
		});
	}

	public void getClassComments(final int studentId, final int classId, final int pageNumber, final int pageSize)
	{
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);

		String url = Api.BASE_URL + "/api/clazz/myClazzComment?studentId="+studentId+"&classId="
				+classId+ "&pageNumber=" + pageNumber + "&pageSize=" + pageSize;
		LogUtil.i("班级评论列表信息获取url:" + Api.BASE_URL + "/api/clazz/myClazzComment?studentId="+studentId+"&classId="
				+classId+ "&pageNumber=" + pageNumber + "&pageSize=" + pageSize);
		url=url.replace(" ","%20");
		
		httpUtils.send(HttpMethod.GET, url,  new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0)
			{
				Gson gson = new Gson();
				// The comment list decodes as one ClassCommentDetails object, not as an array like
				// the class book reply.
				ClassCommentDetails classCommentDetails = gson.fromJson(arg0.result, ClassCommentDetails.class);
				LogUtil.i("请求班级评论列表信息数据成功");
				classCommentInfosListener.getClassCommentInfosResult(classCommentDetails);
			}

			@Override
			public void onFailure(HttpException arg0, String arg1)
			{
				LogUtil.i("请求班级评论列表信息数据失败");
			}
		});
	}

	public void doingClassComment(final int studentId, final int classId, final String content)
	{
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);

		// The comment text travels in the query of a GET. Only spaces are rewritten below, so any
		// other escaping of content is up to the caller.
		String url = Api.BASE_URL + "/api/clazz/myClazzAddComment?studentId="+studentId+"&classId="
				+classId+"&content="+content;
		LogUtil.i("班级评论获取url:" + Api.BASE_URL + "/api/clazz/myClazzAddComment?studentId="+studentId+"&classId="
				+classId+"&content="+content);
		url=url.replace(" ","%20");
		
		httpUtils.send(HttpMethod.GET, url,  new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0)
			{
				LogUtil.i("请求班级评论数据成功");
				// The raw reply string goes to classCommentListener without being decoded.
				classCommentListener.getClassCommentResult(arg0.result);
			}

			@Override
			public void onFailure(HttpException arg0, String arg1)
			{
				LogUtil.i("请求班级评论数据失败");
			}
		});

	}
	
	public void getHotSearchInfo(String url){
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		httpUtils.send(HttpMethod.GET,url,new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						// 请求成功
						Log.i(TAG, "请求热点数据成功！");
						String jsonData = arg0.result;
						// The reply is parsed only when the body is non-null, and the bean is
						// logged through toString before it is handed on.
						if(jsonData!=null){
							Gson gson = new Gson();
							HotSearchBean bean = gson.fromJson(jsonData, HotSearchBean.class);
							LogUtil.i(bean.toString());
							onInitHotSearchBeanCompleteListener.getHotSearch(bean);
						}
						
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						// 请求失败
						Log.i(TAG, "请求失败！");
					}
				});
	}

	
	/**
	 * 取消收藏的状态
	 */
	public void cancelStatues(String student_id,String course_id,String comment_id,String type) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		// All four ids arrive as strings and are joined in as given. The same URL is built twice,
		// once for the log and once for the request, so an edit must touch both.
		LogUtil.i("获取url:"+ Api.BASE_URL + "/api/courseStudent/cancelStatus?"+"studentId="+student_id
				+"&courseId="+course_id + "&commentId=" +comment_id+"&type="+type);
		httpUtils.send(HttpMethod.GET,Api.BASE_URL + "/api/courseStudent/cancelStatus?"+"studentId="+student_id
				+"&courseId="+course_id + "&commentId=" +comment_id+"&type="+type,new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						// 请求成功
						LogUtil.i("请求取消状态数据成功");
						// cancelStatueListener receives the raw reply string.
						cancelStatueListener.getCancelStatueResult(arg0.result);
					}
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						// 请求失败
						LogUtil.i("请求取消状态数据失败");
					}
				});
	}
	public void requestCollectionInternet(int courseId, int mStudentId, String questionId) {
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(1000);
		// The three ids go as form fields, and the outcome is shown with App.showToast instead of
		// going to a listener.
		String url = Api.BASE_URL + "/api/question/savaCourseTestQuestionFavorite";
		RequestParams params = new RequestParams();
		params.addBodyParameter("courseId", ""+courseId);
		params.addBodyParameter("studentId", ""+mStudentId);
		params.addBodyParameter("questionId", ""+questionId);
		http.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				LogUtil.e(arg0.result);
				Gson gson = new Gson();
				CourceDetailStatueBean message = gson.fromJson(arg0.result, CourceDetailStatueBean.class);
				// Writing "0".equals(...) means a missing error_code does not throw and counts as
				// failure, so the server's msg is shown.
				if ("0".equals(message.getError_code())) {
					App.showToast("收藏成功！");
				} else {
					App.showToast(message.getMsg());
				}
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				LogUtil.e(arg1);
				App.showToast("请在网络良好情况下，执行“收藏”操作！");
			}
		});
	}
	public void cancelCollection(int mStudentId, String questionId) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		RequestParams params = new RequestParams();
		// questionId is added without the ""+ prefix used by the other form posts in this class.
		params.addBodyParameter("questionId", questionId);
		params.addBodyParameter("studentId", ""+mStudentId);
		// This posts to the same endpoint as cancleQuestionFavarite, but it shows toasts instead
		// of reporting to mQuestionCollectionListener.
		httpUtils.send(HttpMethod.POST, Api.BASE_URL + "/api/question/cancleQuestionFavarite", params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				App.showToast("请在网络良好情况下，执行取消“收藏”操作！");
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				LogUtil.e(arg0.result);
				Gson gson = new Gson();
				CourceDetailStatueBean message = gson.fromJson(arg0.result, CourceDetailStatueBean.class);
				if ("0".equals(message.getError_code())) {
					App.showToast("取消收藏成功！");
				} else {
					App.showToast(message.getMsg());
				}
			}
		});
	}


	
	/**从课程详情的json数据中解析课程名称*/
	protected void processData2(String json)
	{
		CourseInformationBean bean = new CourseInformationBean();
		try {
			// This reads json.courseDetail.courseBase.name. If any level is missing, the
			// JSONException is printed and the listener is not called.
			bean.setTitlename(new JSONObject(json).getJSONObject(
					"courseDetail").getJSONObject("courseBase")
					.getString("name"));
			onInitCourseInformationBeanCompleteListener.getCourses2(bean);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void clazzExams(String json) 
	{

	}
	
	/**
	 * 处理获取资源过程中获取的json数据
	 
	 * @param json
	 */
	protected void processData(String json) 
	{
		gson = new Gson();
		// The anonymous TypeToken subclass keeps the generic element type, so Gson builds
		// FilterCourses objects rather than untyped maps.
		Type listType = new TypeToken<List<FilterCourses>>()
		{
		}.getType();
		// The parsed list is stored in resources as well as sent on, so later empty-array replies
		// resend it.
		resources = gson.fromJson(json, listType);
		for (int i = 0; i < resources.size(); i++) 
		{
			CourseBase courseBase = resources.get(i).getCourseBase();
			CourseLesson courseLesson = resources.get(i).getCourseLesson();
			// Each item gets a reference to the shared filterLessonType list, not a copy.
			resources.get(i).setLessontype(filterLessonType);
		}
		// The listener receives the same list object that resources now holds.
		onInitFilterCourseListener.getFilterCourse(resources);
	}
	
	/**
	 * 处理获取班级过程中获取的json数据
	 
	 * @param json
	 */
	public void getMyclass(String json) 
	{
		gson = new Gson();
		// The TypeToken is used here for the same reason as in processData: it keeps the element
		// type as MyClassBeans.
		Type listType = new TypeToken<List<MyClassBeans>>()
		{
		}.getType();
		myClassBeans = gson.fromJson(json, listType);
		Log.i("", "kong bu kog="+myClassBeans.size());
		// The list is kept in myClassBeans and handed to onInitMyClassListener, which must be set
		// first.
		onInitMyClassListener.getclass(myClassBeans);
	}
	
	/**
	 * 处理获取我的考试信息过程中获取的json数据
	 *
	 * 
	 * @param json
	 */
	public void getMyexam(String json) 
	{
		gson = new Gson();
		MyExams exams = gson.fromJson(json, MyExams.class);
		// Only the list from getMyExam() reaches the listener; the rest of MyExams is not passed
		// on.
		onInitMyExamListener.getexam(exams.getMyExam());
	}
	
	/**获取课程详情页面的状态
	 */
	public void getCourseStatue(int studentId,int courseId) {
		
		// This request has a 10-second connection timeout and a 1-second cache expiry.
		HttpUtils httpUtils = new HttpUtils(10000);
		httpUtils.configCurrentHttpCacheExpiry(1000);
		Log.e("", "url=" + Api.BASE_URL + "/api/courseStudent/getStatus?studentId="
				+studentId+"&courseId="+courseId);
		httpUtils.send(HttpMethod.GET,Api.BASE_URL + "/api/courseStudent/getStatus"
				+"?studentId="+studentId+"&courseId="+courseId,  new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0) 
			{
				LogUtil.i("课程详情页面状态获取成功");
				Gson gson = new Gson();
				CourceDetailStatueBean courceDetailStatueBean = gson.fromJson(arg0.result, CourceDetailStatueBean.class);
				// The decoded CourceDetailStatueBean goes to courseStatuesListener only on
				// success.
				courseStatuesListener.getCourseStatuesInfo(courceDetailStatueBean);
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) 
			{
				LogUtil.i("课程详情页面状态获取失败");
			}
		});
	}
	
	/**
	 * 点赞功能
	 * @param commentId 评论id
	 */
	public void doingApprove(int studentId,int courseId,int commentId,String type) 
	{
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		LogUtil.i("url:" + Api.BASE_URL + "/api/courseStudent/ckgComment"
				+"?studentId="+studentId+"courseId="+courseId+"&commentId="+commentId );
		// type is sent only in this request, and the logged URL above leaves it out.
		httpUtils.send(HttpMethod.GET,Api.BASE_URL + "/api/courseStudent/ckgComment"
				+"?studentId="+studentId+"&courseId="+courseId+"&commentId="+commentId+"&type="+type ,  new RequestCallBack<String>() {
			
			@Override
			public void onSuccess(ResponseInfo<String> arg0) 
			{
				LogUtil.i("获取点赞数据成功:"+arg0.result);
				// approveListener is also the target of batchReadMsg, so both replies arrive as
				// raw strings in one callback.
				approveListener.getApproveInfo(arg0.result);
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) 
			{
				LogUtil.i("获取点赞数据失败");
			}
		});
	}
	
	/**
	 * 
	 * @param studentId
	 * @param courseId
	 * @param content
	 */
	public void doingComment(int studentId,int courseId, String content)
	{
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		String url = Api.BASE_URL + "/api/courseStudent/courseComment?";
		// The substring drops the trailing '?', so the POST goes to
		// .../courseStudent/courseComment with the three values in the body.
		url = url.substring(0, url.length() - 1);
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("studentId", "" + studentId);
		requestParams.addBodyParameter("courseId", "" + courseId);
		// Because of the ""+ prefix, a null content is sent as the text "null".
		requestParams.addBodyParameter("content", "" + content);
		LogUtil.i("api=" + url);
		httpUtils.send(HttpMethod.POST, url, requestParams,
				new RequestCallBack<String>()
		{
					@Override
					public void onSuccess(ResponseInfo<String> arg0)
					{
						LogUtil.i("获取评论数据成功");
						commentListener.getCommentResult(arg0.result);
					}

					@Override
					public void onFailure(HttpException arg0, String arg1)
					{
						LogUtil.i("获取评论数据失败");
					}
				});
	}
	
	/**
	 * 根据课程ID获取课程详细信息
	 * @param id 课程id
	 */
	public void getLessonDetail(int studentid,int id)
	{
		
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		LogUtil.i("课程id为  ："+id);
		LogUtil.e("取课程的详情信息   url=" + Api.BASE_URL + "/api/course/getCourseInfo"
				+ "?studentId=" + studentid + "&id=" + id);
		// Note the argument order: studentid comes first, and the course id goes into the id
		// parameter.
		httpUtils.send(HttpMethod.GET, Api.BASE_URL + "/api/course/getCourseInfo"
				+ "?studentId=" + studentid + "&id=" + id,
				new RequestCallBack<String>()
		{
					@Override
					public void onSuccess(ResponseInfo<String> arg0)
					{
						String json = arg0.result;
						LogUtil.e("课程详情信息请求成功。。。。" + json);
						Gson gson = new Gson();
						CourceDetailAndListBean courceDetailAndListBean = gson.fromJson(json,
								CourceDetailAndListBean.class);
						// onInitCourceDetailAndListBeanCompleteListener must be set before the
						// reply; failure is only logged.
						onInitCourceDetailAndListBeanCompleteListener.getCourceDetailAndListBean(courceDetailAndListBean);
					}
					@Override
					public void onFailure(HttpException arg0, String arg1)
					{
						LogUtil.i("课程详情信息请求失败。。。。");
					}
				});
	}

	/**
	 * 删除我的课程数据
	 
	 * @param ids 课程ID
	 */
	public void deleteMyCource(int studentId, String ids)
	{
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		LogUtil.i("删除课程请求数据：" + Api.BASE_URL + "/api/courseStudent/delMyCourse?studentId="
				+ studentId + "&courseStudent_ids=" + ids);
		// ids is passed through as one string, so several course ids must already be joined in the
		// form the server accepts.
		httpUtils.send(HttpMethod.GET, Api.BASE_URL + "/api/courseStudent/delMyCourse"
				+ "?studentId=" + studentId + "&courseStudent_ids=" + ids,
				new RequestCallBack<String>()
		{
			@Override
			public void onSuccess(ResponseInfo<String> arg0)
			{
				String result = arg0.result;
				LogUtil.i("删除课程数据请求成功！" + result);
				Gson gson = new Gson();
				MyCourceDeleteResult myCourceDeleteResult = gson.fromJson(result,
						MyCourceDeleteResult.class);
				// The decoded MyCourceDeleteResult is handed over whatever its contents; the
				// listener has to check it for success.
				onInitMyCourceDeleteResultCompleteListener.getMydeleteInfoResult(myCourceDeleteResult);
			}

			@Override
			public void onFailure(HttpException arg0, String arg1)
			{
				LogUtil.i("删除课程数据请求失败！" + arg1);
			}
		});
	}
	
	/**
	 * 处理倒计时过程中获取的json数据
	 
	 * 
	 * @param json
	 */
	public void getTimer(String json)
	{
		gson = new Gson();
		// The result is stored in timers so that a later empty-object reply on the TIMER route can
		// send it again.
		timers = gson.fromJson(json, Timers.class);
		// This helper checks its listener for null, unlike the other parse helpers, so the TIMER
		// route still works when no timer listener is set.
		if (onInitTimerListener!=null)
		{
			onInitTimerListener.getOnInitTimer(timers);
		}
	}
    
	/**
	 * 登录信息
	 
	 * @param json
	 */
	public void getUser(String json)
	{
		gson = new Gson();
		// getDataInfo also feeds this the error JSON it builds when login fails, so the listener
		// must handle a LoginInf that carries an error code.
		LoginInf loginInf = gson.fromJson(json, LoginInf.class);
	    onInitLoginInfCompleteListener.getuserInf(loginInf);
	}
	
	/**
	 * 处理标题的集合
	 
	 * @param json
	 */
	public void getTypetitle(String json)
	{
		gson = new Gson();
		TypeTitle typeTitle = gson.fromJson(json, TypeTitle.class);
		// The log reads element 0 of getCycleList(), so the reply must contain at least one cycle
		// entry or this throws before the listener is reached.
		Log.i("", "typeTitle="+typeTitle.getCycleList().get(0));
		onInitTipeTitleListener.gettype(typeTitle);
	}
	
	/** 获取我的收藏信息的数据*/
	public void getCollectionData(String json)
	{
		gson = new Gson();
		CollectionInfs collectionInfs = gson.fromJson(json,
				CollectionInfs.class);
		
		CollectionInf collectionInf ;
		
		List<CollectionInf> beans = new ArrayList<CollectionInf>();
		List<CollectionInf> collectionInfList = collectionInfs.getList();
		
		for (int i = 0; i < collectionInfList.size(); i++) 
		{
			 collectionInf = collectionInfList.get(i);
			 Log.i("", "------------------"+collectionInf.getCreateTime());
			  // The previous result in the field type is passed back in and then replaced. The
			  // lesson type of one item therefore depends on the call for the item before it, and
			  // nowtime is the same for every item.
			  type = new LessonType2().lessocourse(collectionInf, type, nowtime);
			  collectionInf.setLessontype(type);
			  beans.add(collectionInf);
		}
		
		Log.i("", "List<CollectionInf>="+collectionInfList.size());
		// beans holds the same objects as collectionInfList, now with their lesson type set, in
		// the same order.
		onInitCollectionInfsCompleteListener.getCollectionInfs(beans);
	}
	
	/** 获取删除状态,获取取消状态*/
	public void getCollectionBtnData(String json)
	{
		gson = new Gson();
		// The COLLECTION_INFO, SELECTED_COURSE and DEL_COllECTION_COURSE routes of getDataInfo all
		// land here and report to one collection-button listener.
		CollectionButton bean = gson.fromJson(json, CollectionButton.class);
		onInitCollectionButtonCompleteListener.getCollectionBtn(bean);
	}
	
	public void getMyCourseData(int studentId, int is_finished,
			int is_required, int pageNumber, int pageSize)
	{
		// This request has a 10-second connection timeout with a 1-second cache expiry.
		HttpUtils httpUtils = new HttpUtils(10000);
		httpUtils.configCurrentHttpCacheExpiry(1000);
		LogUtil.e(Api.BASE_URL + "/api/courseStudent/myCourse?studentId=" + studentId
				+ "&is_finished=" + is_finished + "&is_required=" + is_required
				+ "&pageNumber=" + pageNumber + "&pageSize=" + pageSize);
		httpUtils.send(HttpMethod.GET, Api.BASE_URL + "/api/courseStudent/myCourse?studentId="
				+ studentId + "&is_finished=" + is_finished + "&is_required="
				+ is_required + "&pageNumber=" + pageNumber + "&pageSize="
				+ pageSize, new RequestCallBack<String>()
		{
			@Override
			public void onSuccess(ResponseInfo<String> arg0)
			{
				LogUtil.i("我的课程信息请求成功！");
				String jsonData = arg0.result;
				LogUtil.i("我的课程信息---jsonData:" + jsonData);

				Gson gson = new Gson();
				// The reply must be a JSON array of MyCourseInfo. It is copied into an ArrayList,
				// as elsewhere in this class.
				MyCourseInfo[] myCourseInfoArray = gson.fromJson(jsonData,
						MyCourseInfo[].class);
				List<MyCourseInfo> myCourseInfos = new ArrayList<MyCourseInfo>(Arrays.asList(myCourseInfoArray));

				MyCourseInfo myCourseInfo ;
				List<MyCourseInfo> beans = new ArrayList<MyCourseInfo>();

				for (int i = 0; i < myCourseInfos.size(); i++)
				{
					myCourseInfo = myCourseInfos.get(i);
					// This carries type over from item to item the same way getCollectionData
					// does, and all items use the instance's nowtime.
					type = new LessonType2().lessocourse(myCourseInfo, type, nowtime);
					myCourseInfo.setLessontype(type);
					beans.add(myCourseInfo);
				}
				// The listener receives a new list of the same decoded objects, each with its
				// lesson type set.
				onInitMyCourseInfoCompleteListener.getMyCourseInfo(beans);
			}

			@Override
			public void onFailure(HttpException arg0, String arg1)
			{
				LogUtil.i("我的课程信息请求失败！");
			}
		});
	}
	
	/**Sets data tongji listener.
	 *
	 * @param dataTongjiListener the data tongji listener
	 */
	public void setDataTongjiListener(DataTongjiListener dataTongjiListener){
		this.dataTongjiListener = dataTongjiListener;
	}
	
	/**
	 * 获取数据统计的信息
	 
	 * @param url
	 */
	public void getDataTongji(String url)
	{
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		httpUtils.send(HttpMethod.GET,url ,new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> arg0)
					{
						Log.i(TAG, "请求热点数据成功！");
						String jsonData = arg0.result;
						// The body is parsed only when it is non-null, and the result goes to
						// dataTongjiListener, which must be set first.
						if(jsonData!=null){
							Gson gson = new Gson();
							DataTongji bean = gson.fromJson(jsonData, DataTongji.class);
							LogUtil.i(bean.toString());
							dataTongjiListener.getDataTongjiBean(bean);
						}
						
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						// 请求失败
						Log.i(TAG, "请求失败！");
					}
				});
	}
	
	
	/**
	 * 获取修改密码的请求的返回信息
	 
	 * @param url
	 * @param stuId
	 * @param pwd
	 */
	public void getEditPwdInfo(String url, int stuId, String pwd) 
	{
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		// 密码放在请求体里，不放进地址
		RequestParams params = new RequestParams();
		params.addBodyParameter("password", pwd);
		// stuId is appended straight onto url, so url must already end with whatever separator
		// comes before the id.
		httpUtils.send(HttpMethod.POST,url + stuId , params,
				new RequestCallBack<String>()
		{

					@Override
					public void onSuccess(ResponseInfo<String> arg0) 
					{
						// 请求成功
						Log.i(TAG, "请求修改密码成功！");
						String jsonData = arg0.result;
						LogUtil.i(jsonData);
						if(jsonData!=null)
						{
							Gson gson = new Gson();
							// The reply is decoded with the same HotSearchBean type the hot-search
							// request uses, then passed to the edit-password listener.
							HotSearchBean bean = gson.fromJson(jsonData, HotSearchBean.class);
							LogUtil.i(bean.toString());
							onInitEditPwdResponseCompleteListener.getEditPwdResponse(bean);
						}
					}
					@Override
					public void onFailure(HttpException arg0, String arg1)
					{
						// 请求失败
						Log.i(TAG, "请求失败！");
					}
				});
	}

	/**
	 * 按接口地址请求数据，并根据接口分发结果
	 
	 * @param domain
	 
	 * @param classno
	 
	 * @param studentId
	 
	 */
	private void getDataInfo(final String url,String domain,
			String classno,String studentId) 
	{
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		Log.e("getDataInfo", "url=" + url + domain + classno
				+ studentId);
		httpUtils.send(HttpMethod.GET,url + domain + classno + studentId , 
				new RequestCallBack<String>()
		{
			@Override
			public void onFailure(HttpException arg0, String arg1) 
			{
				Log.i(TAG, "请求失败！" + arg0.toString() + "    msg=" + arg1);
				// When the login request fails, a small error JSON with error_code -1 is pushed
				// through getUser, so the login listener still receives a LoginInf.
				if (url.equals(Api.LOGIN))
				{
					// 登录失败也要关掉登录框并提示
					getUser("{\"error_code\":\"-1\",\"msg\":\"网络错误\"}");
				}
			}
			@Override
			public void onSuccess(ResponseInfo<String> arg0)
			{
				// Replies are routed by exact string equality between url and the Api constants. A
				// url that matches none of them has its reply dropped.
				if (url.equals(Api.LOGIN)) 
				{
					Log.i(">>>>>", "" + arg0.result);
					getUser(arg0.result);
				}
				else if(url.equals(Api.COLLECTION_INFO)||
						url.equals(Api.SELECTED_COURSE))//选课和免费选课
				{
					getCollectionBtnData(arg0.result);
				}
				else if (url
						.equals(Api.COLLECTIONS))

				{
					Log.i(TAG, ">>>>><><><><==" + arg0.result);
					// An empty array resends resources instead of parsing; otherwise what is set
					// to 0 and the list is parsed.
					if (!arg0.result.equals("[]"))
					{
						what = 0;
						processData(arg0.result);
					} 
					else
					{
						onInitFilterCourseListener.getFilterCourse(resources);
					}
				} 
				else if (url
						.equals(Api.DEL_COllECTION_COURSE))
				{						
					getCollectionBtnData(arg0.result);
				}
				else if (url.equals(Api.TYPE_TITLE)) 
				{
					getTypetitle(arg0.result);
				} 
				else if (url
							.equals(Api.TIMER)) 
				{

					Log.i(TAG, ">>>>><><><><==请求成功！！！！！！！");
					// An empty object '{}' means no new timer. The last timers value, possibly
					// null, is sent again, behind the same listener null check getTimer uses.
					if(!arg0.result.equals("{}"))
					{
						getTimer(arg0.result);					
					}
					else
					{
						if (onInitTimerListener!=null) 
						{
							onInitTimerListener.getOnInitTimer(timers);
						}
					}
				} 
				else if (url.equals(Api.MYCLASS))// 获取我的班级信息
				{
					getMyclass(arg0.result);
				} 
				else if (url.equals(Api.MY_CLASSCOURSE)) 
				{//获取班级的课程
							// This route detects an empty result by the fixed no-course text in
							// the body rather than by '[]', and it sets what to 1 before parsing.
							if (!arg0.result.contains("暂无课程"))
							{
								what = 1;
								processData(arg0.result);
							} 
							else
							{
								onInitFilterCourseListener.getFilterCourse(resources);
							}
				}
				else if (url.equals(Api.MYEXAM)) 
				{//获取我的考试信息
					getMyexam(arg0.result);
				} 
				else if(url.equals(Api.EXAM_RUSULT)||
						url.equals(Api.MY_EXAM_RESULT)||
						url.equals(Api.MY_COURSE_EXAM_RRESULT)) {
					// Three result URLs share one parser and report to examResultListener, which
					// must be set with setOnexamResultListener.
					getExamResult(arg0.result);
				}
				
			}
		});
	}
    private void getExamResult(String result) {
		Gson gson = new Gson();
		// The decoded ExamResult goes straight to examResultListener, with no null check.
		ExamResult examResult  = gson.fromJson(result, ExamResult.class);
		examResultListener.getExamResultInfo(examResult);
	}

	public void setOnexamResultListener(OnInitExamResultListener listener){
		this.examResultListener = listener;
	}

	/**
	 * 获取数据
	 * @param url 
	 * */
	private void getDataFromNet(String url) {
		HttpUtils httpUtils = new HttpUtils();
		// No cache expiry is set here, unlike the other requests, and the success callback is
		// empty.
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// 请求失败
				Log.i(TAG, "请求失败！");
			}
		});
	}

	/**
	 * 获取数据
	 * @param url 
	 * @param queryString
	 * @param mode 
	 * */
	private void getDataFromNet(String url,String queryString, String pageNum,String pageSize,int mode){
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		RequestParams params = new RequestParams();
		params.addBodyParameter("queryString",queryString);
		params.addBodyParameter("pageNumber",pageNum);
		params.addBodyParameter("pageSize",pageSize);
		httpUtils.send(HttpMethod.POST, Api.BASE_URL + "/api/course/searchCourse", params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				// 请求成功
					if (arg0.result.equals("[]")) {
						// An empty array resends resources, which is null unless this instance
						// parsed before. Any other body is parsed with what set to 0.
						Log.i(TAG, "请求成功！" + arg0.result);
						onInitFilterCourseListener.getFilterCourse(resources);
					} else {
						what = 0;
						processData(arg0.result);
					}
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// 请求失败
				Log.i(TAG, "请求失败！");
			}
		});
	}

	/**
	 * 获取数据
	 * @param url 
	 * @param search
	 * */
	private void getDataFromNet(final String url,String search)
	{
		HttpUtils httpUtils = new HttpUtils();
		// The search text is appended to the URL and the POST has no body. Only a url equal to
		// Api.COURSE_LESSON is handled; for any other url the reply is discarded.
		httpUtils.send(HttpMethod.POST, url+search, new RequestCallBack<String>()
		{

			@Override
			public void onSuccess(ResponseInfo<String> arg0)
			{
				// 请求成功
				if (url.equals(Api.COURSE_LESSON))
				{
					if (arg0.result.equals("[]"))
					{
						Log.i(TAG, "请求成功！" + arg0.result);
						onInitFilterCourseListener.getFilterCourse(resources);
					} 
					else
					{
						what = 0;
						processData(arg0.result);
					}
				}
			}

			@Override
			public void onFailure(HttpException arg0, String arg1)
			{
				// 请求失败
				Log.i(TAG, "请求失败！");
			}
		});
	
	}
}
