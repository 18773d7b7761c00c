/*
 * Builds the signed parameter map for publishing a cloud job from a CloudJobEntity plus three
 * flags and a remuneration value held on the request. getMap reads most values straight from the
 * entity, sends some under other keys (work hours, remuneration, appointed developer), adds the
 * flags as 1 or 0, and calls mapAdd_x_signature last. The entity must be set, through the
 * constructor or setEntity, before getMap runs.
 */
package com.galvirex.cloud.request;

import android.text.TextUtils;

import com.fast.library.utils.GsonUtils;
import com.galvirex.cloud.entity.CloudJobEntity;
import com.galvirex.netv2.request.UserRequest;

import java.util.Map;

public class PublishCloudJobRequest extends UserRequest {

    private CloudJobEntity entity;
    private String remuneration;
    private boolean mNeedProbation;
    private boolean mNeedInvoice;
    private boolean mNeedPresentHire;

    /**
     * entity is read on every getMap call; a null entity makes getMap throw a NullPointerException
     * at the first getter.
     */
    public PublishCloudJobRequest(CloudJobEntity entity) {
        this.entity = entity;
    }

    @Override
    public Map<String, String> getMap() {
        super.getMap();

        // id is sent only when the entity carries one.
        if (!TextUtils.isEmpty(entity.getId())) {
            map.put("id", entity.getId());
        }
        if (!TextUtils.isEmpty(entity.getPre_appoint_uid())) {
            map.put("pre_appoint_uid", entity.getPre_appoint_uid());
        }

        if (!TextUtils.isEmpty(entity.getMatch_directions())) {
            map.put("match_directions", entity.getMatch_directions());
        }
        if (!TextUtils.isEmpty(entity.getDirection_id())) {
            map.put("direction_id", entity.getDirection_id());
        }

        if (!TextUtils.isEmpty(entity.getMatch_skills())) {
            map.put("match_skills", entity.getMatch_skills());
        }

        if (!TextUtils.isEmpty(entity.getFree_work_type())) {
            map.put("free_work_type", entity.getFree_work_type());
        }

        // The entity's work hours go out under the key work_hours_group, and only when above 0.
        if (entity.getWork_hours() > 0) {
            map.put("work_hours_group", String.valueOf(entity.getWork_hours()));
        }

        // Unlike the other numbers, both salary bounds are sent when 0, because the test is >= 0;
        // only a negative value leaves them out, so a minimum of 0 is sent while -1 is dropped.
        if (entity.getMatch_salary_min() >= 0) {
            map.put("match_salary_min", String.valueOf(entity.getMatch_salary_min()));
        }

        if (entity.getMatch_salary_max() >= 0) {
            map.put("match_salary_max", String.valueOf(entity.getMatch_salary_max()));
        }

        if (!TextUtils.isEmpty(entity.getWork_time_type())) {
            map.put("work_time_type", entity.getWork_time_type());
        }

        if (!TextUtils.isEmpty(entity.getWork_time_point())) {
            map.put("work_time_point", entity.getWork_time_point());
        }

        if (!TextUtils.isEmpty(entity.getAddress())) {
            map.put("address", entity.getAddress());
        }

        if (!TextUtils.isEmpty(entity.getDescription())) {
            map.put("description", entity.getDescription());
        }

        // The file list is turned into JSON with GsonUtils and sent whenever the list object
        // exists, even when it holds no items.
        if (entity.getJobFileList() != null) {
            map.put("job_files", GsonUtils.toJson(entity.getJobFileList()));
        }


        // The remuneration set on this request, not on the entity, goes under ys_money_type.
        if (!TextUtils.isEmpty(remuneration)) {
            map.put("ys_money_type", remuneration);
        }

        // The appointed uid is sent a second time as yy_developer_uid; this check is only for
        // null, so an empty string is still sent here although it was skipped for pre_appoint_uid
        // above.
        if (entity.getPre_appoint_uid() != null) {
            map.put("yy_developer_uid", entity.getPre_appoint_uid());
        }

        // The three flags are always present, as "1" when true and "0" otherwise; they default to
        // false, so an untouched request sends all three as "0".
        map.put("is_need_probation", String.valueOf(mNeedProbation ? 1 : 0));
        map.put("is_invoice", String.valueOf(mNeedInvoice ? 1 : 0));
        map.put("publish_present_hire", String.valueOf(mNeedPresentHire ? 1 : 0));

        return mapAdd_x_signature(map);
    }

    public CloudJobEntity getEntity() {
        return entity;
    }

    public void setEntity(CloudJobEntity entity) {
        this.entity = entity;
    }

    public void setNeedInvoice(boolean needInvoice) {
        mNeedInvoice = needInvoice;
    }

    public void setNeedPresentHire(boolean needPresentHire) {
        mNeedPresentHire = needPresentHire;
    }

    public void setNeedProbation(boolean needProbation) {
        mNeedProbation = needProbation;
    }

    public void setRemuneration(String remuneration) {
        this.remuneration = remuneration;
    }
}
