/*
 * Carries one hire contract as received from the server: its parties, money amounts, periods,
 * invoice data and status. It is Serializable, so whole instances can be written out. Fields
 * marked @SerializedName take that JSON key, and the rest are matched by their own field name, so
 * renaming an unannotated field changes which key fills it. The only logic depends on role:
 * isDeveloper reads it, getSalaryByRole and getServiceFeeRateReduce use it to choose the
 * developer-side or employer-side figure, and isVipPrice builds on getServiceFeeRateReduce.
 * getStartTime turns the text startTime into a number, and the remaining methods return fields
 * unchanged.
 */
package com.galvirex.cloud.entity;

import com.google.gson.annotations.SerializedName;
import com.galvirex.attachment.Attachment;
import com.galvirex.bean.WorkHour;
import com.galvirex.modelv2.Hire;
import com.galvirex.modelv2.HireEditInfo;
import com.galvirex.modelv2.User;
import com.galvirex.net.result.ProcessRsult;

import java.io.Serializable;
import java.util.List;

/**
 * Each getter returns its field directly, with no copy and no fallback value, so a key missing
 * from the data leaves objects null and primitives 0 or false; hire_type is the exception.
 */
public class CloudOrHireBaeEntity implements Serializable {
    /**
     * Also returned by the static getStatusRefundUnConfirmed; 12 is not among the codes listed in
     * the comment on status.
     */
    public static final int STATUS_REFUND_UN_CONFIRMED = 12;

    /**
     * Only the exact lowercase text "developer" makes isDeveloper true; null, "hirer" or any other
     * value is treated as the employer side by the role-based methods.
     */
    private String role;        //developer:开发者，hirer:雇主
    String id;                  //合同id
    String pre_appoint_uid; //邀约接受者

    String match_skills;    //匹配接单
    String match_directions;    //匹配方向
    int match_salary_min;       //匹配薪资
    int match_salary_max;       //匹配薪资
    private String occupation_id;    //职位
    private String update_time;  //更新时间
    private String title;
    String direction_id;
    private String direction_icon_url;
    private String git_inn_url;


    /**
     * statusName and status_name are separate fields filled from the keys statusName and
     * status_name, each with its own getter; nothing copies one into the other.
     */
    private String statusName;  //状态
    String status_name;
    /**
     * matchSkills and matchDirections are distinct from match_skills and match_directions; each
     * pair reads two different JSON keys and has two getters.
     */
    String matchSkills;
    private String matchDirections;
    String matchExperience;
    List<CloudJobEntity.JobFile> jobFileList;
    private CloudJobEntity.JobPeriod jobPeriod;
    private CloudJobEntity.JobPeriodSalary jobPeriodSalary;
    private CloudJobEntity.User companyUser; //雇主信息
    private CloudJobEntity.User developerUser; //开发者信息

    String uid;                 //包养发起人（接受人）uid

    String parent_id;           //对应云包工id
    int pay_timer;
    int accept_timer;
    int confirm_order;
    int status;                 //状态（10待开始 20验收通过  31包养中 32预约中 40合作结束 42邀约取消
    // 43邀约被拒绝 50 酬劳已发放 60待验收 61验收已拒绝 62验收已同意）
    public int hire_type = 2;

    int need_invoice;          //是否接受发票 0/1
    public int is_invoice;
    String invoice_company;
    String invoice_address;
    String invoice_note;
    float daily_price;

    String description;         //备注
    String address;

    String end_date;            //包养结束
    String start_date;          //包养开始
    int work_hours;             //工作时间 1全职 2 非全职
    Hire.Company_info company_info; //企业信息
    User developer_info;        //开发者信息
    User hirer_info;            //雇主信息
    String developer_uid;       //开发者id
    boolean is_hirer;
    boolean is_developer;

    int is_remote;//1远程 0 否


    @SerializedName("company_uid")
    public String companyUid; //公司id

    @SerializedName("create_date")
    public String createDate;
    @SerializedName("end_time")
    public long endTime;     //结束时间戳
    @SerializedName("end_time_name")
    public String endTimeName; //结束时间
    @SerializedName("start_time")
    public String startTime; //开始时间戳
    @SerializedName("start_time_name")
    public String startTimeName;//开始时间

