/*
 * Binds the six annotated view fields of the evaluation screen to views in the layout, and later
 * releases them. bind finds each id through the ButterKnife finder and casts the view to the
 * field's type. unbind sets the same six fields back to null so the activity no longer holds
 * references to those views.
 */
package com.galvirex.solutions;

import android.view.View;

import butterknife.ButterKnife;

import com.galvirex.R;

public class ProjectZBEvaluationActivity$$ViewBinder<T extends com.galvirex.solutions.ProjectZBEvaluationActivity> implements ButterKnife.ViewBinder<T> { 
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView treats a missing id as an error, and the quoted field name is used only
		// in that error message.
		view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
		target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
		view = finder.findRequiredView(source, R.id.name, "field 'name'");
		target.name = finder.castView(view, R.id.name, "field 'name'");
		view = finder.findRequiredView(source, R.id.ranktv, "field 'ranktv'");
		target.ranktv = finder.castView(view, R.id.ranktv, "field 'ranktv'");
		view = finder.findRequiredView(source, R.id.ranktip, "field 'ranktip'");
		target.ranktip = finder.castView(view, R.id.ranktip, "field 'ranktip'");
		view = finder.findRequiredView(source, R.id.rb_rank, "field 'rbRank'");
		target.rbRank = finder.castView(view, R.id.rb_rank, "field 'rbRank'");
		view = finder.findRequiredView(source, R.id.list, "field 'listView'");
		target.listView = finder.castView(view, R.id.list, "field 'listView'");
	}

	/**
	 * The fields cleared here must match the fields assigned in bind, one for one.
	 */
	@Override public void unbind(T target) {
		target.imgHead = null;
		target.name = null;
		target.ranktv = null;
		target.ranktip = null;
		target.rbRank = null;
		target.listView = null;
	}
}
