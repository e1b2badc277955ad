/*
 * Holds the server addresses and endpoint paths the app's network layer uses, as public static
 * final String constants plus one int port. The full addresses at the top carry a scheme, host and
 * port, and a few also carry a leading path segment. The rest are relative paths that start with a
 * slash, and no base here ends with one, so joining a base and a path by plain concatenation gives
 * a single separator. Nothing in this class joins them, so the calling code decides which base
 * each path goes with. Because these are compile-time constants, Java copies their values into
 * every class that reads them, so after changing one, recompile the dependent classes too.
 */
package com.galravel.learningapp.support.http;

/**
 * Network layer url collection
 */

public class URLHelper {

  /**
   * A bare base made of scheme, host and port with no path. Any path appended to it must carry its
   * complete route from the server root.
   */
  public  static final String BASE_URL1 = "https://luntan.trainhub.example:16110";

    /**
     * Shares its host with BASE_URLnew1 below, but the two differ in both scheme and port.
     * Switching from one to the other changes the port as well as whether the connection is
     * encrypted.
     */
    public static final String BASE_URLnew = "https://xuetu.trainhub.example:18431";
    /**
     * Plain http on a different port from BASE_URLnew, so requests built on it travel unencrypted.
     */
    public static final String BASE_URLnew1 = "http://xuetu.trainhub.example:18650";
    /**
     * This base already ends in the /v3 segment. Appending a path that itself begins with /v3,
     * such as informationDetail or baike_detail, would produce /v3/v3/... in the request address.
     */
    public static final String BASE_URL= "https://app.trainhub.example:17000/v3";//通行证地址
    /**
     * Same scheme, host and port as BASE_URL; only the trailing version segment differs, /v4
     * instead of /v3.
     */
    public static final String BASE_URLs= "https://app.trainhub.example:17000/v4";//通行证地址
    /**
     * Same host as BASE_URL1 but port 16100 instead of 16110, so the two reach different services
     * even though they look alike.
     */
    public static final String IMAGE_URLs= "https://luntan.trainhub.example:16100";
    /**
     * Its value is character for character the same as IMAGE_URL. They are separate constants, so
     * editing one leaves the other pointing at the old address.
     */
    public static final String WEBVIEW_URL = "http://app.trainhub.example:17800";//webView 加载新闻详情的地址
    /**
     * A complete address of a single XML file rather than a base. Appending a relative path to it
     * would put that path after the file name.
     */
    public static final String UPDATE_URL = "http://app.trainhub.example:17800/version.xml";//app更新地址
    /**
     * A bare plain-http base; paths joined to it must begin with a slash, like the relative
     * constants below.
     */
    public static final String RESOURCE_URL =  "http://media.trainhub.example:19833";/**app 公用的资源，比如所有图片文件**/
    /**
     * Identical in value to WEBVIEW_URL; keep both in step by hand if the server moves.
     */
    public static final String IMAGE_URL =  "http://app.trainhub.example:17800";//app新闻图片的地址
    /**
     * A bare https base with no path segment; any path used with it must start at the server root.
     */
    public static final String BASE_TRAINTEACHER_URL = "https://teacher.trainhub.example:10510";//教师资源监测的地址
    /**
     * Holds the same value as BASE_URLnews and BASE_TRAIN_URL. All three must be changed together
     * to keep every caller on the same server.
     */
    public static final String BASE_TRAIN_URL1 = "https://app.trainhub.example:17300";
    /**
     * Identical in value to BASE_URL_TRAINClASS; the two are independent constants despite sharing
     * an address.
     */
    public static final String BASE_DINGXI_URL = "https://www.exam-center.example:10090";
    /**
     * A bare https base; joined paths supply their full route.
     */
    public static final String EXAM_URL = "https://exam.trainhub.example:17100";//考试地址
    public static final String BASE_URL_TRAINClASS = "https://www.exam-center.example:10090";//课程直播地址
    /**
     * Differs from YZYHEXAM_URL on the next line in scheme (https here) and port (10250 against
     * 10260), while the two names differ only in where the underscore sits, so check the name
     * carefully when choosing one.
     */
    public static final String YZYH_EXAMURL = "https://www.exam-center.example:10250";//考试接口
    /**
     * Plain http on port 10260; compare the previous line before substituting one for the other.
     */
    public static final String YZYHEXAM_URL = "http://www.exam-center.example:10260";//考试地址
    /**
     * Plain http on port 8060, the only base in this class on a four-digit port.
     */
    public  static final String MANAGE_URL = "http://www.passport-center.example:8060";//通行证管理中心接口
    /**
     * Equals BASE_TRAIN_URL with /scTrainApiV3 appended. Paths that already start with
     * /scTrainApiV3 must go on the bare base instead: BASE_URL2 plus logout would give
     * .../scTrainApiV3/scTrainApiV3/user/logout.
     */
    public static final String BASE_URL2 = "https://app.trainhub.example:17300/scTrainApiV3";
    /**
     * Third copy of the same address as BASE_TRAIN_URL1 and BASE_TRAIN_URL.
     */
    public static final String BASE_URLnews = "https://app.trainhub.example:17300";//远程监测基础接口
    /**
     * Same host as BASE_URL but port 17200 and no version segment.
     */
    public static final String BASE_QNYC_URL = "https://app.trainhub.example:17200";
    /**
     * A bare https base on port 19501 of the same host as BASE_QNYC_URL.
     */
    public static final String QNYC_IMAGE_URL = "https://app.trainhub.example:19501";    //图片地址
    /**
     * A private-range IPv4 address over plain http, which can only be reached from inside a local
     * network.
     */
    public static final String BASE_TRAIN_TEST_URL= "http://192.168.2.55:9000";//培训服务
    /**
     * A numeric address with no host name, so no DNS lookup takes place. Moving that server means
     * editing this value and recompiling its readers.
     */
    public static final String BASE_trinURL = "http://203.0.113.8:36721";
    /**
     * A bare https base; the guide path trainClass_TrainingGuide further down carries its own /v2
     * segment.
     */
    public static final String TRAIN_CLASS_GUIDE = "https://student.trainhub.example:18501";

    //新闻资讯
    public static final String NEWS_DEMO_LIST_PAGING = "https://app.trainhub.example:17000/v3/news/getNews.json";

    /**
     * Same value as BASE_TRAIN_URL1 and BASE_URLnews; paths beginning with /scTrainApiV3 fit here,
     * because this base has no path of its own.
     */
    public static final String BASE_TRAIN_URL = "https://app.trainhub.example:17300";//培训服务端口
    /**
     * Unlike most training paths below, this one has no /scTrainApiV3 prefix and sits in the same
     * /login group as loginUrl.
     */
    public static final String ansyPlayRecord = "/login/login_ansyPlayRecord";//同步云盘视频记录

