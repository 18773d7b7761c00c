// Stand-in for the app's backend server: a cloud job at work. The company interviews the developer
// who accepted it; a passed interview opens the first month (its salary is paid into trust, product
// 9), the developer then reports daily, and the company ends the job with a rating, which pays the
// developer the month held in trust.
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CloudWork {

    private static final List<String> IMPRESSIONS = Arrays.asList("沟通顺畅", "技术扎实", "经验丰富", "态度积极", "表达清晰");
    private static final List<String> RATINGS = Arrays.asList("", "很差", "较差", "一般", "良好", "优秀");

    private final Store store;
    private final Records records;

    public CloudWork(Store store, Records records) {
        this.store = store;
        this.records = records;
    }

    /**
     * What the two sides see of a job at work: its month (the salary, the hours worked, whether it
     * waits to be paid into trust).
     */
    static void show(Map<String, Object> job, Map<String, Object> shown, String viewer) {
        @SuppressWarnings("unchecked")
        Map<String, Object> period = (Map<String, Object>) job.get("job_period");
        List<Map<String, Object>> periods = new ArrayList<>();
        shown.put("jobPeriodList", periods);
        if (period == null) {
            return;
        }
        Map<String, Object> workHour = new LinkedHashMap<>();
        workHour.put("workedHours", (int) Records.number(period, "worked_hours"));
        workHour.put("shouldWorkHours", (int) Records.number(period, "should_hours"));
        Map<String, Object> salary = new LinkedHashMap<>();
        salary.put("price", period.get("salary"));
        Map<String, Object> time = new LinkedHashMap<>();
        long start = (long) Records.number(job, "startTime");
        long end = start == 0 ? 0 : start + 30 * 24 * 3600;
        time.put("startTime", start);
        time.put("endTime", end);
        if (start > 0) {
            // The month is settled on the day it ends; the next month's salary goes into trust
            // on the day it started.
            shown.put("end_time", calendar(end).get(Calendar.DAY_OF_MONTH));
            shown.put("send_salary_time", calendar(start).get(Calendar.DAY_OF_MONTH));
        }
        Map<String, Object> month = new LinkedHashMap<>();
        month.put("id", period.get("id"));
        month.put("jobId", job.get("id"));
        month.put("isDev", Records.is(job, "developer_uid", viewer));
        month.put("time", time);
        month.put("days", 30);
        month.put("workHour", workHour);
        month.put("developerSalary", salary);
        month.put("companySalary", salary);
        month.put("statusName", Records.is(period, "paid", 0) ? "待托管" : Records.is(period, "paid", 1) ? "进行中" : "已结算");
        month.put("needRating", false);
        periods.add(month);
        Map<String, Object> jobPeriod = new LinkedHashMap<>();
        jobPeriod.put("id", period.get("id"));
        jobPeriod.put("workHour", workHour);
        shown.put("jobPeriod", jobPeriod);
        shown.put("salary", period.get("salary"));
        shown.put("companyTotalPrice", period.get("salary"));
        shown.put("personTotalPrice", period.get("salary"));
        shown.put("currentPeriodNeedPay", Records.is(job, "uid", viewer) && Records.is(job, "status", Projects.JOB_WAIT_SALARY));
    }

    private Map<String, Object> job(Request request, boolean byOwner, int status) {
        Map<String, Object> job = records.find("cloud_job", request.first("job_id", "id"));
        if (job == null || !Records.is(job, byOwner ? "uid" : "developer_uid", request.user.uid) || !Records.is(job, "status", status)) {
            return null;
        }
        return job;
    }

    /**
     * The interview form: the developer to rate, the impressions to pick and the names of the stars.
     */
    public Reply interviewDetail(Request request) {
        Map<String, Object> job = job(request, true, Projects.JOB_INTERVIEW);
        if (job == null) {
            return Reply.fail("当前状态不能面试评价");
        }
        Store.User developer = store.user(Records.text(job, "developer_uid"));
        Map<String, Object> interviewer = new LinkedHashMap<>();
        interviewer.put("nickname", developer.name());
        interviewer.put("icon_url", developer.profile.getOrDefault("icon_url", ""));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("interviewer", interviewer);
        data.put("impressions", items(IMPRESSIONS));
        data.put("ratings", items(RATINGS));
        return Reply.ok(data);
    }

    private static List<Map<String, Object>> items(List<String> texts) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = 0; i < texts.size(); i++) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("key", String.valueOf(i));
            item.put("text", texts.get(i));
            item.put("selected", 0);
            items.add(item);
        }
        return items;
    }

    /**
     * The company's interview result: passed opens the first month at the top of the salary range,
     * failed lets the job look for another developer.
     */
    public Reply interview(Request request) {
        Map<String, Object> job = job(request, true, Projects.JOB_INTERVIEW);
        if (job == null) {
            return Reply.fail("当前状态不能面试评价");
        }
        int rating = request.getInt("rating", 0);
        if (rating < 1 || rating > 5 || !request.has("content")) {
            return Reply.fail("请完成面试评价");
        }
        Map<String, Object> interview = new LinkedHashMap<>();
        interview.put("rating", rating);
        interview.put("impressions", request.get("impressions"));
        interview.put("content", request.get("content"));
        interview.put("developer_uid", job.get("developer_uid"));
        job.put("interview", interview);
        if (!request.get("is_interview_ok").equals("1")) {
            job.remove("developer_uid");
            Projects.setJobStatus(job, Projects.JOB_RECRUITING);
            return Reply.ok(null);
        }
        Map<String, Object> period = new LinkedHashMap<>();
        period.put("id", store.nextId("job_period"));
        period.put("salary", Records.number(job, "match_salary_max"));
        period.put("paid", 0);
        for (com.google.gson.JsonElement group : store.data("cloud_options").getAsJsonObject().getAsJsonArray("workHoursGroup")) {
            if (group.getAsJsonObject().get("id").getAsString().equals(Records.text(job, "work_hours_group"))) {
                period.put("should_hours", 4 * Integer.parseInt(group.getAsJsonObject().get("name").getAsString().replaceAll("[^0-9]", "")));
            }
        }
        job.put("job_period", period);
        job.put("interview_ok_time", System.currentTimeMillis() / 1000);
        Projects.setJobStatus(job, Projects.JOB_WAIT_SALARY);
        return Reply.ok(null);
    }

    /**
     * The job whose month (period) is named: what product 9 pays for.
     */
    static Map<String, Object> jobOfPeriod(Store store, String periodId) {
        for (Map<String, Object> job : store.table("cloud_job").values()) {
            @SuppressWarnings("unchecked")
            Map<String, Object> period = (Map<String, Object>) job.get("job_period");
            if (period != null && Records.is(period, "id", periodId)) {
                return job;
            }
        }
        return null;
    }

    /**
     * The month's salary is in trust: the work starts.
     */
    static void salaryPaid(Map<String, Object> job) {
        @SuppressWarnings("unchecked")
        Map<String, Object> period = (Map<String, Object>) job.get("job_period");
        period.put("paid", 1);
        job.put("startTime", System.currentTimeMillis() / 1000);
        Projects.setJobStatus(job, Projects.JOB_WORKING);
    }

    /**
     * The developer's daily report (content, hours, date, files); the job's timeline lists them.
     */
    public Reply dailyReport(Request request) {
        Map<String, Object> job = job(request, false, Projects.JOB_WORKING);
        if (job == null) {
            return Reply.fail("当前状态不能提交日报");
        }
        if (!request.has("content")) {
            return Reply.fail("日报内容不能为空");
        }
        Map<String, Object> report = records.create("job_commit", "id", request, "files");
        report.put("job_id", job.get("id"));
        report.put("files", records.files(report.get("files")));
        job.put("last_commit_msg", request.get("content"));
        @SuppressWarnings("unchecked")
        Map<String, Object> period = (Map<String, Object>) job.get("job_period");
        period.put("worked_hours", (int) Records.number(period, "worked_hours") + request.getInt("hours", 0));
        return Reply.ok(null);
    }

    /**
     * The job named by the call, if the caller is its company or its developer.
     */
    private Map<String, Object> party(Request request) {
        Map<String, Object> job = records.find("cloud_job", request.first("job_id", "id"));
        return job == null || !Records.is(job, "uid", request.user.uid) && !Records.is(job, "developer_uid", request.user.uid) ? null : job;
    }

    public Reply commits(Request request) {
        Map<String, Object> job = party(request);
        if (job == null) {
            return Reply.fail("云端工作不存在");
        }
        List<Map<String, Object>> commits = new ArrayList<>();
        for (Map<String, Object> commit : records.list("job_commit", commit -> Records.is(commit, "job_id", job.get("id")))) {
            Map<String, Object> shown = Records.copy(commit);
            shown.put("user", Projects.brief(store.user(Records.text(commit, "uid"))));
            commits.add(shown);
        }
        return Reply.ok(Records.page(commits, request));
    }

    /**
     * The fees by month of a job past its interview: the first month (from the salary's start, or
     * the interview before it) and the months in trust after it, each at the period's salary; the
     * developer pays the platform's service fee out of it.
     */
    public Reply expenses(Request request) {
        Map<String, Object> job = party(request);
        if (job == null || job.get("job_period") == null) {
            return Reply.fail("云端工作不存在");
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> period = (Map<String, Object>) job.get("job_period");
        BigDecimal salary = salary(period);
        BigDecimal fee = fee(salary);
        long start = (long) Records.number(job, "startTime");
        int month = calendar(start > 0 ? start : (long) Records.number(job, "interview_ok_time")).get(Calendar.MONTH) + 1;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("role", Records.is(job, "uid", request.user.uid) ? "company" : "developer");
        data.put("probation", month("首月", month, "Probation", salary, fee));
        data.put("normal", month("托管期", month % 12 + 1, "Normal", salary, fee));
        return Reply.ok(data);
    }

    /**
     * One month's fees: the company pays the salary, the developer gets it less the fee; part names
     * the salary fields of the month's kind (Probation for the first month, Normal after it).
     */
    private static Map<String, Object> month(String name, int month, String part, BigDecimal salary, BigDecimal fee) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("name", name);
        item.put("month", month);
        item.put("companySalary", salary);
        item.put("companySalary" + part, salary);
        item.put("developerSalary", salary.subtract(fee));
        item.put("developerSalary" + part, salary);
        item.put("developerServiceFee", fee);
        return item;
    }

    private static BigDecimal salary(Map<String, Object> period) {
        return BigDecimal.valueOf(Records.number(period, "salary")).setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * The platform's service fee that the developer pays out of a month's salary.
     */
    private BigDecimal fee(BigDecimal salary) {
        return salary.multiply(feeRate(store)).setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * The platform's service fee rate (gongmall's platform_service_fee_rate).
     */
    static BigDecimal feeRate(Store store) {
        return store.data("gongmall").getAsJsonObject().get("platform_service_fee_rate").getAsBigDecimal();
    }

    private static Calendar calendar(long seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000);
        return calendar;
    }

    /**
     * The company rates the month (company_rating2), or rates it and ends the job (company_end_job):
     * the salary held in trust goes to the developer, less the platform's service fee.
     */
    public Reply.Handler rate(boolean end) {
        return request -> {
            Map<String, Object> job = job(request, true, Projects.JOB_WORKING);
            if (job == null) {
                return Reply.fail("当前状态不能评价");
            }
            if (!request.has("rating_content")) {
                return Reply.fail("请先完成工作评价");
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> period = (Map<String, Object>) job.get("job_period");
            period.put("rating", request.getInt("rating", 0));
            period.put("rating_content", request.get("rating_content"));
            Finance.review(store, Records.text(job, "developer_uid"), request);
            if (end) {
                if (Records.is(period, "paid", 1)) {
                    BigDecimal salary = salary(period);
                    Money.change(store, store.user(Records.text(job, "developer_uid")), salary.subtract(fee(salary)), "云端工作收入", "云端工作");
                    period.put("paid", 2);
                }
                Projects.setJobStatus(job, Projects.JOB_ENDED);
            }
            return Reply.ok(null);
        };
    }
}
