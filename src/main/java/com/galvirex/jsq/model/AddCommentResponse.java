/*
 * Holds the id returned after a comment is added.
 */
package com.galvirex.jsq.model;

public class AddCommentResponse {

    public long id;
}