    /*首页*/
    public static final String trainclassList = "/scTrainApiV3/trainclass/trainclassList";//班级海报、班级通知、高级管理人员权限


    /*班级管理*/
    public static final String manageTrainClass = "/scTrainApiV3/trainclass/manageTrainClass";//学员新, 班级管理(班级列表)
    /**
     * A separate route from manageTrainClass above; the two differ only by the get prefix in both
     * name and path.
     */
    public static final String getManageTrainClass = "/scTrainApiV3/trainclass/getManageTrainClass";
    /**
     * All strings here are sent as written, so the server route must match each one exactly,
     * including letter case.
     */
    public static final String trainClassIndex = "/scTrainApiV3/trainclass/trainClassIndex";//学员新, 作业,接口分pc端和移动端
    public static final String searchTrainClassList = "/scTrainApiV3/trainclass/searchTrainClassList";//学员新, 获取所有培训班

    /*日程安排*/
    public static final String getClassSchduleList = "/scTrainApiV3/classSchdule/getClassSchduleList";//学员新, 获取上下月日程安排信息列表
    /**
     * The spelling Schdule is part of the route itself. It appears the same way in every path of
     * this group and has to match the server as written.
     */
    public static final String editClassSchduleList = "/scTrainApiV3/classSchdule/editClassSchduleList";//管理员新, 获取上下月日程安排信息列表
    public static final String getClassSchduleInfo = "/scTrainApiV3/classSchdule/getClassSchduleInfo";//获取日程安排的详情
    public static final String getEditClassSchduleInfo = "/scTrainApiV3/classSchdule/getEditClassSchduleInfo";//编辑获取日程安排的详情
    public static final String updateClassSchdule = "/scTrainApiV3/classSchdule/updateClassSchdule";//修改安排日程
    /**
     * Shares the classSchdule controller segment with the five paths above; only the final action
     * differs.
     */
    public static final String deleteClassSchdule = "/scTrainApiV3/classSchdule/deleteClassSchdule";//删除安排日程


    /*课程学习*/
    public static final String getLearnList = "/scTrainApiV3/classLearn/getLearnList";//学员新, 推荐视频列表
    public static final String getLearnLessonList = "/scTrainApiV3/classLearn/getLearnLessonList";//学员新, 推荐视频资料列表
    /**
     * Lives in the same classLearn group as the comment-like and comment-reply paths below.
     */
    public static final String unlike = "/scTrainApiV3/classLearn/unlike";//课程点赞
    public static final String getlearnCommentList = "/scTrainApiV3/classLearn/getlearnCommentList";//课程评论列表
    public static final String overLessonPlay = "/scTrainApiV3/classLearn/overLessonPlay";//结束播放视频课时记录
    public static final String saveLearnRecord = "/scTrainApiV3/classLearn/saveLearnRecord";//学习记录
    public static final String learnComment = "/scTrainApiV3/classLearn/learnComment";//评论
    public static final String learnCommentLike = "/scTrainApiV3/classLearn/learnCommentLike";//评论点赞
    public static final String learnCommentRep = "/scTrainApiV3/classLearn/learnCommentRep";//回复
    public static final String deleteComment = "/scTrainApiV3/classLearn/deleteComment";//删除评论
    /**
     * Uses the /liveApi prefix rather than /scTrainApiV3, the same prefix as liveList and liveInfo
     * further down.
     */
    public static final String classliveList = "/liveApi/live/getMyTrainClassLiveList";//培训班课程列表

    /*培训资料*/
    public static final String trainClass_getResource = "/scTrainApiV3/classMaterial/getClassMaterialList";//学员新, 获取培训资源数据列表
    /**
     * The only path in this class that begins with /v2, so it is not meant for BASE_URL or
     * BASE_URLs, which already end in their own version segment.
     */
    public static final String trainClass_TrainingGuide = "/v2/trainClass/trainClass_getTrainingGuide";

    /*参训人员*/
    public static final String getClassUserList = "/scTrainApiV3/classUser/getClassUserList";//管理员新, 参训学员列表列表接口  参训人员名单列表
    /**
     * Differs from getClassUserList on the line above by a trailing s in the name and by its
     * controller segment, trainClassUserInfo instead of classUser.
     */
    public static final String getClassUserLists = "/scTrainApiV3/trainClassUserInfo/getClassUserList";//学员新,   参训人员名单列表
    public static final String getClassUserInfo = "/scTrainApiV3/trainClassUserInfo/getClassUserInfo";//学员新, 获取学员卡信息
    public static final String getNoClassUserList = "/scTrainApiV3/classUser/getNoClassUserList";//管理员新,待报到人员
    public static final String addClassUser = "/scTrainApiV3/classUser/addClassUser";//管理员新,添加参训人员
    public static final String getClassUserDetails = "/scTrainApiV3/trainClassUserInfo/getClassUserDetails";//学员新,获取班级信息详情
    /**
     * Same classUser controller as addClassUser and removeClassUser around it.
     */
    public static final String signUpTrainClass = "/scTrainApiV3/classUser/signUpTrainClass";//扫二维码报到签到接口
    public static final String removeClassUser = "/scTrainApiV3/classUser/removeClassUser";//移除参训人员
    public static final String getClassuserQrcodeInfo = "/scTrainApiV3/trainclass/getClassuserQrcodeInfo";//获取参训人员二维码字段
    public static final String updateReportStatus = "/scTrainApiV3/classUser/updateReportStatus";//管理员新, 报到开关设置
    /**
     * The only path under the classUserGrade controller.
     */
    public static final String getClassUserGrade = "/scTrainApiV3/classUserGrade/getClassUserGrade";

    /*统计*/
    public static final String getPlanCompleteDataList = "/scTrainApiV3/statistics/getPlanCompleteDataList";
    /**
     * Part of the statistics group that runs from getPlanCompleteDataList to getPlanDataPage.
     */
    public static final String getPlanConduct = "/scTrainApiV3/statistics/getPlanConduct";
    public static final String getPlanDataList = "/scTrainApiV3/statistics/getPlanDataList";
    /**
     * A distinct route from getPlanDataList two lines up; the FromClick suffix is part of the
     * path.
     */
    public static final String getPlanDataListFromClick = "/scTrainApiV3/statistics/getPlanDataListFromClick";
    public static final String getPlanDataPage = "/scTrainApiV3/statistics/getPlanDataPage";

