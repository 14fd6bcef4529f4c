/*
 * Holds the server endpoints and query fragments that request URLs are built from. Most endpoints
 * are BASE_URL plus a path. A few are bare paths with no host. Paths ending in "?" take
 * parameters: the first one uses a fragment without "&" (USERNAME, STUDENT_ID, categoryId), and
 * later ones use "&" fragments. For example, LOGIN + USERNAME + "u" + PASSWORD + "p" gives
 * …/api/user/userLogin?username=u&password=p. Nothing here encodes values, so a value containing
 * "&" or a space must be encoded before it is appended.
 */
package com.welrarex.net;

public class Api {

	/**
	 * 升级
	 */
	public static final String UPDATE_URL = "https://www.pgyer.com/ghzl";

	/**
	 * 服务器地址：系统属性 welrarex.base.url，默认 http://portal.example
	 */
	public static final String BASE_URL = System.getProperty("welrarex.base.url", "http://portal.example");

	/**
	 * BASE_URL is read from a system property when Api is initialized, so this field and every
	 * other sum built on it are fixed at that moment. Setting the property later changes none of
	 * them. Because BASE_URL is not a compile-time constant, these sums are computed at runtime
	 * and not inlined into callers.
	 */
	public static final String COURSE_LESSON_SEARCH = BASE_URL + "/api/course/searchCourse";  //查询课程（关键字）

	public static final String COURSE_LESSON = BASE_URL + "/api/course/searchCourse?queryString";  //查询课程

	/**
	 * Same string as HOME_PAGE at the end of the class. Changing one does not change the other.
	 */
	public static final String HOME_PAGE_NEW = BASE_URL + "/api/course/courseCategoryList";  //首页展示

	/**
	 * This path and the count paths down to XUESHI_TIME have no host. They must be joined to a
	 * base URL before any request is made.
	 */
	public static final String BANNER = "/api/course/getBanners";//首页轮播顶部图片

	/**
	 * The trailing "?" means the first parameter is appended without "&".
	 */
	public static final String DATA_TONGJI= "/api/count/learningData?";//数据统计

	public static final String LOGIN_TIMES= "/api/count/onlineTime?";//累计上线次数

	public static final String XUEXI_JILU= "/api/count/onlineCount?";//最近学习记录

	public static final String XUESHI_TIME= "/api/count/periodCount?";//累计学时

	/**
	 * No trailing "?", unlike LOGIN. A query built from the "&" fragments needs a "?" added first.
	 */
	public static final String FILTER_COURSE = BASE_URL + "/api/course/filterCourse";  //过滤查询课程


	/**
	 * Ends with "?", so USERNAME, which has no "&", comes directly after it.
	 */
	public static final String LOGIN = BASE_URL + "/api/user/userLogin?";    //登陆

	public static final String REGISTER = BASE_URL + "/api/user/appRegister";  //注册

	public static final String UPLOAD_USER_FACE = BASE_URL + "/api/user/uploadImage";  // 上传头像

	public static final String TYPE_TITLE = BASE_URL + "/api/course/courseType";  //课程类型

	/**
	 * Example: MYCOURSE_INFO + STUDENT_ID + "7" gives …/myCourse?studentId=7.
	 */
	public static final String MYCOURSE_INFO = BASE_URL + "/api/courseStudent/myCourse?";  //我的课程

    //关键字查询课程
	public static final String QUERY_STRING = BASE_URL + "/api/course/searchCourse?queryString=";

	/**
	 * A literal compile-time constant, so javac copies it into calling classes. Changing it means
	 * those classes must be recompiled too.
	 */
	public static final String USERNAME = "username=";  //用户名

	/**
	 * Starts with "&", so it must follow a parameter that is already present.
	 */
	public static final String PASSWORD = "&password=";  //密码（注册）

	public static final String COURSE_ID = "&courseId=";  //课程ID

	public static final String TIME = "&time=";   // 时间

	public static final String TYPE = "&type=";  // 类型

	public static final String COURSE_IDS = "&courseIds=";  //多个课程Ids

	public static final String HOT_SEARCH = BASE_URL + "/api/course/toSearchCourse";  //热门搜索

	public static final String SELECTED_COURSE = BASE_URL + "/api/courseStudent/selectedCourse?";  //已选课程

