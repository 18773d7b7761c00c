/*
 * Holds a list of account records, each of which can be written to and rebuilt from an Android
 * Parcel so it can move between components. The outer class only wraps the list. AccountInfo
 * carries the fields, returns empty strings in place of null on read, and keeps a selection flag
 * alongside the data. Parcel writing and reading must walk the fields in one shared order, so both
 * sides have to change together.
 */
package com.galvirex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AccountListBean {

    private List<AccountInfo> list;

    /**
     * Returns a new empty ArrayList when no list is set. Items added to that returned list are not
     * stored back into this bean, so call setList to keep them.
     */
    public List<AccountInfo> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<AccountInfo> list) {
        this.list = list;
    }

    /**
     * The only constructor takes a Parcel, so instances come from CREATOR or a subclass rather
     * than from plain construction.
     */
    public static class AccountInfo implements Parcelable {
        private String address;
        private String addtime;
        private String bank_number;
        private boolean isChoose;
        private String company_address;
        private String company_name;
        private String company_tel;
        private String email;
        private int id;
        private String status;
        private String tax_number;
        private String uid;

        /**
         * Reads fields in exactly the order writeToParcel writes them: id, uid, company_name,
         * tax_number, company_address, company_tel, bank_number, address, addtime, status, email,
         * then the flag byte. A mismatch shifts every later value into the wrong field.
         */
        protected AccountInfo(Parcel in) {
            id = in.readInt();
            uid = in.readString();
            company_name = in.readString();
            tax_number = in.readString();
            company_address = in.readString();
            company_tel = in.readString();
            bank_number = in.readString();
            address = in.readString();
            addtime = in.readString();
            status = in.readString();
            email = in.readString();
            // Any nonzero byte counts as true, which matches the 1 or 0 written by writeToParcel.
            isChoose = in.readByte() != 0;
        }

        public static final Creator<AccountInfo> CREATOR = new Creator<AccountInfo>() {
            @Override
            public AccountInfo createFromParcel(Parcel in) {
                return new AccountInfo(in);
            }

            @Override
            public AccountInfo[] newArray(int size) {
                return new AccountInfo[size];
            }
        };

        /**
         * String getters here return "" instead of null. Callers can skip null checks but cannot
         * tell an absent value from an empty one.
         */
        public String getAddress() {
            return address == null ? "" : address;
        }

        public String getAddtime() {
            return addtime == null ? "" : addtime;
        }

        public String getBank_number() {
            return bank_number == null ? "" : bank_number;
        }

        public String getCompany_address() {
            return company_address == null ? "" : company_address;
        }

        public String getCompany_name() {
            return company_name == null ? "" : company_name;
        }

        public String getCompany_tel() {
            return company_tel == null ? "" : company_tel;
        }

        public String getEmail() {
            return email == null ? "" : email;
        }

        public int getId() {
            return id;
        }

        public String getStatus() {
            return status == null ? "" : status;
        }

        public String getTax_number() {
            return tax_number == null ? "" : tax_number;
        }

        public String getUid() {
            return uid == null ? "" : uid;
        }

        public boolean isChoose() {
            return isChoose;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setBank_number(String bank_number) {
            this.bank_number = bank_number;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }

        public void setCompany_address(String company_address) {
            this.company_address = company_address;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public void setCompany_tel(String company_tel) {
            this.company_tel = company_tel;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTax_number(String tax_number) {
            this.tax_number = tax_number;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(uid);
            dest.writeString(company_name);
            dest.writeString(tax_number);
            dest.writeString(company_address);
            dest.writeString(company_tel);
            dest.writeString(bank_number);
            dest.writeString(address);
            dest.writeString(addtime);
            dest.writeString(status);
            dest.writeString(email);
            dest.writeByte((byte) (isChoose ? 1 : 0));
        }
    }
}