    /*直播*/
    public static final String BASE_LIVINGTALK_URL = "ws://192.168.92.58";
    /**
     * The port is kept as an int apart from BASE_LIVINGTALK_URL, so it must be turned into text
     * and placed after a colon when joined. For example, the host, then ":" and 8088, then
     * BASE_LIVING_WEBPORT and a user id of 42, gives host:8088/socket?userId=42.
     */
    public static final int BASE_LIVING_PORT = 8088;
    /**
     * Ends with a query key and an equals sign, so whatever text is appended directly after
     * becomes the value of userId. An empty addition sends an empty userId.
     */
    public static final String BASE_LIVING_WEBPORT = "/socket?userId=";
    /**
     * Has no connection to the socket constants above; it is an ordinary relative path.
     */
    public static final String act_LastData = "/act/act_queryActInfo";

    /**
     * Relative paths to static HTML pages, not API calls; this group of five all end in .html.
     */
    public static final String app_intro = "/page/intro/intro.html";
    public static final String app_help = "/page/help/help.html";
    public static final String app_offer = "/page/offer/offer.html";
    public static final String app_contact = "/page/contact/contact.html";
    public static final String app_report = "/page/report/report.html";

    /**
     * The knowledge group below shares the /knowledge/knowledge_ prefix pattern, where the
     * controller name repeats before the action.
     */
    public static final String queryDocIndex_URL = "/knowledge/knowledge_queryDocList";//知识库首页查询
    public static final String getIndexBset_URL = "/knowledge/knowledge_toIndexBest";//知识库选学
    /**
     * Reads user messages; delUserMessage_URL on the next line and updateUserMessage_URL further
     * down act on the same message data.
     */
    public static final String queryUserMessage_URL = "/user/user_queryUserMessage";//用户消息
    public static final String delUserMessage_URL = "/user/user_delUserMessage";//清除用户消息
    public static final String getStationList_URL = "/knowledge/knowledge_getStationList";//当前用户的岗位信息

    /*知识库*/
    public static final String getDocContentList_URL = "/knowledge/knowledge_getDocContentList";
    /**
     * Note the capital L in KnowLedge inside the route, which differs from the constant's name.
     */
    public static final String getKnowledgeList_URL = "/knowledge/knowledge_getKnowLedgeList";
    public static final String getLearnAllList = "/knowledge/knowledge_getLearnAllList";
    /**
     * Holds exactly the same path as queryLearnDetail_URL on the next line; either constant
     * reaches the same route.
     */
    public static final String getLearninfoById = "/knowledge/knowledge_toLearnDetail";
    /**
     * Identical in value to getLearninfoById.
     */
    public static final String queryLearnDetail_URL = "/knowledge/knowledge_toLearnDetail";
    public static final String getLearnsByKngid_URL = "/knowledge/knowledge_getLearnListByKngid";
    /**
     * Identical in value to queryListByType_URL on the next line.
     */
    public static final String getLearnsByType_URL = "/knowledge/knowledge_queryListByType";
    /**
     * Duplicates getLearnsByType_URL's path.
     */
    public static final String queryListByType_URL = "/knowledge/knowledge_queryListByType";
    public static final String getRelateLearn = "/knowledge/knowledge_getRelateLearn";
    /**
     * The route ends in getLearnPostion, spelled that way, not in anything matching the constant's
     * name.
     */
    public static final String get_learn_history = "/knowledge/knowledge_getLearnPostion";
    public static final String likeLearn = "/knowledge/knowledge_likeLearn";
    public static final String playFinish = "/knowledge/knowledge_playFinish";

    /*评论*/
    public static final String queryCommentList_URL = "/comment/comment_queryCommentList";
    /**
     * The comment group shares one /comment controller; cancelPraise_URL is the only one without a
     * matching add path in this group.
     */
    public static final String saveComment_URL = "/comment/comment_saveComment";
    public static final String saveRep_URL = "/comment/comment_saveRep";
    public static final String delComment_URL = "/comment/comment_delComment";
    public static final String cancelPraise_URL = "/comment/comment_cancelPraise";

    /*收藏*/
    public static final String queryFavourList_URL = "/user/user_queryCollectList";
    /**
     * The path ends in user_delCollect, while queryFavourList_URL uses user_queryCollectList; the
     * constants say Favour, the routes say Collect.
     */
    public static final String delFavourList_URL = "/user/user_delCollect";
    public static final String deletePlayLearnHistory = "/user/user_deletePlayLearnHistory";
    public static final String getUserInfo = "/user/user_queryUserInfoById";

    /*资讯*/
    public static final String informationList = "/information/information_getList";
    /**
     * Begins with /v3, so appending it to BASE_URL, which already ends in /v3, would repeat that
     * segment.
     */
    public static final String informationDetail = "/v3/information/information_getById";
    public static final String informationToHtml5 = "/v3/information/information_toHtml5";

    /*分享*/
    public static final String shareIndex_URL = "/share/share_queryShareList";
    /**
     * The share group saves text and image entries through separate routes, share_saveShareBean
     * and share_saveShareImageBean.
     */
    public static final String share_Add_URL = "/share/share_saveShareBean";
    public static final String share_Image_Add_URL = "/share/share_saveShareImageBean";
    public static final String share_Del_URL = "/share/share_delShareBean";
    public static final String shareReply_Add_URL = "/share/share_saveShareReply";
    public static final String shareReply_Cancel_URL = "/share/share_cancelShareReply";
    public static final String shareReply_Del_URL = "/share/share_delShareReply";
    /**
     * Same /share controller as the entries above, reached with the share_ action prefix.
     */
    public static final String share_lastDataNum = "/share/share_loadShareLastDataNum";

