/*
 * ViewModel that shares the current modelv2 UserBond. setUserBondLiveData pushes the value with
 * setValue, so it must run on the main thread, and observers read it through the read-only
 * LiveData getter.
 */
package com.galvirex.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.galvirex.modelv2.UserBond;

public class UserBondViewModel extends ViewModel {
    private final MutableLiveData<UserBond> userBondLiveData  = new MutableLiveData<>();

    public void setUserBondLiveData(UserBond userBonds) {
        userBondLiveData.setValue(userBonds);
    }

    public LiveData<UserBond> getUserBondLiveData() {
        return userBondLiveData;
    }

}
