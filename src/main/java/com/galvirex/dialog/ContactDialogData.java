/*
 * Carries the contact values that ContactDialogFragment shows: the name, phone and email and the
 * wx, qq and wb handles, along with the listener it reports to. Each field is a plain get/set pair
 * with no checks, so null or empty values pass through unchanged.
 */
package com.galvirex.dialog;

/**
 * Contact values shown by ContactDialogFragment and the listener told the tapped value.
 */
public class ContactDialogData {

    private String name;
    private String phone;
    private String email;
    private String wx;
    private String qq;
    private String wb;

    /**
     * The listener is kept on the same object as the values, so the fragment gets both from one
     * place; nothing in this class calls it.
     */
    private ContactDialogFragment.DialogListListener dialogListListener;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWx() {
        return wx;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWb() {
        return wb;
    }

    public void setWb(String wb) {
        this.wb = wb;
    }

    public ContactDialogFragment.DialogListListener getDialogListListener() {
        return dialogListListener;
    }

    public void setDialogListListener(ContactDialogFragment.DialogListListener dialogListListener) {
        this.dialogListListener = dialogListListener;
    }
}
