/*
 * Base for the hire detail tabs: each supplies its tab title and keeps the hire passed to setData.
 */
package com.galvirex.hire.detail;

import com.galvirex.base.BaseLazyFragment;
import com.galvirex.modelv2.Hire;

public abstract class TabFragment extends BaseLazyFragment {
    protected Hire mHire;
    public abstract String getName();

    public void setData(Hire hire) {
        mHire = hire;
    }
}