    /**
     * Sits under /login with no version prefix, unlike logout on the next line.
     */
    public static final String loginUrl = "/login/login_login";
    /**
     * A different route from loginout further down, which uses /login/login_logout; the two logout
     * paths live under different prefixes.
     */
    public static final String logout = "/scTrainApiV3/user/logout";
    /**
     * The constant holds only the path. The HTTP method named in its comment is not encoded here,
     * so the caller has to choose it.
     */
    public static final String resource_count = "/resourcePlay/resourcePlay_playResource";//资源的播放次数 Http Post Method
    public static final String updateUser = "/user/user_toSetUserConfig";
    public static final String updateUserHeadImg = "/user/user_updateUserHeadImg";
    /**
     * Shares the userInfoManage controller with resetPassword and queryUserList further down.
     */
    public static final String updateUserInfo = "/scTrainApiV3/userInfoManage/updateUserInfo";
    /**
     * The /ytApi group starts here and continues in the qnyc_yeji_ constants, which appear in two
     * separate blocks of this class.
     */
    public static final String qnyc_zxrc_detail = "/ytApi/spectialTalent/toTalentUserScorePage";//专项人才成绩
    public static final String qnyc_zxrc_index = "/ytApi/spectialTalent/queryTalentList";//专项人才列表首页
    public static final String qnyc_tongdao_index = "/ytApi/career/userCareeIndex";//职业通道列表首页
    public static final String qnyc_tongdao_userCareerList = "/ytApi/career/userCareerList";//查询职业通道资料
    /**
     * Part of the statistics controller group with qnyc_yeji_tophundred and qnyc_yeji_whole below
     * it.
     */
    public static final String qnyc_yeji_completion = "/ytApi/statistics/trainingObjectives";//训绩自定义统计训练目标达成完成情况
    public static final String qnyc_yeji_tophundred = "/ytApi/statistics/topList";
    public static final String qnyc_yeji_whole = "/ytApi/statistics/dynamicAnalysis";
    public static final String qnyc_yeji_myscore = "/ytApi/statisticsUser/userTotalScoreCompare";//总分对比我的分数
    public static final String qnyc_yeji_companyscore = "/ytApi/statisticsCompanyCompare/companyCompare";//各企业训绩总分成绩
    public static final String qnyc_yeji_outCareeStatistics = "/ytApi/statisticsCaree/outCareeStatistics";
    public static final String qnyc_yeji_careeStatistics = "/ytApi/statisticsCaree/careeStatistics";
    public static final String qnyc_yeji_typeMoreScore = "/ytApi/statisticsUser/userPerScoreCompare";//训绩自定义统计各项得分对比
    public static final String qnyc_yeji_ourcompletion = "/ytApi/statistics/ourTrainingObjectives";
    public static final String qnyc_yeji_ourwhole = "/ytApi/statistics/ourCompanyDynamicAnalysis";
    public static final String qnyc_yeji_ourtophundred = "/ytApi/statistics/ourTopList";
    /**
     * Differs from qnyc_yeji_submit further down only by the case of one letter in the name, yet
     * the routes differ: this one is statisticsSubmit, that one performanceApply/submitApply.
     */
    public static final String qnyc_yeji_Submit = "/ytApi/statisticsSubmit/statisticsSubmit";
    /**
     * The our- variant of the line above, on the same statisticsSubmit controller.
     */
    public static final String qnyc_yeji_ourSubmit = "/ytApi/statisticsSubmit/ourStatisticsSubmit";


    public static final String updateUserSettingMessage = "/user/user_updateUserSettingMessage";
    public static final String updateUserSettingStorage = "/user/user_updateUserSettingStorage";
    /**
     * The exam group uses the /exam prefix with no version segment.
     */
    public static final String exam_no_join = "/exam/exam_queryNoJoinExamList";//可参与考试列表
    public static final String user_exam_rank = "/exam/exam_queryUserExamInfo";//考试列表排名
    public static final String start_info = "/exam/exam_checkExamStartTime";//考试时间建查
    public static final String exam_Question_Index = "/questionnaire/questionnaire_questionnaireIndex";
    public static final String exam_Question_Lastest = "/questionnaire/questionnaire_isHaveNewquestionnaire";//查询最近的问卷
    public static final String questionnaire_Item_List = "/questionnaire/questionnaire_getQueSubjectListOfTwo";
    public static final String questionnaire_addQueInteral = "/questionnaire/questionnaire_addQueInteral";

    public static final String save_Questionnaire = "/questionnaire/questionnaire_saveQueSubject";
    public static final String exam_list_url = "/exam/exam_queryExamList";//考试列表
    /**
     * A different route from getExamInfo further down, although both names refer to exam
     * information.
     */
    public static final String exam_info = "/exam/exam_queryExamInfo";//开始考试
    public static final String JUMP_LEARN_URL = "/payStatus/payStatus_isCheckLearnPay";//判断培训班缴费
    public static final String updateUserHeadImgPath = "/user/user_updateUserHeadImgPath";
    /**
     * Under /exam like its neighbours but without the exam_ action prefix most of them use.
     */
    public static final String submitExam = "/exam/saveExamReturnExam";//保存试题
    public static final String exam_lev = "/exam/exam_queryExamLev";//等级
    public static final String exam_records = "/exam/exam_queryOverExamList";//我的考试分数
    public static final String changePassword = "/user/user_changeUserPassword";
    /**
     * A separate route from changePassword above; the 1 suffix in the name matches the init action
     * in the path.
     */
    public static final String changePassword1 = "/user/user_initChangeUserPassword";
    public static final String password_ValidateCode = "/login/login_validateCode";
    /**
     * Identical in value to sendVficationCode on the next line.
     */
    public static final String password_sendCellCode = "/login/login_sendVficationCode";
    /**
     * Duplicates password_sendCellCode's path; the route spells it Vfication.
     */
    public static final String sendVficationCode = "/login/login_sendVficationCode";
    public static final String changePasswordByCell = "/login/login_changeUserPasswordByCell";
    public static final String updateUserName = "/scTrainApiV3/user/updateUserName";
    public static final String joinExam = "/exam/joinExam";//参与考试接口
    /**
     * The /yzyhExamApi prefix here is used only by this line and the next.
     */
    public static final String checkGroupPaper = "/yzyhExamApi/checkGroupPaper";
    public static final String uploadQuestionImage = "/yzyhExamApi/uploadQuestionImage";
    public static final String baike_List = "/baike/baike_getList";
    public static final String baike_search = "/baike/baike_getSearList";
    /**
     * Begins with /v3 while baike_List and baike_search do not, so this one cannot share BASE_URL
     * with them without doubling /v3.
     */
    public static final String baike_detail = "/v3/baike/baike_getBaikeById";
    public static final String baike_type = "/baike/baike_getTypeList";
    public static final String queryBaikeKeyWord = "/baike/baike_getKeyWord";

