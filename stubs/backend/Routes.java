// Stand-in for the app's backend server: the route table, path -> handler, and whether the call needs
// a logged-in user (else -99). Calls whose reply the app does not use get an acknowledgement with
// empty data of the shape their caller reads.
package backend;

import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class Routes {

    public static class Route {
        final Reply.Handler handler;
        final boolean needsUser;

        Route(Reply.Handler handler, boolean needsUser) {
            this.handler = handler;
            this.needsUser = needsUser;
        }
    }

    /**
     * Empty data of the shapes callers read: nothing, an object, a page of a list.
     */
    private static final String NONE = "null";
    private static final String OBJECT = "{}";
    private static final String PAGE = "{\"list\": [], \"total\": 0, \"page\": 1, \"pages\": 0}";

    private final Map<String, Route> table = new HashMap<>();

    public Routes(Store store) {
        Records records = new Records(store);
        acknowledgements();
        accounts(new Accounts(store));
        reference(new Reference(store));
        money(new Money(store), new Files(store));
        projects(new Projects(store, records));
        hires(new Hires(store, records), new FastHires(store, records));
        any("/api/user/createNotLoginUser", new Hotline(store)::createNotLoginUser);
        recruits(new Recruits(store, records));
        social(new Social(store, records));
        finance(new Finance(store, records));
        chats(new Chats(store, records));
        profiles(new Profiles(store), store);
        orders(store, records);
        workbench(new Workbench(store, records));
        community(new Community(store, records));
        market(new Market(store, records));
    }

    private void market(Market market) {
        any("/api/kaifawu/index", market::solutions);
        any("/api/kaifawu/get_provider", market::solution);
        any("/api/showcase/get_list", market::showcase);
        any("/sapi/index/index", market::find);
        any("/api/search/get_search_relevant", market::relevant);
        user("/api/user_rights/get_cash_coupon_list", market::cashCoupons);
        user("/api/user_rights/get_reward_points_history_list", market::rewardPointsHistory);
        user("/api/user_rights/get_reward_points_info", market::rewardPointsInfo);
        any("/api/sale/saleList", market::saleList);
        any("/api/sale/consultList", market::consultList);
        any("/api/sale/rechargeList", market::rechargeList);
        any("/api/user_works/workFileList", market::workFileList);
        any("/api/sale/cateListYes", market::saleCategories);
        any("/api/user_works/cate", market::worksCategories);
        any("/api/CompanyInfo/getServerInfo", market::serverInfo);
        any("/api/UserInfoShow/profile", market::profile);
        any("/api/UserInfoShow/profilepd", market::profilepd);
        user("/api/userInfoShow/learnCourse", market::learnCourse);
        for (String service : new String[]{"Kill", "Mall", "Recharge", "Consult", "Advert"}) {
            user("/api/UserInfoShow/open" + service, market.open(service.toLowerCase()));
        }
        user("/api/userInfoShow/saleInfo", market::saleInfo);
        any("/sapi/learn/list", market::learnList);
        any("/uapi/user/info/action/base", market::actionBase);
        user("/api/report/create", market::report);
    }

    private void community(Community community) {
        user("/api/community/topic/create", community::createTopic);
        any("/api/community/topic/get", community::topic);
        user("/api/community/topic/reply", community::replyTopic);
        user("/api/community/topic/delete", community::deleteTopic);
        user("/api/user/like", community::likeTopic);
        any("/api/jishuquan/get_play_token", community::playToken);
        user("/api/jishuquan/like_video", community::likeVideo);
        user("/api/user/follow", community::followAuthor);
        any("/api/jishuquan/getVideoReplies", community::videoComments);
        user("/api/jishuquan/create_video_reply", community::commentVideo);
        user("/api/jishuquan/like_reply", community::likeComment);
        user("/api/message/get_community_at_list", community::mentions);
        user("/api/message/get_community_reply_list", community::repliesToUser);
        user("/api/message/get_community_other_list", community::likesAndFollows);
        any("/uapi/goods/video/list", community::userVideos);
        any("/uapi/news/index/list", community::userTopics);
    }

    private void workbench(Workbench workbench) {
        user("/api/remote/get_todo_list", workbench::todoList);
        any("/api/user/get_recent_rating_list", workbench::recentRatings);
        user("/api/UserInfoShow/getRank", workbench::rank);
    }

    public Route find(String path) {
        return table.get(path);
    }

    private void user(String path, Reply.Handler handler) {
        table.put(path, new Route(handler, true));
    }

    private void any(String path, Reply.Handler handler) {
        table.put(path, new Route(handler, false));
    }

    private void ack(String data, String... paths) {
        for (String path : paths) {
            table.put(path, new Route(request -> Reply.ok(new JsonParser().parse(data)), false));
        }
    }

    /**
     * Identity checks need the vendor's service, which is not available here.
     */
    private void notAvailable(String... paths) {
        for (String path : paths) {
            table.put(path, new Route(request -> Reply.fail("实名认证服务暂不可用"), false));
        }
    }

    private void accounts(Accounts accounts) {
        any("/api/captcha/prepare", accounts::prepareCaptcha);
        any("/api/captcha/image", accounts::captchaImage);
        any("/api/passport/login", accounts::login);
        any("/api/passport/register", accounts::register);
        any("/api/passport/codeLogin", accounts::codeLogin);
        any("/api/passport/easyLogin", accounts::signInServiceLogin);
        any("/api/passport/open_login", accounts::signInServiceLogin);
        user("/api/passport/change_password", accounts::changePassword);
        any("/apiuser/mobileresetpw", accounts::resetPassword);
        any("/apiuser/mobilereg", accounts::mobileRegister);
        any("/api/user/send_mobile_auth_code", accounts::sendCode);
        any("/api/user/check_mobile_auth_code", accounts::checkCode);
        any("/api/user/checkChangePhoneAuthCode", accounts::checkCode);
        any("/api/user/check_mobile_exist", accounts::mobileExists);
        user("/api/auth/access_token", accounts::accessToken);
        user("/api/user/get_info", accounts::getInfo);
        user("/api/user/update_info", accounts::updateInfo);
        user("/apisetting/saveuserinfo", accounts::updateInfo);
        user("/apisetting/savepersoninfo", accounts::updateInfo);
        any("/api/user/get_public_info", accounts::publicInfo);
        any("/api/user/get_home_page_info", accounts::homePage);
        any("/uapi/pub/info/user/user_info/user_base", accounts::userBase);
        user("/api/user/getUnreadVisitorNum", accounts::unreadVisitorNum);
        any("/api/search/get_search_log", accounts::searchLog);
        user("/api/company_info/save_all", accounts::saveCompany);
        user("/api/remote/ping", accounts::ping);
        user("/api/user/agree_agreement", accounts::agree);
        user("/api/user/is_agree_agreement", accounts::hasAgreed);
        user("/api/user/getWorkPlatformCount", accounts::workPlatformCount);
        user("/apisetting/getSetting", accounts::setting);
        user("/apisetting/updateSetting", accounts::updateSetting);
        user("/api/cancelAccount/checkCancelAccount", accounts::checkCancelAccount);
        user("/api/cancelAccount/applyCancelAccount", accounts::applyCancelAccount);
        user("/api/user/checkUserIdCard", accounts::checkIdCard);
        any("/api/user/checkIDCardNoExist", accounts::idCardExists);
    }

    private void reference(Reference reference) {
        any("/api/geo/get_all_province_city_data", reference.file("geo"));
        any("/api/geo/get_city_district_data", reference::cities);
        any("/api/geo/get_city_list_by_province", reference::cities);
        any("/api/geo/get_province_list", reference::provinces);
        any("/api/simple_data/get", reference.file("simple_data"));
        any("/api/simple_data/update_industry_data", reference.file("industries"));
        any("/api/simple_data/select_skill", reference::selectSkill);
        any("/api/direction/get_all_data", reference.file("directions"));
        any("/api/Direction/getDirectionAll", reference.file("directions"));
        any("/api/public_config/get", reference.file("config"));
        any("/api/publicConfig/get", reference.file("config"));
        any("/api/cert/getDeveloperCertTypes", reference.file("cert_types"));
        any("/api/public_config/check_update", reference::checkUpdate);
        any("/api/recruit/getOptions", reference::recruitOptions);
        any("/api/recruit/getProblems", reference.file("recruit_problems"));
        any("/api/report/get_report_type", reference.file("report_types"));
        any("/api/job/get_enum2", reference.file("cloud_options"));
        any("/api/job/get_salary_range2", reference::salaryRange);
        any("/apioutsource/getFunctionList", reference.file("functions"));
        any("/api/project/get_project_service_type", reference.file("project_services"));
        any("/api/user/get_mobile_pre_arr", reference.file("area_codes"));
        any("/api/userSkills/getSkillList", reference.file("skills"));
        any("/api/user_works/init", reference.file("works_filter"));
        any("/uapi/app/user/user_works/index", reference.file("works_filter"));
        any("/uapi/common/pub/admin_category/search", reference::categorySearch);
        any("/uapi/dynamic/get_type_list", reference.file("circle_types"));
        user("/uapi/app/user/user_info/sign_init", reference.file("languages"));
        any("/api/ImEasemob/getChatCommonExpressions", reference.file("phrases"));
        any("/api/UserCards/getCardsConf", reference.file("cards_conf"));
        any("/api/gongmall/get_config", reference.file("gongmall"));
        any("/api/publicConfig/getSlideByPosition", reference::slides);
        any("/api/publicConfig/getAdByPosition", reference::ad);
    }

    private void money(Money money, Files files) {
        user("/api/account/getBalance", money::balance);
        user("/api/account/get_take_coins_info", money::takeCoinsInfo);
        user("/api/account/take_coins_to_alipay", money::withdraw);
        user("/api/account/takeSalary", money::withdraw);
        user("/api/account/get_bank_account_info", money::bankInfo);
        user("/api/account/set_bank_account_info", money::setBankInfo);
        user("/api/account/get_coins_change_list", money::coinsChanges);
        user("/uapi/pub/info/user/user_account/add", money::addAccount);
        user("/uapi/pub/info/user/user_account/list", money::accounts);
        user("/api/pay/getPaymentInfo", money::paymentInfo);
        user("/api/pay/pay", money::pay);
        user("/apipay/pay", money::pay);
        user("/apipay/checkOrder", money::checkOrder);
        user("/apiuserfile/upload", files::upload);
        user("/apisetting/icon", files::icon);
        user("/apiuserfile/getFiles", files::list);
    }

    private void projects(Projects projects) {
        user("/api/project/publish", projects::publishProject);
        user("/api/project/get_list", projects::projectList);
        user("/apioutsource/listMyDraftProject", projects::projectList);
        user("/api/project/get_project_children", projects::projectChildren);
        user("/api/project/projectDetail", projects::projectDetail);
        user("/apioutsource/developerFinish", projects.projectAction(false, Projects.DEVELOPER_FINISHED, Projects.DEVELOPING, Projects.REJECTED_FINISH));
        user("/apioutsource/hirerConfirmFinish", projects.projectAction(true, Projects.TO_RATE, Projects.DEVELOPER_FINISHED));
        user("/api/project/hirer_reject_finish", projects.projectAction(true, Projects.REJECTED_FINISH, Projects.DEVELOPER_FINISHED));
        user("/apioutsource/developerContinue", projects.projectAction(false, Projects.DEVELOPING, Projects.REJECTED_FINISH, Projects.ARBITRATING));
        user("/api/project/developer_finish", projects.projectAction(false, Projects.DEVELOPER_FINISHED, Projects.DEVELOPING, Projects.REJECTED_FINISH));
        user("/api/project/reject_milestone", projects.projectAction(true, Projects.PLAN_REJECTED, Projects.WAIT_PAY, Projects.PLAN_PROPOSED));
        user("/apioutsource/hirerRejectMilestone", projects.projectAction(true, Projects.PLAN_REJECTED, Projects.WAIT_PAY, Projects.PLAN_PROPOSED));
        user("/apioutsource/developerSubmitMilestone", projects.projectAction(false, Projects.PLAN_PROPOSED, Projects.PLAN_REJECTED));
        user("/apioutsource/hirerConfirmMilestone", projects.projectAction(true, Projects.WAIT_PAY, Projects.PLAN_PROPOSED));
        user("/apioutsource/developerArbitrate", projects.projectAction(false, Projects.ARBITRATING, Projects.REJECTED_FINISH));
        user("/api/project/get_package_report", projects::packageReport);
        user("/api/project/get_package_report_url", projects::packageReportUrl);
        any("/project/package_report", projects::reportPage);
        user("/api/project/project_detail", projects::contracts);
        user("/api/job/publish3", projects::publishJob);
        user("/api/job/edit2", projects::editJob);
        user("/api/job/get_list", projects::jobList);
        user("/api/job/getDetail", projects::jobDetail);
        user("/api/job/hasPublished", projects::hasPublished);
        user("/api/job/get_wait_pay_earnest_job", projects::waitPayJob);
        user("/api/job/company_cancel_job", projects.jobAction(true, Projects.JOB_CANCELLED, Projects.JOB_WAIT_PAY, Projects.JOB_RECRUITING, Projects.JOB_OFFERED,
                Projects.JOB_WAIT_SALARY));
        user("/api/job/developer_accept_appointment", projects.jobAction(false, Projects.JOB_INTERVIEW, Projects.JOB_OFFERED));
        user("/api/job/developer_reject_appointment", projects.jobAction(false, Projects.JOB_RECRUITING, Projects.JOB_OFFERED));
        user("/api/job/developer_cancel_job", projects.jobAction(false, Projects.JOB_CANCELLED, Projects.JOB_WAIT_SALARY, Projects.JOB_WORKING));
    }

    private void hires(Hires hires, FastHires fastHires) {
        user("/api/hire/prepare_appoint", hires::prepare);
        user("/api/hire/appoint", hires::appoint);
        user("/api/hire/appoint_work", hires::appoint);
        user("/api/hire/get_list", hires::list);
        user("/api/hire/list_by_hirer", fastHires.list(hires::list));
        user("/api/hire/prepare_fast_hire", fastHires::prepare);
        user("/api/hire/appoint_batch", fastHires::appoint);
        user("/api/hire/get_fast_hire_progress", fastHires::progress);
        user("/api/hire/list_by_developer", hires::list);
        user("/api/hire/detail", hires::detail);
        user("/api/hire/developer_accept", hires.action(false, Hires.WAIT_PAY, Hires.WAIT_ACCEPT));
        user("/api/hire/developer_reject", hires.action(false, Hires.REJECTED, Hires.WAIT_ACCEPT));
        user("/api/hire/hirer_urge", hires.action(true, Hires.WAIT_ACCEPT, Hires.WAIT_ACCEPT));
        user("/api/hire/hirer_cancel", hires.action(true, Hires.CANCELLED_BY_HIRER, Hires.WAIT_ACCEPT, Hires.WAIT_PAY));
        user("/api/hire/developer_cancel", hires.action(false, Hires.CANCELLED_BY_DEVELOPER, Hires.WAIT_PAY));
        user("/api/hire/developer_finish", hires.action(false, Hires.DEVELOPER_FINISHED, Hires.DEVELOPING, Hires.REJECTED_FINISH));
        user("/api/hire/hirer_reject_finish", hires.action(true, Hires.REJECTED_FINISH, Hires.DEVELOPER_FINISHED));
        user("/api/hire/developer_continue_develop", hires.action(false, Hires.DEVELOPING, Hires.REJECTED_FINISH));
        user("/api/hire/hirer_confirm_finish", hires.action(true, Hires.FINISHED, Hires.DEVELOPER_FINISHED, Hires.FINISHED));
        user("/api/hire/hirer_save_order", hires::saveOrder);
        user("/api/hire/add_commit", hires::addCommit);
        user("/api/hire/get_commit_list", hires::commits);
        user("/api/hire/saveCoopTime", hires::saveCoopTime);
        user("/api/hire/addMilestone", hires::addMilestone);
        user("/api/hire/updateMilestone", hires.milestone(-1, false));
        user("/api/hire/finishMilestone", hires.milestone(Workbench.MILESTONE_FINISHED, false));
        user("/api/hire/cancelMilestone", hires.milestone(0, false));
        user("/api/hire/deleteMilestone", hires.milestone(-1, true));
        user("/api/hire/getAllMilestoneInfo", hires::milestones);
    }

    private void recruits(Recruits recruits) {
        user("/api/recruit/getBasePublishCondition", recruits::publishCondition);
        user("/api/recruit/checkUserNum", recruits::userNum);
        user("/api/recruit/add", recruits::add);
        user("/api/recruit/edit", recruits::edit);
        user("/api/recruit/remove", recruits::remove);
        user("/api/recruit/companyComment", recruits::comment);
        any("/api/recruit/getRecruit", recruits::get);
        any("/api/recruit/search", recruits::search);
        any("/api/recruit/getNewestList", recruits::search);
        user("/api/recruit/getWorkPlatformList", recruits::workPlatform);
        user("/api/recruit/apply", recruits::apply);
        user("/api/recruit/getApplicationList", recruits::data);
        user("/api/recruit/getViewLog", recruits::data);
        user("/api/recruit/getTalkList", recruits::data);
        user("/api/ResumeApply/apply", recruits::resumeApply);
        user("/api/ResumeApply/getUserApplyStatus", recruits::applyStatuses);
        user("/api/recruit/purchasePublish", recruits::publishProducts);
        user("/api/recruit/purchaseRefresh", recruits::refreshProduct);
    }

    private void social(Social social) {
        user("/uapi/message/add", social::sendMessage);
        user("/uapi/message/list", social::conversation);
        user("/uapi/message/group", social::conversations);
        user("/api/message/get_unread_count", social::unreadCount);
        user("/api/chat/startChat", social::startChat);
        user("/api/chat/getTencentAccount", social::imAccount);
        user("/api/im_easemob/chat_num_limit", social::chatData);
        user("/api/im_easemob/prepare_chat_data", social::chatData);
        user("/api/im_easemob/update_chat_time", social::chatData);
        user("/uapi/app/user/user_works/save", social::saveWork);
        user("/api/user_works/delete", social::deleteWork);
        any("/api/user_works/get_list", social::userWorks);
        any("/api/user_works/search", social::searchWorks);
        any("/api/user_works/info", social::workDetail);
        any("/api/user_works/getDetailV3", social::workDetail);
        any("/api/user_works/get_detail", social::workDetail);
        user("/api/UserWorks/workGood", social::workGood);
        user("/apiworks/plustoggle", social::workGood);
        user("/api/collection_center/create", social::collect);
        user("/api/collectionCenter/isCollectted", social::isCollected);
        user("/api/UserWorkReplies/add", social::workReply);
        user("/uapi/dynamic/add_dynamic", social::addDynamic);
        any("/uapi/dynamic/get_dynamic_detail", social::dynamics);
        any("/uapi/dynamic/get_dynamic_list_my", social::userDynamics);
        user("/uapi/dynamic/del_dynamic", social::deleteDynamic);
        user("/uapi/dynamic/add_zan_dynamic", social.like(true));
        user("/uapi/dynamic/del_zan_dynamic", social.like(false));
        user("/uapi/dynamic/add_dynamic_comment", social::addComment);
        any("/uapi/dynamic/get_dynamic_comment_list", social::comments);
        user("/uapi/dynamic/del_dynamic_comment", social::deleteComment);
        user("/uapi/dynamic/add_followers", social.follow(true));
        user("/uapi/dynamic/del_followers", social.follow(false));
        any("/uapi/dynamic/get_followers_list", social::followerList);
        any("/apiwo/index", social::homeIndex);
        any("/apiwo/quan", social::userGrid);
        any("/apiwo/quaned", social::userGrid);
        user("/apiajax/quanta", social.quan(true));
        user("/apiajax/quantacancel", social.quan(false));
        user("/uapi/dynamic/get_dynamic_link", social::dynamicLinks);
        any("/api/user_list/list", social::users);
        any("/api/user_list/search", social::users);
        any("/api/user_list/listRecommend", social::users);
        any("/api/user_list/listNew", social::users);
        any("/api/search/all", social::searchAll);
    }

    private void profiles(Profiles profiles, Store store) {
        user("/uapi/user/realName/create", profiles::realNameCreate);
        user("/uapi/user/realName/check", profiles::realNameCheck);
        user("/api/remote/get_company_verify_info_for_apply", profiles::companyVerifyInfo);
        user("/api/remote/get_company_verify_info", profiles::companyVerifyInfo);
        user("/api/remote/saveCompanyVerifyApply", profiles::saveCompanyVerify);
        user("/api/remote/save_company_verify_apply", profiles::applyCompanyService);
        user("/api/remote/get_developer_auth", profiles::developerAuth);
        user("/api/remote/get_manager_auth", profiles::managerAuth);
        any("/api/company_info/get_home_page_info", profiles::companyInfo);
        user("/api/kaifawu/get_current_step", profiles::companyStep);
        user("/api/companyInfo/updateContactInfo", profiles::updateCompanyContact);
        user("/apiresume/saveresume", profiles::saveResume);
        user("/api/user_experience/get_my_list", profiles::experiences);
        user("/api/user_experience/save_all", profiles::saveExperiences);
        user("/api/user_education/list", profiles::educations);
        user("/api/user_education/add", profiles::saveEducation);
        user("/api/user_education/update", profiles::saveEducation);
        user("/api/user_education/delete", profiles::deleteEducation);
        any("/api/simple_data/select_education_background", request -> Reply.ok(store.data("education_backgrounds")));
        any("/apiskill/listByUser", profiles::skills);
        user("/apiskill/save", profiles::saveSkill);
        user("/apiskill/delete", profiles::deleteSkill);
        user("/api/user_works/update_ranks", profiles::updateWorksRanks);
        user("/uapi/pub/info/user/user_works/add", profiles::saveWorkForm);
        any("/api/user_info_show/getting", profiles::showSettings);
        user("/api/user_info_show/setting", profiles::saveShowSettings);
        user("/api/SocialNetwork/update", profiles::updateSocial);
        user("/api/SocialNetwork/getList", profiles::socialAccounts);
        any("/api/social_network/get_all_info", profiles::socialInfo);
        user("/api/user/submit_realname_verify", profiles::submitRealNameVerify);
        user("/api/user/identify", profiles::identify);
        user("/api/user_credit/get_credit_list", profiles::creditList);
        user("/api/rating/ratings", profiles::ratings);
        any("/api/user/userComment", profiles::userComments);
        user("/apioutsource/developerGetSignInfo", profiles::signInfo);
        user("/api/user/certStatus", profiles::certStatus);
        user("/api/userGrade/userGrade", profiles::userGrade);
        user("/api/user_credit/get_weight_info", profiles::weightInfo);
        user("/api/user_credit/restore_info", profiles::restoreInfo);
        user("/uapi/dynamic/get_dynamic_experience_info", profiles::experienceInfo);
        user("/uapi/dynamic/gx_dynamic_experience_list", profiles::experienceHistory);
        user("/apioutsource/developerSign", profiles::developerSign);
        user("/api/apioutsource/developerSign", profiles::developerSign);
    }

    private void finance(Finance finance) {
        user("/uapi/pub/info/user/user_financial_account/info", finance::accountInfo);
        user("/uapi/pub/info/user/user_settlement/list", finance::settlements);
        user("/uapi/pub/info/user/user_settlement/info", finance::settlementInfo);
        user("/uapi/pub/info/user/user_settlement/submit", finance::submitSettlement);
        user("/api/kaifabao/getInvoiceApplyStatus", finance::invoiceApplyStatus);
        user("/uapi/pub/info/user/user_settlement/invoice_info", finance::platformInvoiceInfo);
        user("/uapi/pub/info/user/user_invoice/add", finance::addInvoice);
        user("/uapi/pub/info/user/user_invoice/list", finance::invoiceList);
        user("/apiresume/view", finance::viewContact);
        user("/uapi/user/buy/user_cards_list", finance::boughtContacts);
        user("/apimessage/coin", finance::coinMessages);
        user("/api/user/get_user_bond", finance::userBond);
        user("/api/account/apply_tk", finance::applyBondRefund);
        user("/apimessage/index", finance::unreadCounts);
        user("/apimessage/system", finance::notices);
        user("/apimessage/outsource", finance::notices);
        user("/apimessage/plus", finance::notices);
        user("/api/message/getMessageList", finance::notices);
    }

    /**
     * Running orders: hire changes and refunds, the work lists, cloud jobs and projects at work.
     */
    private void orders(Store store, Records records) {
        HireChanges hireChanges = new HireChanges(store, records);
        user("/api/hire/edit", hireChanges::edit);
        user("/api/hire/edit_confirm", hireChanges::confirmEdit);
        user("/api/hire/refund_applicant", hireChanges::refundPage);
        user("/api/hire/post_refund", hireChanges::postRefund);
        user("/api/hire/refund_info", hireChanges::refundInfo);
        user("/api/hire/confirm_refund", hireChanges::confirmRefund);
        user("/api/hire/get_work_list", new WorkLists(store, records)::workList);
        CloudWork cloudWork = new CloudWork(store, records);
        user("/api/job/getInterviewDetail", cloudWork::interviewDetail);
        user("/api/job/interview", cloudWork::interview);
        user("/api/job/developer_submit_daily_report", cloudWork::dailyReport);
        user("/api/job/get_commit_list", cloudWork::commits);
        user("/api/job/get_expenses_detail", cloudWork::expenses);
        user("/api/job/company_rating2", cloudWork.rate(false));
        user("/api/job/company_end_job", cloudWork.rate(true));
        ProjectWork projectWork = new ProjectWork(store, records);
        any("/wapi/work/getRandTop10", projectWork::dockingPool);
        user("/api/project/developer_accept_appointment", projectWork::accept);
        user("/apioutsource/developerRejectAppointment", projectWork::reject);
        user("/api/remote/get_project_question", projectWork::question);
        user("/api/remote/answer_project_question", projectWork::answer);
        user("/api/project/receive_agreement", projectWork::agreement);
        user("/apioutsource/getAllMilestoneInfo", projectWork::milestones);
        user("/apioutsource/addMilestone", projectWork::addMilestone);
        user("/apioutsource/updateMilestone", projectWork.milestone(-1, false));
        user("/apioutsource/finishMilestone", projectWork.milestone(Workbench.MILESTONE_FINISHED, false));
        user("/apioutsource/cancelMilestone", projectWork.milestone(0, false));
        user("/apioutsource/deleteMilestone", projectWork.milestone(-1, true));
        user("/apioutsource/saveCoopTime", projectWork::saveCoopTime);
        user("/apioutsource/addCommit", projectWork::addCommit);
        user("/api/project/get_commit_list_by_project", projectWork::commits);
        user("/api/project/hirer_finish_comment", projectWork::finishComment);
        user("/api/project/recommend_for_publish", projectWork::recommendSubProject);
    }

    private void chats(Chats chats) {
        any("/api/user_manager/get", chats::customerManager);
        user("/api/AccountManager/getGradeAccountManagerStatus", chats::managerGradeStatus);
        user("/api/AccountManager/getOption", chats::managerGradeOptions);
        user("/api/AccountManager/gradeAccountManager", chats::gradeManager);
        user("/api/AccountManager/changeManagerApply", chats::changeManager);
        user("/api/chat/topOn", chats.setting("top", "on"));
        user("/api/chat/topCreate", chats.setting("top", "create"));
        user("/api/chat/topCancel", chats.setting("top", "cancel"));
        user("/api/chat/dndOn", chats.setting("dnd", "on"));
        user("/api/chat/dndCreate", chats.setting("dnd", "create"));
        user("/api/chat/dndCancel", chats.setting("dnd", "cancel"));
        user("/api/chat/groupUser", chats::groupUser);
        user("/api/chat/bindGroup", chats::bindGroup);
        user("/uapi/pub/checkText", chats::checkText);
        user("/api/nameCard/application", chats::applyNameCard);
        user("/api/nameCard/processApplication", chats::processNameCard);
        user("/api/nameCard/detail", chats::nameCard);
        user("/api/nameCard/list", chats::nameCards);
        any("/api/user/getPubQrcodeText", chats::qrcodeText);
    }

    private void acknowledgements() {
        ack(NONE, "/api/HuiyuanQuick/enroll", "/api/geo/updateUserGeoPoint", "/api/jpush/setRegistration",
                "/api/project/confirm_milestone", "/api/project/hirer_confirm_pay", "/api/project/interview",
                "/api/project/manager_finish_subproject", "/api/project/manager_reject_finish", "/apioutsource/hirerConfirmPrice",
                "/apioutsource/hirerRejectPrice", "/apioutsource/hirerRejectReprice", "/apioutsource/hirerReprice",
                "/apiwormhole/go", "/logstores/click/track_ua.gif", "/api/hire/developer_arbitrate",
                "/api/hire/inner_comment", "/api/project/inner_comment", "/api/im_easemob/send_system_greeting");
        ack(OBJECT, "/api/job/company_pay_next_month_salary2");
        ack(PAGE, "/api/ResumeApply/getApplyStatus", "/api/chat/dndList", "/api/name_card/application",
                "/api/project/get_interview_detail", "/api/social_network/get_fill_info",
                "/api/userInfoShow/profitNewList", "/api/user_rights/get_rights_overview", "/apiorder/get_products",
                "/apiworks/me", "/uapi/work/index/check_jone");
        notAvailable("/api/auth/getBinstdClientAccessToken", "/api/binstd/submitBinstd",
                "/uapi/user/realName/face",
                "/uapi/zfb/certifyIdApp", "/uapi/zfb/return");
    }
}
