/*
 * Carries a user's reward-points status: a current and a calculated level, point thresholds for
 * two levels, per-type task counts, a tip text and a list of tasks with finished flags. Every
 * value is stored and returned as given. No level, threshold or remaining-points figure is
 * computed in this file. Both nested types are static and do not depend on an outer instance.
 */
package com.galvirex.modelv2;

import java.util.List;

public class GetRewardPointsInfoVO {

    /**
     * calculated_level and current_level are separate ints that may differ; nothing here
     * reconciles them or chooses between them.
     */
    private int calculated_level;
    private int current_level;
    /**
     * next_level_need is not derived from the other fields; with reward_points 120 and
     * points_need_level_2 200 it holds whatever was set, not 80.
     */
    private int next_level_need;
    private int points_need_level_1;
    private int points_need_level_2;
    /**
     * reward_points is the only points balance here; setting it does not recalculate any level
     * field.
     */
    private int reward_points;
    private TaskCountDataBean task_count_data;
    private String trial_tip_text;
    /**
     * uid is an int here, so it cannot hold a value with non-digits or one above 2147483647.
     */
    private int uid;
    /**
     * Null until set; the getter returns the stored list itself.
     */
    private List<TaskDisplayListBean> task_display_list;

    public int getCalculated_level() {
        return calculated_level;
    }

    public int getCurrent_level() {
        return current_level;
    }

    public int getNext_level_need() {
        return next_level_need;
    }

    public int getPoints_need_level_1() {
        return points_need_level_1;
    }

    public int getPoints_need_level_2() {
        return points_need_level_2;
    }

    public int getReward_points() {
        return reward_points;
    }

    public TaskCountDataBean getTask_count_data() {
        return task_count_data;
    }

    public String getTrial_tip_text() {
        return trial_tip_text;
    }

    public int getUid() {
        return uid;
    }

    public List<TaskDisplayListBean> getTask_display_list() {
        return task_display_list;
    }

    public void setCalculated_level(int calculated_level) {
        this.calculated_level = calculated_level;
    }

    public void setCurrent_level(int current_level) {
        this.current_level = current_level;
    }

    public void setNext_level_need(int next_level_need) {
        this.next_level_need = next_level_need;
    }

    public void setPoints_need_level_1(int points_need_level_1) {
        this.points_need_level_1 = points_need_level_1;
    }

    public void setPoints_need_level_2(int points_need_level_2) {
        this.points_need_level_2 = points_need_level_2;
    }

    public void setReward_points(int reward_points) {
        this.reward_points = reward_points;
    }

    public void setTask_count_data(TaskCountDataBean task_count_data) {
        this.task_count_data = task_count_data;
    }

    public void setTrial_tip_text(String trial_tip_text) {
        this.trial_tip_text = trial_tip_text;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setTask_display_list(List<TaskDisplayListBean> task_display_list) {
        this.task_display_list = task_display_list;
    }

    /**
     * Holds nine counters named only by a type number from 1 to 9; a type outside that range has
     * no field, and an unset counter reads as 0.
     */
    public static class TaskCountDataBean {

        private int count_type_1;
        private int count_type_2;
        private int count_type_3;
        private int count_type_4;
        private int count_type_5;
        private int count_type_6;
        private int count_type_7;
        private int count_type_8;
        private int count_type_9;

        public int getCount_type_1() {
            return count_type_1;
        }

        public int getCount_type_2() {
            return count_type_2;
        }

        public int getCount_type_3() {
            return count_type_3;
        }

        public int getCount_type_4() {
            return count_type_4;
        }

        public int getCount_type_5() {
            return count_type_5;
        }

        public int getCount_type_6() {
            return count_type_6;
        }

        public int getCount_type_7() {
            return count_type_7;
        }

        public int getCount_type_8() {
            return count_type_8;
        }

        public int getCount_type_9() {
            return count_type_9;
        }

        public void setCount_type_1(int count_type_1) {
            this.count_type_1 = count_type_1;
        }

        public void setCount_type_2(int count_type_2) {
            this.count_type_2 = count_type_2;
        }

        public void setCount_type_3(int count_type_3) {
            this.count_type_3 = count_type_3;
        }

        public void setCount_type_4(int count_type_4) {
            this.count_type_4 = count_type_4;
        }

        public void setCount_type_5(int count_type_5) {
            this.count_type_5 = count_type_5;
        }

        public void setCount_type_6(int count_type_6) {
            this.count_type_6 = count_type_6;
        }

        public void setCount_type_7(int count_type_7) {
            this.count_type_7 = count_type_7;
        }

        public void setCount_type_8(int count_type_8) {
            this.count_type_8 = count_type_8;
        }

        public void setCount_type_9(int count_type_9) {
            this.count_type_9 = count_type_9;
        }
    }

    /**
     * One row of the task list: a name, an explanation text and a finished flag that defaults to
     * false.
     */
    public static class TaskDisplayListBean {

        private String explain;
        private boolean is_finished;
        private String name;

        public String getExplain() {
            return explain;
        }

        /**
         * Introspection drops the is prefix and lowercases the next letter, so this getter exposes
         * a property named is_finished.
         */
        public boolean isIs_finished() {

            return is_finished;
        }

        public String getName() {
            return name;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public void setIs_finished(boolean is_finished) {
            this.is_finished = is_finished;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
