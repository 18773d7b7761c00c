package com.galvirex.activity;

/**
 * 技术圈文章的评论列表网页，地址在 extra "url" 中。
 */
public class SnsCommentListActivity extends WebActivity {
}
