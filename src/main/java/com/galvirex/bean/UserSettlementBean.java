/*
 * Carries a list of settlement records and their nested invoice, bank account and rate-breakdown
 * objects in a form Android can pass through a Parcel. Each Parcelable class writes its fields in
 * writeToParcel in exactly the order its Parcel constructor reads them back, with nested objects
 * sent by writeParcelable/readParcelable and lists by writeTypedList/createTypedArrayList against
 * the element type's CREATOR. Most getters turn a null string into "" and a null list into a new
 * empty list. getSf_money, getAccount and getInvoice_obj return the stored value unchanged, so
 * they can yield null.
 */
package com.galvirex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Pairs a record count with the record list. count is parcelled as its own int, and nothing here
 * checks it against list.size().
 */
public class UserSettlementBean implements Parcelable {

    private int count;
    private List<UserSettlemenInfo> list;

    /**
     * Reads count and then list, the same order writeToParcel uses. Swapping either side makes
     * every later read land on the wrong bytes.
     */
    protected UserSettlementBean(Parcel in) {
        count = in.readInt();
        // If a null list was written, createTypedArrayList gives back null, and getList covers
        // that case.
        list = in.createTypedArrayList(UserSettlemenInfo.CREATOR);
    }

    /**
     * Android looks up this field by name when unparcelling, so it has to stay a public static
     * final field called CREATOR.
     */
    public static final Creator<UserSettlementBean> CREATOR = new Creator<UserSettlementBean>() {
        @Override
        public UserSettlementBean createFromParcel(Parcel in) {
            return new UserSettlementBean(in);
        }

        @Override
        public UserSettlementBean[] newArray(int size) {
            return new UserSettlementBean[size];
        }
    };

