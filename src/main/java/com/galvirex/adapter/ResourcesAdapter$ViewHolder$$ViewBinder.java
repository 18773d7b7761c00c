/*
 * Connects the six views of ResourcesAdapter.ViewHolder to their ids in a row layout and releases
 * them again. bind finds each id in source through the finder, casts the view to the field's
 * declared type and assigns it to the target. unbind sets those fields back to null.
 * ResourcesAdapter's ViewHolder constructor reaches bind through ButterKnife.bind, so
 * item_operat_resources must contain every id used here.
 */
package com.galvirex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvirex.R;

public class ResourcesAdapter$ViewHolder$$ViewBinder<T extends com.galvirex.adapter.ResourcesAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, naming the quoted field, when an id is missing, so a partial layout
   * cannot be bound. castView types each view to match its field, for example RelativeLayout for
   * the container.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_operat_resources_name, "field 'tvOperatResourcesName'");
    target.tvOperatResourcesName = finder.castView(view, R.id.tv_operat_resources_name, "field 'tvOperatResourcesName'");
    view = finder.findRequiredView(source, R.id.tv_operat_resources_desc, "field 'tvOperatResourcesDesc'");
    target.tvOperatResourcesDesc = finder.castView(view, R.id.tv_operat_resources_desc, "field 'tvOperatResourcesDesc'");
    view = finder.findRequiredView(source, R.id.tv_operat_resources_view, "field 'tvOperatResourcesView'");
    target.tvOperatResourcesView = finder.castView(view, R.id.tv_operat_resources_view, "field 'tvOperatResourcesView'");
    view = finder.findRequiredView(source, R.id.tv_operat_resources_price, "field 'tvOperatResourcesPrice'");
    target.tvOperatResourcesPrice = finder.castView(view, R.id.tv_operat_resources_price, "field 'tvOperatResourcesPrice'");
    view = finder.findRequiredView(source, R.id.fl_operat_resources_container, "field 'flOperatResourcesContainer'");
    target.flOperatResourcesContainer = finder.castView(view, R.id.fl_operat_resources_container, "field 'flOperatResourcesContainer'");
  }

  /**
   * Nulls every field that bind assigned, so the holder drops its view references.
   */
  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvOperatResourcesName = null;
    target.tvOperatResourcesDesc = null;
    target.tvOperatResourcesView = null;
    target.tvOperatResourcesPrice = null;
    target.flOperatResourcesContainer = null;
  }
}
