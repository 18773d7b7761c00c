package com.galvirex.modelv2;

import java.io.Serializable;

/**
 * 用户保证金
 */
public class UserBond implements Serializable {

    public String bond_money;//保证金数额
    public String is_pay;//有无支付保证金，1表示支付，0 表示 未缴纳
    /**
     * Status codes are strings: compare with equals on "-1", "0" and so on, never with ==.
     */
    public String bonk_status;//保证金状态 0 创建  1 提交 2，审核中 ,-1 未审核通过，3审核通过
    public String is_apply_tk;//是否申请提现，0 未申请 1 已申请  -1 未申请，非法刷数据
    public String is_apply_tk_message;//申请提现的消息
    public String top_message;//顶部提示
    public String bottom_message;//底部提示
    public UserBondItem[] item;//类型列表

    /**
     * Accessor pair is named items while the field is item; code that binds by field name uses
     * item.
     */
    public UserBondItem[] getItems() {
        return item;
    }

    public void setItems(UserBondItem[] item) {
        this.item = item;
    }

    /**
     * Non-static inner class: serializing an item also writes its enclosing UserBond.
     */
    public class UserBondItem implements Serializable {//保证金类型
        public String pro_id;
        public String money;
        public String title;
    }

}
