/*
 * Two-level skill category: a top node with ChildListBean children. Each node carries ids, names,
 * a customer type and its own isChoose flag, which defaults to false. String getters return "" for
 * null. getChild_list returns a new empty list, not stored, when none is set.
 */
package com.galvirex.modelv2;

import java.util.ArrayList;
import java.util.List;

public class SkillBean {
    private String f_name;
    private String name;
    private String category_id;
    private String customer_type;
    private String parent_id;
    private List<ChildListBean> child_list;
    /**
     * The selection state of this node alone. Setting it leaves the children's flags unchanged, so
     * selecting a whole group means setting each child separately.
     */
    private boolean isChoose = false;

    /**
     * A null child_list gives a fresh empty list on every call, so additions to it are dropped;
     * attach children with setChild_list.
     */
    public List<ChildListBean> getChild_list() {
        return child_list == null ? new ArrayList<>() : child_list;
    }

    public String getCategory_id() {
        return category_id == null ? "" : category_id;
    }

    public String getCustomer_type() {
        return customer_type == null ? "" : customer_type;
    }

    public String getF_name() {
        return f_name == null ? "" : f_name;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getParent_id() {
        return parent_id == null ? "" : parent_id;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setChild_list(List<ChildListBean> child_list) {
        this.child_list = child_list;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public void setCustomer_type(String customer_type) {
        this.customer_type = customer_type;
    }

    public void setF_name(String f_name) {
        this.f_name = f_name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    /**
     * A non-static inner class, so building one in code needs an enclosing SkillBean, as in
     * skill.new ChildListBean().
     */
    public class ChildListBean {
        private String category_id;
        private String name;
        private String f_name;
        private String parent_id;
        private String customer_type;
        /**
         * Each child keeps its own flag, starting false, independent of the parent's isChoose.
         */
        private boolean isChoose = false;

        public String getCategory_id() {
            return category_id == null ? "" : category_id;
        }

        public String getCustomer_type() {
            return customer_type == null ? "" : customer_type;
        }

        public String getF_name() {
            return f_name == null ? "" : f_name;
        }

        public String getName() {
            return name == null ? "" : name;

        }

        public String getParent_id() {
            return parent_id == null ? "" : parent_id;
        }

        public boolean isChoose() {
            return isChoose;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }

        public void setCustomer_type(String customer_type) {
            this.customer_type = customer_type;
        }

        public void setF_name(String f_name) {
            this.f_name = f_name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }
    }
}
