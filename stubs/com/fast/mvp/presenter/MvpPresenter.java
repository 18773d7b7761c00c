// Stand-in for the in-house com.fast.mvp framework (not served): the presenter type that
// com.fast.library.BaseActivity is parameterised with. No presenter of the app adds members to it.
package com.fast.mvp.presenter;

public interface MvpPresenter {
}
