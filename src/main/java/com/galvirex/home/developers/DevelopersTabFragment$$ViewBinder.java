/*
 * Connects a DevelopersTabFragment to its inflated layout. bind looks up each layout id in the
 * source view, casts it to the type of the matching fragment field and stores it there. It also
 * attaches click listeners that forward taps to the fragment's handler methods. unbind nulls the
 * same view fields afterwards. The fragment calls ButterKnife.bind with itself and its root view
 * right after inflating, before it touches any of these fields.
 */
package com.galvirex.home.developers;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.galvirex.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Typed on the fragment class and placed in the same package, so the binder can assign the
 * fragment's package-private view fields and call its package-private click handlers directly.
 */
public class DevelopersTabFragment$$ViewBinder<T extends DevelopersTabFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup uses findRequiredView, so each id must exist in the layout; the description
     * string names the field or method it serves, which identifies the binding in the error raised
     * when an id is missing. Lookups are independent of each other and run top to bottom, so a
     * missing id stops bind at that point.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local carries each found view from the lookup to the cast or listener setup that
        // follows it, and is then overwritten by the next lookup.
        View view;
        view = (View) finder.findRequiredView(source, R.id.topGb, "field 'topGb'");
        // The explicit cast fails with a ClassCastException if the layout's widget under this id
        // is not a RadioGroup, so a change of widget type in the XML shows up here at bind time.
        target.topGb = (RadioGroup) finder.castView(view, R.id.topGb, "field 'topGb'");
        view = (View) finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
        target.mTabLayout = (SlidingTabLayout) finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
        view = (View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'mViewPager'");
        view = (View) finder.findRequiredView(source, R.id.ll_job_tip, "field 'llJobTip'");
        // The field is declared as a plain View, so the found view is stored without a cast.
        target.llJobTip = view;
        // This id serves two bindings, which is why the description names both the field and the
        // handler: the view is stored in releaseNeed and the same view also gets a click listener.
        view = (View) finder.findRequiredView(source, R.id.release_need, "field 'releaseNeed' and method 'release_need'");
        target.releaseNeed = view;
        // DebouncingOnClickListener ignores further clicks until the click it just handled has
        // been processed, so a quick double tap reaches release_need only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.release_need();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.selectCityTv, "field 'selectCityTv'");
        target.selectCityTv = (TextView) finder.castView(view, R.id.selectCityTv, "field 'selectCityTv'");
        view = (View) finder.findRequiredView(source, R.id.filtersTv, "field 'filtersTv'");
        target.filtersTv = (TextView) finder.castView(view, R.id.filtersTv, "field 'filtersTv'");
        view = (View) finder.findRequiredView(source, R.id.all_choose_container, "field 'all_choose_container'");
        target.all_choose_container = view;
        view = (View) finder.findRequiredView(source, R.id.deveFiltersLl, "field 'deveFiltersLl'");
        target.deveFiltersLl = view;
        // The two title views switch the fragment between its developer and works panels; each one
        // is stored for restyling and also gets a listener calling the matching change handler.
        view = (View) finder.findRequiredView(source, R.id.tv_title_person, "field 'tvTitlePerson' and method 'onTitlePersonChange'");
        target.tvTitlePerson = (TextView) finder.castView(view, R.id.tv_title_person, "field 'tvTitlePerson'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTitlePersonChange();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_title_works, "field 'tvTitleWorks' and method 'onTitleWorksChange'");
        target.tvTitleWorks = (TextView) finder.castView(view, R.id.tv_title_works, "field 'tvTitleWorks'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTitleWorksChange();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.fl_person_content, "field 'flPerwonContent'");
        target.flPerwonContent = (FrameLayout) finder.castView(view, R.id.fl_person_content, "field 'flPerwonContent'");
        view = (View) finder.findRequiredView(source, R.id.ll_works_content, "field 'llWorksContent'");
        target.llWorksContent = (LinearLayout) finder.castView(view, R.id.ll_works_content, "field 'llWorksContent'");
        // The id er_search fills the field etSearch; requestWorks reads its trimmed text as the
        // keyword on every request.
        view = (View) finder.findRequiredView(source, R.id.er_search, "field 'etSearch'");
        target.etSearch = (EditText) finder.castView(view, R.id.er_search, "field 'etSearch'");
        view = (View) finder.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onFilterClick'");
        target.tvFilter = (TextView) finder.castView(view, R.id.tv_filter, "field 'tvFilter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onFilterClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onSearchClick'");
        target.tvSearch = (TextView) finder.castView(view, R.id.tv_search, "field 'tvSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSearchClick();
            }
        });
        // swipeRefreshLayout wraps the works list; the fragment hides it when the first page of
        // works comes back empty.
        view = (View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.ll_works_empty, "field 'llEmpty'");
        target.llEmpty = (LinearLayout) finder.castView(view, R.id.ll_works_empty, "field 'llEmpty'");
        view = (View) finder.findRequiredView(source, R.id.recycler_works, "field 'recyclerViewWorks'");
        target.recyclerViewWorks = (RecyclerView) finder.castView(view, R.id.recycler_works, "field 'recyclerViewWorks'");
        view = (View) finder.findRequiredView(source, R.id.tv_filter_number, "field 'tvFilterNumber'");
        target.tvFilterNumber = (TextView) finder.castView(view, R.id.tv_filter_number, "field 'tvFilterNumber'");
        view = (View) finder.findRequiredView(source, R.id.ll_filter, "field 'llFilter'");
        target.llFilter = (LinearLayout) finder.castView(view, R.id.ll_filter, "field 'llFilter'");
        view = (View) finder.findRequiredView(source, R.id.recycler_filter, "field 'recyclerViewFilter'");
        target.recyclerViewFilter = (RecyclerView) finder.castView(view, R.id.recycler_filter, "field 'recyclerViewFilter'");
        view = (View) finder.findRequiredView(source, R.id.tv_clear_filter, "field 'tvClearFilter' and method 'onFilterClearClick'");
        target.tvClearFilter = (TextView) finder.castView(view, R.id.tv_clear_filter, "field 'tvClearFilter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onFilterClearClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_empty_title, "field 'tvEmptyTitle'");
        target.tvEmptyTitle = (TextView) finder.castView(view, R.id.tv_empty_title, "field 'tvEmptyTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_empty_subtitle, "field 'tvEmptySubTitle'");
        target.tvEmptySubTitle = (TextView) finder.castView(view, R.id.tv_empty_subtitle, "field 'tvEmptySubTitle'");
        // From here on the ids bind only click handlers: no fragment field holds these views, so
        // unbind has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.recurits_filter, "method 'recuritsFilter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.recuritsFilter();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.chooseCity, "method 'chooseCity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.chooseCity();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.filters, "method 'filters'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.filters();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_search, "method 'gotoDevelopersLibrary'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.gotoDevelopersLibrary();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_job_tip, "method 'toJobTip'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toJobTip();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_addll, "method 'new_publish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.new_publish();
            }
        });
    }

    /**
     * Nulls each view field that bind assigned, so afterwards the fragment holds no reference to
     * these views; the click-only ids have no field and are not touched.
     */
    @Override
    public void unbind(T target) {
        target.topGb = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.llJobTip = null;
        target.releaseNeed = null;
        target.selectCityTv = null;
        target.filtersTv = null;
        target.all_choose_container = null;
        target.deveFiltersLl = null;
        target.tvTitlePerson = null;
        target.tvTitleWorks = null;
        target.flPerwonContent = null;
        target.llWorksContent = null;
        target.etSearch = null;
        target.tvFilter = null;
        target.tvSearch = null;
        target.swipeRefreshLayout = null;
        target.llEmpty = null;
        target.recyclerViewWorks = null;
        target.tvFilterNumber = null;
        target.llFilter = null;
        target.recyclerViewFilter = null;
        target.tvClearFilter = null;
        target.tvEmptyTitle = null;
        target.tvEmptySubTitle = null;
    }
}