    /**
     * service_fee, tax_fee, total, price and salary are stored as received; no method here sums
     * them or checks them against one another.
     */
    double service_fee; //平台费
    double tax_fee; //税费
    double total; //总金额
    double price;
    public double salary; //薪资

    /**
     * create_time, createTime and createDate are three independent fields read from three keys
     * (create_time, createTime, create_date), each with its own getter.
     */
    public String create_time;
    @SerializedName("duration_display")
    public String durationDisplay; //合作周期
    public int hours; //工作时长（单位小时）
    @SerializedName("developer_service_fee_rate")
    public double developerServiceFeeRate;
    @SerializedName("developer_service_fee_rate_name")
    public String developerServiceFeeRateName;
    @SerializedName("company_service_fee_rate")
    public double companyServiceFeeRate;
    @SerializedName("company_service_fee_rate_name")
    public String companyServiceFeeRateName;

    /**
     * VIP相关
     */
    public CloudJobEntity.Rate rate;
    private int intent_amount;  //投递金额

    public boolean isNeedRating;
    /**
     * getSalaryByRole returns this for every role except "developer".
     */
    public double companyTotalPrice;   //雇主支付的金额
    /**
     * getSalaryByRole returns this only when role is "developer".
     */
    public double personTotalPrice; //开发者获取的金额
    /**
     * Filled from the key company_deposit_yuan, so renaming the Java field does not change the key
     * it reads.
     */
    @SerializedName("company_deposit_yuan") //预付款金额
    public double companyDeposit; //预付款金额

    public ProcessRsult processRsult;
    public List<Attachment> fileList;
    /**
     * Filled from the key jobPeriodList, even though the Java name is periodSalaries and the
     * element type is PeriodSalary; getPeriodSalaries returns this list.
     */
    @SerializedName("jobPeriodList")
    public List<CloudJobEntity.PeriodSalary> periodSalaries;
    public String createTime;

    @SerializedName("interview_ok_time")
    public long interviewOkTime;

    @SerializedName("detail_msg_name")
    public String detailMsgName; //详情标题
    @SerializedName("detail_msg")
    public String detailMsg; //详情内容

    @SerializedName("is_need_probation")
    public int needProbation; //是否需要试用期 0：否 1：是
    @SerializedName("probation_days")
    public int probationDays; //试用期天数
    @SerializedName("probation_rate")
    public double probationSalaryRate; //试用期工资比例
    @SerializedName("send_salary_time")
    public long sendSalaryTime; //预约发工资时间
    @SerializedName("last_commit_msg")
    public String lastCommitMsg; //最新SVN提交的描述
    @SerializedName("other_remark")
    public String otherDesc; //其他备注

    // 以下为托管放款相关数据
    @SerializedName("probation_end_time")
    public long probationEndTime; // 试用期结束时间戳（秒）
    public String free_work_type;  // 作品类型(Free.java中的常量)
    @SerializedName("status_color")
    public String statusColor;  // 状态颜色，前端根据自己的状态色处理
    public int dev_is_invoice;  // 开发者是否给发票 1是 0否
    @SerializedName("showed_info")
    public User shownInfo; // 展示的用户信息, null是root, 代表不显示设置备注/实名/拉黑等按钮
    /**
     * workHours is a WorkHour object, separate from the int work_hours; getWorkHours and
     * getWork_hours return these two different fields.
     */
    public WorkHour workHours;
    public String workHoursDescription;


    public boolean canApplyRefund; // 开发者是否可申请合同退款

    /**
     * 是否需要发放下月工资
     */
    public boolean isNeedPayNextMonthSalary;

    /**
     * 上一个周期是否需要评价
     */
    public boolean prePeriodNeedRating;

    /**
     * 当前周期准备付款
     */
    public boolean currentPeriodNeedPay;

    // 合作开始、结束时间
    public String coop_time_begin;
    public String coop_time_end;

    /**
     * 评价详情
     */
    @SerializedName("rating_detail")
    public CloudJobEntity.RatingDetail ratingDetail;

    /**
     * 编辑状态
     */
    @SerializedName("edit_info")
    public HireEditInfo editInfo;

    @SerializedName("frozen_info")
    public String frozenInfo;