    public static final String queryDocNewIndex_URL = "/knowledge/knowledge_queryNewDocList";//常用目录
    /**
     * Starts the /scTalent group, which continues with the signup and assess paths at the end of
     * the class.
     */
    public static final String getTutorPlan = "/scTalent/apprenticePlan/getTutorPlan";//查询导师下所学员的学徒计划列表
    public static final String getApprenticePlan = "/scTalent/apprenticePlan/getApprenticePlan";
    public static final String uploadScoreMaterials = "/scTalent/enterpriseTutor/uploadScoreMaterials";//评分依据上传
    public static final String queryTraineeByTutor = "/scTalent/enterpriseTutor/queryTraineeByTutor";//查询导师下的学员列表信息
    public static final String queryTraineeTrainRecords = "/scTalent/enterpriseTutor/queryTraineeTrainRecords";//查看学员培训记录
    public static final String tutorSubmitAssess = "/scTalent/enterpriseTutor/tutorSubmitAssess";//导师提交考核信息
    public static final String getClassAssessList = "/scTrainApiV3/classAssessInfo/getClassAssessList";//考核列表
    public static final String getClassAssess = "/scTrainApiV3/classAssessInfo/getClassAssess";//考核详细
    public static final String isClassAssessSubmit = "/scTrainApiV3/classAssessInfo/isClassAssessSubmit";//上传考核结果(是否提交过)
    /**
     * The /checkin group spans this line through getClassAmount.
     */
    public static final String checkinclassall = "/checkin/class/all";//签约信息租金接口
    public static final String studentPaymentInfo = "/checkin/studentPaymentInfo";//查询学生缴费记录
    public static final String priceInfo = "/checkin/user/priceInfo";//查询银价接口
    public static final String upload = "/checkin/image/upload";//图片上传接口
    public static final String studentPaymentsubmit = "/checkin/studentPayment/submit";//学生缴费信息入库
    public static final String getClassAmount = "/checkin/getClassAmount";//获取签约金额excle导入
    /**
     * Same final route as getClassAmount on the previous line but prefixed with /jdTrainApi, so
     * the two reach different services.
     */
    public static final String getClassAmounts = "/jdTrainApi/checkin/getClassAmount";//获取签约金额excle导入
    /**
     * The prefix is spelled questioinbankApi in the route; every path in this group uses that
     * exact spelling.
     */
    public static final String exqueTypeList = "/questioinbankApi/dxExam/queTypeList";//查询题库列表
    public static final String postQuestion = "/questioinbankApi/homePage/postQuestion";//获取一道题目
    public static final String queTypeList = "/questioinbankApi/homePage/queTypeList";//查询类型名称和数量
    public static final String queryCollectQuestion = "/questioinbankApi/homePage/queryCollectQuestion";
    /**
     * Collect and cancel-collect for the question bank live under /questioinbankApi/questionbank,
     * while the examinationApply_ pair below uses /examtraining.
     */
    public static final String dxexaminationApply_doCollect = "/questioinbankApi/questionbank/doCollect";
    public static final String dxexaminationApply_cancelCollect = "/questioinbankApi/questionbank/cancelCollect";
    public static final String submitQuestionError = "/examinationError/submitQuestionError";//提交星级答错数与错误原因
    public static final String queryShitiCount = "/examtraining/queryShitiCount";//获取试题数量
    public static final String getQueByQueType = "/examtraining/queryQuestionList";//获取类型试题
    public static final String queryExamQuestion = "/examtraining/examtraining_queryExamQuestion";//模拟考试获取题目
    public static final String queTypeListsc = "/examtraining/collectionQueTypeList";//获取收藏列表
    /**
     * Not the same route as queryCollectQuestion above, which sits under
     * /questioinbankApi/homePage.
     */
    public static final String examtraining_queryCollectQuestion = "/examtraining/queryCollectQuestion";//获取收藏题目
    public static final String examtraining_getKeyWord = "/examtraining/getKeyWord";//获取知识点
    public static final String queryUserQueType = "/examtraining/queryUserQueType";//获取错题类型
    /**
     * Shares its action names with the dxexaminationApply_ pair above, but under /examtraining.
     */
    public static final String examinationApply_doCollect = "/examtraining/doCollect";
    public static final String examinationApply_cancelCollect = "/examtraining/cancelCollect";
    /**
     * The knowledge-base collect route, separate from both question-bank collect routes.
     */
    public static final String doCollect = "/knowledge/knowledge_doCollect";//知识库收藏
    public static final String getCommentCollect = "/knowledge/knowledge_getCommentCollect";//收藏评论
    /**
     * The name and value here are crossed against the next line: this constant holds
     * /examtraining/queTypeAllList, while getAllQueType holds the path ending in
     * examtraining_queTypeAllList.
     */
    public static final String examtraining_queTypeAllList = "/examtraining/queTypeAllList";//各类题目数量查询
    /**
     * See the line above; pick the constant by the route it holds, not by its name.
     */
    public static final String getAllQueType = "/examtraining/examtraining_queTypeAllList";
    public static final String getManageClassMessageList = "/scTrainApiV3/classMessage/getManageClassMessageList";//管理员新,获取班级消息列表
    public static final String getClassMessage = "/scTrainApiV3/classMessage/getClassMessage";//学员新,获取班级消息信息
    public static final String getClassMessageList = "/scTrainApiV3/classMessage/getClassMessageList";//学员新,获取班级消息列表
    public static final String getExternalUnitiList = "/scTrainApiV3/user/getExternalUnitiList";//获得第三方单位
    /**
     * The search group uses a /soso controller with soso_ action prefixes.
     */
    public static final String queryResult = "/soso/soso_toSearList";//搜索结果
    public static final String queryHotSearchURL = "/soso/soso_getAllHotSoList";//热门搜索
    public static final String queryKeyWordURL = "/soso/soso_getKeyWord";//关键字搜索
    public static final String getLearnByStaId_URL = "/knowledge/knowledge_getLearnByStaId";//岗位下的课程
    public static final String getDocListTypeURL = "/knowledge/knowledge_getDocListByClass";//获取资料去电脑端列表
    /**
     * The invoicing group, all under /scTrainApiV3/invoicing, runs from here through addInvoicing.
     */
    public static final String selectUserInvoicing = "/scTrainApiV3/invoicing/selectUserInvoicing";//开票信息详情查询
    /**
     * Same comment as the line above, but a different route: this one looks up by tax name.
     */
    public static final String selectInvoicingFromTaxName = "/scTrainApiV3/invoicing/selectInvoicingFromTaxName";//开票信息详情查询
    public static final String addInvoicingUser = "/scTrainApiV3/invoicing/addInvoicingUser";//新增开票信息数据详情
    public static final String selectLastInvoicing = "/scTrainApiV3/invoicing/selectLastInvoicing";//上一次开票信息
    public static final String updateInvoicingUser = "/scTrainApiV3/invoicing/updateInvoicingUser";//开票编辑
    public static final String removeInvoicingUser = "/scTrainApiV3/invoicing/removeInvoicingUser";//开票信息
    public static final String addInvoicing = "/scTrainApiV3/invoicing/addInvoicing";//发票申请接口
    /**
     * The /ytApi performance group continues here with apply, review and performance controllers.
     */
    public static final String qnyc_yeji_deleteInfo = "/ytApi/performanceApply/deleteRecalPerformance";//删除已撤回的训绩
    public static final String qnyc_yeji_revokeInfo = "/ytApi/performanceApply/recallPerformance";//训绩撤回
    public static final String qnyc_yeji_recordList = "/ytApi/performanceApply/applyRecordList";//申请记录
    public static final String qnyc_yeji_rejectrecordList = "/ytApi/performanceApply/rejectRecordList";//申请记录二级
    public static final String qnyc_yeji_recordInfo = "/ytApi/performanceApply/queryApplyInfo";//申训绩核信息
    public static final String qnyc_yeji_reviewApplyList = "/ytApi/performanceReview/reviewApplyList";//审核申训绩
    public static final String qnyc_yeji_reviewApplyInfo = "/ytApi/performanceReview/reviewApplyInfo";//审核训绩書单条詳情
    public static final String qnyc_yeji_finishedApplyInfo = "/ytApi/performanceReview/finishedApplyInfo";//核训绩詳情
    public static final String qnyc_yeji_reviewReject = "/ytApi/performanceReview/reviewReject";//审核训绩拒绝
    public static final String qnyc_yeji_reviewPassed = "/ytApi/performanceReview/reviewPassed";//审核训绩通过
    public static final String qnyc_yeji_typeMore = "/ytApi/performance/perTypeMore";//审核申训绩详情
    public static final String qnyc_yeji_perDetailMore = "/ytApi/performance/perDetailMore";//审核申训绩加分详情
    /**
     * Compare qnyc_yeji_Submit earlier, whose name differs only in letter case.
     */
    public static final String qnyc_yeji_submit = "/ytApi/performanceApply/submitApply";//提交申训绩接口
    public static final String qnyc_yeji_reSubmit = "/ytApi/performanceApply/reviewPerformance";//退回提交申训绩接口
    public static final String qnyc_yeji_updateType = "/ytApi/performanceApply/isUpdatePerformance";//修改类型
    public static final String qnyc_yeji_homeIndex = "/ytApi/performance/homeIndex";//首页查询
    /*邮件*/
    public static final String getEmailList = "/achievement/getEmailList";//查询邮件
    /**
     * Same /achievement controller as getEmailList, queryAchievement and queryMyExamList.
     */
    public static final String downloadAchievement = "/achievement/downloadAchievement";//训绩下载
    /**
     * The route is user_validateCode even though the constant's name speaks of a phone number.
     */
    public static final String changeUserPhoneNumber = "/user/user_validateCode";//更改手机号码是否占有
    public static final String changeUserCellgetCode = "/user/user_updateUserCellgetCode";//更改手机号
    public static final String updateUserExternalUniti = "/scTrainApiV3/user/updateUserExternalUniti";//编辑第三单位
    /**
     * The route ends in valiateCellCode, spelled that way, which must match the server exactly.
     */
    public static final String valiateCellgetCode = "/scTrainApiV3/regist/valiateCellCode";//注册时判断手机是否已注册
    public static final String registUserCellgetCode = "/scTrainApiV3/regist/getVerficationCode";//获取验证码
    public static final String registerUser = "/scTrainApiV3/regist/registUser";//注册
    /**
     * Lives under /scTrainApiV3/classAssessInfo, while the next two assess paths use the
     * unversioned /trainassess controller.
     */
    public static final String assess_saveAssessSubject = "/scTrainApiV3/classAssessInfo/saveClassAssessResult";//提交考核信息新增
    public static final String assess_getAssessSubjectList = "/trainassess/trainassess_getAssessSubjectList";//查询考核科目列表
    public static final String trainAssess_getTrainAssessList = "/trainassess/trainassess_getTrainAssessList";//查询培训考核列表
    public static final String queryAchievement = "/achievement/queryAchievement";//成绩查询
    public static final String queryMyExamList = "/achievement/queryMyExamList";//职业等级成绩查询
    /**
     * A bare /scTrainApiV3 path, as are the teacher and planexam routes that follow.
     */
    public static final String getAppMenuList = "/scTrainApiV3/user/getAppMenuList";//获取培训班侧边栏配置信息
    public static final String queryNoSelectTeacherList = "/scTrainApiV3/teacher/queryNoSelectTeacherList";//未加入培训班老师列表
    public static final String getTeacherById = "/scTrainApiV3/teacher/getTeacherById";//老师信息
    public static final String getTrainClass = "/scTrainApiV3/trainclass/getTrainClass";//班级详情
    /**
     * The planexam routes from here to oneClickNoticeToExam share one controller.
     */
    public static final String getExamListByClassId = "/scTrainApiV3/planexam/getExamListByClassId";//根据班级id获取派发的试卷列表
    public static final String getManageExamList = "/scTrainApiV3/planexam/getManageExamList";//管理个人获取派发的试卷列表
    public static final String getEndExamListByClassId = "/scTrainApiV3/planexam/getEndExamListByClassId";//获取下台考核成绩列表
    public static final String getTrainClassImportMessage = "/scTrainApiV3/trainclass/getTrainClassImportMessage";//班级派发的通知
    public static final String getExamUserPage = "/scTrainApiV3/planexam/getExamUserPage";//获取派发的试卷分数排名
    public static final String oneClickNoticeToExam = "/scTrainApiV3/planexam/oneClickNoticeToExam";//一键通知派发考试
    /**
     * The planquestionbank routes keep their own controller; the getQuestionBankList constant's
     * path ends in getQueListByClassId.
     */
    public static final String getQueListByType = "/scTrainApiV3/planquestionbank/getQueListByType";//根据题库类型获取题目
    public static final String getQuestionBankList = "/scTrainApiV3/planquestionbank/getQueListByClassId";//派发题目
    /**
     * Acts on the same user message data as queryUserMessage_URL and delUserMessage_URL.
     */
    public static final String updateUserMessage_URL = "/user/user_updateUserMessage";//读取所有消息
    /**
     * Uses the /luntanapi prefix like the forum group further down rather than the training prefix
     * of its neighbours.
     */
    public static final String deleteCommentReply = "/luntanapi/questionAnswer/deleteCommentReply";//删除评论回复

