package com.galvirex.base;

import androidx.fragment.app.Fragment;

/**
 * 作为带标题的分页页面使用的碎片。
 */
public class BaseTitledFragment extends Fragment {
}
