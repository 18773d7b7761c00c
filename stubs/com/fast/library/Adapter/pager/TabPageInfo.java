// Stand-in for the in-house com.fast.library framework (not served): TabPageInfo, one page of a
// TabPagerAdapter: its title, its fragment class and the fragment's arguments.
package com.fast.library.Adapter.pager;

import android.os.Bundle;

public class TabPageInfo {

    final String title;
    final Class<?> fragmentClass;
    final Bundle args;

    public TabPageInfo(String title, Class<?> fragmentClass, Bundle args) {
        this.title = title;
        this.fragmentClass = fragmentClass;
        this.args = args;
    }
}