    public static final String saveClassPromissSign  = "/scTrainApiV3/classPromiss/saveClassPromissSign";//学员提交签约信息
    public static final String saveClassMessage  = "/scTrainApiV3/classMessage/saveClassMessage";//签约后根据登记显示的信息
    /**
     * The constant's name starts with a lowercase c while the route's action starts with an
     * uppercase Q; match by route.
     */
    public static final String queryclassPromissUserList = "/scTrainApiV3/classPromiss/queryClassPromissUserList";

    /**
     * The classAssessManage group of four ends with oneClickNotice.
     */
    public static final String queryTeacherAssessUserList  = "/scTrainApiV3/classAssessManage/queryTeacherAssessUserList";
    public static final String queryClassAssessUserList  = "/scTrainApiV3/classAssessManage/queryClassAssessUserList";
    public static final String classAssessManageInfo  = "/scTrainApiV3/classAssessManage/classAssessManageInfo";
    public static final String oneClickNotice  = "/scTrainApiV3/classAssessManage/oneClickNotice";

    /**
     * The attendance paths use two controllers, classAttendance and classAttendanceAudit, plus
     * classAttendanceInfo for per-lesson data.
     */
    public static final String submitLocationAttendance  = "/scTrainApiV3/classAttendance/submitLocationAttendance";//提交位置信息
    public static final String findSignAttendanceData  = "/scTrainApiV3/classAttendance/findSignAttendanceData";//获取签到状态
    public static final String findAllAttendanceAudit  = "/scTrainApiV3/classAttendanceAudit/findAllAttendanceAudit";//查询班级所有审核记录
    public static final String passAttendanceAudit  = "/scTrainApiV3/classAttendanceAudit/passAttendanceAudit";//审核通过
    public static final String findAttendanceAuditInfo  = "/scTrainApiV3/classAttendanceAudit/findAttendanceAuditInfo";//根据日程Id查询审核记录详情
    public static final String rejectAttendanceAudit  = "/scTrainApiV3/classAttendanceAudit/rejectAttendanceAudit";//审核驳回
    public static final String submitAttendanceAudit  = "/scTrainApiV3/classAttendanceAudit/submitAttendanceAudit";//学员判断是否可以提交申请
    public static final String classDataInfo  = "/scTrainApiV3/classAttendance/classDataInfo";//获取签到班级概况
    public static final String toAttendancClassInfo  = "/scTrainApiV3/classAttendance/toAttendancClassInfo";//获取当前班级课程安排和学员信息
    public static final String classAttendanceInfoData  = "/scTrainApiV3/classAttendanceInfo/classAttendanceInfoData";//根据日程查询班级所有课时定位签到信息
    public static final String classLocationInfo  = "/scTrainApiV3/classAttendance/classLocationInfo";

