/*
 * Binds the programmer list fragment's views by resource id into its package-visible fields and
 * wires five clicks to its methods. bind runs once after the layout is inflated, and every view it
 * looks up is required. Views that are also fields get cast to the field's declared type, and
 * clicks go through ButterKnife's debouncing listener before the matching target method runs.
 * unbind nulls the same fields so the fragment stops holding its views once they are released.
 */
package com.galvirex.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class GalvirexFragment$$ViewBinder<T extends GalvirexFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each lookup passes a description naming the field or method, which ButterKnife puts in
		// its failure message when the id is missing from the layout.
		view = (View) finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
		target.mTvLocation = finder.castView(view, R.id.tv_location, "field 'mTvLocation'");
		view = (View) finder.findRequiredView(source, R.id.tv_direction, "field 'mTvDirection'");
		target.mTvDirection = finder.castView(view, R.id.tv_direction, "field 'mTvDirection'");
		view = (View) finder.findRequiredView(source, R.id.tv_industry, "field 'mTvIndustry'");
		target.mTvIndustry = finder.castView(view, R.id.tv_industry, "field 'mTvIndustry'");
		view = (View) finder.findRequiredView(source, R.id.tv_sort, "field 'mTvSort'");
		target.mTvSort = finder.castView(view, R.id.tv_sort, "field 'mTvSort'");
		view = (View) finder.findRequiredView(source, R.id.v_divider, "field 'mVDivider'");
		// Plain View fields need no cast, so the found view is assigned directly.
		target.mVDivider = view;
		view = (View) finder.findRequiredView(source, R.id.chooserLl, "field 'chooserLl'");
		target.chooserLl = view;
		view = (View) finder.findRequiredView(source, R.id.filtersll, "field 'filtersll'");
		target.filtersll = view;
		view = (View) finder.findRequiredView(source, R.id.selectCityTv, "field 'selectCityTv'");
		target.selectCityTv = finder.castView(view, R.id.selectCityTv, "field 'selectCityTv'");
		view = (View) finder.findRequiredView(source, R.id.filtersTv, "field 'filtersTv'");
		target.filtersTv = finder.castView(view, R.id.filtersTv, "field 'filtersTv'");
		view = (View) finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'");
		target.ll_empty_view = view;
		// R.id.all is both a field and a click target, so it is cast into the field and then given
		// a listener that calls target.all().
		view = (View) finder.findRequiredView(source, R.id.all, "field 'all' and method 'all'");
		target.all = finder.castView(view, R.id.all, "field 'all'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.all();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.ll_null_view, "field 'll_null_view'");
		target.ll_null_view = view;
		view = (View) finder.findRequiredView(source, R.id.tvNullTip, "field 'tvNullTip'");
		target.tvNullTip = finder.castView(view, R.id.tvNullTip, "field 'tvNullTip'");
		view = (View) finder.findRequiredView(source, R.id.near_to_other, "field 'near_to_other' and method 'nearToOther'");
		target.near_to_other = finder.castView(view, R.id.near_to_other, "field 'near_to_other'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.nearToOther();
			}
		});
		// chooseCity, btn_go and filters only get click listeners; no field keeps these views, so
		// unbind has nothing of theirs to clear.
		view = (View) finder.findRequiredView(source, R.id.chooseCity, "method 'chooseCity'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.chooseCity();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.btn_go, "method 'eventLocation'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.eventLocation();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.filters, "method 'filters'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.filters();
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only fields are cleared here; the click listeners set in bind stay attached to their
		// views.
		target.mTvLocation = null;
		target.mTvDirection = null;
		target.mTvIndustry = null;
		target.mTvSort = null;
		target.mVDivider = null;
		target.chooserLl = null;
		target.filtersll = null;
		target.selectCityTv = null;
		target.filtersTv = null;
		target.ll_empty_view = null;
		target.all = null;
		target.ll_null_view = null;
		target.tvNullTip = null;
		target.near_to_other = null;
	}
}
