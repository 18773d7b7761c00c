/*
 * Minimal contract for showing a progress dialog with a message and hiding it.
 */
package com.galvirex.hire;

public interface IProgressView {
    void showProgressDialog(String msg);

    void hideProgressDialog();
}