    /**
     * Sits in classAttendanceInfo, not classAttendance, despite being listed with the sign-in
     * submissions.
     */
    public static final String generatePlanQrCodeData  = "/scTrainApiV3/classAttendanceInfo/generatePlanQrCodeData";//班级二维码生成
    public static final String submitSignAttendanceData  = "/scTrainApiV3/classAttendance/submitSignAttendanceData";//签到提交
    public static final String submitAttendanceInfo  = "/scTrainApiV3/classAttendanceInfo/submitAttendanceInfo";//代行签到提交
    /**
     * Has no version prefix, unlike trainClass_TrainingGuide, which begins with /v2.
     */
    public static final String trainClass_getTrainClassCourseList  = "/trainClass/trainClass_queryTrainClassCourseList";//课程安排接口
    public static final String resetPassword  = "/scTrainApiV3/userInfoManage/resetPassword";//重置密码

    /**
     * See logout near the top: the two names point at different routes.
     */
    public static final String loginout = "/login/login_logout";//退出登陆
    public static final String queryUserList  = "/scTrainApiV3/userInfoManage/queryUserList";//查询用户
    public static final String getDropList  = "/scTrainApiV3/userInfoManage/getDropList";//查询下拉
    public static final String oneClickNoticeToPromiss = "/scTrainApiV3/classPromiss/oneClickNoticeToPromiss";
    /**
     * A different route from exam_info, which is exam/exam_queryExamInfo.
     */
    public static final String getExamInfo = "/exam/getExamInfo";

    /**
     * The classImpMaterial controller covers this path and the next two.
     */
    public static final String getTrainImplList = "/scTrainApiV3/classImpMaterial/getTrainImplList";
    public static final String deleteImpMaterial = "/scTrainApiV3/classImpMaterial/deleteImpMaterial";
    public static final String implementationUpload = "/scTrainApiV3/classImpMaterial/implementationUpload";
    public static final String setTrainClassReportRule = "/scTrainApiV3/trainclass/setTrainClassReportRule";
    public static final String accommodationCode = "/scTrainApiV3/trainclass/accommodationCode";
    /**
     * The only trainPlace route in this class.
     */
    public static final String getTrainPlaceList = "/scTrainApiV3/trainPlace/getTrainPlaceList";