    //是否为订单纠纷申请人
    public boolean isRefundApplier;


    /**
     * Parses startTime with Long.parseLong. Null, empty or non-numeric text such as "abc" or
     * "12.5" throws inside the try and yields 0, so callers cannot tell a missing value from a
     * real zero. Example: "1700000000" gives 1700000000L.
     */
    public long getStartTime() {
        long time = 0;
        try {
            time = Long.parseLong(startTime);
        } catch (Exception e) {

        }
        return time;
    }

    /**
     * 根据角色获取合同实际价格
     */
    public double getSalaryByRole() {
        if (isDeveloper()) {
            return personTotalPrice;
        } else {
            return companyTotalPrice;
        }
    }

    /**
     * 订单是否已享受VIP价格
     */
    public boolean isVipPrice() {
        // True only for a strictly positive reduction. No rate object gives 0 and so false, and a
        // zero or negative reduction for the current role also gives false.
        return getServiceFeeRateReduce() > 0;
    }

    /**
     * 订单服务费折扣
     */
    public double getServiceFeeRateReduce() {
        // The null check comes first so a contract without rate data returns 0 instead of
        // dereferencing null. After that, role decides between the person and company reduction;
        // for example, role "developer" reads the person field.
        if (rate == null) {
            return 0;
        } else if (isDeveloper()) {
            return rate.person_service_fee_rate_reduce;
        } else {
            return rate.company_service_fee_rate_reduce;
        }
    }

