/*
 * Base for cloud-job detail tabs. It holds the job entity that setCloud stores for subclasses to
 * read.
 */
package com.galvirex.cloud.detail.fragment;

import com.galvirex.cloud.entity.CloudJobEntity;
import com.galvirex.tab.TabFragment;

public abstract class CloudTabFragment extends TabFragment {

    protected CloudJobEntity mCloudJobEntity;
    public void setCloud(CloudJobEntity entity){
        this.mCloudJobEntity = entity;
    }

}