	/**
	 * DOWNLOAD through SHARE are four distinct string codes, "1" to "4". Compare them with equals,
	 * not ==.
	 */
	public static final String DOWNLOAD = "1";

	public static final String PRAISE = "2";

	public static final String COLLECTION = "3";

    public static final String SHARE = "4";

	/**
	 * The lowercase fragments down to pageSize follow the same rule: each starts with "&" and goes
	 * after the first parameter.
	 */
	public static final String best = "&best=";  // 是否热门

	public static final String domain = "&domain=";  // 最新课程

	public static final String assembleType = "&assembleType="; // 课程收费类型

	public static final String timeScope = "&timeScope=";  // 时间范围

	public static final String cycle = "&cycle=";  // 周期

	/**
	 * Example: + pageNumber + "1" + pageSize + "20" appends &pageNumber=1&pageSize=20.
	 */
	public static final String pageNumber = "&pageNumber=";  // 分页页数

	public static final String pageSize = "&pageSize=";  // 分页条数

	/**
	 * Has no "&", so it goes first after the "?" of courseList. Example: courseList + categoryId +
	 * "5" gives …/courseListByCategoryId?categoryId=5.
	 */
	public static final String categoryId = "categoryId=";  // 课程类型

	public static final String courseList = BASE_URL + "/api/course/courseListByCategoryId?";  // 课程列表

	public static final String TIMER = BASE_URL + "/api/courseStudent/watchCourse?";  //观看课程计时

	public static final String COURSR_INFO = BASE_URL + "/api/course/getCourseInfo?";  //课程信息

	public static final String ENTER_COURSE_EXAM= BASE_URL + "/api/course/exam/buildExam?";  //进入课程考试接口

	public static final String ENTER_COURSE_EXERCISE= BASE_URL + "/api/course/exam/buildTest?";  //进入课程练习接口

	public static final String ENTER_EXAM_INSTRUCTION= BASE_URL + "/api/course/exam/examInfo?";  //进入待考测试信息接口

	public static final String MY_COURSE_EXAM_RRESULT= BASE_URL + "/api/course/exam/examScore?";  //进入我的课程考试成绩

	public static final String MY_EXAM_RESULT= BASE_URL + "/api/myExam/myExamScore?";  //进入我的考试成绩

	/**
	 * A bare path with no host, like BANNER. It must be joined to a base before use.
	 */
	public static final String WATCH_COURSE = "/api/courseStudent/InitializeWatchCourse?";//重新观看课程接口


	public static final String SUBMIT_ANSWERS= BASE_URL + "/api/submitAnswer/submitSingleAnswer?";//每提交一道题目，服务器保存题目答案

	public static final String SAVE_PAPERS= BASE_URL + "/api/submitAnswer/savePaper?";//暂存试卷的接口

	public static final String SUBMIT_PAPER= BASE_URL + "/api/submitAnswer/submitPaper?";//提交试卷接口

	/**
	 * Has no "?"; TEST_PAPER_ID supplies it. Example: DA_JUAN + TEST_PAPER_ID + "9" gives
	 * …/paperResult/testPaper?testpaperId=9.
	 */
	public static final String DA_JUAN = BASE_URL + "/api/paperResult/testPaper";//答卷

	/**
	 * "&" fragments, valid only after some other parameter.
	 */
	public static final String LEARNEDTIMES = "&learnedTimes=";//已学时长
	public static final String LEARNEDLOCATION = "&learnedLocation=";//已学位置

	public static final String ENTER_CLASS_EXERCISE= BASE_URL + "/api/clazz/toClazzTest?";//进入班级练习

	public static final String ENTER_CLASS_EXAM= BASE_URL + "/api/clazz/toClazzExam?";//进入班级考试

	public static final String CLASS_EXAM_INSTRUCTION = BASE_URL + "/api/clazz/myClazzExam?";//班级考试说明接口

	public static final String BEGIN_EXAM= BASE_URL + "/api/myExam/beginMyExam?";//正式开始我的考试

	public static final String MYEXAM= BASE_URL + "/api/myExam/myExam?";//进入我的考试接口

	/**
	 * Has no "&", so it can open a query directly after a "?" endpoint such as MYEXAM.
	 */
	public static final String STUDENT_ID = "studentId=";//学生ID

	/**
	 * Also lacks "&". Used after another parameter, it needs "&" placed in front.
	 */
	public static final String MY_EXAMID = "myexamId=";

