/*
 * Declares the app's Retrofit HTTP interface and builds the single client that serves it.
 * getService creates one OkHttp and Retrofit stack on first use and caches the proxy in mService.
 * That stack adds home_page_type, os and version headers to each request, logs each network
 * attempt through decode, and wraps the builder with RetrofitUrlManager so a Domain-Name header
 * can redirect a request. A Call from the service that is enqueued with a BaseCallback goes to
 * success when the response is 2xx with a body, and to failure otherwise. success hands the parsed
 * BaseResulty to requestCode, which on the logout status clears the stored password and access
 * token and restarts at LoginActivity, and on any other status except success posts a toast with
 * the server's message. The tracking helpers turn a request URL into its path and report it with
 * success or failure dimensions.
 */
package com.galvirex.netv2;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.account.entity.AreaResponse;
import com.cjoe.utils.ConnectionUtils;
import com.cjoe.utils.Logger;
import com.caltabex.bean.BestPraiseBean;
import com.caltabex.bean.CoinsInfoBean;
import com.caltabex.bean.SuccessCasesBean;
import com.fast.library.utils.IntentUtils;
import com.google.gson.JsonElement;
import com.galvirex.BuildConfig;
import com.galvirex.MyApp;
import com.galvirex.activity.LoginActivity;
import com.galvirex.activity.MainActivity;
import com.galvirex.activity.RsumeSettingsActivity;
import com.galvirex.ads.Ad;
import com.galvirex.bean.AccountListBean;
import com.galvirex.bean.AccountNewBean;
import com.galvirex.bean.ActionBaseBean;
import com.galvirex.bean.AricleBean;
import com.galvirex.bean.AuthentionBean;
import com.galvirex.bean.CheckJoneBean;
import com.galvirex.bean.CircleInfo;
import com.galvirex.bean.CircleListBean;
import com.galvirex.bean.CommentBean;
import com.galvirex.bean.CompanySetpInfo;
import com.galvirex.bean.DockingPoolBean;
import com.galvirex.bean.Experience;
import com.galvirex.bean.ExperienceBean;
import com.galvirex.bean.FansBean;
import com.galvirex.bean.FindBean;
import com.galvirex.bean.HistroyAuthenticationBean;
import com.galvirex.bean.HomeWroksListBean;
import com.galvirex.bean.ImBean;
import com.galvirex.bean.InnCollegeBean;
import com.galvirex.bean.InvoiceBean;
import com.galvirex.bean.InvoiceInfoBean;
import com.galvirex.bean.LanguageResultBean;
import com.galvirex.bean.LinkBean;
import com.galvirex.bean.LinkManBean;
import com.galvirex.bean.MesageDetailBean;
import com.galvirex.bean.NewsListBean;
import com.galvirex.bean.OverallSituationBean;
import com.galvirex.bean.PartTimeBean;
import com.galvirex.bean.SchoolLeve;
import com.galvirex.bean.UserSettlementBean;
import com.galvirex.bean.VideoBean;
import com.galvirex.bean.WithdrawInfoBean;
import com.galvirex.bean.WorkDetailsBean;
import com.galvirex.bean.WorkPlatt;
import com.galvirex.bean.WorksCreateRequest;
import com.galvirex.bean.WorksFilterResult;
import com.galvirex.bean.WorksRequest;
import com.galvirex.bean.ZfbBean;
import com.galvirex.bugly.BuglyHelper;
import com.galvirex.chat.model.CheckExchangeNameCardResponse;
import com.galvirex.chat.model.ExchangeNameCardResponse;
import com.galvirex.chat.model.NameCardDetailResponse;
import com.galvirex.chat.model.NameCardResponse;
import com.galvirex.clientupdate.UpdateInfo;
import com.galvirex.cloud.entity.CloudEngineerEntity;
import com.galvirex.cloud.entity.CloudHireListEntity;
import com.galvirex.cloud.entity.CloudJobCommitListEntity;
import com.galvirex.cloud.entity.CloudJobEntity;
import com.galvirex.cloud.entity.CloudJobListEntity;
import com.galvirex.cloud.entity.CloudSalaryEntity;
import com.galvirex.cloud.entity.ProjectEntry;
import com.galvirex.cloud.interview.InterviewDetail;
import com.galvirex.cloud.model.CloudFeeDetail;
import com.galvirex.constants.UserType;
import com.galvirex.customerservice.CustomerManager;
import com.galvirex.employment.EditEmploymentActivity;
import com.galvirex.employment.model.BasePublishCondition;
import com.galvirex.employment.model.Collection;
import com.galvirex.employment.model.Employment;
import com.galvirex.employment.model.EmploymentsResponse;
import com.galvirex.employment.model.RecruitProblem;
import com.galvirex.employment.recruitdata.RecruitDataResponse;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.helper.ToastHelper;
import com.galvirex.hire.refund.model.RefundInfo;
import com.galvirex.hire.refund.model.RefundPageInfo;
import com.galvirex.home.developers.DevelopersTabFragment;
import com.galvirex.im.StartChatResponse;
import com.galvirex.im.TencentAccountResponse;
import com.galvirex.jsq.model.AddCommentResponse;
import com.galvirex.jsq.model.CommentResponse;
import com.galvirex.jsq.model.VideoDetail;
import com.galvirex.model.Account;
import com.galvirex.model.City;
import com.galvirex.model.ProductInfo;
import com.galvirex.model.Project;
import com.galvirex.model.Province;
import com.galvirex.model.RecruitProductInfo;
import com.galvirex.model.UserBaseBean;
import com.galvirex.model.Work;
import com.galvirex.model.WorkInfo;
import com.galvirex.modelv2.AccessToken;
import com.galvirex.modelv2.AppointBatchVO;
import com.galvirex.modelv2.CenterSearchBean;
import com.galvirex.modelv2.CheckMobileExistVO;
import com.galvirex.modelv2.CompanyInfoSaveAllVO;
import com.galvirex.modelv2.ConfigNet;
import com.galvirex.modelv2.ContractWayBean;
import com.galvirex.modelv2.CreatGroup;
import com.galvirex.modelv2.GetCashCouponListVO;
import com.galvirex.modelv2.GetCompanyInfoVO;
import com.galvirex.modelv2.GetFastHireProgressVO;
import com.galvirex.modelv2.GetRewardPointsHistoryListVO;
import com.galvirex.modelv2.GetRewardPointsInfoVO;
import com.galvirex.modelv2.GetRightsOverviewVO;
import com.galvirex.modelv2.Hire;
import com.galvirex.modelv2.HireEditInfo;
import com.galvirex.modelv2.HireFinishCommitVO;
import com.galvirex.modelv2.HireVO;
import com.galvirex.modelv2.OpenSourceBean;
import com.galvirex.modelv2.OperatBaseBean;
import com.galvirex.modelv2.OperatBaseItemBean;
import com.galvirex.modelv2.OperatBean;
import com.galvirex.modelv2.PingData;
import com.galvirex.modelv2.PrepareChatDataVO;
import com.galvirex.modelv2.ProductPayBean;
import com.galvirex.modelv2.ProfitNewData;
import com.galvirex.modelv2.PublishNum;
import com.galvirex.modelv2.QRCodeData;
import com.galvirex.modelv2.RestoreBean;
import com.galvirex.modelv2.SafeInfo;
import com.galvirex.modelv2.SafeItemInfo;
import com.galvirex.modelv2.SafeTypeInfo;
import com.galvirex.modelv2.SchoolInfoVO;
import com.galvirex.modelv2.SearchAllData;
import com.galvirex.modelv2.SearchConsultBean;
import com.galvirex.modelv2.SearchResourcesBean;
import com.galvirex.modelv2.SearchSkillBean;
import com.galvirex.modelv2.SendSystemGreetingVO;
import com.galvirex.modelv2.SkillsBean;
import com.galvirex.modelv2.SocialNetWork;
import com.galvirex.modelv2.SocialNetWorkFill;
import com.galvirex.modelv2.SocialNetWorkTech;
import com.galvirex.modelv2.Solution;
import com.galvirex.modelv2.TechnologyBean;
import com.galvirex.modelv2.TechnologyIdentifyBean;
import com.galvirex.modelv2.TechnologyWorkBean;
import com.galvirex.modelv2.Topic;
import com.galvirex.modelv2.UpdateChatTimeVO;
import com.galvirex.modelv2.User;
import com.galvirex.modelv2.UserBond;
import com.galvirex.modelv2.UserGrade;
import com.galvirex.modelv2.UserHome;
import com.galvirex.modelv2.WeightBean;
import com.galvirex.modelv2.ZbRate;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.BinstdClientAccessToken;
import com.galvirex.net.result.DeveloperCertType;
import com.galvirex.net.result.LookNumProductResult;
import com.galvirex.net.result.OpenLogin;
import com.galvirex.net.result.PayResult;
import com.galvirex.net.result.PhraseResponse;
import com.galvirex.net.result.ProcessRsult;
import com.galvirex.net.result.ProjectInfoResult;
import com.galvirex.net.result.ProjectListResult;
import com.galvirex.net.result.ProjectTimeResult;
import com.galvirex.netv2.request.GongmalConfig;
import com.galvirex.netv2.request.ProjectReleaseRequest;
import com.galvirex.netv2.result.ApplyStatus;
import com.galvirex.netv2.result.BankInfo;
import com.galvirex.netv2.result.CheckAuthCodeResponse;
import com.galvirex.netv2.result.EvaOptins;
import com.galvirex.netv2.result.GetPendingList;
import com.galvirex.netv2.result.GradeAccountManagerStatus;
import com.galvirex.netv2.result.HireGetCommitListResult;
import com.galvirex.netv2.result.HirePrepareAppoint;
import com.galvirex.netv2.result.IndustryData;
import com.galvirex.netv2.result.ListByHirer;
import com.galvirex.netv2.result.ListByHirer2;
import com.galvirex.netv2.result.MsgCountBody;
import com.galvirex.netv2.result.MsgSnsBody;
import com.galvirex.netv2.result.QuestionResult;
import com.galvirex.netv2.result.RecruitOptions;
import com.galvirex.netv2.result.ServerInfo;
import com.galvirex.netv2.result.SimpleData;
import com.galvirex.netv2.result.TextSearchBody;
import com.galvirex.netv2.result.UserList;
import com.galvirex.netv2.result.UserRatingGetListResult;
import com.galvirex.netv2.result.VerifyStatusResult;
import com.galvirex.project.interview.ProjectInterviewDetail;
import com.galvirex.project.subproject.ProjectService;
import com.galvirex.solutions.SolutionsSearchResponse;
import com.galvirex.track.Tracker;
import com.galvirex.utils.AppContext;
import com.galvirex.verifyphone.CheckUserIdCardResponse;

import java.io.IOException;
import java.net.URI;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * 用于访问Api接口。
 *
 * @Usage <p>
 * ApiV2.getService() 直接调用接口
 * ApiV2.BaseCallback 请求回调
 */
public class ApiV2 {

    public interface GalvirexApiService {

        /**
         * Relative path, so it resolves beneath the base URL's path. The data is parsed into a raw
         * Gson JsonElement tree, and the caller reads fields from it by name because no bean type
         * is bound.
         */
        @FormUrlEncoded
        @POST("uapi/user/realName/check")
        Call<BaseResulty<JsonElement>> getCheck(@FieldMap Map<String, String> params);

        /**
         * Same request shape and JsonElement result as getCheck; only the endpoint differs.
         */
        @FormUrlEncoded
        @POST("uapi/user/realName/create")
        Call<BaseResulty<JsonElement>> getRealNameCreate(@FieldMap Map<String, String> params);

        /**
         * 通过面部识别接口
         */
        @FormUrlEncoded
        @POST("uapi/user/realName/face")
        Call<BaseResulty<AuthentionBean>> getRealNameFace(@FieldMap Map<String, String> params);

        /**
         * 通过面部识别接口
         */
        @FormUrlEncoded
        @POST("uapi/zfb/certifyIdApp")
        Call<BaseResulty<AuthentionBean>> getCertifyId(@FieldMap Map<String, String> params);

        /**
         * 通过面部识别接口
         */
        @FormUrlEncoded
        @POST("uapi/zfb/return")
        Call<BaseResulty<ZfbBean>> getZfbReturn(@FieldMap Map<String, String> params);


        /**
         * Relative "sapi/" path, resolved under the base URL's path like the "uapi/" endpoints
         * above; the data is parsed into InnCollegeBean.
         */
        @FormUrlEncoded
        @POST("sapi/learn/list")
        Call<BaseResulty<InnCollegeBean>> getCollegeList(@FieldMap Map<String, String> params);

        /**
         * 查找内容
         */
        @FormUrlEncoded
        @POST("sapi/index/index")
        Call<BaseResulty<FindBean>> getFind(@FieldMap Map<String, String> params);

        /**
         * 获取资讯列表
         */
        @FormUrlEncoded
        @POST("uapi/news/index/list")
        Call<BaseResulty<AricleBean>> getArticcleList(@FieldMap Map<String, String> params);

        /**
         * 完成api授权.
         * 相关敏感数据的访问需要此授权. 授权会产生一个有效期的token, 用于其他api接口的合法性验证
         */
        @FormUrlEncoded
        @POST("/api/auth/access_token")
        Call<BaseResulty<AccessToken>> auth_access_token(@FieldMap Map<String, String> params);