    /**
     * The /liveApi routes in this group sit alongside classliveList from the course section.
     */
    public static final String liveList="/liveApi/live/liveList";      /* 直播列表接口 */
    public static final String liveInfo="/liveApi/live/liveInfo";
    public static final String getLiveComments="/liveApi/live/getLiveComments";
    /**
     * Uses the /teacher prefix, unlike the /liveApi paths on either side of it.
     */
    public static final String getAliRtcToken="/teacher/live/getAliRtcToken";
    public static final String tencentMeettingReport="/liveApi/live/tencentMeettingReport";
    /**
     * The forum group under /luntanapi runs from here to pubDraftAnswer, with integral routes
     * mixed in.
     */
    public static final String saveCommentReply = "/luntanapi/questionAnswer/saveCommentReply";//保存评论回复
    public static final String getAllColumnList = "/luntanapi/column/getAllColumnList";//栏目列表
    public static final String getMyColumnList = "/luntanapi/column/getMyColumnList";//我关注的栏目列表
    public static final String getChosenAnswerList = "/luntanapi/answerChosen/getChosenAnswerList";//精选专区
    public static final String getColumnTeacherList = "/luntanapi/column/getColumnTeacherList";//栏目老师列表
    public static final String getQuestionList = "/luntanapi/question/getQuestionList";//讨论区列表
    public static final String getQuestion = "/luntanapi/question/getQuestion";//问题详情
    public static final String getAnswerList = "/luntanapi/questionAnswer/getAnswerList";//回答列表
    public static final String addColumn = "/luntanapi/column/addColumn";//关注栏目
    public static final String cancelColumn = "/luntanapi/column/cancelColumn";//取消关注栏目
    public static final String getAnswer = "/luntanapi/questionAnswer/getAnswer";//回答详情
    public static final String getAnswerCommentList = "/luntanapi/questionAnswer/getAnswerCommentList";//回答评论详情
    public static final String saveAnswerComment = "/luntanapi/questionAnswer/saveAnswerComment";//回答评论
    public static final String saveAnswerLike = "/luntanapi/questionAnswer/saveAnswerLike";//回答点赞
    public static final String cancelAnswerLike = "/luntanapi/questionAnswer/cancelAnswerLike";//回答取消点赞
    /**
     * The route ends in uploadImg; the comment marks it as a multi-image upload, but the constant
     * itself fixes only the path.
     */
    public static final String uploadImg = "/luntanapi/question/uploadImg";//多图上传
    public static final String submitQuestion = "/luntanapi/question/submitQuestion";//讨论区提交
    public static final String submitAnswer = "/luntanapi/questionAnswer/submitAnswer";//回答提交
    public static final String getMyAnswerList = "/luntanapi/questionAnswer/getMyAnswerList";//我的回答
    public static final String getMyQuestionList = "/luntanapi/question/getMyQuestionList";//我的讨论
    public static final String deleteAnswerComment = "/luntanapi/questionAnswer/deleteAnswerComment";//删除回答评论
    /**
     * The /integral routes are interleaved with the forum paths but use their own prefix.
     */
    public static final String getIntegral = "/integral/integral_getIntegral";//积分详情
    public static final String getIntegralLevs = "/integral/integral_getIntegralLevs";//积分等级列表
    public static final String getMyWaitQuestionList = "/luntanapi/question/getMyWaitQuestionList";//待回答的讨论
    /**
     * getMyAnswerDraftList and getMyQuestionDraftList carry the same comment but hit different
     * controllers, questionAnswer and question.
     */
    public static final String getMyAnswerDraftList = "/luntanapi/questionAnswer/getMyAnswerDraftList";//我的草稿
    public static final String getMyQuestionDraftList = "/luntanapi/question/getMyQuestionDraftList";//我的草稿
    public static final String deleteDraftAnswer = "/luntanapi/questionAnswer/deleteDraftAnswer";//删除草稿回复
    public static final String deleteDraftQuestion = "/luntanapi/question/deleteDraftQuestion";//删除草稿讨论
    public static final String saveAnswerDraft = "/luntanapi/questionAnswer/saveAnswerDraft";//保存草稿回复
    public static final String saveQuestionDraft = "/luntanapi/question/saveQuestionDraft";//保存草稿讨论
    /**
     * The publish-draft routes mirror the save-draft pair above, one each for question and
     * questionAnswer.
     */
    public static final String pubDraftQuestion = "/luntanapi/question/pubDraftQuestion";//发布草稿讨论
    public static final String pubDraftAnswer = "/luntanapi/questionAnswer/pubDraftAnswer";//发布草稿回答

    /**
     * Uses the /cityknowledge controller, separate from /knowledge and /knowledgeType.
     */
    public static final String cityknowledge_queryLearnListBykngId = "/cityknowledge/cityknowledge_queryLearnListBykngId";//知识库 类型查询
    public static final String toIndexBest = "/cityknowledge/cityknowledge_toIndexBest";//选学
    /**
     * Its route action matches cityknowledge_queryLearnListBykngId, but under the /knowledgeType
     * controller, so the two reach different handlers.
     */
    public static final String getLearnListByKngId = "/knowledgeType/knowledgeType_queryLearnListBykngId";//知识库 类型查询
    public static final String getLearnListBySecondKngId = "/knowledgeType/knowledgeType_queryLearnListBySecond";//二级知识库 课程列表
    /**
     * The shop group uses shop_ action prefixes under one /shop controller.
     */
    public static final String getUserScore = "/shop/shop_userScore";//积分服务
    public static final String getBonusDetail = "/shop/shop_bonusDetail";//获取积分服务详情
    public static final String getShopIndex = "/shop/shop_indexShop";//积分商城
    public static final String getShopType = "/shop/shop_shopType";//商品类别
    public static final String delExchangeRecords = "/shop/shop_delChange";//删除兑换记录
    public static final String getCommodityList = "/shop/shop_commodityList";//商品列表
    public static final String getCommodityDetail = "/shop/shop_commodityDetail";//商品详情
    public static final String getExchangeRecords = "/shop/shop_commodityChange";//兑换记录
    /**
     * Creates an exchange order; getExchangeRecords and delExchangeRecords read and remove records
     * from the same group.
     */
    public static final String saveExchangeRecords = "/shop/shop_saveChange";//创建订单

    /**
     * The signup and assess routes to the end sit under /scTalent.
     */
    public static final String getWorkTypeAndMajor = "/scTalent/signup/getWorkTypeAndMajor";//获取工种与专业
    public static final String getIdCardImage = "/scTalent/signup/getIdCardImage";//获取身份证图片
    public static final String uploadTrainee = "/scTalent/signup/uploadTrainee";//上传学员的参训信息
    public static final String registerTrainee = "/scTalent/signup/registerTrainee";//学员报到参训
    public static final String queryTraineeInfo = "/scTalent/signup/queryTraineeInfo";//参训学员信息
    /**
     * The constant's name ends in Inf while the route ends in queryApprenticeAssessInfo; search by
     * the route to find it.
     */
    public static final String queryApprenticeAssessInf = "/scTalent/assess/queryApprenticeAssessInfo";//查询在岗学徒评价信息
    public static final String uploadPhoneTrainAssess = "/scTalent/assess/uploadPhoneTrainAssess";//上传学员的评价信息
    /**
     * A separate route from uploadPhoneTrainAssess on the line above; its comment marks it as
     * temporary storage.
     */
    public static final String phoneTrainAssessSave= "/scTalent/assess/phoneTrainAssessSave";//学员手机端-暂存接口
    public static final String reCellAssess= "/scTalent/assess/reCellAssess";//调回学员
    public static final String querySignupRecord = "/scTalent/signup/querySignupRecord";//报到记录
    /**
     * Per its comment, checks whether a trainee has already registered; registerTrainee and
     * submitRegister are separate routes in the same signup controller.
     */
    public static final String registerOrNot = "/scTalent/signup/registerOrNot";//参训学员判断是否已经报到
    /**
     * Last of the signup routes; like the rest, a path to be appended to a bare base.
     */
    public static final String submitRegister = "/scTalent/signup/submitRegister";//提交报到记录
}
