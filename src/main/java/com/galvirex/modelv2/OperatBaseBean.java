/*
 * Aggregates several groups of values as public fields: rank, level info, work totals, links, user
 * flags, swiper entries and user templates. FreeworkInfo groups condition beans that share
 * BaseInfoBean, and FBean collects them into fixed-order lists. UserInfoBean turns "1" string
 * flags into booleans.
 */
package com.galvirex.modelv2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class OperatBaseBean {


    public String yesdev_url;
    /**
     * A field named rand of type RankBean, which itself has a field also named rand.
     */
    public RankBean rand;
    public FreeworkInfo freework_info;
    public WorkDataBean work_data;
    public WorkUrlBean work_url;
    public UserInfoBean userInfo;
    public List<SwipersBean> swipers;

    public List<User> user_template;

    public static class SwipersBean {

        public String image_abs;
        public String url;
    }

    public static class FreeworkInfo {
        public FBean f1;
        public FBean f2;
        public FBean f3;
        /**
         * Holds one bean per condition kind, and any of them may be null when never set.
         */
        public static class ConditionsBean{

            public CashInfoBean cash_info;
            public IndexInfoBean index_info;
            public LearnInfoBean learn_info;
            public PassedInfoBean passed_info;
            public PerfectInfoBean perfect_info;
            public ProjectInfoBean project_info;
            public UserInfoBean user_info;
            public WorkInfoBean work_info;
            /**
             * Common fields for every condition; no subclass adds anything except PassedInfoBean,
             * so all of them can sit in one List of BaseInfoBean.
             */
            public static class BaseInfoBean{

                public boolean is_completed;
                public String text;
                public int target;
                public int is_show_right;
                public String completed_num;
            }

            public static class WorkInfoBean extends BaseInfoBean{

            }

            public static class IndexInfoBean extends BaseInfoBean {

            }
            public static class LearnInfoBean extends BaseInfoBean {

            }

            public static class PassedInfoBean extends BaseInfoBean {
                /**
                 * Declaring this constructor removes the default no-arg one. It sets is_completed,
                 * a fixed text and f_url, leaving target and is_show_right at 0 and completed_num
                 * null.
                 */
                public PassedInfoBean(boolean is_completed,String f1Url){
                    this.is_completed = is_completed;
                    text = "通过评审";
                    this.f_url = f1Url;
                }
                public String f_url;
            }
            public static class PerfectInfoBean extends BaseInfoBean {

            }
            public static class CashInfoBean extends BaseInfoBean {

            }
            public static class ProjectInfoBean extends BaseInfoBean {

            }
            public static class UserInfoBean extends BaseInfoBean {

            }
        }

        /**
         * qualified is stored as received and is not derived from the conditions' is_completed
         * flags.
         */
        public static class FBean {
            public ConditionsBean conditions;
            public boolean qualified;

            //获取F1可晋升的集合
            public List<ConditionsBean.BaseInfoBean> getF1List(){
                // Adds learn, work, index and user info in that order; a missing condition is
                // added as a null element, and a null conditions field throws
                // NullPointerException.
                List<ConditionsBean.BaseInfoBean> list = new ArrayList<>();
                list.add(conditions.learn_info);
                list.add(conditions.work_info);
                list.add(conditions.index_info);
                list.add(conditions.user_info);
                return list;
            }

            public List<ConditionsBean.BaseInfoBean> getF2List(){
                // Holds the same three conditions in the same order as getF3List: project, cash,
                // perfect.
                List<ConditionsBean.BaseInfoBean> list = new ArrayList<>();
                list.add(conditions.project_info);
                list.add(conditions.cash_info);
                list.add(conditions.perfect_info);
                return list;
            }

            public List<ConditionsBean.BaseInfoBean> getF3List(){
                List<ConditionsBean.BaseInfoBean> list = new ArrayList<>();
                list.add(conditions.project_info);
                list.add(conditions.cash_info);
                list.add(conditions.perfect_info);
                return list;
            }
        }


    }

    public static class WorkUrlBean {

        public String consule_url;
        public String kill_url;
        public String mall_url;
        public String F2_url;
        public String F3_url;
    }

    public static class UserInfoBean {
        public String is_open_kill;
        public String is_open_mall;
        public String is_open_consult;
        public String mobile;
        public String freework_level;
        public String realname_re;
        public String realname_verify_status;

        /**
         * True only for the exact string "1"; null, "0" or any other text gives false.
         */
        public boolean is_open_kill() {
            return "1".equals(is_open_kill);
        }

        public boolean is_open_mall() {
            return "1".equals(is_open_mall);
        }

        public boolean is_open_consult() {
            return "1".equals(is_open_consult);
        }

        /**
         * Returns true when mobile is null or empty, as TextUtils.isEmpty reports, and false when
         * a number is present.
         */
        public boolean getMobile() {
            return TextUtils.isEmpty(mobile);
        }

        public String getRealname_re() {
            return realname_re;
        }

        public String getRealname_verify_status() {
            return realname_verify_status;
        }

    }

    public static class WorkDataBean {

        /**
         * total_income is a double, while the other amounts are floats and the counts and money
         * totals below are strings.
         */
        public double total_income;
        public float work_amount;
        public String work_num;
        public float kill_amount;
        public String kill_num;
        public float mall_amount;
        public String mall_num;
        public float consule_amount;
        public String consule_num;
        public String fw_total_money;
        public String tx_total_money;
        public String work_history_total_money;
        public float profit_amount;
    }

    public static class RankBean {
        public String rand;
        public String real_rand;
        public String occupation;
    }

    public static class StatsBean {

        public double total_cash;
        public int total_project;
    }
}