        /**
         * 登录接口
         */
        @FormUrlEncoded
        @POST("/api/passport/login")
        Call<BaseResulty<LinkedHashMap>> login(@FieldMap Map<String, String> params);

        /**
         * 注册接口
         */
        @FormUrlEncoded
        @POST("/api/passport/register")
        Call<BaseResulty<OpenLogin>> register(@FieldMap Map<String, String> params);

        /***
         * 第三方登陆接口
         */
        @FormUrlEncoded
        @POST("/api/passport/open_login")
        Call<BaseResulty<OpenLogin>> openlogin(@FieldMap Map<String, String> params);

        /**
         * The envelope is declared as a raw BaseResulty, so Gson has no type for data; a JSON
         * object there becomes a map and numbers become Double.
         */
        @FormUrlEncoded
        @POST("/api/user/send_mobile_auth_code")
        Call<BaseResulty> user_send_mobile_auth_code(@FieldMap Map<String, String> params);

        /**
         * Returns the same CheckAuthCodeResponse type as checkChangePhoneAuthCode further down, so
         * both verification endpoints share one result bean.
         */
        @FormUrlEncoded
        @POST("/api/user/check_mobile_auth_code")
        Call<BaseResulty<CheckAuthCodeResponse>> user_check_mobile_auth_code(@FieldMap Map<String, String> params);

        /**
         * Differs from publicConfig, which posts to "/api/publicConfig/get" and parses into
         * MainActivity.Config; the two are separate paths with separate result types.
         */
        @FormUrlEncoded
        @POST("/api/public_config/get")
        Call<BaseResulty<ConfigNet>> public_config_get(@FieldMap Map<String, String> params);

        /**
         * Parses into the same User type as user_get_public_info, so code that reads User fields
         * works on either response.
         */
        @FormUrlEncoded
        @POST("/api/user/get_info")
        Call<BaseResulty<User>> user_get_info(@FieldMap Map<String, String> params);

        /**
         * The data is declared as a nested raw BaseResulty, so Gson reads the inner object as
         * another envelope whose own data is untyped.
         */
        @FormUrlEncoded
        @POST("/api/user/update_info")
        Call<BaseResulty<BaseResulty>> user_update_info(@FieldMap Map<String, String> params);

        // 获取云管家工程师列表
        @FormUrlEncoded
        @POST("/api/user_list/list")
        Call<BaseResulty<UserList>> user_list_list(@FieldMap Map<String, String> params);

        /**
         * Shares the UserList result with user_list_list and fetchDevelopers, so one adapter can
         * render all three responses.
         */
        @FormUrlEncoded
        @POST("/api/user_list/search")
        Call<BaseResulty<UserList>> user_list_search(@FieldMap Map<String, String> params);

        /**
         * GET with no parameters; nothing is sent besides the interceptor headers.
         */
        @GET("/api/recruit/getOptions")
        Call<BaseResulty<RecruitOptions>> recruitGetOptions();

        @POST("/api/job/get_enum2")
        Call<BaseResulty<CloudEngineerEntity>> getCloudEngineerOptions();

        /**
         * Form POST whose data is parsed into CloudSalaryEntity.
         */
        @FormUrlEncoded
        @POST("/api/job/get_salary_range2")
        Call<BaseResulty<CloudSalaryEntity>> getSalaryRange(@FieldMap Map<String, String> params);

        /**
         * The data is parsed into a raw LinkedHashMap; nested JSON objects inside it become Gson
         * maps and numbers become Double, so readers must cast each value.
         */
        @FormUrlEncoded
        @POST("/api/job/publish2")
        Call<BaseResulty<LinkedHashMap>> publishCloudJob(@FieldMap Map<String, String> params);

        //修改发布
        @FormUrlEncoded
        @POST("/api/job/edit2")
        Call<BaseResulty<CloudJobEntity>> editCloudJob(@FieldMap Map<String, String> params);

