/*
 * Declares an unknown, employer and employee mode, and a setter taking one of them.
 */
package com.galvirex.fragment;

public interface IWorkDashboardFragment {
    int MODE_UNKNOWN = -1;
    int MODE_EMPLOYER = 0;
    int MODE_EMPLOYEE = 1;

    void setMode(int mode);
}