    /**
     * When list is null, this returns a new empty ArrayList without storing it. Items added to
     * that returned list are lost, so attach data through setList instead.
     */
    public List<UserSettlemenInfo> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
        // A null list is written as a length of -1, which the reading side turns back into null.
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }



    /**
     * Stores the caller's list reference as it is, so later changes to that list show through
     * getList.
     */
    public void setList(List<UserSettlemenInfo> list) {
        this.list = list;
    }

    /**
     * One settlement record. Except for y_money, its amounts and rates are strings. The numeric
     * codes invoice_type and status are held apart from their display texts, and the record also
     * has nested account, invoice and rate-breakdown objects.
     */
    public static class UserSettlemenInfo implements Parcelable {

        private int id;
        private String order_no;
        private String uid;
        private String product_type;
        private String product_id;
        private String sku_id;
        /**
         * y_money is the only money value kept as a double, and it is parcelled with
         * writeDouble/readDouble. An unset value reads as 0.0.
         */
        private double y_money;
        private int invoice_type;
        private String js_rate;  //结算比例
        private String js_moeny; // 结算金额
        private String sf_money; //税费
        private String user_account_id;
        private String user_invoice_id;
        private int status; //结算状态
        private String paytime;
        private String memo;
        private String txtime;
        private String addtime;
        private String title;
        private String js_rate_val; //结算比例 文字
        /**
         * status and status_text are separate fields parcelled separately, so setStatus leaves the
         * text unchanged. invoice_type and invoice_type_text work the same way.
         */
        private String status_text;  //结算状态文字
        private String invoice_type_text;
        private InvoiceObj invoice_obj; //发票对象
        private AccountUse account; //账户使用
        private ArrayList<JsRateObj> js_rate_obj;  //结算比例明细

        /**
         * Reads all 25 values in the same order writeToParcel writes them. A new field has to go
         * in at the same position on both sides.
         */
        protected UserSettlemenInfo(Parcel in) {
            id = in.readInt();
            order_no = in.readString();
            uid = in.readString();
            product_type = in.readString();
            product_id = in.readString();
            sku_id = in.readString();
            y_money = in.readDouble();
            invoice_type = in.readInt();
            js_rate = in.readString();
            js_moeny = in.readString();
            sf_money = in.readString();
            user_account_id = in.readString();
            user_invoice_id = in.readString();
            status = in.readInt();
            paytime = in.readString();
            memo = in.readString();
            txtime = in.readString();
            addtime = in.readString();
            title = in.readString();
            js_rate_val = in.readString();
            status_text = in.readString();
            invoice_type_text = in.readString();
            // account is read before invoice_obj to match the write order, even though the fields
            // are declared the other way round. A nested object written as null reads back as
            // null.
            account = in.readParcelable(AccountUse.class.getClassLoader());
            invoice_obj = in.readParcelable(InvoiceObj.class.getClassLoader());
            // Reads the rate breakdown through JsRateObj.CREATOR, giving null if a null list was
            // written.
            js_rate_obj = in.createTypedArrayList(JsRateObj.CREATOR);
        }

        public static final Creator<UserSettlemenInfo> CREATOR = new Creator<UserSettlemenInfo>() {
            @Override
            public UserSettlemenInfo createFromParcel(Parcel in) {
                return new UserSettlemenInfo(in);
            }

            @Override
            public UserSettlemenInfo[] newArray(int size) {
                return new UserSettlemenInfo[size];
            }
        };

        /**
         * Gives a fresh empty list when js_rate_obj is null. That list is not stored, so additions
         * to it are dropped.
         */
        public ArrayList<JsRateObj> getJs_rate_obj() {
            return js_rate_obj == null ? new ArrayList<>() : js_rate_obj;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(order_no);
            dest.writeString(uid);
            dest.writeString(product_type);
            dest.writeString(product_id);
            dest.writeString(sku_id);
            dest.writeDouble(y_money);
            dest.writeInt(invoice_type);
            dest.writeString(js_rate);
            dest.writeString(js_moeny);
            dest.writeString(sf_money);
            dest.writeString(user_account_id);
            dest.writeString(user_invoice_id);
            dest.writeInt(status);
            dest.writeString(paytime);
            dest.writeString(memo);
            dest.writeString(txtime);
            dest.writeString(addtime);
            dest.writeString(title);
            dest.writeString(js_rate_val);
            dest.writeString(status_text);
            dest.writeString(invoice_type_text);
            // writeParcelable records the nested object's class name before its contents, which
            // lets readParcelable rebuild it with the class loader given on the read side. flags
            // is passed through unchanged.
            dest.writeParcelable(account, flags);
            dest.writeParcelable(invoice_obj, flags);
            dest.writeTypedList(js_rate_obj);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * May return null, because there is no empty default for nested objects.
         */
        public AccountUse getAccount() {
            return account;
        }

        /**
         * Like most string getters in this class, this maps null to "", so an absent value and an
         * empty one look the same to the caller.
         */
        public String getAddtime() {
            return addtime == null ? "" : addtime;
        }

        public int getId() {
            return id;
        }

        /**
         * May return null when no invoice object was set or parcelled.
         */
        public InvoiceObj getInvoice_obj() {
            return invoice_obj;
        }

        public int getInvoice_type() {
            return invoice_type;
        }

        public String getInvoice_type_text() {
            return invoice_type_text == null ? "" : invoice_type_text;
        }

        public String getJs_moeny() {
            return js_moeny == null ? "" : js_moeny;
        }

        public String getJs_rate() {
            return js_rate == null ? "" : js_rate;
        }

        public String getJs_rate_val() {
            return js_rate_val == null ? "" : js_rate_val;
        }

        public String getMemo() {
            return memo == null ? "" : memo;
        }

        public String getOrder_no() {
            return order_no == null ? "" : order_no;
        }

        public String getPaytime() {
            return paytime == null ? "" : paytime;
        }

        public String getProduct_id() {
            return product_id == null ? "" : product_id;
        }

        public String getProduct_type() {
            return product_type == null ? "" : product_type;
        }

        /**
         * Unlike the other string getters, this returns the field as it is and can return null.
         */
        public String getSf_money() {
            return sf_money;
        }

        public String getSku_id() {
            return sku_id == null ? "" : sku_id;
        }

        public int getStatus() {
            return status;
        }

        public String getStatus_text() {
            return status_text == null ? "" : status_text;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getTxtime() {
            return txtime == null ? "" : txtime;
        }

        public String getUid() {
            return uid == null ? "" : uid;
        }

        public String getUser_account_id() {
            return user_account_id == null ? "" : user_account_id;
        }

        public String getUser_invoice_id() {
            return user_invoice_id == null ? "" : user_invoice_id;
        }

        public double getY_money() {
            return y_money;
        }

        public void setAccount(AccountUse account) {
            this.account = account;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInvoice_obj(InvoiceObj invoice_obj) {
            this.invoice_obj = invoice_obj;
        }

        public void setInvoice_type(int invoice_type) {
            this.invoice_type = invoice_type;
        }

        public void setInvoice_type_text(String invoice_type_text) {
            this.invoice_type_text = invoice_type_text;
        }

        public void setJs_moeny(String js_moeny) {
            this.js_moeny = js_moeny;
        }

        public void setJs_rate(String js_rate) {
            this.js_rate = js_rate;
        }

        /**
         * Stores the list as given. Setting null makes getJs_rate_obj return a new empty list each
         * time it is called.
         */
        public void setJs_rate_obj(ArrayList<JsRateObj> js_rate_obj) {
            this.js_rate_obj = js_rate_obj;
        }

        public void setJs_rate_val(String js_rate_val) {
            this.js_rate_val = js_rate_val;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setPaytime(String paytime) {
            this.paytime = paytime;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setProduct_type(String product_type) {
            this.product_type = product_type;
        }

        public void setSf_money(String sf_money) {
            this.sf_money = sf_money;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatus_text(String status_text) {
            this.status_text = status_text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTxtime(String txtime) {
            this.txtime = txtime;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUser_account_id(String user_account_id) {
            this.user_account_id = user_account_id;
        }

        public void setUser_invoice_id(String user_invoice_id) {
            this.user_invoice_id = user_invoice_id;
        }

        public void setY_money(double y_money) {
            this.y_money = y_money;
        }
    }

    /**
     * One line of the rate breakdown. Its parcel layout is an int, two strings and a double, in
     * that order.
     */
    public static class JsRateObj implements Parcelable {
        private int invoice_type;
        private String title; //费用头
        private String rate; //费用比
        private double money; //费用值

        /**
         * The read order and read types have to match writeToParcel. Reading money with anything
         * other than readDouble would misread it.
         */
        protected JsRateObj(Parcel in) {
            invoice_type = in.readInt();
            title = in.readString();
            rate = in.readString();
            money = in.readDouble();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(invoice_type);
            dest.writeString(title);
            dest.writeString(rate);
            dest.writeDouble(money);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<JsRateObj> CREATOR = new Creator<JsRateObj>() {
            @Override
            public JsRateObj createFromParcel(Parcel in) {
                return new JsRateObj(in);
            }

            @Override
            public JsRateObj[] newArray(int size) {
                return new JsRateObj[size];
            }
        };

        public int getInvoice_type() {
            return invoice_type;
        }

        /**
         * A plain double, which is 0.0 when unset.
         */
        public double getMoney() {
            return money;
        }

        /**
         * rate is a string, so callers that need a number must parse it. This returns "" rather
         * than null.
         */
        public String getRate() {
            return rate == null ? "" : rate;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setInvoice_type(int invoice_type) {
            this.invoice_type = invoice_type;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

    /**
     * Invoice details nested in a settlement record. All 15 fields are parcelled in declaration
     * order, and money is held as a string.
     */
    public static class InvoiceObj implements Parcelable {
        private int id;
        private String uid;
        private String tax_number;  //税号
        private String buy_company_name;
        private String sale_company_name;
        private String money;
        private int type;
        private int status; //发票状态
        private String file; //文件
        private int is_income;
        private String addtime;
        /**
         * The only long in this class, so it is written and read with writeLong/readLong. Using
         * readInt here would shift every read after it.
         */
        private long checktime;
        private int order_num;
        private int order_type; //订单类型
        private String memo; //备注

        /**
         * Mirrors writeToParcel field for field. The int, string and long reads have to line up
         * with the writes.
         */
        protected InvoiceObj(Parcel in) {
            id = in.readInt();
            uid = in.readString();
            tax_number = in.readString();
            buy_company_name = in.readString();
            sale_company_name = in.readString();
            money = in.readString();
            type = in.readInt();
            status = in.readInt();
            file = in.readString();
            is_income = in.readInt();
            addtime = in.readString();
            checktime = in.readLong();
            order_num = in.readInt();
            order_type = in.readInt();
            memo = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(uid);
            dest.writeString(tax_number);
            dest.writeString(buy_company_name);
            dest.writeString(sale_company_name);
            dest.writeString(money);
            dest.writeInt(type);
            dest.writeInt(status);
            dest.writeString(file);
            dest.writeInt(is_income);
            dest.writeString(addtime);
            dest.writeLong(checktime);
            dest.writeInt(order_num);
            dest.writeInt(order_type);
            dest.writeString(memo);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<InvoiceObj> CREATOR = new Creator<InvoiceObj>() {
            @Override
            public InvoiceObj createFromParcel(Parcel in) {
                return new InvoiceObj(in);
            }

            @Override
            public InvoiceObj[] newArray(int size) {
                return new InvoiceObj[size];
            }
        };

        public String getAddtime() {
            return addtime == null ? "" : addtime;
        }

        public String getBuy_company_name() {
            return buy_company_name == null ? "" : buy_company_name;
        }

        /**
         * Returns the raw long, which is 0 if it was never set.
         */
        public long getChecktime() {
            return checktime;
        }

        public String getFile() {
            return file == null ? "" : file;
        }

        public int getId() {
            return id;
        }

        /**
         * Returns the raw int, with 0 when unset. This class does not define any meaning for its
         * values.
         */
        public int getIs_income() {
            return is_income;
        }

        public String getMemo() {
            return memo == null ? "" : memo;
        }

        public String getMoney() {
            return money == null ? "" : money;
        }

        public int getOrder_num() {
            return order_num;
        }

        public int getOrder_type() {
            return order_type;
        }

        public String getSale_company_name() {
            return sale_company_name == null ? "" : sale_company_name;
        }

        public int getStatus() {
            return status;
        }

        public String getTax_number() {
            return tax_number == null ? "" : tax_number;
        }

        public int getType() {
            return type;
        }

        public String getUid() {
            return uid == null ? "" : uid;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setBuy_company_name(String buy_company_name) {
            this.buy_company_name = buy_company_name;
        }

        public void setChecktime(long checktime) {
            this.checktime = checktime;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_income(int is_income) {
            this.is_income = is_income;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setOrder_num(int order_num) {
            this.order_num = order_num;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }

        public void setSale_company_name(String sale_company_name) {
            this.sale_company_name = sale_company_name;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTax_number(String tax_number) {
            this.tax_number = tax_number;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

    }

    /**
     * Bank account details nested in a settlement record. Four strings are parcelled in
     * declaration order.
     */
    public static class AccountUse implements Parcelable {
        /**
         * "bank_name":
         * "card_number"
         * "account_name"  户头
         * "deposit_bank_name": 开户行
         */
        private String bank_name;
        private String card_number;
        private String account_name;
        private String deposit_bank_name;

        /**
         * This is the only constructor, so the class has no no-argument constructor. The four
         * reads follow the same order as writeToParcel.
         */
        protected AccountUse(Parcel in) {
            bank_name = in.readString();
            card_number = in.readString();
            account_name = in.readString();
            deposit_bank_name = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(bank_name);
            dest.writeString(card_number);
            dest.writeString(account_name);
            dest.writeString(deposit_bank_name);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<AccountUse> CREATOR = new Creator<AccountUse>() {
            @Override
            public AccountUse createFromParcel(Parcel in) {
                return new AccountUse(in);
            }

            @Override
            public AccountUse[] newArray(int size) {
                return new AccountUse[size];
            }
        };

        /**
         * The getters in this class map null to "", so a missing value shows as an empty string.
         */
        public String getAccount_name() {
            return account_name == null ? "" : account_name;
        }

        public String getBank_name() {
            return bank_name == null ? "" : bank_name;
        }

        public String getCard_number() {
            return card_number == null ? "" : card_number;
        }

        public String getDeposit_bank_name() {
            return deposit_bank_name == null ? "" : deposit_bank_name;
        }

        public void setAccount_name(String account_name) {
            this.account_name = account_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public void setCard_number(String card_number) {
            this.card_number = card_number;
        }

        public void setDeposit_bank_name(String deposit_bank_name) {
            this.deposit_bank_name = deposit_bank_name;
        }
    }

}
