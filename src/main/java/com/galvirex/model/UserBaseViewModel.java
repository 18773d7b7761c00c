/*
 * ViewModel that shares one UserBaseBean through LiveData. Unlike the other view models here, its
 * getter returns the MutableLiveData itself, so code holding it can also set values directly.
 */
package com.galvirex.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class UserBaseViewModel extends ViewModel {

    private MutableLiveData<UserBaseBean> userBaseLiveData = new MutableLiveData<>();

    public void setUserBaseLiveData(UserBaseBean userBaseLiveData) {
        this.userBaseLiveData.setValue(userBaseLiveData);
    }

    public MutableLiveData<UserBaseBean> getUserBaseLiveData() {
        return userBaseLiveData;
    }

}
