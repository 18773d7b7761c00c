package com.galvirex.adapter;

import android.content.Context;

import com.galvirex.modelv2.Skill;
import com.galvirex.netv2.data.ProjectFormData;

import java.util.List;

/**
 * Grid of project stages that already exist; any number can be selected. With showHint, a stage's
 * hint links to its help page.
 */
public class StageSelectAdapter extends OptionGridAdapter {

    public StageSelectAdapter(Context context) {
        super(context);
    }

    public void setData(Context context, List<ProjectFormData.FormOption<Skill>> stages, String selected, boolean showHint) {
        setShowHint(showHint);
        setData(context, stages, selected);
    }

    /**
     * The selected stage ids, comma separated.
     */
    public String getSelectedStages() {
        return getSelected();
    }

    @Override
    protected void onOptionClick(String id) {
        if (!getSelectedIds().remove(id)) {
            getSelectedIds().add(id);
        }
    }
}
