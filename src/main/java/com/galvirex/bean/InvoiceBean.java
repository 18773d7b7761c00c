/*
 * Holds a list of invoice records plus a selected id, and defines InvoiceInfo, which Android
 * components can pass between them as a Parcelable. InvoiceInfo is written field by field in
 * writeToParcel and rebuilt by its Parcel constructor through CREATOR, so the two must read and
 * write the same fields in the same order. Most String getters turn null into an empty string, and
 * int fields read 0 until set.
 */
package com.galvirex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class InvoiceBean {
    private List<InvoiceInfo> list;
    /**
     * Primitive int, so an unset selection reads as 0; nothing here checks that it matches an id
     * in the list.
     */
    private int select_id;

    public List<InvoiceInfo> getList() {
        // While list is null this returns a new empty ArrayList on each call without storing it,
        // so items added to that result are lost.
        return this.list == null ? new ArrayList() : this.list;
    }

    public int getSelect_id() {
        return this.select_id;
    }

    public void setList(List<InvoiceInfo> list) {
        this.list = list;
    }

    public void setSelect_id(int selectId) {
        this.select_id = selectId;
    }

    public static class InvoiceInfo implements Parcelable {
        /**
         * Parcelable requires this public static CREATOR. createFromParcel delegates to the
         * protected constructor, and newArray returns an array of nulls of the requested size.
         */
        public static final Creator<InvoiceInfo> CREATOR = new Creator<InvoiceInfo>() {
            @Override
            public InvoiceInfo createFromParcel(Parcel in) {
                return new InvoiceInfo(in);
            }

            @Override
            public InvoiceInfo[] newArray(int size) {
                return new InvoiceInfo[size];
            }
        };
        private String addtime;
        private String buy_company_name;
        private int checktime;

        private String file;
        private int id;
        private int is_income;
        private String memo;
        private String money;

        private int order_num;
        private int order_type;
        private String sale_company_name;
        private int state;
        private int type;
        /**
         * No setter exists for this field; in the code here it gets a value only from the Parcel
         * constructor.
         */
        private int type_child;
        private String uid;
        private String sub_company_name;
        private String tax_number;
        private boolean isChoose;

        /**
         * This is the only constructor, so instances are built from a Parcel. Fields are read in
         * exactly the order writeToParcel writes them, from id and uid through to type_child last.
         * Inserting or reordering a field on one side alone shifts every later read and fills
         * fields with the wrong values.
         */
        protected InvoiceInfo(Parcel in) {
            id = in.readInt();
            uid = in.readString();
            tax_number = in.readString();
            buy_company_name = in.readString();
            sale_company_name = in.readString();
            money = in.readString();
            type = in.readInt();
            state = in.readInt();
            file = in.readString();
            is_income = in.readInt();
            addtime = in.readString();
            checktime = in.readInt();
            order_num = in.readInt();
            order_type = in.readInt();
            memo = in.readString();
            sub_company_name = in.readString();
            // The boolean travels as one byte: writeToParcel sends 1 for true and 0 for false, and
            // any nonzero byte reads back as true.
            isChoose = in.readByte() != 0;
            type_child = in.readInt();
        }

        /**
         * Mirrors the Parcel constructor; a new field must be written here and read there at the
         * same position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(uid);
            dest.writeString(tax_number);
            dest.writeString(buy_company_name);
            dest.writeString(sale_company_name);
            dest.writeString(money);
            dest.writeInt(type);
            dest.writeInt(state);
            dest.writeString(file);
            dest.writeInt(is_income);
            dest.writeString(addtime);
            dest.writeInt(checktime);
            dest.writeInt(order_num);
            dest.writeInt(order_type);
            dest.writeString(memo);
            dest.writeString(sub_company_name);
            dest.writeByte((byte) (isChoose ? 1 : 0));
            dest.writeInt(type_child);
        }

        /**
         * Returning 0 means the flattened form carries no special objects such as file
         * descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        public String getAddtime() {
            return this.addtime == null ? "" : this.addtime;
        }

        public String getBuy_company_name() {
            return this.buy_company_name == null ? "" : this.buy_company_name;
        }


        /**
         * checktime is an int while addtime is a String, so the two times need different handling.
         */
        public int getChecktime() {
            return this.checktime;
        }

        public String getFile() {
            return this.file == null ? "" : this.file;
        }

        public int getId() {
            return this.id;
        }

        public int getIs_income() {
            return this.is_income;
        }

        public String getMemo() {
            return this.memo == null ? "" : this.memo;
        }

        public String getMoney() {
            // Unlike the other String getters, this has no null guard and returns null when money
            // was never set.
            return this.money;
        }

        public int getOrder_num() {
            return this.order_num;
        }

        public int getOrder_type() {
            return this.order_type;
        }

        public String getSale_company_name() {
            return this.sale_company_name == null ? "" : this.sale_company_name;
        }

        public int getState() {
            return this.state;
        }

        public String getSub_company_name() {
            return this.sub_company_name == null ? "" : this.sub_company_name;
        }

        public String getTax_number() {
            return this.tax_number == null ? "" : this.tax_number;
        }

        public int getType() {
            return this.type;
        }

        /**
         * Rate code the invoice was added with, 21 to 23 (see AddInvoiceActivity.showSelectRate).
         */
        public int getType_child() {
            return this.type_child;
        }

        public String getUid() {
            return this.uid == null ? "" : this.uid;
        }

        /**
         * isChoose is included in the Parcel, so its value survives passing the object between
         * components.
         */
        public boolean isChoose() {
            return this.isChoose;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setBuy_company_name(String buyCompanyName) {
            this.buy_company_name = buyCompanyName;
        }

        public void setChecktime(int checktime) {
            this.checktime = checktime;
        }

        public void setChoose(boolean choose) {
            this.isChoose = choose;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_income(int isIncome) {
            this.is_income = isIncome;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setOrder_num(int orderNum) {
            this.order_num = orderNum;
        }

        public void setOrder_type(int orderType) {
            this.order_type = orderType;
        }

        public void setSale_company_name(String saleCompanyName) {
            this.sale_company_name = saleCompanyName;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setSub_company_name(String subCompanyName) {
            this.sub_company_name = subCompanyName;
        }

        public void setTax_number(String taxNumber) {
            this.tax_number = taxNumber;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