        //新任务发布
        @FormUrlEncoded
        @POST("/api/job/publish3")
        Call<BaseResulty<LinkedHashMap>> publishCloudJobNew(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into CloudJobListEntity.
         */
        @FormUrlEncoded
        @POST("/api/job/get_list")
        Call<BaseResulty<CloudJobListEntity>> getCloudJobList(@FieldMap Map<String, String> params);

        /**
         * Returns a single CloudJobEntity, the same type that editCloudJob and getCloudJobDetail
         * use.
         */
        @FormUrlEncoded
        @POST("/api/job/get_wait_pay_earnest_job")
        Call<BaseResulty<CloudJobEntity>> getCloudWaitPayJob(@FieldMap Map<String, String> params);

        /**
         * The data is a JSON array parsed into List<Work>, while user_works below returns a single
         * Work.
         */
        @FormUrlEncoded
        @POST("/api/user_works/get_list")
        Call<BaseResulty<List<Work>>> meWorks(@FieldMap Map<String, String> params);

        /**
         * Single Work for the given parameters; the same bean as the elements of meWorks.
         */
        @FormUrlEncoded
        @POST("/api/user_works/get_detail")
        Call<BaseResulty<Work>> user_works(@FieldMap Map<String, String> params);

        /**
         * The data is typed Object, so Gson yields a map, list, string, number or boolean
         * depending on the JSON.
         */
        @FormUrlEncoded
        @POST("/api/user_works/delete")
        Call<BaseResulty<Object>> deleteWorks(@FieldMap Map<String, String> params);

        @POST("/uapi/app/user/user_works/save")
        Call<BaseResulty<Object>> addWorks(@Body WorksCreateRequest params);

        /**
         * 获取所有数据
         */
        @FormUrlEncoded
        @POST("/api/geo/get_all_province_city_data")
        Call<BaseResulty<List<Province>>> geo_get_all_province_city_data(@FieldMap Map<String, String> params);

        /**
         * 获取省data
         */
        @FormUrlEncoded
        @POST("/api/geo/get_province_list")
        Call<BaseResulty<List<City>>> getProvinceList(@FieldMap Map<String, String> params);


        /**
         * 获取市data
         */
        @FormUrlEncoded
        @POST("/api/geo/get_city_list_by_province")
        Call<BaseResulty<List<City>>> getCityListByProvince(@FieldMap Map<String, String> params);


        /**
         * 获取城市和县区
         */
        @POST("/api/geo/get_city_district_data")
        @FormUrlEncoded
        Call<BaseResulty<List<City>>> geo_get_city_district_data(@FieldMap Map<String, String> params);

        /**
         * 服务器当前方向数据
         */
        @FormUrlEncoded
        @POST("/api/direction/get_all_data")
        Call<BaseResulty<List<WorkInfo>>> direction_get_all_data(@FieldMap Map<String, String> params);

        /**
         * Different path spelling from direction_get_all_data, with the same List<WorkInfo> result
         * type.
         */
        @FormUrlEncoded
        @POST("/api/Direction/getDirectionAll")
        Call<BaseResulty<List<WorkInfo>>> getDirectionAll(@FieldMap Map<String, String> params);

        /**
         * 更新用户经验表（学历相关）
         */
        @FormUrlEncoded
        @POST("/api/user_education/update")
        Call<BaseResulty> user_education_update(@FieldMap Map<String, String> params);

        /**
         * 添加用户经验表（学历相关）
         */
        @FormUrlEncoded
        @POST("/api/user_education/add")
        Call<BaseResulty> user_education_add(@FieldMap Map<String, String> params);

        /**
         * 删除用户经验表（学历相关）
         */
        @FormUrlEncoded
        @POST("/api/user_education/delete")
        Call<BaseResulty> user_education_delete(@FieldMap Map<String, String> params);

        /**
         * 获取用户经验列表（学历相关）
         */
        @FormUrlEncoded
        @POST("/api/user_education/list")
        Call<BaseResulty<List<SchoolInfoVO>>> user_education_get_my_list(@FieldMap Map<String, String> params);

        /**
         * 添加用户经验表（EXPE相关）
         */
        @FormUrlEncoded
        @POST("/api/user_experience/save_all")
        Call<BaseResulty> user_experience_save_all(@FieldMap Map<String, String> params);

        /**
         * 更新社交网络信息
         */
        @FormUrlEncoded
        @POST("/api/social_network/update")
        Call<BaseResulty<BaseResulty>> social_network_update(@FieldMap Map<String, String> params);

        /**
         * 更新社交网络信息
         */
        @FormUrlEncoded
        @POST("/api/SocialNetwork/update")
        Call<BaseResulty<BaseResulty>> socialNetwork_update(@FieldMap Map<String, String> params);

        /**
         * 获取社交网络信息
         */
        @FormUrlEncoded
        @POST("/api/social_network/get_all_info")
        Call<BaseResulty<SocialNetWork>> social_network_get_all_info(@FieldMap Map<String, String> params);

        /**
         * 获取社交网络信息
         */
        @FormUrlEncoded
        @POST("/api/SocialNetwork/getList")
        Call<BaseResulty<SocialNetWorkTech>> social_network_get_list(@FieldMap Map<String, String> params);

        /**
         * 获取社交网络信息
         */
        @FormUrlEncoded
        @POST("/api/social_network/get_fill_info")
        Call<BaseResulty<SocialNetWorkFill>> social_network_get_fill_info(@FieldMap Map<String, String> params);

        /**
         * 获取经验别表（EXPE相关）
         */
        @FormUrlEncoded
        @POST("/api/user_experience/get_my_list")
        Call<BaseResulty<List<Experience>>> user_experience_get_my_list(@FieldMap Map<String, String> params);

        /**
         * The leading slash resolves "/uapi/pub/info/..." from the host root, unlike the relative
         * "uapi/..." entries, which hang off the base URL's path.
         */
        @POST("/uapi/pub/info/user/user_info/user_base")
        @FormUrlEncoded
        Call<BaseResulty<UserBaseBean>> getUserBase(@FieldMap Map<String, String> params);

        @POST("/uapi/pub/info/user/user_financial_account/info")
        @FormUrlEncoded
        Call<BaseResulty<AccountNewBean>> getAccountInfo(@FieldMap Map<String, String> params);

        /**
         * Form POST under the same user_settlement prefix as withdrawInfo and getuserSettlement,
         * parsed into InvoiceInfoBean.
         */
        @POST("/uapi/pub/info/user/user_settlement/invoice_info")
        @FormUrlEncoded
        Call<BaseResulty<InvoiceInfoBean>> getInvoiceInfo(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into WithdrawInfoBean.
         */
        @POST("/uapi/pub/info/user/user_settlement/info")
        @FormUrlEncoded
        Call<BaseResulty<WithdrawInfoBean>> withdrawInfo(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into UserSettlementBean.
         */
        @POST("/uapi/pub/info/user/user_settlement/list")
        @FormUrlEncoded
        Call<BaseResulty<UserSettlementBean>> getuserSettlement(@FieldMap Map<String, String> params);

        /**
         * Lists entries into InvoiceBean; addInvoice below posts to the sibling "add" path of the
         * same prefix.
         */
        @POST("/uapi/pub/info/user/user_invoice/list")
        @FormUrlEncoded
        Call<BaseResulty<InvoiceBean>> getuserInvoiceList(@FieldMap Map<String, String> params);

        /**
         * The data is typed Object, so the caller gets whatever structure Gson builds from the
         * JSON.
         */
        @POST("/uapi/pub/info/user/user_invoice/add")
        @FormUrlEncoded
        Call<BaseResulty<Object>> addInvoice(@FieldMap Map<String, String> params);


        /**
         * Form POST whose data is parsed into CloudJobCommitListEntity.
         */
        @POST("/api/job/get_commit_list")
        @FormUrlEncoded
        Call<BaseResulty<CloudJobCommitListEntity>> getCommitList(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into CloudHireListEntity.
         */
        @POST("/api/hire/get_work_list")
        @FormUrlEncoded
        Call<BaseResulty<CloudHireListEntity>> requestWorks(@FieldMap Map<String, String> params);

        /**
         * 企业取消任务
         */
        @POST("/api/job/company_cancel_job")
        @FormUrlEncoded
        Call<BaseResulty> cancelCloudJob4Company(@FieldMap Map<String, String> params);

        /**
         * 开发者接受任务
         */
        @POST("/api/job/developer_accept_appointment")
        @FormUrlEncoded
        Call<BaseResulty> acceptCloudJob(@FieldMap Map<String, String> params);

        /**
         * 开发者拒绝任务
         */
        @POST("/api/job/developer_reject_appointment")
        @FormUrlEncoded
        Call<BaseResulty> rejectCloudJob(@FieldMap Map<String, String> params);

        /**
         * 获取雇佣列表
         */
        @POST("/api/hire/get_list")
        @FormUrlEncoded
        Call<BaseResulty<ListByHirer>> requestHires(@FieldMap Map<String, String> params);

        /**
         * Same path as project_list_my_project_by_developer and project_list_my_project_by_hirer
         * but without the fixed role query, so any role must come from params.
         */
        @POST("/api/project/get_list")
        @FormUrlEncoded
        Call<BaseResulty<ProjectListResult>> requestProjects(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into HireGetCommitListResult.
         */
        @POST("/api/hire/get_commit_list")
        @FormUrlEncoded
        Call<BaseResulty<HireGetCommitListResult>> hire_get_commit_list(@FieldMap Map<String, String> params);

        /**
         * Returns the same Hire bean as hire_appoint and hire_detail.
         */
        @POST("/api/hire/appoint_work")
        @FormUrlEncoded
        Call<BaseResulty<Hire>> appoint_work(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into Hire.
         */
        @POST("/api/hire/appoint")
        @FormUrlEncoded
        Call<BaseResulty<Hire>> hire_appoint(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into AppointBatchVO.
         */
        @POST("/api/hire/appoint_batch")
        @FormUrlEncoded
        Call<BaseResulty<AppointBatchVO>> appoint_batch(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into Hire.
         */
        @POST("/api/hire/detail")
        @FormUrlEncoded
        Call<BaseResulty<Hire>> hire_detail(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into HirePrepareAppoint.
         */
        @FormUrlEncoded
        @POST("/api/hire/prepare_appoint")
        Call<BaseResulty<HirePrepareAppoint>> hire_prepare_appoint(@FieldMap Map<String, String> params);

        /**
         * The developer and hirer actions from here to hire_inner_comment all return a raw
         * BaseResulty, so only status and info are typed.
         */
        @FormUrlEncoded
        @POST("/api/hire/developer_accept")
        Call<BaseResulty> hire_developer_accept(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("/api/hire/developer_reject")
        Call<BaseResulty> hire_developer_reject(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("/api/hire/developer_cancel")
        Call<BaseResulty> hire_developer_cancel(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("/api/hire/developer_continue_develop")
        Call<BaseResulty> hire_developer_continue_develop(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("/api/hire/developer_finish")
        Call<BaseResulty> hire_developer_finish(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("/api/hire/hirer_confirm_finish")
        Call<BaseResulty> hire_hirer_confirm_finish(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("/api/hire/hirer_reject_finish")
        Call<BaseResulty> hire_hirer_reject_finish(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("/api/hire/hirer_urge")
        Call<BaseResulty> hire_hirer_urge(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("/api/hire/hirer_save_order")
        Call<BaseResulty> hire_hirer_save_order(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("/api/hire/hirer_cancel")
        Call<BaseResulty> hire_hirer_cancel(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("/api/hire/inner_comment")
        Call<BaseResulty> hire_inner_comment(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("/api/hire/{url}")
        Call<BaseResulty<ListByHirer2>> hire_list_by_hirer_or_developer2(@Path("url") String url, @FieldMap Map<String, String> params);

        /**
         * Same path template as hire_list_by_hirer_or_developer2 but parsed into ListByHirer, so
         * the caller chooses the bean to match the endpoint it names.
         */
        @FormUrlEncoded
        @POST("/api/hire/{url}")
        Call<BaseResulty<ListByHirer>> hire_list_by_hirer_or_developer(@Path("url") String url, @FieldMap Map<String, String> params);

        /**
         * Form POST with a raw BaseResulty result, so only status and info are typed.
         */
        @FormUrlEncoded
        @POST("/api/hire/developer_arbitrate")
        Call<BaseResulty> hire_developer_arbitrate(@FieldMap Map<String, String> params);

        /**
         * The role goes in the query string: the projects the user develops, or publishes.
         */
        @FormUrlEncoded
        @POST("/api/project/get_list?role=developer")
        Call<BaseResulty<ProjectListResult>> project_list_my_project_by_developer(@FieldMap Map<String, String> params);

        /**
         * Identical to the developer variant except that the role query is company; the query
         * string stays in the URL while params go in the body.
         */
        @FormUrlEncoded
        @POST("/api/project/get_list?role=company")
        Call<BaseResulty<ProjectListResult>> project_list_my_project_by_hirer(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into CheckMobileExistVO.
         */
        @FormUrlEncoded
        @POST("/api/user/check_mobile_exist")
        Call<BaseResulty<CheckMobileExistVO>> check_mobile_exist(@FieldMap Map<String, String> params);

        /**
         * 获取快速雇佣进展信息.
         */
        @FormUrlEncoded
        @POST("/api/hire/get_fast_hire_progress")
        Call<BaseResulty<GetFastHireProgressVO>> get_fast_hire_progress(@FieldMap Map<String, String> params);

        /**
         * 点击更新聊天时间.
         */
        @FormUrlEncoded
        @POST("/api/im_easemob/update_chat_time")
        Call<BaseResulty<UpdateChatTimeVO>> update_chat_time(@FieldMap Map<String, String> params);

        /**
         * 返回聊天是否已被限制.
         */
        @FormUrlEncoded
        @POST("/api/im_easemob/chat_num_limit")
        Call<BaseResulty<PrepareChatDataVO>> chat_num_limit(@FieldMap Map<String, String> params);
        /**
         * 准备发起聊天的数据或重发消息的数据.
         */
        @FormUrlEncoded
        @POST("/api/im_easemob/prepare_chat_data")
        Call<BaseResulty<PrepareChatDataVO>> prepare_chat_data(@FieldMap Map<String, String> params);

        /**
         * 发送系统问候.
         */
        @FormUrlEncoded
        @POST("/api/im_easemob/send_system_greeting")
        Call<BaseResulty<SendSystemGreetingVO>> send_system_greeting(@FieldMap Map<String, String> params);


        /**
         * 检查更新
         */
        @FormUrlEncoded
        @POST("/api/public_config/check_update")
        Call<BaseResulty<UpdateInfo>> checkUpdate(@FieldMap Map<String, String> params);

        @GET("/api/user/getPubQrcodeText")
        Call<BaseResulty<QRCodeData>> getPubQrcodeText(@QueryMap Map<String, String> params);


        /**
         * 上传极光推送注册ID
         */
        @FormUrlEncoded
        @POST("/api/jpush/setRegistration")
        Call<BaseResulty<Object>> uploadJPushId(@FieldMap Map<String, String> params);

        /**
         * RetrofitUrlManager, which getService wraps around the client builder, reads this
         * Domain-Name header and sends the request to the base URL registered under "logstores"
         * instead of Api.HOST_API.
         */
        @Headers("Domain-Name: logstores")
        @GET("/logstores/click/track_ua.gif")
        Call<BaseResulty> uploadTrackUa(@QueryMap Map<String, String> params);

        /**
         * The four user_rights calls share one form POST shape, each with its own VO result type.
         */
        @POST("/api/user_rights/get_rights_overview")
        @FormUrlEncoded
        Call<BaseResulty<GetRightsOverviewVO>> get_rights_overview(@FieldMap Map<String, String> params);

        @POST("/api/user_rights/get_cash_coupon_list")
        @FormUrlEncoded
        Call<BaseResulty<GetCashCouponListVO>> get_cash_coupon_list(@FieldMap Map<String, String> params);

        @POST("/api/user_rights/get_reward_points_history_list")
        @FormUrlEncoded
        Call<BaseResulty<GetRewardPointsHistoryListVO>> get_reward_points_history_list(@FieldMap Map<String, String> params);

        @POST("/api/user_rights/get_reward_points_info")
        @FormUrlEncoded
        Call<BaseResulty<GetRewardPointsInfoVO>> get_reward_points_info(@FieldMap Map<String, String> params);

        /**
         * The company endpoints here pair a read into GetCompanyInfoVO with a save into
         * CompanyInfoSaveAllVO.
         */
        @FormUrlEncoded
        @POST("/api/company_info/get_home_page_info")
        Call<BaseResulty<GetCompanyInfoVO>> get_company_info(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into CompanyInfoSaveAllVO.
         */
        @FormUrlEncoded
        @POST("/api/company_info/save_all")
        Call<BaseResulty<CompanyInfoSaveAllVO>> company_info_save_all(@FieldMap Map<String, String> params);

        /**
         * Form POST with a raw BaseResulty result, so only status and info are typed.
         */
        @FormUrlEncoded
        @POST("/api/passport/change_password")
        Call<BaseResulty> modifyPassword(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into RestoreBean.
         */
        @FormUrlEncoded
        @POST("/api/user_credit/restore_info")
        Call<BaseResulty<RestoreBean>> restore_info(@FieldMap Map<String, String> params);

        /**
         * 技能认证
         */
        @FormUrlEncoded
        @POST("/api/user/identify")
        Call<BaseResulty<TechnologyIdentifyBean>> identify(@FieldMap Map<String, String> params);
        /**
         * 技能认证
         */
        @FormUrlEncoded
        @POST("/api/user/certStatus")
        Call<BaseResulty<ArrayList<TechnologyWorkBean>>>  certStatus(@FieldMap Map<String, String> params);

        /**
         * The data is parsed into an ArrayList rather than a List, so the caller receives a
         * mutable ArrayList of SkillsBean.
         */
        @FormUrlEncoded
        @POST("/api/userSkills/getSkillList")
        Call<BaseResulty<ArrayList<SkillsBean>>> getSkillList(@FieldMap Map<String, String> params);

        /**
         * 获取用户的操作按钮和实名认证等
         */
        @FormUrlEncoded
        @POST("/api/UserInfoShow/profile")
        Call<BaseResulty<OperatBaseBean>> getProfile(@FieldMap Map<String, String> params);

        /**
         * 获取技术档案信息
         */
        @FormUrlEncoded
        @POST("/api/userGrade/userGrade")
        Call<BaseResulty<UserGrade>> userGrade(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into ZbRate.
         */
        @FormUrlEncoded
        @POST("/api/rating/ratings")
        Call<BaseResulty<ZbRate>> ratings(@FieldMap Map<String, String> params);

        /**
         * A separate path from getProfile, parsed into OperatBean rather than OperatBaseBean.
         */
        @FormUrlEncoded
        @POST("/api/UserInfoShow/profilepd")
        Call<BaseResulty<OperatBean>> getProfiled(@FieldMap Map<String, String> params);

        /**
         * @return 用户保证金信息
         */
        @FormUrlEncoded
        @POST("/api/user/get_user_bond")
        Call<BaseResulty<UserBond>> userBond(@FieldMap Map<String, String> params);

        /**
         * Returns the same UserBond type as userBond.
         */
        @FormUrlEncoded
        @POST("/api/account/apply_tk")
        Call<BaseResulty<UserBond>> cancleUserBond(@FieldMap Map<String, String> params);

        /**
         * 用户他评数据
         */
        @FormUrlEncoded
        @POST("/api/user/userComment")
        Call<BaseResulty<UserRatingGetListResult>> userComment(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into BestPraiseBean.
         */
        @FormUrlEncoded
        @POST("/api/user/get_recent_rating_list")
        Call<BaseResulty<BestPraiseBean>> get_recent_rating_list(@FieldMap Map<String, String> params);

        /**
         * 用户评价数据
         */
        @FormUrlEncoded
        @POST("/api/rating/webRatings")
        Call<BaseResulty<UserRatingGetListResult>> user_rating_get_list(@FieldMap Map<String, String> params);

        /**
         * 用户评价数据
         */
        @POST("/api/user_rating/get_list")
        @FormUrlEncoded
        Call<BaseResulty<UserRatingGetListResult>> user_rating_get_list2(@FieldMap Map<String, String> params);


        /**
         * Form POST with a raw BaseResulty result, so only status and info are typed.
         */
        @POST("/api/UserWorkReplies/add")
        @FormUrlEncoded
        Call<BaseResulty> userWorkReplies(@FieldMap Map<String, String> params);

        /**
         * The data is parsed into the nested OperatBaseBean.RankBean, the same rank shape that
         * getProfile's OperatBaseBean carries.
         */
        @POST("/api/UserInfoShow/getRank")
        @FormUrlEncoded
        Call<BaseResulty<OperatBaseBean.RankBean>> getRank(@FieldMap Map<String, String> params);

        /**
         * 同意协议
         */
        @POST("/api/user/agree_agreement")
        @FormUrlEncoded
        Call<BaseResulty> agreeAgreement(@FieldMap Map<String, String> params);

        /**
         * 检查用户是否同意协议
         */
        @POST("/api/user/is_agree_agreement")
        @FormUrlEncoded
        Call<BaseResulty<Map<String, Object>>> isAgreeAgreement(@FieldMap Map<String, String> params);

        /*
         * 用户提交认证信息
         */
        @POST("/api/user/submit_realname_verify")
        @FormUrlEncoded
        Call<BaseResulty> user_submit_realname_verify(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into BinstdClientAccessToken.
         */
        @POST("/api/auth/getBinstdClientAccessToken")
        @FormUrlEncoded
        Call<BaseResulty<BinstdClientAccessToken>> getBinstdClientAccessToken(@FieldMap Map<String, String> params);

        /**
         * The data is a Map<String, String>. Gson reads scalar JSON values as strings, and a
         * nested object or array fails the parse with a JSON syntax error.
         */
        @POST("/api/binstd/submitBinstd")
        @FormUrlEncoded
        Call<BaseResulty<Map<String, String>>> submitBinstd(@FieldMap Map<String, String> params);

        /**
         * Posts to "name_card" with an underscore, while startExchangeNameCard uses "nameCard";
         * they are different paths with different result types.
         */
        @POST("/api/name_card/application")
        @FormUrlEncoded
        Call<BaseResulty<CheckExchangeNameCardResponse>> checkNameCard(@FieldMap Map<String, String> params);

        /**
         * Shares ExchangeNameCardResponse with processNameCardRequest.
         */
        @POST("/api/nameCard/application")
        @FormUrlEncoded
        Call<BaseResulty<ExchangeNameCardResponse>> startExchangeNameCard(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into ExchangeNameCardResponse.
         */
        @POST("/api/nameCard/processApplication")
        @FormUrlEncoded
        Call<BaseResulty<ExchangeNameCardResponse>> processNameCardRequest(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into NameCardDetailResponse.
         */
        @POST("/api/nameCard/detail")
        @FormUrlEncoded
        Call<BaseResulty<NameCardDetailResponse>> getNameCard(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into NameCardResponse.
         */
        @POST("/api/nameCard/list")
        @FormUrlEncoded
        Call<BaseResulty<NameCardResponse>> getNameCards(@FieldMap Map<String, String> params);

        /**
         * Form POST with a raw BaseResulty result, so only status and info are typed.
         */
        @POST("/api/nameCard/delete")
        @FormUrlEncoded
        Call<BaseResulty> deleteNameCard(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into TencentAccountResponse.
         */
        @POST("/api/chat/getTencentAccount")
        @FormUrlEncoded
        Call<BaseResulty<TencentAccountResponse>> getTencentAccount(@FieldMap Map<String, String> params);

        /**
         * The data is typed Void, so only the envelope's status and info carry information.
         */
        @POST("/api/chat/bindGroup")
        @FormUrlEncoded
        Call<BaseResulty<Void>> bindGroup(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into CreatGroup.
         */
        @POST("/api/chat/groupUser")
        @FormUrlEncoded
        Call<BaseResulty<CreatGroup>> groupUser(@FieldMap Map<String, String> params);


        /**
         * Form POST whose data is parsed into StartChatResponse.
         */
        @POST("/api/chat/startChat")
        @FormUrlEncoded
        Call<BaseResulty<StartChatResponse>> startChat(@FieldMap Map<String, String> params);

        /**
         * The data is parsed into a type nested in EditEmploymentActivity, so changing that inner
         * class changes this response's mapping.
         */
        @POST("/api/recruit/add")
        @FormUrlEncoded
        Call<BaseResulty<EditEmploymentActivity.UrlResult>> publishEmployment(@FieldMap Map<String, String> params);

        /**
         * The data is typed Void, so only status and info are read.
         */
        @POST("/api/recruit/edit")
        @FormUrlEncoded
        Call<BaseResulty<Void>> editRecruit(@FieldMap Map<String, String> params);

        /**
         * Same endpoint as getPratTimeJob; the leading slash and the relative form reach it only
         * when the base URL has no path. This method parses into Employment.
         */
        @POST("/api/recruit/getRecruit")
        @FormUrlEncoded
        Call<BaseResulty<Employment>> getRecruit(@FieldMap Map<String, String> params);

        /**
         * Relative form of the getRecruit path, parsed into PartTimeBean instead of Employment.
         */
        @POST("api/recruit/getRecruit")
        @FormUrlEncoded
        Call<BaseResulty<PartTimeBean>> getPratTimeJob(@FieldMap Map<String, String> params);

        /**
         * Relative path, with data typed Object.
         */
        @POST("api/recruit/apply")
        @FormUrlEncoded
        Call<BaseResulty<Object>> getDeliver(@FieldMap Map<String, String> params);


        /**
         * 获取用户投递列表
         */
        @POST("/api/ResumeApply/getUserApplyStatus")
        @FormUrlEncoded
        Call<BaseResulty<ArrayList<ApplyStatus>>> getUserApplyStatus(@FieldMap Map<String, String> params);

        /**
         * 简历投递
         */
        @POST("/api/ResumeApply/apply")
        @FormUrlEncoded
        Call<BaseResulty<ApplyStatus>> resumeApply(@FieldMap Map<String, String> params);

        /**
         * 简历获取投递状态
         */
        @POST("/api/ResumeApply/getApplyStatus")
        @FormUrlEncoded
        Call<BaseResulty<ApplyStatus>> getApplyStatus(@FieldMap Map<String, String> params);

        /**
         * 简历投递详情
         */
        @POST("/api/ResumeApply/detail")
        @FormUrlEncoded
        Call<BaseResulty<Void>> resumeApplyDetail(@FieldMap Map<String, String> params);

        /**
         * 简历投递编辑
         */
        @POST("/api/ResumeApply/edit")
        @FormUrlEncoded
        Call<BaseResulty<Void>> resumeApplyEdit(@FieldMap Map<String, String> params);

        /**
         * The data is a JSON array parsed into List<RecruitProblem>.
         */
        @POST("/api/recruit/getProblems")
        @FormUrlEncoded
        Call<BaseResulty<List<RecruitProblem>>> getRecruitProblems(@FieldMap Map<String, String> params);

        /**
         * The path argument fills {path} and is percent-encoded, so a slash in it does not split
         * into segments.
         */
        @POST("/api/recruit/{path}")
        @FormUrlEncoded
        Call<BaseResulty<RecruitDataResponse>> getRecruitData(@Path("path") String path, @FieldMap Map<String, String> params);

        /**
         * loadRecruits, getWorkPlatformList and getNewestList all parse into EmploymentsResponse.
         */
        @POST("/api/recruit/search")
        @FormUrlEncoded
        Call<BaseResulty<EmploymentsResponse>> loadRecruits(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into EmploymentsResponse.
         */
        @POST("/api/recruit/getWorkPlatformList")
        @FormUrlEncoded
        Call<BaseResulty<EmploymentsResponse>> getWorkPlatformList(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into WorkPlatt.
         */
        @POST("/api/user/getWorkPlatformCount")
        @FormUrlEncoded
        Call<BaseResulty<WorkPlatt>> getWorkPlatformCount(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into EmploymentsResponse.
         */
        @POST("/api/recruit/getNewestList")
        @FormUrlEncoded
        Call<BaseResulty<EmploymentsResponse>> getNewestList(@FieldMap Map<String, String> params);

        /**
         * The data is read as a single String, so a JSON object in data fails the parse.
         */
        @POST("/api/recruit/remove")
        @FormUrlEncoded
        Call<BaseResulty<String>> deleteRecruit(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into BasePublishCondition.
         */
        @POST("/api/recruit/getBasePublishCondition")
        @FormUrlEncoded
        Call<BaseResulty<BasePublishCondition>> getBasePublishCondition(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into PublishNum.
         */
        @POST("/api/recruit/checkUserNum")
        @FormUrlEncoded
        Call<BaseResulty<PublishNum>> checkUserNum(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into ProductPayBean.
         */
        @POST("/api/recruit/purchasePublish")
        @FormUrlEncoded
        Call<BaseResulty<ProductPayBean>> purchasePublish(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into RecruitProductInfo.
         */
        @POST("/api/recruit/purchaseRefresh")
        @FormUrlEncoded
        Call<BaseResulty<RecruitProductInfo>> purchaseRefresh(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into CommentResponse.
         */
        @POST("/api/jishuquan/getVideoReplies")
        @FormUrlEncoded
        Call<BaseResulty<CommentResponse>> getVideoComments(@FieldMap Map<String, String> params);

        /**
         * The data is read as a String, the same shape as likeJsqComment.
         */
        @POST("/api/jishuquan/like_video")
        @FormUrlEncoded
        Call<BaseResulty<String>> likeVideo(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into VideoDetail.
         */
        @POST("/api/jishuquan/get_play_token")
        @FormUrlEncoded
        Call<BaseResulty<VideoDetail>> getVideoPlayToken(@FieldMap Map<String, String> params);

        /**
         * The data is read as a String.
         */
        @POST("/api/jishuquan/like_reply")
        @FormUrlEncoded
        Call<BaseResulty<String>> likeJsqComment(@FieldMap Map<String, String> params);

        /**
         * Shares UserRatingGetListResult with userComment and user_rating_get_list, so one parser
         * handles all three rating lists.
         */
        @POST("/api/user/sysComment")
        @FormUrlEncoded
        Call<BaseResulty<UserRatingGetListResult>> sysComment(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into AddCommentResponse.
         */
        @POST("/api/jishuquan/create_video_reply")
        @FormUrlEncoded
        Call<BaseResulty<AddCommentResponse>> commentVideo(@FieldMap Map<String, String>  map);

        /**
         * The data is a JSON array of strings.
         */
        @POST("/api/report/get_report_type")
        @FormUrlEncoded
        Call<BaseResulty<List<String>>> getReportType(@FieldMap Map<String, String>  map);

        /**
         * Form POST with a raw BaseResulty result, so only status and info are typed.
         */
        @POST("/api/report/create")
        @FormUrlEncoded
        Call<BaseResulty> createReport(@FieldMap Map<String, String>  map);

        /**
         * Every community topic call through community_topic_toggle_favorite returns a Topic bean,
         * so the caller can refresh its view from whichever response arrives.
         */
        @POST("/api/community/topic/get")
        @FormUrlEncoded
        Call<BaseResulty<Topic>> community_topic_get(@FieldMap Map<String, String> map);

        @POST("/api/community/topic/create")
        @FormUrlEncoded
        Call<BaseResulty<Topic>> community_topic_create(@FieldMap Map<String, String> map);

        @POST("/api/community/topic/delete")
        @FormUrlEncoded
        Call<BaseResulty<Topic>> community_topic_delete(@FieldMap Map<String, String> map);

        @POST("/api/community/topic/update")
        @FormUrlEncoded
        Call<BaseResulty<Topic>> community_topic_update(@FieldMap Map<String, String> map);

        @POST("/api/community/topic/reply")
        @FormUrlEncoded
        Call<BaseResulty<Topic>> community_topic_reply(@FieldMap Map<String, String> map);

        @POST("/api/community/topic/toggle_favorite")
        @FormUrlEncoded
        Call<BaseResulty<Topic>> community_topic_toggle_favorite(@FieldMap Map<String, String> map);

        /**
         * The data is typed Void, so only status and info are read.
         */
        @POST("/api/user/like")
        @FormUrlEncoded
        Call<BaseResulty<Void>> likeTopic(@FieldMap Map<String, String> map);

        /**
         * The url argument chooses the simple_data sub-endpoint and is percent-encoded. The result
         * is the same List<TextSearchBody> as simple_data_select_skill.
         */
        @POST("/api/simple_data/{url}")
        @FormUrlEncoded
        Call<BaseResulty<List<TextSearchBody>>> simple_data_url(@Path("url") String url, @FieldMap Map<String, String> map);

        //获取擅长技能简单数据选项
        @FormUrlEncoded
        @POST("/api/simple_data/get")
        Call<BaseResulty<SimpleData>> simple_data_get(@FieldMap Map<String, String> params);

        //获取所属行业 的简单数据选项
        @FormUrlEncoded
        @POST("/api/simple_data/update_industry_data")
        Call<BaseResulty<IndustryData>> simple_data_update_industry_data(@FieldMap Map<String, String> params);

        /**
         * Raw BaseResulty, so any count in data arrives as an untyped Gson value, a number as
         * Double.
         */
        @POST("/api/user/getUnreadVisitorNum")
        @FormUrlEncoded
        Call<BaseResulty> getUnreadVisitorNum(@FieldMap Map<String, String> map);

        // 创建匿名用户.
        @POST("/api/user/createNotLoginUser")
        @FormUrlEncoded
        Call<BaseResulty<Void>> createNotLoginUser(@FieldMap Map<String, String> params);

        // 创建匿名用户.
        @POST("/api/user/createNotLoginUse")
        @FormUrlEncoded
        Call<BaseResulty<Void>> createNotLoginUse(@FieldMap Map<String, String> params);

        //获取技能的简单数据选项
        @FormUrlEncoded
        @POST("/api/simple_data/select_skill")
        Call<BaseResulty<List<TextSearchBody>>> simple_data_select_skill(@FieldMap Map<String, String> params);

        //获取学历的简单数据选项
        @FormUrlEncoded
        @POST("/api/simple_data/select_education_background")
        Call<BaseResulty<List<SchoolLeve>>> select_education_background(@FieldMap Map<String, String> params);

        // 快速发布需求.
        @POST("/api/user/create_not_login_user")
        @FormUrlEncoded
        Call<BaseResulty<Void>> fastPublishRequirement(@FieldMap Map<String, String> params);

        /**
         * The data is typed Void, so only status and info are read.
         */
        @POST("/api/HuiyuanQuick/enroll")
        @FormUrlEncoded
        Call<BaseResulty<Void>> enroll(@FieldMap Map<String, String> params);

        // 获取项目专属客服.
        @POST("/api/user_manager/get")
        @FormUrlEncoded
        Call<BaseResulty<CustomerManager>> getCustomerManager(@FieldMap Map<String, String> params);

        // 获取用户可申请项目经理的信息.
        @POST("/api/remote/get_company_verify_info_for_apply")
        @FormUrlEncoded
        Call<BaseResulty<VerifyStatusResult>> remote_get_company_verify_info_for_apply(@FieldMap Map<String, String> params);

        // 分页检索项目经理和开发者.
        @POST("/api/user_list/{path}")
        @FormUrlEncoded
        Call<BaseResulty<UserList>> fetchDevelopers(@Path("path") String path, @FieldMap Map<String, String> params);

        // 保存云管家项目经理申请信息.
        @POST("/api/remote/save_company_verify_apply")
        @FormUrlEncoded
        Call<BaseResulty> remote_save_company_verify_apply(@FieldMap Map<String, String> params);

        // 提交云管家项目经理认证申请.
        @POST("/api/remote/apply_verified_project_manager")
        @FormUrlEncoded
        Call<BaseResulty> applyManagerAuth(@FieldMap Map<String, String> params);

        // 获取待确认和待申请列表.
        @POST("/api/remote/get_todo_list")
        @FormUrlEncoded
        Call<BaseResulty<GetPendingList>> remote_get_pending_list(@FieldMap Map<String, String> params);

        // 提交云管家开发者认证申请.
        @POST("/api/remote/apply_verified_developer")
        @FormUrlEncoded
        Call<BaseResulty> remote_apply_verified_developer(@FieldMap Map<String, String> params);

        // 应答是否接受云管家服务的问题.
        @POST("/api/remote/answer_project_question")
        @FormUrlEncoded
        Call<BaseResulty> answerRemoteQuestion(@FieldMap Map<String, String> params);

        // 获取云管家认证申请资料.
        @POST("/api/remote/get_company_verify_info")
        @FormUrlEncoded
        Call<BaseResulty<VerifyStatusResult>> get_company_verify_info(@FieldMap Map<String, String> params);

        // 保存联网状态.
        @POST("/api/remote/ping")
        @FormUrlEncoded
        Call<BaseResulty<PingData>> remote_ping(@FieldMap Map<String, String> params);

        // 获取云管家服务的问题.
        @POST("/api/remote/get_project_question")
        @FormUrlEncoded
        Call<BaseResulty<QuestionResult>> getRemoteQuestion(@FieldMap Map<String, String> params);

        // 获取用户评价的相关选项.
        @POST("/api/AccountManager/getOption")
        @FormUrlEncoded
        Call<BaseResulty<EvaOptins>> gradeAccountManagerOption(@FieldMap Map<String, String> params);

        // 提交用户评价.
        @POST("/api/AccountManager/gradeAccountManager")
        @FormUrlEncoded
        Call<BaseResulty<Void>> gradeAccountManager(@FieldMap Map<String, String> params);

        // 重新提交服务申请.
        @POST("/api/AccountManager/changeManagerApply")
        @FormUrlEncoded
        Call<BaseResulty<Void>> changeManagerApply(@FieldMap Map<String, String> params);

        // 获取用户管家申请得相关状态.
        @POST("/api/AccountManager/getGradeAccountManagerStatus")
        @FormUrlEncoded
        Call<BaseResulty<GradeAccountManagerStatus>> getGradeAccountManagerStatus(@FieldMap Map<String, String> params);

        /**
         * Form POST with a raw BaseResulty result, so only status and info are typed.
         */
        @POST("/api/company_info/re_audit")
        @FormUrlEncoded
        Call<BaseResulty> reAuthCompany(@FieldMap Map<String, String> map);

        /**
         * Relative "api/" path, unlike most "/api/" entries, so it resolves under the base URL's
         * path.
         */
        @POST("api/CompanyInfo/getServerInfo")
        @FormUrlEncoded
        Call<BaseResulty<ServerInfo>> getServerInfo(@FieldMap Map<String, String> params);


        /**
         * Same endpoint as cateListYes when the base URL has no path, but this one leaves data as
         * Object, while cateListYes parses it into List<SafeTypeInfo>.
         */
        @POST("api/sale/cateListYes")
        @FormUrlEncoded
        Call<BaseResulty<Object>> getCateList(@FieldMap Map<String, String> params);

        /**
         * Relative path, with data typed Object.
         */
        @POST("api/user_works/cate")
        @FormUrlEncoded
        Call<BaseResulty<Object>> getWorksCate(@FieldMap Map<String, String> params);

        /**
         * addWorksInit, categorySearch and worksFilterData all parse into WorksFilterResult.
         */
        @POST("/uapi/app/user/user_works/index")
        @FormUrlEncoded
        Call<BaseResulty<WorksFilterResult>> addWorksInit(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into WorksFilterResult.
         */
        @POST("/uapi/common/pub/admin_category/search")
        @FormUrlEncoded
        Call<BaseResulty<WorksFilterResult>> categorySearch(@FieldMap Map<String, String> params);

        /**
         * Relative form of project_publish's path, with data left as Object instead of Project.
         */
        @POST("api/project/publish")
        @FormUrlEncoded
        Call<BaseResulty<Object>> publishFullPeoject(@FieldMap Map<String, String> params);

        /**
         * Relative form of the "/api/job/publish3" path that publishCloudJobNew also posts to,
         * with data typed Object instead of LinkedHashMap.
         */
        @POST("api/job/publish3")
        @FormUrlEncoded
        Call<BaseResulty<Object>> publishCloudPeoject(@FieldMap Map<String, String> params);


        /**
         * Relative path, with data parsed into OpenSourceBean.
         */
        @POST("api/sale/rechargeList")
        @FormUrlEncoded
        Call<BaseResulty<OpenSourceBean>> getRechargeList(@FieldMap Map<String, String> params);


        /**
         * Same endpoint as buyCard; this variant parses data into a raw Map, while buyCard leaves
         * the whole envelope raw.
         */
        @POST("/api/UserCards/buyCard")
        @FormUrlEncoded
        Call<BaseResulty<Map>> userCardsBuy(@FieldMap Map<String, String> params);


        /**
         * Same path as userCardsBuy, with a raw BaseResulty result.
         */
        @POST("/api/UserCards/buyCard")
        @FormUrlEncoded
        Call<BaseResulty> buyCard(@FieldMap Map<String, String> params);

        /**
         * The data is parsed into a raw Map, so values arrive as Gson's default types.
         */
        @POST("/api/user_cards/get_cards_info")
        @FormUrlEncoded
        Call<BaseResulty<Map>> getCardsInfo(@FieldMap Map<String, String> params);

        // 添加账户
        @POST("/uapi/pub/info/user/user_account/add")
        @FormUrlEncoded
        Call<BaseResulty<Object>> addAccount(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into AccountListBean.
         */
        @POST("/uapi/pub/info/user/user_account/list")
        @FormUrlEncoded
        Call<BaseResulty<AccountListBean>> getUserAccountList(@FieldMap Map<String, String> params);

        // 我的动态列表
        @POST("uapi/dynamic/get_dynamic_list_my")
        @FormUrlEncoded
        Call<BaseResulty<OverallSituationBean>> dynamicList(@FieldMap Map<String, String> params);

        /**
         * Relative "uapi/dynamic/" path; all dynamic endpoints down to getDynamicLink share this
         * prefix and resolve under the base URL's path.
         */
        @POST("uapi/dynamic/get_type_list")
        @FormUrlEncoded
        Call<BaseResulty<List<CircleInfo>>> getCircleCategory(@FieldMap Map<String, String> params);

        // 动态详情
        @POST("uapi/dynamic/get_dynamic_detail")
        @FormUrlEncoded
        Call<BaseResulty<CircleListBean>> getCircleList(@FieldMap Map<String, String> params);

        // 信息流点赞
        @POST("uapi/dynamic/add_zan_dynamic")
        @FormUrlEncoded
        Call<BaseResulty<Object>> addZan(@FieldMap Map<String, String> params);

        // 取消信息流点赞
        @POST("uapi/dynamic/del_zan_dynamic")
        @FormUrlEncoded
        Call<BaseResulty<Object>> deleteZan(@FieldMap Map<String, String> params);

        // 关注
        @POST("uapi/dynamic/add_followers")
        @FormUrlEncoded
        Call<BaseResulty<Object>> addFollowers(@FieldMap Map<String, String> params);

        // 取消关注
        @POST("uapi/dynamic/del_followers")
        @FormUrlEncoded
        Call<BaseResulty<Object>> delFollowers(@FieldMap Map<String, String> params);


        /**
         * The data is a JSON array of the nested FansBean.FansInfo type.
         */
        @POST("uapi/dynamic/get_followers_list")
        @FormUrlEncoded
        Call<BaseResulty<List<FansBean.FansInfo>>> getFollowerList(@FieldMap Map<String, String> params);

        /**
         * Form POST with data typed Object.
         */
        @POST("uapi/dynamic/add_dynamic")
        @FormUrlEncoded
        Call<BaseResulty<Object>> addDynamic(@FieldMap Map<String, String> params);

        /**
         * Form POST with data typed Object.
         */
        @POST("uapi/dynamic/del_dynamic")
        @FormUrlEncoded
        Call<BaseResulty<Object>> delDynamic(@FieldMap Map<String, String> params);

        /**
         * The data is a JSON array parsed into List<CommentBean>.
         */
        @POST("uapi/dynamic/get_dynamic_comment_list")
        @FormUrlEncoded
        Call<BaseResulty<List<CommentBean>>> getDynamicComment(@FieldMap Map<String, String> params);

        /**
         * Form POST with data typed Object.
         */
        @POST("uapi/dynamic/add_dynamic_comment")
        @FormUrlEncoded
        Call<BaseResulty<Object>> addDynamicComment(@FieldMap Map<String, String> params);

        /**
         * Form POST with data typed Object.
         */
        @POST("uapi/dynamic/del_dynamic_comment")
        @FormUrlEncoded
        Call<BaseResulty<Object>> delDynamicComment(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into HistroyAuthenticationBean.
         */
        @POST("uapi/dynamic/gx_dynamic_experience_list")
        @FormUrlEncoded
        Call<BaseResulty<HistroyAuthenticationBean>> getDynamicExperiencehHistory(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into ExperienceBean.
         */
        @POST("uapi/dynamic/get_dynamic_experience_info")
        @FormUrlEncoded
        Call<BaseResulty<ExperienceBean>> getDynamicExperienceInfo(@FieldMap Map<String, String> params);

        /**
         * Relative path, with data parsed into LinkManBean.
         */
        @POST("uapi/user/buy/user_cards_list")
        @FormUrlEncoded
        Call<BaseResulty<LinkManBean>> getUsrCardsList(@FieldMap Map<String, String> params);


        /**
         * Form POST whose data is parsed into LinkBean.
         */
        @POST("uapi/dynamic/get_dynamic_link")
        @FormUrlEncoded
        Call<BaseResulty<LinkBean>> getDynamicLink(@FieldMap Map<String, String> params);

        /**
         * Relative path, with data parsed into VideoBean.
         */
        @POST("uapi/goods/video/list")
        @FormUrlEncoded
        Call<BaseResulty<VideoBean>> getVideoList(@FieldMap Map<String, String> params);

        /**
         * The data is a JSON array parsed into List<SafeTypeInfo>.
         */
        @POST("/api/sale/cateListYes")
        @FormUrlEncoded
        Call<BaseResulty<List<SafeTypeInfo>>> cateListYes(@FieldMap Map<String, String> params);

        /**
         * Relative form of saleList's path; parses into SearchSkillBean where saleList uses
         * SafeItemInfo.
         */
        @POST("api/sale/saleList")
        @FormUrlEncoded
        Call<BaseResulty<SearchSkillBean>> getSkill(@FieldMap Map<String, String> params);


        /**
         * Form POST whose data is parsed into SafeItemInfo.
         */
        @POST("/api/sale/saleList")
        @FormUrlEncoded
        Call<BaseResulty<SafeItemInfo>> saleList(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into SafeInfo.
         */
        @POST("/api/sale/saleInfo")
        @FormUrlEncoded
        Call<BaseResulty<SafeInfo>> saleInfo(@FieldMap Map<String, String> params);

        /**
         * 用户行为信息
         */
        @POST("uapi/user/info/action/base")
        @FormUrlEncoded
        Call<BaseResulty<ActionBaseBean>> getActionBase(@FieldMap Map<String, String> params);

        /**
         * Form POST with a raw BaseResulty result, so only status and info are typed.
         */
        @POST("/api/cancelAccount/applyCancelAccount")
        @FormUrlEncoded
        Call<BaseResulty> applyCancelAccount(@FieldMap Map<String, String> params);

        /**
         * Relative path, with data typed Object.
         */
        @POST("api/cancelAccount/checkCancelAccount")
        @FormUrlEncoded
        Call<BaseResulty<Object>> checkDel(@FieldMap Map<String, String> params);

        /**
         * 确认里程碑
         */
        @POST("/api/project/confirm_milestone")
        @FormUrlEncoded
        Call<BaseResulty> confirm_milestone(@FieldMap Map<String, String> params);

        /**
         * 驳回里程碑
         */
        @POST("/api/project/reject_milestone")
        @FormUrlEncoded
        Call<BaseResulty> reject_milestone(@FieldMap Map<String, String> params);

        /**
         * The data is typed Void, so only status and info are read.
         */
        @POST("/api/userInfoShow/learnCourse")
        @FormUrlEncoded
        Call<BaseResulty<Void>> learnCourse(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into OperatBaseItemBean.
         */
        @POST("/api/userInfoShow/saleInfo")
        @FormUrlEncoded
        Call<BaseResulty<OperatBaseItemBean>> saleTabInfo(@FieldMap Map<String, String> params);


        /**
         * 收益
         */
        @POST("/api/userInfoShow/profitNewList")
        @FormUrlEncoded
        Call<BaseResulty<ProfitNewData>> profitNewList(@FieldMap Map<String, String> params);

        /**
         * Form POST with a raw BaseResulty result, so only status and info are typed.
         */
        @POST("/api/hire/saveCoopTime")
        @FormUrlEncoded
        Call<BaseResulty> saveHireCoopTime(@FieldMap Map<String, String> params);

        /**
         * Posts to a camelCase path distinct from remote_save_company_verify_apply's
         * "save_company_verify_apply".
         */
        @POST("/api/remote/saveCompanyVerifyApply")
        @FormUrlEncoded
        Call<BaseResulty> saveCompanyVerifyApply(@FieldMap Map<String, String> params);

        /**
         * The milestone add, update, delete, cancel and finish calls share one form shape and
         * return only a raw envelope.
         */
        @POST("/api/hire/addMilestone")
        @FormUrlEncoded
        Call<BaseResulty> addHireMilestone(@FieldMap Map<String, String> params);

        @POST("/api/hire/updateMilestone")
        @FormUrlEncoded
        Call<BaseResulty> updateHireMilestone(@FieldMap Map<String, String> params);

        @POST("/api/hire/deleteMilestone")
        @FormUrlEncoded
        Call<BaseResulty> deleteHireMilestone(@FieldMap Map<String, String> params);

        @POST("/api/hire/cancelMilestone")
        @FormUrlEncoded
        Call<BaseResulty> cancelHireMilestone(@FieldMap Map<String, String> params);

        @POST("/api/hire/finishMilestone")
        @FormUrlEncoded
        Call<BaseResulty> finishHireMilestone(@FieldMap Map<String, String> params);

        /**
         * Reads every milestone at once into ProcessRsult.
         */
        @POST("/api/hire/getAllMilestoneInfo")
        @FormUrlEncoded
        Call<BaseResulty<ProcessRsult>> getAllHireMilestoneInfo(@FieldMap Map<String, String> params);

        /**
         * Form POST with a raw BaseResulty result, so only status and info are typed.
         */
        @FormUrlEncoded
        @POST("/api/project/hirer_confirm_pay")
        Call<BaseResulty> apioutsource_hirer_confirm_pay(@FieldMap Map<String, String> params);


        /**
         * Form POST whose data is parsed into SolutionsSearchResponse.
         */
        @FormUrlEncoded
        @POST("/api/kaifawu/index")
        Call<BaseResulty<SolutionsSearchResponse>> searchSolutions(@FieldMap Map<String, String> params);

        /**
         * Form POST with a raw BaseResulty result, so only status and info are typed.
         */
        @FormUrlEncoded
        @POST("/api/apioutsource/developerSign")
        Call<BaseResulty> apioutsource_developerSign(@FieldMap Map<String, String> params);

        /**
         * Uses the camelCase "collectionCenter" path, while collection_center_create uses
         * "collection_center".
         */
        @FormUrlEncoded
        @POST("/api/collectionCenter/isCollectted")
        Call<BaseResulty<Collection>> isCollectted(@FieldMap Map<String, String> params);

        /**
         * The data is read as a String.
         */
        @FormUrlEncoded
        @POST("/api/collection_center/create")
        Call<BaseResulty<String>> collection_center_create(@FieldMap Map<String, String> params);

        /**
         * The open* calls return Void data, so only status and info tell the caller the outcome.
         */
        @FormUrlEncoded
        @POST("/api/UserInfoShow/openMall")
        Call<BaseResulty<Void>> openMall(@FieldMap Map<String, String> params);

        /**
         * Relative path, unlike the neighbouring "/api/UserInfoShow/" calls.
         */
        @FormUrlEncoded
        @POST("api/UserInfoShow/openRecharge")
        Call<BaseResulty<Void>> openRecharge(@FieldMap Map<String, String> params);

        /**
         * The data is typed Void, so only status and info are read.
         */
        @FormUrlEncoded
        @POST("/api/UserInfoShow/openConsult")
        Call<BaseResulty<Void>> openConsult(@FieldMap Map<String, String> params);

        /**
         * The data is typed Void, so only status and info are read.
         */
        @FormUrlEncoded
        @POST("/api/UserInfoShow/openAdvert")
        Call<BaseResulty<Void>> openAdvert(@FieldMap Map<String, String> params);

        /**
         * The data is typed Void, so only status and info are read.
         */
        @FormUrlEncoded
        @POST("/api/UserInfoShow/openKill")
        Call<BaseResulty<Void>> openKill(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into SuccessCasesBean.
         */
        @FormUrlEncoded
        @POST("/api/showcase/get_list")
        Call<BaseResulty<SuccessCasesBean>> showcase_list(@FieldMap Map<String, String> params);

        /**
         * Relative path, with data parsed into SearchResourcesBean.
         */
        @FormUrlEncoded
        @POST("api/user_works/workFileList")
        Call<BaseResulty<SearchResourcesBean>> getSearchResources(@FieldMap Map<String, String> params);

        /**
         * Form POST with a raw BaseResulty result, so only status and info are typed.
         */
        @FormUrlEncoded
        @POST("/api/UserWorks/workGood")
        Call<BaseResulty> workGood(@FieldMap Map<String, String> params);

        /**
         * Relative path, with data parsed into SearchConsultBean.
         */
        @FormUrlEncoded
        @POST("api/sale/consultList")
        Call<BaseResulty<SearchConsultBean>> getSearchConsult(@FieldMap Map<String, String> params);

        /**
         * Shares WorkDetailsBean with worksEditDetail, which posts to "getDetailV3".
         */
        @FormUrlEncoded
        @POST("/api/user_works/info")
        Call<BaseResulty<WorkDetailsBean>> worksDetail(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into WorkDetailsBean.
         */
        @FormUrlEncoded
        @POST("/api/user_works/getDetailV3")
        Call<BaseResulty<WorkDetailsBean>> worksEditDetail(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into ProductInfo.
         */
        @FormUrlEncoded
        @POST("/api/pay/getPaymentInfo")
        Call<BaseResulty<ProductInfo>> apipay_getPaymentInfo(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into WorksFilterResult.
         */
        @FormUrlEncoded
        @POST("/api/user_works/init")
        Call<BaseResulty<WorksFilterResult>> worksFilterData(@FieldMap Map<String, String> params);

        @POST("/api/user_works/search")
        Call<BaseResulty<HomeWroksListBean>> worksList(@Body WorksRequest params);

        /**
         * Form POST with a raw BaseResulty result, so only status and info are typed.
         */
        @POST("/api/job/developer_cancel_job")
        @FormUrlEncoded
        Call<BaseResulty> cancelCloudJob4Dev(@FieldMap Map<String, String> map);

        /**
         * The data is parsed into a type nested in DevelopersTabFragment.
         */
        @FormUrlEncoded
        @POST("/api/job/hasPublished")
        Call<BaseResulty<DevelopersTabFragment.Pulished>> hasPublished(@FieldMap Map<String, String> map);

        /**
         * The data is a JSON array parsed into List<DeveloperCertType>.
         */
        @FormUrlEncoded
        @POST("/api/cert/getDeveloperCertTypes")
        Call<BaseResulty<List<DeveloperCertType>>> getDeveloperCertTypes(@FieldMap Map<String, String> params);

        /**
         * Form POST with a raw BaseResulty result, so only status and info are typed.
         */
        @FormUrlEncoded
        @POST("/api/job/company_end_job")
        Call<BaseResulty> endCloudJob(@FieldMap Map<String, String> params);

        /**
         * Form POST with data typed Object.
         */
        @FormUrlEncoded
        @POST("/uapi/pub/info/user/user_settlement/submit")
        Call<BaseResulty<Object>> submitUser(@FieldMap Map<String, String> params);

        /**
         * Form POST with a raw BaseResulty result, so only status and info are typed.
         */
        @FormUrlEncoded
        @POST("/api/job/interview")
        Call<BaseResulty> submitCloudInterview(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into CloudFeeDetail.
         */
        @FormUrlEncoded
        @POST("/api/job/get_expenses_detail")
        Call<BaseResulty<CloudFeeDetail>> getCloudExpensesDetail(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into InterviewDetail.
         */
        @FormUrlEncoded
        @POST("/api/job/getInterviewDetail")
        Call<BaseResulty<InterviewDetail>> getCloudInterviewDetail(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into RefundInfo.
         */
        @FormUrlEncoded
        @POST("/api/hire/refund_info")
        Call<BaseResulty<RefundInfo>> getRefundInfo(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into RefundPageInfo.
         */
        @FormUrlEncoded
        @POST("/api/hire/refund_applicant")
        Call<BaseResulty<RefundPageInfo>> getRefundPageInfo(@FieldMap Map<String, String> params);

        /**
         * Refund submit and confirm return Void data, so only the envelope status is checked.
         */
        @FormUrlEncoded
        @POST("/api/hire/post_refund")
        Call<BaseResulty<Void>> submitHireRefund(@FieldMap Map<String, String> params);

        /**
         * The data is typed Void, so only status and info are read.
         */
        @FormUrlEncoded
        @POST("/api/hire/confirm_refund")
        Call<BaseResulty<Void>> confirmHireRefund(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into CloudJobEntity.
         */
        @POST("/api/job/getDetail")
        @FormUrlEncoded
        Call<BaseResulty<CloudJobEntity>> getCloudJobDetail(@FieldMap Map<String, String> params);

        /**
         * Form POST with a raw BaseResulty result, so only status and info are typed.
         */
        @FormUrlEncoded
        @POST("/api/job/developer_submit_daily_report")
        Call<BaseResulty> submitDailyReport(@FieldMap Map<String, String> params);

        /**
         * Form POST with a raw BaseResulty result, so only status and info are typed.
         */
        @FormUrlEncoded
        @POST("/api/project/developer_accept_appointment")
        Call<BaseResulty> project_developer_accept_appointment(@FieldMap Map<String, String> params);

        /**
         * The data is typed Void, so only status and info are read.
         */
        @FormUrlEncoded
        @POST("/api/user/follow")
        Call<BaseResulty<Void>> follow(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into BankInfo.
         */
        @FormUrlEncoded
        @POST("/api/account/get_bank_account_info")
        Call<BaseResulty<BankInfo>> account_get_bank_account_info(@FieldMap Map<String, String> params);

        /**
         * Form POST with a raw BaseResulty result, so only status and info are typed.
         */
        @FormUrlEncoded
        @POST("/api/account/set_bank_account_info")
        Call<BaseResulty> set_bank_account_info(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into CoinsInfoBean.
         */
        @FormUrlEncoded
        @POST("/api/account/get_take_coins_info")
        Call<BaseResulty<CoinsInfoBean>> account_get_take_coins_info(@FieldMap Map<String, String> params);

        /**
         * Form POST with a raw BaseResulty result, so only status and info are typed.
         */
        @FormUrlEncoded
        @POST("/api/account/take_coins_to_alipay")
        Call<BaseResulty> account_take_coins_to_alipay(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into GongmalConfig.
         */
        @FormUrlEncoded
        @POST("/api/gongmall/get_config")
        Call<BaseResulty<GongmalConfig>> getGongmallConfig(@FieldMap Map<String, String> params);

        /**
         * The data is read as a plain String.
         */
        @FormUrlEncoded
        @POST("/api/project/receive_agreement")
        Call<BaseResulty<String>> getAgreementInfo(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into Account.
         */
        @FormUrlEncoded
        @POST("/api/account/getBalance")
        Call<BaseResulty<Account>> getBalance(@FieldMap Map<String, String> params);

        /**
         * Form POST with a raw BaseResulty result, so only status and info are typed.
         */
        @FormUrlEncoded
        @POST("/api/account/takeSalary")
        Call<BaseResulty> takeSalary(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into CompanySetpInfo.
         */
        @FormUrlEncoded
        @POST("/api/kaifawu/get_current_step")
        Call<BaseResulty<CompanySetpInfo>> getCurrentStep(@FieldMap Map<String, String> params);

        /**
         * Form POST with a raw BaseResulty result, so only status and info are typed.
         */
        @FormUrlEncoded
        @POST("/api/kaifabao/getInvoiceApplyStatus")
        Call<BaseResulty> getInvoiceApplyStatus(@FieldMap Map<String, String> params);

        /**
         * Form POST with a raw BaseResulty result, so only status and info are typed.
         */
        @FormUrlEncoded
        @POST("/api/project/manager_finish_subproject")
        Call<BaseResulty> finishSubProjectByManager(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into LanguageResultBean.
         */
        @FormUrlEncoded
        @POST("/uapi/app/user/user_info/sign_init")
        Call<BaseResulty<LanguageResultBean>> getLanguage(@FieldMap Map<String, String> params);

        /**
         * Form POST with a raw BaseResulty result, so only status and info are typed.
         */
        @FormUrlEncoded
        @POST("/api/job/company_rating2")
        Call<BaseResulty> cloudJobComment(@FieldMap Map<String, String> params);

        /**
         * Form POST with a raw BaseResulty result, so only status and info are typed.
         */
        @FormUrlEncoded
        @POST("/api/recruit/companyComment")
        Call<BaseResulty> commentRecruitByCompany(@FieldMap Map<String, String> params);

        /**
         * The data is parsed into the Config class nested in MainActivity.
         */
        @FormUrlEncoded
        @POST("/api/publicConfig/get")
        Call<BaseResulty<MainActivity.Config>> publicConfig(@FieldMap Map<String, String> params);

        /**
         * easyLogin and codeLogin share LoginActivity.EasyLogin as their result type.
         */
        @FormUrlEncoded
        @POST("/api/passport/easyLogin")
        Call<BaseResulty<LoginActivity.EasyLogin>> easyLogin(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into LoginActivity.EasyLogin.
         */
        @FormUrlEncoded
        @POST("/api/passport/codeLogin")
        Call<BaseResulty<LoginActivity.EasyLogin>> codeLogin(@FieldMap Map<String, String> params);

        /**
         * Form POST with a raw BaseResulty result, so only status and info are typed.
         */
        @FormUrlEncoded
        @POST("/api/project/manager_reject_finish")
        Call<BaseResulty> manager_reject_finish(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into PhraseResponse.
         */
        @FormUrlEncoded
        @POST("/api/ImEasemob/getChatCommonExpressions")
        Call<BaseResulty<PhraseResponse>> getChatCommonExpressions(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into TechnologyBean.
         */
        @FormUrlEncoded
        @POST("/api/user_credit/get_credit_list")
        Call<BaseResulty<TechnologyBean>> get_credit_list(@FieldMap Map<String, String> params);

        /**
         * The data is a raw LinkedHashMap, read the same way as publishCloudJob's result.
         */
        @FormUrlEncoded
        @POST("/api/job/company_pay_next_month_salary2")
        Call<BaseResulty<LinkedHashMap>> getNextMonthPayInfo(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into CheckUserIdCardResponse.
         */
        @FormUrlEncoded
        @POST("/api/user/checkUserIdCard")
        Call<BaseResulty<CheckUserIdCardResponse>> checkUserIdCard(@FieldMap Map<String, String> params);

        /**
         * Relative "wapi/" path, with data that is a JSON array parsed into List<DockingPoolBean>.
         */
        @FormUrlEncoded
        @POST("wapi/work/getRandTop10")
        Call<BaseResulty<List<DockingPoolBean>>> getDockingPool(@FieldMap Map<String, String> params);

        /**
         * checkJone and checkText both use relative "uapi/" paths and share CheckJoneBean.
         */
        @FormUrlEncoded
        @POST("uapi/work/index/check_jone")
        Call<BaseResulty<CheckJoneBean>> checkJone(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into CheckJoneBean.
         */
        @FormUrlEncoded
        @POST("uapi/pub/checkText")
        Call<BaseResulty<CheckJoneBean>> checkText(@FieldMap Map<String, String> params);

        /**
         * The data is a raw LinkedHashMap, so each value needs a cast.
         */
        @FormUrlEncoded
        @POST("/api/captcha/prepare")
        Call<BaseResulty<LinkedHashMap>> checkNeedVerifyCode(@FieldMap Map<String, String> params);

        /**
         * The data is a Map<String, String>, so a nested object in data fails the parse.
         */
        @FormUrlEncoded
        @POST("/api/user/checkIDCardNoExist")
        Call<BaseResulty<Map<String, String>>> checkIDCardNoExist(@FieldMap Map<String, String> params);

        /**
         * Relative path, with data parsed into ImBean.
         */
        @FormUrlEncoded
        @POST("uapi/user/getImUid")
        Call<BaseResulty<ImBean>> getImUid(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into AreaResponse.
         */
        @FormUrlEncoded
        @POST("/api/user/get_mobile_pre_arr")
        Call<BaseResulty<AreaResponse>> getAreaList(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into CheckAuthCodeResponse.
         */
        @FormUrlEncoded
        @POST("/api/user/checkChangePhoneAuthCode")
        Call<BaseResulty<CheckAuthCodeResponse>> checkChangePhoneAuthCode(@FieldMap Map<String, String> params);

        /**
         * The data is a JSON array parsed into List<ProjectInfoResult>, while
         * project_projectDetail returns a single ProjectInfoResult.
         */
        @FormUrlEncoded
        @POST("/api/project/get_package_report")
        Call<BaseResulty<List<ProjectInfoResult>>> project_get_package_report(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into Project.
         */
        @FormUrlEncoded
        @POST("/api/project/get_package_report_url")
        Call<BaseResulty<Project>> project_get_package_report_url(@FieldMap Map<String, String> params);

        /**
         * Parses into ProjectEntry, unlike project_projectDetail, which hits "projectDetail" and
         * parses into ProjectInfoResult.
         */
        @FormUrlEncoded
        @POST("/api/project/project_detail")
        Call<BaseResulty<ProjectEntry>> projectDetail(@FieldMap Map<String, String> params);

        /**
         * Form POST with a raw BaseResulty result, so only status and info are typed.
         */
        @FormUrlEncoded
        @POST("/api/project/developer_finish")
        Call<BaseResulty> projectDeveloperFinish(@FieldMap Map<String, String> params);

        /**
         * Shares ProjectListResult with requestProjects and the role-specific list calls.
         */
        @FormUrlEncoded
        @POST("/api/project/get_project_children")
        Call<BaseResulty<ProjectListResult>> project_get_project_children(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into User.
         */
        @FormUrlEncoded
        @POST("/api/user/get_public_info")
        Call<BaseResulty<User>> user_get_public_info(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into UserHome.
         */
        @FormUrlEncoded
        @POST("/api/user/get_home_page_info")
        Call<BaseResulty<UserHome>> user_get_home_page_info(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into ProjectTimeResult.
         */
        @FormUrlEncoded
        @POST("/api/project/get_commit_list_by_project")
        Call<BaseResulty<ProjectTimeResult>> project_get_commit_list_by_project(@FieldMap Map<String, String> params);

        /**
         * Form POST with a raw BaseResulty result, so only status and info are typed.
         */
        @FormUrlEncoded
        @POST("/api/geo/updateUserGeoPoint")
        Call<BaseResulty> updateUserGeoPoint(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into ProjectInfoResult.
         */
        @FormUrlEncoded
        @POST("/api/project/projectDetail")
        Call<BaseResulty<ProjectInfoResult>> project_projectDetail(@FieldMap Map<String, String> params);

        /**
         * Form POST with a raw BaseResulty result, so only status and info are typed.
         */
        @FormUrlEncoded
        @POST("/api/project/inner_comment")
        Call<BaseResulty> project_inner_comment(@FieldMap Map<String, String> params);

        /**
         * editHire reads HireEditInfo, and confirmHireEdit posts the confirmation with only a raw
         * envelope back.
         */
        @FormUrlEncoded
        @POST("/api/hire/edit")
        Call<BaseResulty<HireEditInfo>> editHire(@FieldMap Map<String, String> params);

        /**
         * Form POST with a raw BaseResulty result, so only status and info are typed.
         */
        @FormUrlEncoded
        @POST("/api/hire/edit_confirm")
        Call<BaseResulty> confirmHireEdit(@FieldMap Map<String, String> params);

        /**
         * Form POST with a raw BaseResulty result, so only status and info are typed.
         */
        @FormUrlEncoded
        @POST("/api/hire/add_commit")
        Call<BaseResulty> addHireCommit(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into HireFinishCommitVO.
         */
        @FormUrlEncoded
        @POST("/api/project/hirer_finish_comment")
        Call<BaseResulty<HireFinishCommitVO>> project_hirer_finish_comment(@FieldMap Map<String, String> params);

        /**
         * Form POST with a raw BaseResulty result, so only status and info are typed.
         */
        @FormUrlEncoded
        @POST("/api/project/hirer_reject_finish")
        Call<BaseResulty> project_hirer_reject_finish(@FieldMap Map<String, String> params);

        /**
         * The data is parsed into ProjectReleaseRequest, a type from the request package.
         */
        @FormUrlEncoded
        @POST("/api/project/recommend_for_publish")
        Call<BaseResulty<ProjectReleaseRequest>> project_recommend_for_publish(@FieldMap Map<String, String> params);

        /**
         * The data is a JSON array parsed into List<ProjectService>.
         */
        @FormUrlEncoded
        @POST("/api/project/get_project_service_type")
        Call<BaseResulty<List<ProjectService>>> getProjectServices(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into ProjectInterviewDetail.
         */
        @FormUrlEncoded
        @POST("/api/project/get_interview_detail")
        Call<BaseResulty<ProjectInterviewDetail>> getProjectInterviewDetail(@FieldMap Map<String, String> params);

        /**
         * Form POST with a raw BaseResulty result, so only status and info are typed.
         */
        @FormUrlEncoded
        @POST("/api/project/interview")
        Call<BaseResulty> submitProjectInterview(@FieldMap Map<String, String> params);

        /**
         * The data is parsed into the Settings class nested in RsumeSettingsActivity; the
         * "setting" path below writes with only a raw envelope back.
         */
        @FormUrlEncoded
        @POST("/api/user_info_show/getting")
        Call<BaseResulty<RsumeSettingsActivity.Settings>> user_info_show_getting(@FieldMap Map<String, String> params);

        /**
         * Form POST with a raw BaseResulty result, so only status and info are typed.
         */
        @FormUrlEncoded
        @POST("/api/user_info_show/setting")
        Call<BaseResulty> user_info_show_setting(@FieldMap Map<String, String> params);

        /**
         * Form POST with data typed Object.
         */
        @FormUrlEncoded
        @POST("/uapi/message/add")
        Call<BaseResulty<Object>> sendMessage(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into MesageDetailBean.
         */
        @FormUrlEncoded
        @POST("/uapi/message/list")
        Call<BaseResulty<MesageDetailBean>> getMessageDetail(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into Solution.
         */
        @FormUrlEncoded
        @POST("/api/kaifawu/get_provider")
        Call<BaseResulty<Solution>> get_provider(@FieldMap Map<String, String> params);

        /**
         * The data is a JSON array parsed into List<NewsListBean>.
         */
        @FormUrlEncoded
        @POST("/uapi/message/group")
        Call<BaseResulty<List<NewsListBean>>> getNewsList(@FieldMap Map<String, String> params);

        /**
         * The url argument picks the message sub-endpoint and is percent-encoded; every choice
         * parses into MsgSnsBody.
         */
        @FormUrlEncoded
        @POST("/api/message/{url}")
        Call<BaseResulty<MsgSnsBody>> message_get_community_at_list(@Path("url") String url, @FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into MsgCountBody.
         */
        @FormUrlEncoded
        @POST("/api/message/get_unread_count")
        Call<BaseResulty<MsgCountBody>> message_get_unread_count(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into WeightBean.
         */
        @FormUrlEncoded
        @POST("/api/user_credit/get_weight_info")
        Call<BaseResulty<WeightBean>> get_weight_info(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into CenterSearchBean.
         */
        @FormUrlEncoded
        @POST("/api/search/get_search_log")
        Call<BaseResulty<CenterSearchBean>> get_search_log(@FieldMap Map<String, String> params);

        /**
         * Form POST with a raw BaseResulty result, so only status and info are typed.
         */
        @FormUrlEncoded
        @POST("/api/search/get_search_relevant")
        Call<BaseResulty> get_search_relevant(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into SearchAllData.
         */
        @FormUrlEncoded
        @POST("/api/search/all")
        Call<BaseResulty<SearchAllData>> search_all(@FieldMap Map<String, String> params);

        /**
         * Returns the raw ResponseBody, skipping Gson entirely. The caller must read or close the
         * body to release the connection, and BaseCallback.success would fail its BaseResulty cast
         * on this type.
         */
        @FormUrlEncoded
        @POST("/api/captcha/image")
        Call<ResponseBody> getVerifyCodeImage(@FieldMap Map<String, String> params);

        /**
         * The data is a JSON array parsed into List<ContractWayBean>.
         */
        @FormUrlEncoded
        @POST("/api/UserCards/getCardsConf")
        Call<BaseResulty<List<ContractWayBean>>> getCardsConf(@FieldMap Map<String, String> params);

        /**
         * Form POST with a raw BaseResulty result, so only status and info are typed.
         */
        @FormUrlEncoded
        @POST("/api/companyInfo/updateContactInfo")
        Call<BaseResulty> updateCompanyContactInfo(@FieldMap Map<String, String> params);

        /**
         * Form POST with a raw BaseResulty result, so only status and info are typed.
         */
        @FormUrlEncoded
        @POST("/api/user_works/update_ranks")
        Call<BaseResulty> updateWorksRanks(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into PayResult.
         */
        @FormUrlEncoded
        @POST("/api/pay/pay")
        Call<BaseResulty<PayResult>> pay(@FieldMap Map<String, String> params);

        /**
         * The data is a JSON array parsed into List<Ad>.
         */
        @FormUrlEncoded
        @POST("/api/publicConfig/getSlideByPosition")
        Call<BaseResulty<List<Ad>>> getSlideByPosition(@FieldMap Map<String, String> params);

        /**
         * Relative "apiorder/" path, resolved under the base URL's path.
         */
        @FormUrlEncoded
        @POST("apiorder/get_products")
        Call<BaseResulty<LookNumProductResult>> getLookNumProducts(@FieldMap Map<String, String> params);

        /**
         * Form POST whose data is parsed into HireVO.
         */
        @FormUrlEncoded
        @POST("/api/hire/prepare_fast_hire")
        Call<BaseResulty<HireVO>> hire_get_info(@FieldMap Map<String, String> params);

        /**
         * Parses into Project; publishFullPeoject reaches the same path through its relative form
         * with untyped data.
         */
        @FormUrlEncoded
        @POST("/api/project/publish")
        Call<BaseResulty<Project>> project_publish(@FieldMap Map<String, String> params);
    }

    /**
     * Adds a success and failure pair on top of Retrofit's onResponse and onFailure; BaseCallback
     * bridges the two so subclasses can override only the new pair.
     */
    public interface RetrofitCallback<T> extends Callback<T> {
        /**
         * Reached from BaseCallback.onResponse only for a 2xx response with a non-null body; the
         * Response gives access to the status code and headers.
         */
        void success(T t, retrofit2.Response response);

        /**
         * Receives the other outcomes: an httpError for a non-2xx or empty-body response, and an
         * unexpectedError for transport or conversion exceptions.
         */
        void failure(RetrofitError error);
    }

    /**
     * Handler() binds to the Looper of the thread that first initializes ApiV2, and throws if that
     * thread has no Looper. requestCode's runnables run on that Looper.
     */
    private static Handler mHandler = new Handler();
    /**
     * Null until the first getService call builds the proxy; nothing here resets it, so the client
     * configuration lasts for the life of the process.
     */
    private static GalvirexApiService mService;
    /**
     * Formed by appending "/api/" to Api.HOST_API; getService parses Api.HOST_API directly and
     * does not use this constant.
     */
    public static final String HOST_API = Api.HOST_API + "/api/";

    /**
     * 使用系统默认证书校验的 SSLSocketFactory
     */
    public static SSLSocketFactory getSSLSocketFactory() throws Exception {
        // "TLS" asks the provider for its default TLS protocol versions.
        SSLContext sc = SSLContext.getInstance("TLS");
        // Null key and trust managers make init fall back to the installed defaults, so server
        // certificates are checked against the system trust store and no client certificate is
        // offered.
        sc.init(null, null, new SecureRandom());
        return sc.getSocketFactory();
    }

    /**
     * Builds a standalone client with 10-second read and connect timeouts. getService builds its
     * own client separately, so changes here do not affect the service calls.
     */
    public static OkHttpClient getOkHttpClientInstance() {
        try {
            return new OkHttpClient.Builder()
                    .sslSocketFactory(getSSLSocketFactory())
                    .readTimeout(10, TimeUnit.SECONDS)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .build();
        } catch (Exception e) {
            // Any exception from getSSLSocketFactory or the builder ends here, and the method
            // returns null instead of rethrowing, so callers must check for null.
            Log.e("OkHttpClientError", e.getMessage());
            return null;
        }
    }

    /**
     * The Context is ignored; both overloads hand back the same cached proxy.
     */
    public static GalvirexApiService getService(Context context) {
        return getService();
    }

    public static GalvirexApiService getService() {
        // Builds the client and proxy on the first call; later calls skip straight to returning
        // mService.
        if (mService == null) {
            Interceptor headerInterceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // Read on each request, so a change of user type takes effect on the next
                    // request without rebuilding the service.
                    String userType = UserType.getUserType();
                    // header() replaces any existing value of that name rather than adding a
                    // second one, and OkHttp rejects a null value, so getUserType must return a
                    // non-null string for the request to go out.
                    Request request = chain.request().newBuilder()
                            .header("home_page_type", userType)
                            .header("os", "android")
                            .header("version", BuildConfig.VERSION_NAME)
                            .build();
                    // Passes the rewritten request down the chain and returns the response
                    // unchanged.
                    Response response = chain.proceed(request);
                    return response;
                }
            };
            // Each log line passes through decode, so backslash-u escapes print as readable
            // characters.
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    // Logs under the tag "GalvirexApi" through the app's Logger instead of
                    // android.util.Log.
                    Logger.d("GalvirexApi", decode(message));
                }
            });
            // BASIC logs only the request line and the response status, size and timing; headers
            // and request and response bodies, including form fields, are not logged.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

            // Application interceptors run before network interceptors, so the logger sees each
            // request after the headers are added, and it runs once per network attempt, redirects
            // and retries included. 10000 ms is the same 10 seconds that getOkHttpClientInstance
            // uses, and the protocol list must include HTTP_1_1 or OkHttp throws.
            OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(10000L, TimeUnit.MILLISECONDS)
                    .readTimeout(10000L, TimeUnit.MILLISECONDS)
                    .addNetworkInterceptor(loggingInterceptor)
                    .addInterceptor(headerInterceptor)
                    .protocols(Collections.unmodifiableList(Arrays.asList(Protocol.HTTP_2, Protocol.HTTP_1_1)))
                    .retryOnConnectionFailure(true);
            // HttpUrl.parse returns null for a malformed Api.HOST_API, and Retrofit needs a base
            // URL whose path ends in "/"; either problem throws here on the first call.
            // RetrofitUrlManager.with adds its interceptor to the builder, and that interceptor is
            // what makes the Domain-Name header work.
            Retrofit mRetrofit = new Retrofit.Builder().baseUrl(HttpUrl.parse(Api.HOST_API))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(RetrofitUrlManager.getInstance().with(builder).build())
                    .build();
            // create returns a dynamic proxy. By default Retrofit checks each method's annotations
            // on that method's first invocation, so an annotation error surfaces only when that
            // method is called.
            mService = mRetrofit.create(GalvirexApiService.class);
        }
        // Returns the cached proxy, the same instance on every call after the first.
        return mService;
    }


    /**
     * Default callback: it sends 2xx bodies through requestCode for status handling, reports
     * failures to Bugly, and shows a toast only for JSON format errors. The tag and cancel flag
     * are plain fields for callers.
     */
    public static class BaseCallback<T> implements RetrofitCallback<T> {

        /**
         * Free-form label set through setTag and read through getTag; the callback methods here do
         * not use it.
         */
        private String tag;

        /**
         * Set by cancle() and exposed by isCanceled(); the callback methods here do not read it.
         */
        private boolean isCancle;

        @Override
        public void success(T result, retrofit2.Response response) {
            // T must be a BaseResulty or a subclass, or this cast throws ClassCastException, for
            // example for getVerifyCodeImage's ResponseBody.
            BaseResulty baseResulty = (BaseResulty) result;
            // requestCode only posts side effects to mHandler, so a subclass that calls super and
            // then runs its own success logic still runs that logic for every status.
            requestCode(baseResulty);
            baseResulty.isSuccess();
        }

        @Override
        public void failure(RetrofitError error) {
            // A null error is ignored: nothing is reported and nothing is shown.
            if (error == null) {
                return;
            }
            // Every non-null failure is reported to Bugly before any user-facing handling.
            BuglyHelper.postCaughtException(error);
            String msg = error.getLocalizedMessage();
            // For example, a message containing "com.google.gson.JsonSyntaxException" shows the
            // format warning, while a timeout message shows nothing from this default.
            if (!TextUtils.isEmpty(msg) && msg.contains("JsonSyntaxException")) {
                ToastHelper.show("服务器返回的数据格式有误，请联系客服进行处理");
            }
        }

        @Override
        public void onResponse(Call<T> call, retrofit2.Response<T> response) {
            // isSuccessful covers codes 200 to 299. Retrofit gives a null body for 204 and 205, so
            // those responses take the failure branch despite their 2xx code.
            if (response.isSuccessful() && response.body() != null) {
                success(response.body(), response);
            } else {
                // encodedPath leaves out the host and query; for example, only "/api/hire/detail"
                // is kept.
                String url = call.request().url().encodedPath();
                // For example, a 500 on /api/hire/detail logs "http 500 /api/hire/detail" under
                // the tag LauncherSync.
                Log.e("LauncherSync", "http " + response.code() + " " + url);
                // Turns the HTTP response into a RetrofitError so that both failure paths meet in
                // the same failure method.
                failure(RetrofitError.httpError(url, response));
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // Reached for I/O errors, timeouts, cancelled calls and Gson conversion errors. The
            // URL is passed as empty because only the Throwable is available here.
            failure(RetrofitError.unexpectedError("", t));
        }


        public String getTag() {
            return tag;
        }

        public void cancle() {
            // Sets the flag only; it does not cancel the underlying Call.
            isCancle = true;
        }

        public boolean isCanceled() {
            return isCancle;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

    }

    /**
     * 还原日志中的 Unicode 转义序列
     */
    public static String decode(String unicodeStr) {
        // A null input returns null, and an empty string returns an empty string.
        if (unicodeStr == null) {
            return null;
        }

        // Each six-character escape collapses to one char, so the output is never longer than the
        // input.
        StringBuffer retBuf = new StringBuffer();
        int maxLoop = unicodeStr.length();
        for (int i = 0; i < maxLoop; i++) {
            if (unicodeStr.charAt(i) == '\\') {
                if ((i < maxLoop - 5) && ((unicodeStr.charAt(i + 1) == 'u') || (unicodeStr.charAt(i + 1) == 'U')))
                    try {
                        retBuf.append((char) Integer.parseInt(unicodeStr.substring(i + 2, i + 6), 16));
                        // Skips the "u" and four digits here; the loop's i++ completes the
                        // six-character jump.
                        i += 5;
                    } catch (NumberFormatException localNumberFormatException) {
                        retBuf.append(unicodeStr.charAt(i));
                    }
                else
                    retBuf.append(unicodeStr.charAt(i));
            } else {
                // Any character other than a backslash passes through unchanged.
                retBuf.append(unicodeStr.charAt(i));
            }
        }
        return retBuf.toString();
    }

    private static int getBestIndex(String chinese) {
        // A closing bracket or brace yields its own index, while a comma yields the index after
        // it. For "[1,2]", "}" gives -1, "]" gives 4 and "," gives 3, so the result is 4. With
        // none of the three present the result is max(-1, -1, 0) = 0. A null input throws.
        int lastSignatureIndex = Math.max(chinese.lastIndexOf("}"), Math.max(chinese.lastIndexOf("]"), chinese.lastIndexOf(",") + 1));
        return lastSignatureIndex;
    }

    private static void trackRequestSuccess(String path) {
        try {
            Tracker.trackEvent("api_request_success", URI.create(path).getPath());
        } catch (Exception e) {
        }
    }

    private static void trackRequestFail(String path, String errorCode, String errorMsg) {
        // Checks connectivity first so that offline failures can be grouped apart from server
        // errors.
        boolean connected = ConnectionUtils.isConnected(AppContext.getContext());
        Map<String, Object> dimens = new HashMap<>();
        // When offline, the given errorCode is replaced by "NO_NETWORK"; for example, errorCode
        // "500" while disconnected is recorded as "NO_NETWORK".
        dimens.put("errorCode", connected ? errorCode : "NO_NETWORK");
        // errorMsg is attached only when connected, so offline events carry just the NO_NETWORK
        // code.
        if (connected) {
            dimens.put("errorMsg", errorMsg);
        }
        try {
            // The first event uses the fixed label "fail_reason", which gathers every failure
            // under one key; the second uses the request path.
            Tracker.trackEvent("api_request_fail", "fail_reason", dimens);
            // Both calls share one try, so if URI.create throws on a bad path, the "fail_reason"
            // event has already been sent and only the per-path event is lost.
            Tracker.trackEvent("api_request_fail", URI.create(path).getPath(), dimens);
        } catch (Exception e) {
        }
    }

    /**
     * 处理普通的请求结果
     *
     * @param baseResulty
     */
    private static void requestCode(final BaseResulty baseResulty) {
        // Only the logout status and the success status get dedicated cases; any other status
        // falls to default.
        switch (baseResulty.getStatus()) {
            case Api.LOGOUT:
                // Posted to mHandler instead of run inline, so the preference changes, toast and
                // activity start happen on mHandler's Looper whatever thread called success.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Clears the stored password hash to an empty string, leaving nothing to
                        // log in with automatically.
                        PrefsHelper.getConfig().setPassword_md5("");
                        // Drops the saved access token so later requests cannot reuse it.
                        PrefsHelper.removePref(AppContext.getContext(), "key_access_token");
                        // Shows the server's info text so the user sees why they were logged out.
                        ToastHelper.show(baseResulty.getInfo());
                        Intent intent = new Intent(MyApp.getApplication(), LoginActivity.class);
                        // NEW_TASK is required because the activity is started from an application
                        // context, not from an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Together with NEW_TASK, CLEAR_TASK empties the existing task, so Back
                        // cannot return to screens from the logged-out session.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        IntentUtils.startActivity(AppContext.getContext(), intent);
                    }
                });
                break;
            case Api.STATUS_SUCCESS:
                // A success status needs no handling here; the caller's own success logic
                // processes the data.
                break;
            default:
                // Any other status posts a toast of the server's info text to mHandler; the
                // request is not retried and stored credentials are left untouched.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastHelper.showToash(baseResulty.getInfo());
                    }
                });
        }
    }

}
