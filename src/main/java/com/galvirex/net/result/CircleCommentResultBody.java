/*
 * Wraps the sayComment list from a response; the package-private field is reached from other
 * packages through its getter and setter.
 */
package com.galvirex.net.result;

import com.galvirex.model.CircleComment;

import java.util.List;

public class CircleCommentResultBody {
    List<CircleComment> sayComment;

    public List<CircleComment> getSayComment() {
        return sayComment;
    }

    public void setSayComment(List<CircleComment> sayComment) {
        this.sayComment = sayComment;
    }
}
