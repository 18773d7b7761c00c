/*
 * Base for lazily loaded tab fragments; each subclass supplies a name.
 */
package com.galvirex.tab;

import com.galvirex.base.BaseLazyFragment;

public abstract class TabFragment extends BaseLazyFragment {

    public abstract String getName();

}
