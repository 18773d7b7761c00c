/*
 * Edits the signed-in user's resume: a personal description, a list of skills and a list of work
 * experiences. Each time the screen starts, onStart sends three independent requests for them, so
 * returning from any editor shows fresh data. Taps on the description row, the add-skill icon and
 * the add-work text start child screens for a result. A picked skill name opens the skill dialog,
 * whose confirm saves through apiskill_save and then reloads the skill list. Tapping a skill
 * offers edit or delete, and a successful delete also reloads the list. The loaded experience list
 * is kept so it can be handed to the work editor.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.adapter.SkillAdapter;
import com.galvirex.adapter.WorkEditAdapter;
import com.galvirex.bean.Experience;
import com.galvirex.dialog.ListDialogData;
import com.galvirex.dialog.ListDialogFragment;
import com.galvirex.dialog.SkillAddDialogFragment;
import com.galvirex.dialog.SkillDialogData;
import com.galvirex.dialog.YesNoDialogFragment;
import com.galvirex.model.RecordUserResume;
import com.galvirex.model.User;
import com.galvirex.module.Skill;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.body.SkillBody;
import com.galvirex.net.body.UserBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.UserRequest;
import com.galvirex.sign.editwork.WorkEditActivity;

import java.io.Serializable;
import java.util.List;

import retrofit2.Response;

public class UserReCodeActivity extends BaseSwipeActivity implements AdapterView.OnItemClickListener {

    /**
     * listViewSkill handles taps for edit or delete; listViewWork only displays rows.
     */
    private ListView listViewSkill,listViewWork;
    private WorkEditAdapter mAdapterWork;
    private SkillAdapter mAdapter;
    private TextView textViewDesc;
    /**
     * Null until user_experience_get_my_list succeeds; the add-work tap waits on it.
     */
    private List<Experience> experienceList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recode);
        textViewDesc = (TextView) findViewById(R.id.tv_desc);
        listViewWork = (ListView) findViewById(R.id.lv_work);
        mAdapterWork = new WorkEditAdapter(this);
        listViewWork.setAdapter(mAdapterWork);
        listViewSkill = (ListView) findViewById(R.id.lv);
        mAdapter = new SkillAdapter(this);
        listViewSkill.setAdapter(mAdapter);
        listViewSkill.setOnItemClickListener(this);
        // These register the activity itself as listener; onClick calls the base class's handling
        // first.
        findViewById(R.id.iv_skill_add).setOnClickListener(this);
        findViewById(R.id.ll_desc).setOnClickListener(this);
        findViewById(R.id.tv_add_work).setOnClickListener(this);
        findViewById(R.id.iv_skill_add).setVisibility(View.VISIBLE);
        // The skill container stays hidden until a non-empty skill list arrives.
        findViewById(R.id.ll_skill_container_sub).setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so changes made in child screens appear when
        // they return.
        getUserInfo();
        apiskill_listByUser();
        user_experience_get_my_list();
    }

    public void getUserInfo() {
        Api.BaseCallback callback = new Api.BaseCallback<BaseResulty<User>>() {
            @Override
            public void success(BaseResulty<User> baseResulty, Response response) {
                super.success(baseResulty, response);
                if (baseResulty.getStatus() == 1) {
                    RecordUserResume recordUserResume = baseResulty.getData().getRecordUserResume();
                    if (recordUserResume != null) {
                        // Only a non-empty description replaces the text; an empty or missing one
                        // leaves whatever is shown.
                        if (!TextUtils.isEmpty(recordUserResume.getPersonaldetails())) {
                            textViewDesc.setText(getDescInfo(recordUserResume.getPersonaldetails()));
                        }
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        };
        Api.getService().apiwo_index(new UserBody().getMap()).enqueue(callback);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_desc:
                // Request code 100 is matched in onActivityResult, which reads the edited text
                // from the "desc" extra.
                startActivityForResult(new Intent(this, UserDescActivity.class), 100);
                break;
            case R.id.iv_skill_add:
                Intent intent = new Intent(this, SearchTextActivity.class);
                // "select_skill" is passed to SearchTextActivity; the chosen name comes back as
                // "text" under request code 1001.
                intent.putExtra("url", "select_skill");
                startActivityForResult(intent, 1001);
                break;
            case R.id.tv_add_work:
                // Until the experience list has loaded once, this tap does nothing.
                if (experienceList == null) return;
                Intent intentWork = new Intent(UserReCodeActivity.this, WorkEditActivity.class);
                // The cast requires the list object returned by the API to be Serializable.
                intentWork.putExtra("experienceList", (Serializable) experienceList);
                // There is no result handling for 101; onStart refreshes the experience list when
                // this screen returns.
                startActivityForResult(intentWork,101);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With RESULT_OK, the data intent is read without a null check, so the child screen must
        // return one.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            String desc = data.getStringExtra("desc");
            // The new text is only shown here, trimmed by getDescInfo; this screen does not send
            // it.
            textViewDesc.setText(getDescInfo(desc));
        } else if (requestCode == 1001 && resultCode == RESULT_OK) {
            String skillName = data.getStringExtra("text");
            // The new Skill carries only a name, so the dialog opens with that name, no id is
            // copied, and the save goes out without a skill id.
            Skill skill = new Skill();
            skill.setSkill_name(skillName);
            showSkillDialogUpdata(skill);
        }
    }

    /**
     * Keeps at most the first 200 characters: 350 characters give 200, and 50 give all 50. desc
     * must be non-null.
     */
    public String getDescInfo(String desc) {
        int length = desc.length();
        return desc.substring(0, length > 200 ? 200 : length);
    }


    public void apiskill_listByUser() {
        SkillBody body = new SkillBody();
        Api.BaseCallback callback = new Api.BaseCallback<BaseResulty<List<Skill>>>() {
            @Override
            public void success(BaseResulty<List<Skill>> baseResulty, Response response) {
                super.success(baseResulty, response);
                if (baseResulty.getStatus() == 1) {
                    mAdapter.setContent(baseResulty.getData());
                    // Null or empty data hides the container; mAdapter has already been given the
                    // same data.
                    if (baseResulty.getData() == null || baseResulty.getData().size() == 0) {
                        findViewById(R.id.ll_skill_container_sub).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.ll_skill_container_sub).setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        };
        Api.getService().apiskill_listByUser(body.getMap()).enqueue(callback);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        final Skill skill = (Skill) parent.getAdapter().getItem(position);
        ListDialogData data = new ListDialogData();
        // The order matters: in the listener, index 0 is edit and index 1 is delete.
        data.setmItems(new String[]{"编辑", "删除"});
        data.setDialogListListener(new ListDialogFragment.DialogListListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        showSkillDialogUpdata(skill);
                        break;
                    case 1:
                        // Only the id is copied, so the delete request carries just skill_id.
                        Skill tempDeteleSkill = new Skill();
                        tempDeteleSkill.setSkill_id(skill.getSkill_id());
                        Api.BaseCallback callback = new Api.BaseCallback<BaseResulty>() {
                            @Override
                            public void success(BaseResulty baseResulty, Response response) {
                                super.success(baseResulty, response);
                                if (baseResulty.getStatus() == 1) {
                                    // A successful delete reloads the whole skill list rather than
                                    // removing the row locally.
                                    apiskill_listByUser();
                                }
                            }
                        };
                        Api.getService().apiskill_delete(tempDeteleSkill.getMap()).enqueue(callback);
                        break;
                }
            }
        });
        ListDialogFragment fragment = new ListDialogFragment();
        fragment.setmDialogData(data);
        fragment.show(getSupportFragmentManager(), "");
    }

    /**
     * A null skill opens an empty dialog. Otherwise its name and level prefill the dialog, and its
     * id is kept so the save targets that skill.
     */
    public void showSkillDialogUpdata(final Skill skill) {

        SkillDialogData skillDilaogData = new SkillDialogData();
        if (skill != null) {
            skillDilaogData.setSkillName(skill.getSkill_name());
            skillDilaogData.setSkillLevel(skill.getSkill_level());
        }
        skillDilaogData.setOnSkillDialogListener(new YesNoDialogFragment.OnSkillDialogListener() {
            @Override
            public void onListener(String value, int level) {
                // A fresh Skill is filled from the dialog's values instead of changing the tapped
                // item, so the list shows the change only after the reload.
                Skill updateSkill = new Skill();
                updateSkill.setSkill_name(value);
                updateSkill.setSkill_level(level);

                if (skill != null) {
                    updateSkill.setSkill_id(skill.getSkill_id());
                }
                Api.BaseCallback callback = new Api.BaseCallback<BaseResulty>() {

                    @Override
                    public void success(BaseResulty baseResulty, Response response) {
                        super.success(baseResulty, response);
                        if (baseResulty.getStatus() == 1) {
                            apiskill_listByUser();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                    }
                };
                Api.getService().apiskill_save(updateSkill.getMap()).enqueue(callback);
            }
        });

        SkillAddDialogFragment skillDialog = new SkillAddDialogFragment();
        skillDialog.setmDialogData(skillDilaogData);
        skillDialog.show(getSupportFragmentManager(), "");
    }

    public void user_experience_get_my_list() {
        ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty<List<Experience>>>() {
            @Override
            public void success(BaseResulty<List<Experience>> baseResulty, Response response) {
                super.success(baseResulty, response);
                if (baseResulty.getStatus() == 1) {
                    // Kept for the work editor as well as shown in mAdapterWork.
                    experienceList = baseResulty.getData();
                    mAdapterWork.setContent(experienceList);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        };
        ApiV2.getService().user_experience_get_my_list(new UserRequest().getMap()).enqueue(callback);
    }
}
