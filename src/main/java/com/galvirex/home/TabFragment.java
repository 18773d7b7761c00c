/*
 * Abstract base that adds no members of its own to BaseLazyFragment.
 */
package com.galvirex.home;

import com.galvirex.base.BaseLazyFragment;

public abstract class TabFragment extends BaseLazyFragment {
}
