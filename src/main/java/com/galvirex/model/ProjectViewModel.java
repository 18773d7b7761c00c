/*
 * ViewModel that shares one list of project contracts among observers: a caller pushes a list
 * through setProjectContracts, and whoever observes getProjectContracts receives it.
 */
package com.galvirex.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.galvirex.cloud.entity.ProjectEntry;

import java.util.List;

public class ProjectViewModel extends ViewModel {
    private final MutableLiveData<List<ProjectEntry.Contract>> projectContracts  = new MutableLiveData<>();

    /**
     * LiveData.setValue must run on the main thread. The list reference is published as given, so
     * later changes made inside that list do not notify observers.
     */
    public void setProjectContracts(List<ProjectEntry.Contract> projectContracts) {
        this.projectContracts.setValue(projectContracts);
    }

    public LiveData<List<ProjectEntry.Contract>> getProjectContracts() {
        return projectContracts;
    }

}
