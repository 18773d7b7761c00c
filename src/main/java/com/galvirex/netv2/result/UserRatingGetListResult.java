package com.galvirex.netv2.result;

import com.galvirex.modelv2.UserComment;

import java.util.List;

/**
 * A page of ratings of a user (/api/user/userComment, /api/user_rating/get_list); UserCommentActivity reads list.
 */
public class UserRatingGetListResult {

    private List<UserComment> list;

    public List<UserComment> getList() {
        return list;
    }
}