	/**
	 * Starts with "?", so it fits only directly after a path that has no query yet.
	 */
	public static final String TEST_PAPER_ID = "?testpaperId=";//试卷ID


	/**
	 * Same string as PASSWORD_RESET.
	 */
	public static final String PASSWORD_EDIT = BASE_URL+"/api/user/resetPassword";//修改密码
	public static final String DELETE_MYCOURSE = BASE_URL + "/api/courseStudent/delMyCourse?";//删除我的课程的接口

	public static final String EXAM_RUSULT= BASE_URL+"/api/clazz/clazzScore?";//班级考试成绩


	public static final String LEITAI_LIST= BASE_URL+"/api/leiTai/leitaiList?";//擂台列表
	public static final String LEITAI_BEGAIN_TEST= BASE_URL+"/api/leiTai/buildLeiTai?";//开始闯关
	public static final String LEITAI_SUBMIT_ANSWER= BASE_URL+"/api/leiTai/leitaiSubmit?";//擂台提交作业
	public static final String LEITAI_RANKING= BASE_URL+"/api/leiTai/leiRank?";//查询擂台积分排名
	public static final String LEITAI_DETAIL= BASE_URL+"/api/leiTai/enterLeitai?";//进入擂台
	public static final String CLASS_COMMENT= BASE_URL + "/api/clazz/myClazzAddComment?";//添加班级评论
	public static final String CLASS_COMMENT_INFOS= BASE_URL + "/api/clazz/myClazzComment?";//显示班级评论
	public static final String CLASS_BOOK= BASE_URL + "/api/clazz/myClazzBook?";//班级文件
	/**
	 * These three favorite and collection paths end without "?", so a query needs one added.
	 */
	public static final String GET_CANCLE_QUESTION_FAVARITE= BASE_URL + "/api/question/cancleQuestionFavarite";//取消题目收藏
	public static final String POST_DEL_COLLECTION= BASE_URL + "/api/courseStudent/delCollection";//删除收藏
	public static final String POST_SAVA_QUESTION_FAVORITE= BASE_URL + "/api/question/savaQuestionFavorite";//错题集中收藏



	/**
	 * The message-center endpoints end with "?", ready for a first parameter without "&".
	 */
	public static final String BATCH_READ_MSG= BASE_URL+"/api/msgCenter/batchReadMsg?";//批量阅读消息
	public static final String MESSAGE_CENTER= BASE_URL+"/api/msgCenter/sysMsgCenter?";//消息中心列表
	public static final String MESSAGE_DETAIL= BASE_URL+"/api/msgCenter/readMsg?";//阅读消息
	public static final String MYCLASS= BASE_URL+"/api/clazz/myClazz?";//我的班级
	public static final String COLLECTION_QUESTION= BASE_URL+"/api/question/savaCourseTestQuestionFavorite";//课程测试试卷添加错题或者收藏
	public static final String COMMENT_APPROVE= BASE_URL+"/api/courseStudent/ckgComment?";//课程和班级课程评论，同时查看用户针对课程评论的状态（赞或者踩）
	public static final String COURCE_COMMENT= BASE_URL+"/api/courseStudent/courseComment?";//课程评论
	public static final String COURSE_COMMENT= BASE_URL+"/api/course/courseComment?";//课程评论列表
	public static final String CANCEL_STATUES= BASE_URL+"/api/courseStudent/cancelStatus?";//取消收藏，点赞
	public static final String COURSE_STATUES= BASE_URL+"/api/courseStudent/getStatus?";//获取收藏，点赞
	public static final String COLLECTION_INFO= BASE_URL+"/api/courseStudent/operateCourse?";//课程收集，点赞接口（课程详情和收藏）
	public static final String MY_COURSE_COUNT= BASE_URL+"/api/courseStudent/getCourseCount?";//获取我的课程，收藏数量和考试数量
	public static final String COLLECTIONS= BASE_URL+"/api/courseStudent/collectionCourse?";//展示收藏的课程
	public static final String DEL_COllECTION_COURSE= BASE_URL+"/api/courseStudent/delCollectionCourse?";//删除收藏个别课程
	/**
	 * Like the other "&" fragments, this goes after the first parameter.
	 */
	public static final String END_TIME= "&endTime=";//结束时间
	public static final String MYEXAM_TEST= BASE_URL+"/api/myExam/beginMyExamTest?";//我的考试练习的试卷编号（实训）
	public static final String MY_CLASSCOURSE= BASE_URL + "/api/clazz/myClazzCourse?";//(班级课程)


