// Stand-in for the in-house com.fast.library framework (not served): one page of a BannerView:
// createView makes the page's view, convert fills it with the page's data.
package com.fast.library.banner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {

    View createView(Context context);

    void convert(Context context, View view, int position, T data);
}
