package com.galvirex.dialog;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Dialog数据
 */
public class SelectListDialogData {

    private String checkStr;

    public void setCheckStr(String checkStr) {
        // Null or empty is stored as "", which setSelectStrList treats as no preselection.
        this.checkStr = TextUtils.isEmpty(checkStr) ? "" : checkStr;
    }

    public static class SelectStr {

        //显示的名称
        String str;
        //对应的 选项
        String str_op;
        //是否选中
        boolean check;

        public String getStr() {
            return str;
        }

        public String getStr_op() {
            return str_op;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public void setStr(String str) {
            this.str = str;
        }

        public void setStr_op(String str_op) {
            this.str_op = str_op;
        }
    }

    private List<SelectStr> selectStrList;

    private SelectListDialogFragment.DialogListListener dialogListListener;

    /**
     * Call setCheckStr first, because preselection is applied only at this call, and only at the
     * first one after it. Items are only ever set to checked here, never cleared.
     */
    public void setSelectStrList(List<SelectStr> selectStrList) {
        this.selectStrList = selectStrList;
        //单独赋值一次 是否选中
        if(!TextUtils.isEmpty(checkStr)){
            List<String> checkedList = Arrays.asList(checkStr.split(","));
            for(SelectStr selectStr : selectStrList){
                // Each comma-separated entry must equal a label. For example, checkStr "Java,Kotlin"
                // checks "Java" and "Kotlin", but not an item named "Kot".
                if(checkedList.contains(selectStr.getStr())){
                    selectStr.setCheck(true);
                }
            }
            // Applied once: the dialog's taps set the list again and must be able to uncheck.
            checkStr = "";

        }
    }


    public SelectListDialogFragment.DialogListListener getDialogListListener() {
        return dialogListListener;
    }

    public List<SelectStr> getSelectStrList() {
        return selectStrList;
    }

    public void setDialogListListener(SelectListDialogFragment.DialogListListener dialogListListener) {
        this.dialogListListener = dialogListListener;
    }
}
