/*
 * Lists work-platform jobs by sending status 0 to the shared list request.
 */
package com.galvirex.employment.worktab;

public class AllListFragment extends BaseEmployListFragment {

    @Override
    protected int getStatus() {
        return 0;
    }
}