    public boolean isDeveloper() {
        // Calling equals on the literal keeps a null role from throwing.
        if ("developer".equals(role)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Static, so it can be called without an instance; it returns the same constant as the public
     * field.
     */
    public static int getStatusRefundUnConfirmed() {
        return STATUS_REFUND_UN_CONFIRMED;
    }

    public int getAccept_timer() {
        return accept_timer;
    }

    public String getAddress() {
        return address;
    }

    public double getCompanyDeposit() {
        return companyDeposit;
    }

    public double getCompanyServiceFeeRate() {
        return companyServiceFeeRate;
    }

    public String getCompanyServiceFeeRateName() {
        return companyServiceFeeRateName;
    }

    public double getCompanyTotalPrice() {
        return companyTotalPrice;
    }

    public String getCompanyUid() {
        return companyUid;
    }

    public CloudJobEntity.User getCompanyUser() {
        return companyUser;
    }

    public Hire.Company_info getCompany_info() {
        return company_info;
    }

    public int getConfirm_order() {
        return confirm_order;
    }

    public String getCoop_time_begin() {
        return coop_time_begin;
    }

    public String getCoop_time_end() {
        return coop_time_end;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreate_time() {
        return create_time;
    }

    public float getDaily_price() {
        return daily_price;
    }

    public String getDescription() {
        return description;
    }

    public String getDetailMsg() {
        return detailMsg;
    }

    public String getDetailMsgName() {
        return detailMsgName;
    }

    public int getDev_is_invoice() {
        return dev_is_invoice;
    }

    public double getDeveloperServiceFeeRate() {
        return developerServiceFeeRate;
    }

    public String getDeveloperServiceFeeRateName() {
        return developerServiceFeeRateName;
    }

    public CloudJobEntity.User getDeveloperUser() {
        return developerUser;
    }

    public User getDeveloper_info() {
        return developer_info;
    }

    public String getDeveloper_uid() {
        return developer_uid;
    }

    public String getDirection_icon_url() {
        return direction_icon_url;
    }

    public String getDirection_id() {
        return direction_id;
    }

    public String getDurationDisplay() {
        return durationDisplay;
    }

    public HireEditInfo getEditInfo() {
        return editInfo;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getEndTimeName() {
        return endTimeName;
    }

    public String getEnd_date() {
        return end_date;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to the list also change this
     * entity; the same holds for the other list getters.
     */
    public List<Attachment> getFileList() {
        return fileList;
    }

    public String getFree_work_type() {
        return free_work_type;
    }

    public String getFrozenInfo() {
        return frozenInfo;
    }

    public String getGit_inn_url() {
        return git_inn_url;
    }

    public int getHire_type() {
        return hire_type;
    }

    public User getHirer_info() {
        return hirer_info;
    }

    public int getHours() {
        return hours;
    }

    public String getId() {
        return id;
    }

    public int getIntent_amount() {
        return intent_amount;
    }

    public long getInterviewOkTime() {
        return interviewOkTime;
    }

    public String getInvoice_address() {
        return invoice_address;
    }

    public String getInvoice_company() {
        return invoice_company;
    }

    public String getInvoice_note() {
        return invoice_note;
    }

    public int getIs_invoice() {
        return is_invoice;
    }

    public int getIs_remote() {
        return is_remote;
    }

    public List<CloudJobEntity.JobFile> getJobFileList() {
        return jobFileList;
    }

    public CloudJobEntity.JobPeriod getJobPeriod() {
        return jobPeriod;
    }

    public CloudJobEntity.JobPeriodSalary getJobPeriodSalary() {
        return jobPeriodSalary;
    }

    public String getLastCommitMsg() {
        return lastCommitMsg;
    }

    public String getMatchDirections() {
        return matchDirections;
    }

    public String getMatchExperience() {
        return matchExperience;
    }

    public String getMatchSkills() {
        return matchSkills;
    }

    public String getMatch_directions() {
        return match_directions;
    }

    public int getMatch_salary_max() {
        return match_salary_max;
    }

    public int getMatch_salary_min() {
        return match_salary_min;
    }

    public String getMatch_skills() {
        return match_skills;
    }

    public int getNeedProbation() {
        return needProbation;
    }

    public int getNeed_invoice() {
        return need_invoice;
    }

    public String getOccupation_id() {
        return occupation_id;
    }

    public String getOtherDesc() {
        return otherDesc;
    }

    public String getParent_id() {
        return parent_id;
    }

    public int getPay_timer() {
        return pay_timer;
    }

    public List<CloudJobEntity.PeriodSalary> getPeriodSalaries() {
        return periodSalaries;
    }

    public double getPersonTotalPrice() {
        return personTotalPrice;
    }

    public String getPre_appoint_uid() {
        return pre_appoint_uid;
    }

    public double getPrice() {
        return price;
    }

    public int getProbationDays() {
        return probationDays;
    }

    public long getProbationEndTime() {
        return probationEndTime;
    }

    public double getProbationSalaryRate() {
        return probationSalaryRate;
    }

    public ProcessRsult getProcessRsult() {
        return processRsult;
    }

    public CloudJobEntity.Rate getRate() {
        return rate;
    }

    public CloudJobEntity.RatingDetail getRatingDetail() {
        return ratingDetail;
    }

    public String getRole() {
        return role;
    }

    public double getSalary() {
        return salary;
    }

    public long getSendSalaryTime() {
        return sendSalaryTime;
    }

    public double getService_fee() {
        return service_fee;
    }

    public User getShownInfo() {
        return shownInfo;
    }

    public String getStartTimeName() {
        return startTimeName;
    }

    public String getStart_date() {
        return start_date;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getStatus_name() {
        return status_name;
    }

    public double getTax_fee() {
        return tax_fee;
    }

    public String getTitle() {
        return title;
    }

    public double getTotal() {
        return total;
    }

    /**
     * Same value as getTotal; both read the one total field.
     */
    public double getTotalPrice() {
        return total;
    }

    public String getUid() {
        return uid;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public WorkHour getWorkHours() {
        return workHours;
    }

    public String getWorkHoursDescription() {
        return workHoursDescription;
    }

    public int getWork_hours() {
        return work_hours;
    }

    public boolean isCanApplyRefund() {
        return canApplyRefund;
    }

    public boolean isCurrentPeriodNeedPay() {
        return currentPeriodNeedPay;
    }

    /**
     * Returns the is_developer field as received, which is independent of isDeveloper, since that
     * method reads role instead.
     */
    public boolean isIs_developer() {
        return is_developer;
    }

    public boolean isIs_hirer() {
        return is_hirer;
    }

    public boolean isNeedPayNextMonthSalary() {
        return isNeedPayNextMonthSalary;
    }

    public boolean isNeedRating() {
        return isNeedRating;
    }

    public boolean isPrePeriodNeedRating() {
        return prePeriodNeedRating;
    }

    public boolean isRefundApplier() {
        return isRefundApplier;
    }
}
