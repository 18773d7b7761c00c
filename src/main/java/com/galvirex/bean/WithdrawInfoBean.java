/*
 * Groups the account, invoice-type and invoice choices plus an info title as public fields with no
 * accessors, so any null checks fall to the caller.
 */
package com.galvirex.bean;

import java.util.List;

public class WithdrawInfoBean {

    public List<AccountInfo> user_account;
    public List<InvoiceType> invoice_type;
    public List<InvoiceInfo> user_invoice;
    public InfoBean info;

    /**
     * The nested classes are inner classes, not static ones, so each instance is tied to an
     * enclosing WithdrawInfoBean.
     */
    public class AccountInfo {

        public int id;
        public String address;
        public String company_tel;
        public String company_name;
        public String email;
        public String bank_number;
        public String tax_number;
        public String addtime;
        public String uid;
        public String status;
        public String company_address;
        /**
         * A mutable flag that nothing in this file sets. It starts as false.
         */
        public boolean isChoose;
    }

    public class InvoiceType {

        public String rate_text;
        public String name;
        public String rate;
        public String sf_money;
        public String money;
        public int id;

        public String child_name;  //子类名
        /**
         * Holds entries of the same type, so invoice types can nest to any depth. It may be null
         * when there are no children.
         */
        public List<InvoiceType> child;
    }

    public class InvoiceInfo {

        public int is_income;
        public String sub_company_name;
        public String buy_company_name;
        public String addtime;
        public int checktime;
        public String file;
        public String uid;
        public String sale_company_name;
        public int id;
        public String tax_number;
        public int state;
        public String memo;
        public int type;
        public String money;
        public int order_num;
        public int order_type;

        /**
         * Separate from AccountInfo.isChoose, so each list keeps its own selection state.
         */
        public boolean isChoose;
     }

    public class InfoBean {

        public String title;
    }

}