	/**
	 * The /api/wsdx endpoints from here to CATEGORY_COLUMN have no "?". A query appended to them
	 * must start with one.
	 */
	public static final String ARTICLE_LIST = BASE_URL + "/api/wsdx/articleList";//文章列表
	public static final String PUSH_LIST = BASE_URL + "/api/wsdx/pushList";//推送列表
	public static final String CLASSROOMLIST = BASE_URL + "/api/wsdx/ClassRoomList";//课堂列表
	public static final String TOP_BOTTOM = BASE_URL + "/api/wsdx/topBottom";//置顶、置底
	public static final String RICH_MEDIA = BASE_URL + "/api/wsdx/richCourseList";//富媒体课程列表
	/**
	 * Starts with "&", so it follows an existing first parameter.
	 */
	public static final String CLASS_ID = "&classId=";// 班级id
	public static final String PASSWORD_RESET = BASE_URL + "/api/user/resetPassword";//重置密码
	public static final String CKGOOD_ARTICLE = BASE_URL + "/api/wsdx/ckgoodArticle";//文章点赞或浏览数量
	public static final String CLASSROOMDETATL = BASE_URL + "/api/wsdx/ClassRoomDetail";//课堂明细
	public static final String ARTICLE_COMMENT = BASE_URL + "/api/course/articleComment";//文章评论
	public static final String ADD_ARTICLE_COMMENT = BASE_URL + "/api/courseStudent/addArticleComment";//用户添加或修改个人对文章的评论
	public static final String CKG_ARTICLE_COMMENT = BASE_URL + "/api/courseStudent/ckgArticleComment";//查看用户针对文章评论点击状态（赞或者踩）
	public static final String CANCEL_ARTICLE_STATUS = BASE_URL + "/api/courseStudent/cancelArticleStatus";//取消点击赞或者踩状态
	public static final String ARTICLE_DETAIL = BASE_URL + "/api/wsdx/articleDetail";//文章详情
	public static final String POST_ARTICLE_SEARCH = BASE_URL + "/api/wsdx/articleSeatch";//文章搜索
	public static final String WELCOM_PAGES = BASE_URL + "/api/wsdx/welcomPages";//欢迎页
	public static final String GET_ABOUT_ARTICLE = BASE_URL + "/api/wsdx/aboutArticle";//相关文章
	public static final String GUESS_YOU_LIKE = BASE_URL + "/api/wsdx/guessYouLike";//猜你喜欢
	public static final String TAG_LIST = BASE_URL + "/api/wsdx/tagList";//标签列表
	public static final String ADD_TAGS = BASE_URL + "/api/wsdx/addTags";//用户添加标签
	public static final String MY_LEARNING = BASE_URL + "/api/wsdx/myLearning";//我的学习
	public static final String GUESS_YOU_LIKE_LIST = BASE_URL + "/api/wsdx/guessYouLikeList";//猜你喜欢列表
	public static final String MY_COMMITS = BASE_URL + "/api/wsdx/myCommits";//我的提交
	public static final String STUDENT_AVG_SCORE = BASE_URL + "/api/wsdx/creditRankList";//我的社区智贝排名接口
	public static final String COMMUNITY_AVG_SCORE = BASE_URL + "/api/wsdx/communityCreditRankList";//我的社区平均智贝排名接口
	public static final String PERSON_CENTER = BASE_URL + "/api/wsdx/personCenter";//个人中心信息
	public static final String PUSH_DETAIL = BASE_URL + "/api/wsdx/pushDetail";//推送详情
	public static final String CATEGORY_COLUMN = BASE_URL + "/api/wsdx/categoryColumn";//分类栏

	/**
	 * Ends with "?", so the first parameter goes in without "&".
	 */
	public static final String FEEDBACK = BASE_URL + "/api/feedBack/feedBack?";//意见反馈


	/**
	 * Equal to HOME_PAGE_NEW, so either field gives the same request.
	 */
	public static final String HOME_PAGE = BASE_URL + "/api/course/courseCategoryList";//首页展示

	}
