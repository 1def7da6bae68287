/*
 * Declares the client's HTTP endpoints as a Retrofit interface: each method pairs a verb with a
 * path, its annotated parameters become path segments, query strings or form fields, and the reply
 * is parsed into the typed HttpResult wrapper carried by an RxJava Observable (getLoginExit alone
 * is typed Observable<Object> without the wrapper). Paths that start with a slash resolve from the
 * host root, while unslashed ones such as customer/u/profile/ resolve relative to the base URL.
 * Several methods share one endpoint: /customer/lists/ backs getUserList, getPersonList and
 * getNearyUserList, and /api/virtual-services/ is read as both ZhidingListModel and VipModel.
 */
package com.welvitix.tianming.api.api;

import com.welvitix.tianming.api.model.HttpResult;
import com.welvitix.tianming.api.model.QiNiuModel;
import com.welvitix.tianming.api.model.UserMode;
import com.welvitix.tianming.model.MoneyMode;
import com.welvitix.tianming.model.QuestionModel;
import com.welvitix.tianming.model.ReadStatus;
import com.welvitix.tianming.model.SubjectModel;
import com.welvitix.tianming.model.UserCoustomModel;
import com.welvitix.tianming.model.UserListModel;
import com.welvitix.tianming.model.UserModel;
import com.welvitix.tianming.model.VipDetailModel;
import com.welvitix.tianming.model.VipModel;
import com.welvitix.tianming.model.WeixinModel;
import com.welvitix.tianming.model.WeixinPayModel;
import com.welvitix.tianming.model.WenZhangListModel;
import com.welvitix.tianming.module.model.AppConfigModel;
import com.welvitix.tianming.module.model.FindCommentList;
import com.welvitix.tianming.module.model.FindListModel;
import com.welvitix.tianming.module.model.FindModel;
import com.welvitix.tianming.module.model.JifenListModel;
import com.welvitix.tianming.module.model.QuestionResultModel;
import com.welvitix.tianming.module.model.SignModel;
import com.welvitix.tianming.module.model.SubjectTestModel;
import com.welvitix.tianming.module.model.TopicListModel;
import com.welvitix.tianming.module.model.TopicModel;
import com.welvitix.tianming.module.model.UserSeeModels;
import com.welvitix.tianming.module.model.UserWhoModel;
import com.welvitix.tianming.module.model.ZhidingListModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {
    /**
     * 获取账户信息
     *
     * @return
     */
    @GET("customer/u/profile/")
    Observable<HttpResult<UserModel>> getUseInfo();

    /**
     * 更新账户信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("customer/u/profile/")
    Observable<HttpResult<UserModel>> UpdataInfoUseInfos(@FieldMap Map<String, Object> maps);

    /**
     * 更新账户信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("customer/u/profile/")
    Observable<HttpResult<UserModel>> UpdataInfoUseInfo(@FieldMap Map<String, String> maps);

    /**
     * 获取token
     *
     * @return
     */
    @GET("/im/")
    Observable<HttpResult<QiNiuModel>> getIMToken();

    /**
     * 获取七牛token
     *
     * @return
     */
    @GET("/customer/u/qiniutoken/")
    Observable<HttpResult<QiNiuModel>> getQiNiuToken(@Query("file_name") String file_name, @Query("file_type") String file_type);

    /**
     * 报名科目列表
     *
     * @return
     */
    @GET("/customer/subject/index_list/")
    Observable<HttpResult<SubjectModel>> getBaoMingSubject(@Query("page") int page, @Query("level") int level);

    /**
     * 获取报名科目
     *
     * @return
     */
    @GET("/customer/subject-term/")
    Observable<HttpResult<SubjectModel>> getSignUpSubject(@Query("page") int page, @Query("subject") int subject);

    /**
     * 获取点赞列表
     *
     * @return
     */
    @GET("/moments/{pk}/likes/")
    Observable<HttpResult<FindCommentList>> getFindDianzhanList(@Path("pk") String id);

    /**
     * 获取动态评论
     *
     * @return
     */
    @GET("/moments/{pk}/comment/")
    Observable<HttpResult<FindCommentList>> getFindCommentList(@Path("pk") String id);

    /**
     * 消息中心
     *
     * @return
     */
    @GET("/notices/lists/")
    Observable<HttpResult<FindCommentList>> getFindMessage(@Query("page") int page);

    /**
     * 删除动态
     *
     * @return
     */
    @DELETE("/moments/{id}/")
    Observable<HttpResult<Object>> deleteFind(@Path("id") String id);

    /**
     * 删除动态评论
     *
     * @return
     */
    @DELETE("/moments/comment/{pk}/")
    Observable<HttpResult<Object>> deleteFindComment(@Path("pk") String id);

    /**
     * 动态话题
     *
     * @return
     */
    @GET("/moments/topic/{pk}/")
    Observable<HttpResult<TopicModel>> getTopicModel(@Path("pk") String id);

    /**
     * 获取话题列表
     *
     * @return
     */
    @GET("/moments/topic/")
    Observable<HttpResult<TopicListModel>> getTopicList();

    /**
     * 获取话题处的动态列表
     *
     * @return
     */
    @GET("/moments/search/")
    Observable<HttpResult<FindListModel>> getTopicFindList(@Query("topic_id") String topic_id, @Query("page") int page);

    /**
     * 发布动态
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/moments/")
    Observable<HttpResult<Object>> postPublishFind(@Field("topics") String topic, @Field("text") String text, @Field("is_hidden_name") boolean isHidden, @Field("images") String images);


    /**
     * 举报
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/feedback/reports/")
    Observable<HttpResult<Object>> postReport(@Field("report_type") int type, @Field("detail") String detail, @Field("images") String images, @Field("to_customer_id") String to_customer_id);

    /**
     * 发布动态
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/moments/")
    Observable<HttpResult<Object>> postPublishFind(@Field("topics") String topic, @Field("is_hidden_name") boolean isHidden, @Field("text") String text);

    /**
     * 获取个人动态列表
     *
     * @return
     */
    @GET("/moments/customer/{uid}/lists/")
    Observable<HttpResult<FindListModel>> getPersonFindList(@Path("uid") String userid, @Query("page") int page);

    /**
     * 获取个人微信名片
     *
     * @return
     */
    @GET("/api/wechatcards/")
    Observable<HttpResult<WeixinModel>> getWxUser(@Query("page") int page);

    /**
     * 点赞和回复
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/moments/{pk}/likes/")
    Observable<HttpResult<Object>> postPriseFind(@Path("pk") String id, @Field("text") String text);//动态id

    /**
     * 评论动态
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/moments/{pk}/comment/")
    Observable<HttpResult<Object>> postFindComment(@Path("pk") String id, @Field("text") String text);//动态id

    /**
     * 动态个人评论的点赞和回复
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/moments/comment/{pk}/")
    Observable<HttpResult<Object>> postFindCommentPerson(@Path("pk") String id, @Field("text") String text);

    /**
     * 获取动态关注列表
     *
     * @return
     */
    @GET("/moments/following/lists/")
    Observable<HttpResult<FindListModel>> getFindList(@Query("page") int page);

    /**
     * 获取动态所有列表
     *
     * @return
     */
    @GET("/moments/latest/lists/")
    Observable<HttpResult<FindListModel>> getNewFindList(@Query("page") int page);

    /**
     * 动态详情
     *
     * @return
     */
    @GET("/moments/detail/{pg}/")
    Observable<HttpResult<FindModel>> getFindDetail(@Path("pg") String id);//动态id


    /**
     * 获取好友列表
     *
     * @return
     */
    @GET("/customer/unknown/lists/")
    Observable<HttpResult<UserCoustomModel>> getHomeList(@Query("page") int page);

    /**
     * 获取好友列表
     *
     * @return
     */
    @GET("/customer/active/lists/")
    Observable<HttpResult<UserCoustomModel>> getUserTimeList(@Query("page") int page);

    /**
     * 获取好友列表
     *
     * @return
     */
    @GET("/customer/lists/")
    Observable<HttpResult<UserCoustomModel>> getUserList(@Query("page") int page);

    /**
     * 获取好友细腻的列表
     *
     * @return
     */
    @GET("/customer/single/lists/")
    Observable<HttpResult<UserCoustomModel>> getXiangqingUserList(@Query("page") int page);

    /**
     * 获取好友列表
     *
     * @return
     */
    @GET("/customer/lists/")
    Observable<HttpResult<UserCoustomModel>> getPersonList(@Query("page") int page);

    /**
     * 获取个人列表推荐列表
     *
     * @return
     */
    @GET("/api/customers/recommend/")
    Observable<HttpResult<UserCoustomModel>> getPersonRecommendList(@Query("page") int page);


    /**
     * 获取好友列表
     *
     * @return
     */
    @GET("/customer/lists/")
    Observable<HttpResult<UserCoustomModel>> getNearyUserList(@Query("page") int page);

    /**
     * 获取报名记录
     *
     * @return
     */
    @GET("/customer/application/")
    Observable<HttpResult<SignModel>> getSignHistoryrList(@Query("page") int page);

    /**
     * 获取关注列表
     *
     * @return
     */
    @GET("/customer/followinglist/")
    Observable<HttpResult<UserListModel>> getFollowinglist(@Query("page") int page);

    /**
     * 获取被关注列表
     *
     * @return
     */
    @GET("/customer/followerslist/")
    Observable<HttpResult<UserListModel>> getFollowingMeList(@Query("page") int page);

    /**
     * 获取互相关注列表
     *
     * @return
     */
    @GET("/customer/bothfolowinglist/")
    Observable<HttpResult<UserListModel>> getFollowingAllList(@Query("page") int page);


    /**
     * 获取好友列表推荐
     *
     * @return
     */
    @GET("/api/customers/recommend/")
    Observable<HttpResult<UserCoustomModel>> getUserRecommend(@Query("page") int page);

    /**
     * 查询好友列表
     *
     * @return
     */
    @GET("/api/customers/")
    Observable<HttpResult<UserCoustomModel>> getUserSelect(@QueryMap Map<String, Object> map);

    /**
     * 获取好友列表推荐置定
     *
     * @return
     */
    @GET("/api/customers/service_top/")
    Observable<HttpResult<UserCoustomModel>> getUserZhiDingList(@Query("page") int page);

    /**
     * 获取任务好友列表
     *
     * @return
     */
    @GET("/customer/has_skills/lists/")
    Observable<HttpResult<UserCoustomModel>> getTaskUserList(@Query("page") int page);

    /**
     * 获取名片记录
     *
     * @return
     */
    @GET("/api/demands/received/")
    Observable<HttpResult<UserSeeModels>> getWxQuest(@Query("page") int page, @Query("demand_type") int type);

    /**
     * 获取名片记录
     *
     * @return
     */
    @GET("/api/demands/received/")
    Observable<HttpResult<UserSeeModels>> getWxQuest(@Query("page") int page);

    /**
     * 获取飘流瓶
     *
     * @return
     */
    @GET("/api/bottles/pickone/")
    Observable<HttpResult<UserWhoModel>> getPiaoLiu();

    /**
     * 获取飘流瓶记录
     *
     * @return
     */
    @GET("/api/bottles-picked/")
    Observable<HttpResult<UserSeeModels>> getPiaoLiuList(@Query("page") int page);

    /**
     * 飘流瓶
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/bottles-mine/")
    Observable<HttpResult<Object>> postPiaoLiu(@Field("text") String text);

    /**
     * 删除飘流瓶
     *
     * @return
     */
    @DELETE("/api/bottles-mine/{pk}/")
    Observable<HttpResult<UserWhoModel>> deletePiaoLiu(@Path("pk") String id);

    /**
     * 注册发送
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/customer/sms/")
    Observable<HttpResult<Object>> postRegisterSms(@Field("account") String phone);

    /**
     * 注册
     *
     * @return
     */
    @FormUrlEncoded
    @POST("customer/u/enroll/")
    Observable<HttpResult<UserMode>> postRegister(@Field("account") String phone, @Field("password") String password, @Field("code") String code);

    /**
     * 提交意见反馈
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/customer/feedback/")
    Observable<HttpResult<Object>> postFeedback(@Field("content") String content);

    /**
     * 获取动态置顶列表
     *
     * @return
     */
    @GET("/api/virtual-services/")
    Observable<HttpResult<ZhidingListModel>> getZhiDingVip();


    /**
     * 我发出的名片请求
     *
     * @return
     */
    @GET("/api/demands/mine/")
    Observable<HttpResult<UserSeeModels>> getonlineSerice(@Query("page") int page, @Query("demand_type") int demand_type);

    /**
     * 答复请求（1同意 2拒绝）
     *
     * @return
     */
    @FormUrlEncoded
    @PUT("/api/demands/{pk}/reply/")
    Observable<HttpResult<Object>> postGetWxRefund(@Path("pk") String id, @Field("status") int status);

    /**
     * 改变好友状态
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/customer/following/")
    Observable<HttpResult<Object>> postUserFollow(@Field("customer_id") String id, @Field("status") String status);

    /**
     * 改变好友状态
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/customer/following/")
    Observable<HttpResult<Object>> postUserStatus(@Field("customer_id") String id, @Field("status") int status);

    /**
     * 改变好友状态
     *
     * @return
     */
    @DELETE("/customer/following/")
    Observable<HttpResult<Object>> deleteUserFollow(@Query("customer_id") String id);

    /**
     * 改变好友状态
     *
     * @return
     */
    @DELETE("/customer/following/")
    Observable<HttpResult<Object>> deleteUserStatus(@Query("customer_id") String id, @Query("status") int status);

    /**
     * 发布名片
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/demands/add_ask/")
    Observable<HttpResult<Object>> postGetWx(@Field("to_customer_id") String id, @Field("demand_type") int type);

    /**
     * 忘记密码
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/customer/u/reset_password/")
    Observable<HttpResult<UserMode>> postResetCodePassword(@Field("account") String phone, @Field("password") String password, @Field("code") String code);

    /**
     * 重置新密码
     *
     * @return
     */
    @FormUrlEncoded
    @POST("customer/password/")
    Observable<HttpResult<Object>> postResetPassword(@Field("raw_password") String old, @Field("new_password") String newpass);

    /**
     * 获取用户信息
     *
     * @return
     */
    @GET("/customer/{userid}/")
    Observable<HttpResult<UserModel>> getUserInfo(@Path("userid") String userid);

    /**
     * 登录
     *
     * @return
     */
    @FormUrlEncoded
    @POST("customer/u/login/")
    Observable<HttpResult<UserMode>> postLogin(@Field("account") String account, @Field("password") String password);

    /**
     * 注销
     *
     * @return
     */
    @GET("customer/logout/")
    Observable<Object> getLoginExit();

    /**
     * 实名认证
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/idcard/")
    Observable<HttpResult<UserMode>> postRezhen(@Field("realname") String name, @Field("idnumber") String number);

    /**
     * 答案提交
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/customer/question-record/")
    Observable<HttpResult<WeixinPayModel>> postAnswer(@Field("question") int question, @Field("answer") List<String> answer, @Field("exam") int exam);


    /**
     * 获取答题记录
     *
     * @return
     */
    @GET("/customer/question-record/")
    Observable<HttpResult<QuestionModel>> getQuestModelTestResult(@Query("question__subject") int subject, @Query("exam") int exam);

    /**
     * 创建答题
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/customer/exam/create_exam/")
    Observable<HttpResult<QuestionModel>> createTest(@Field("subject") int subject);

    /**
     * 答题
     *
     * @return
     */
    @GET("/customer/subject/{path}/question_list/")
    Observable<HttpResult<QuestionModel>> getQuestModel(@Path("path") int path);

    /**
     * 章节
     *
     * @return
     */
    @GET("/customer/subject/")
    Observable<HttpResult<SubjectModel>> getSubject(@Query("page") int page, @Query("level") int level);

    /**
     * 标签
     *
     * @return
     */
    @GET("/customer/tag/")
    Observable<HttpResult<SubjectModel>> getTagText(@Query("page") int page);

    /**
     * 获取邀请码
     *
     * @return
     */
    @GET("/customer/u/get_invite_code/")
    Observable<HttpResult<ReadStatus>> getInvoite();

    /**
     * 消息未读状态
     *
     * @return
     */
    @GET("/notices/status/")
    Observable<HttpResult<ReadStatus>> getReadStatus();

    /**
     * 访客未读状态
     *
     * @return
     */
    @GET("/stats/records/unread/")
    Observable<HttpResult<ReadStatus>> getReadUserStatus();

    /**
     * 名片请求未读状态
     *
     * @return
     */
    @GET("/api/demands/unread/")
    Observable<HttpResult<ReadStatus>> getReadWxStatus();

    /**
     * 学科
     *
     * @return
     */
    @GET("/customer/subject/")
    Observable<HttpResult<SubjectModel>> getSubject(@Query("page") int page, @Query("level") int level, @Query("parent") int parent);


    /**
     * 提现
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/customer/withdraw_record/")
    Observable<HttpResult<Object>> postTixian(@Field("alipay_account") String account, @Field("amount") String amount);


    /**
     * 文章列表
     *
     * @return
     */
    @GET("/customer/article/")
    Observable<HttpResult<WenZhangListModel>> getWenzhang(@Query("page") int page, @Query("tags") int tag);

    /**
     * 消息
     *
     * @return
     */
    @GET("/api/message-templates/")
    Observable<HttpResult<WenZhangListModel>> getMessageModel();

    /**
     * 访客列表
     *
     * @return
     */
    @GET("/stats/visitors/")
    Observable<HttpResult<UserSeeModels>> getVisitUserList(@Query("page") int page);

    /**
     * 积分明细
     *
     * @return
     */
    @GET("/customer/blance_record/detail_info/")
    Observable<HttpResult<JifenListModel>> getJifenList(@Query("page") int page);


    /**
     * 积分兑换
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/skus/{pk}/exchage/")
    Observable<HttpResult<Object>> getJifenProduct(@Path("pk") String index, @Field("page") int page);

    /**
     * 邀请记录
     *
     * @return
     */
    @GET("customer/invite_record/")
    Observable<HttpResult<JifenListModel>> getJifenProductList(@Query("page") int page);

    /**
     * 钱账户
     *
     * @return
     */
    @GET("/api/withdraw/detail_info/")
    Observable<HttpResult<MoneyMode>> getMoney();

    /**
     * 明细
     *
     * @return
     */
    @GET("/api/bonus/")
    Observable<HttpResult<JifenListModel>> getMoneyList(@Query("page") int page);

    /**
     * Reads with GET the same path that postTixian writes with POST, so this lists paged records
     * rather than creating one; page=3 requests /customer/withdraw_record/?page=3. Its body parses
     * into JifenListModel, the type also used by getJifenList, getJifenProductList and
     * getMoneyList, so a change to that model affects all four lists.
     */
    @GET("/customer/withdraw_record/")
    Observable<HttpResult<JifenListModel>> getOrderRecord(@Query("page") int page);

    /**
     * 获取虚拟货币列表
     *
     * @return
     */
    @GET("/api/virtual-services/")
    Observable<HttpResult<VipModel>> getVipList();

    /**
     * 购买虚拟货币列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/customer/subject-term/{pk}/create_alipay_order/")
    Observable<HttpResult<VipDetailModel>> postVip(@Path("pk") int id, @Field("pay_type") int pay_type, @Field("pay_from") String pay_from, @Field("nemw") int nemw);

    /**
     * 报名下单（支付宝）
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/customer/subject-term/{pk}/create_alipay_order/")
    Observable<HttpResult<VipDetailModel>> postSignUpVip(@Path("pk") int id, @Field("pay_from") String pay_from, @Field("name") String name, @Field("tel") String tel, @Field("id_number") String code, @Field("id_card_front") String pic, @Field("id_card_back") String picb);


    /**
     * 报名下单（微信）
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/customer/subject-term/{pk}/create_wechat_order/")
    Observable<HttpResult<WeixinPayModel>> postWeixinPay2(@Path("pk") int pk, @Field("pay_from") String pay_from, @Field("name") String name, @Field("tel") String tel, @Field("id_number") String address,
                                                          @Field("email") String email, @Field("id_card_front") String pic, @Field("id_card_back") String picb);


    /**
     * Posts to the same per-term order path as postWeixinPay2 and is also parsed into
     * WeixinPayModel, but sends only pay_type, pay_from and price_index. The parameter named id
     * fills price_index rather than the path, while pk fills {pk}: pk=12, pay_type=1,
     * pay_from="android", id=0 posts to the path for term 12 with form body
     * pay_type=1&pay_from=android&price_index=0. postVip and postSignUpVip pair the same way on
     * their own order path. A null pay_from is omitted from the form body, while the int fields
     * are always sent.
     */
    @FormUrlEncoded
    @POST("/customer/subject-term/{pk}/create_wechat_order/")
    Observable<HttpResult<WeixinPayModel>> postWeixinPay(@Path("pk") int pk, @Field("pay_type") int pay_type, @Field("pay_from") String pay_from, @Field("price_index") int id);

    /**
     * 交卷并获取成绩
     */
    @GET("/customer/exam/{pk}/complete_exam")
    Observable<HttpResult<QuestionResultModel>> getTestResult(@Path("pk") int pk);

    /**
     * 答疑数据
     */
    @GET("/customer/subject/{pk}/question_list/")
    Observable<HttpResult<QuestionModel>> getQuestModelTest(@Path("pk") int pk, @Query("qtype") int qtype);

    /**
     * 答疑结果数据
     */
    @GET("/customer/exam/{pk}/")
    Observable<HttpResult<QuestionModel>> getQuestModelResult(@Path("pk") int pk, @Query("page") int page);


    /**
     * 按科目和题型获取题目
     */
    @GET("/customer/question/")
    Observable<HttpResult<QuestionModel>> getQuestModel(@Query("page") int page, @Query("subject") int subject, @Query("qtype") int type);


    /**
     * 考试记录
     */
    @GET("/customer/exam/")
    Observable<HttpResult<SubjectTestModel>> getTestHistoryrList(@Query("page") int page);

    /**
     * 应用配置
     */
    @GET("/appconfig/")
    Observable<HttpResult<AppConfigModel>> getAppConfig();

    /**
     * 答疑收藏界面
     */
    @GET("/customer/question/mark_list/")
    Observable<HttpResult<QuestionModel>> getCollectQuestModel();

    /**
     * 答案收藏
     */
    @POST("/customer/question/{pk}/add_mark/")
    Observable<HttpResult<QuestionModel>> onCollectQuestion(@Path("pk") int pk);

    /**
     * 取消收藏
     */
    @POST("/customer/question/{pk}/remove_mark/")
    Observable<HttpResult<QuestionModel>> onUnCollectQuestion(@Path("pk") int pk);//取消收藏

    /**
     * 删除群聊
     */
    @DELETE("/moments/topic/{pk}/chatgroup/")
    Observable<HttpResult<Object>> deleteGroup(@Path("pk") String pk);

    /**
     * 获取群聊
     */
    @GET("/moments/topic/{pk}/chatgroup/")
    Observable<HttpResult<Object>> getGroup(@Path("pk") String pk);

    /**
     * 删除话题
     */
    @DELETE("/moments/topic/{pk}/")
    Observable<HttpResult<Object>> deleteFindTopic(@Path("pk") String pk);

    /**
     * 创建话题
     */
    @FormUrlEncoded
    @POST("/moments/topic/")
    Observable<HttpResult<Object>> postFindTopic(@Field("name") String name, @Field("desc") String desc, @Field("logo_url") String logo_url);
}
