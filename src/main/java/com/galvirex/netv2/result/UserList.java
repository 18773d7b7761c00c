package com.galvirex.netv2.result;

import com.galvirex.modelv2.User;

import java.util.List;

/**
 * A page of users (/api/user_list/...). type tells the screen which list it is (0 recommended).
 */
public class UserList {
    int total;
    int pages;
    int type;
    List<User> list;

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<User> getList() {
        return list;
    }

    public void setList(List<User> list) {
        this.list = list;
    }
}
