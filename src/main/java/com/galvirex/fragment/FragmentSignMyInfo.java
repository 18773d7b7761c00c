/*
 * Shows and edits a user's self-introduction, work experience list and education list during one
 * step of a sign-up flow. onCreateView binds the views, onViewCreated attaches one adapter to each
 * list, and every onResume reloads all three from the server and re-attaches the item listeners.
 * Work entries are always written back as a whole JSON list through the save-all endpoint,
 * including on delete, while schools are deleted one by one by id. experienceList and
 * schoolInfoVOList hold the last loaded data and the adapters mirror them. The next button runs
 * isAllowNext and then submit, which saves the work list and on success calls submitSuss.
 */
package com.galvirex.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjoe.utils.ToastHelper;
import com.caltabex.dialog.CommandDialog;
import com.caltabex.event.EventUtils;
import com.caltabex.helper.RouterHelper;
import com.fast.library.tools.ViewTools;
import com.fast.library.ui.ContentView;
import com.google.gson.Gson;
import com.galvirex.R;
import com.galvirex.activity.BindPhoneActivity;
import com.galvirex.activity.EditMainWorkExperienceActivity;
import com.galvirex.adapter.SchoolEditAdapter;
import com.galvirex.adapter.WorkEditAdapter;
import com.galvirex.bean.Experience;
import com.galvirex.dialog.EditDialogData;
import com.galvirex.dialog.EditDialogFragment;
import com.galvirex.helper.UserPref;
import com.galvirex.modelv2.SchoolInfoVO;
import com.galvirex.modelv2.UserHome;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.request.SetRecordBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.DataRequest;
import com.galvirex.netv2.request.ToUserRequest;
import com.galvirex.netv2.request.UserEducationDeleteRequest;
import com.galvirex.netv2.request.UserRequest;
import com.galvirex.sign.track.TrackHelper;
import com.galvirex.view.AutoHeightListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

@ContentView(R.layout.fragment_sign_mine_info)
public class FragmentSignMyInfo extends FragmentBaseSign {

    /**
     * Request code sent with the intent that opens the main-experience editor.
     */
    private static final int REQUEST_CODE_FOR_EDIT_MAIN_EXPERIENCE = 1620;
    TextView tvDesc;
    AutoHeightListView listViewWork;
    View tvAddWork;
    TextView mTvSetMainExperience;
    View tvAddSchool;
    AutoHeightListView lvSchool;
    public LinearLayout llSchool;
    public LinearLayout worlkLl;
    Button mBtnNext;
    TextView mTvEmptyWorkExperienceTip;
    TextView mTvEmptyEducationExperienceTip;
    /**
     * Both lists start empty and are replaced by the server's lists once loaded, so they can
     * become null if the server sends null data; the click handlers check for that.
     */
    private List<Experience> experienceList = new ArrayList<>();
    private List<SchoolInfoVO> schoolInfoVOList = new ArrayList<>();
    private WorkEditAdapter mAdapterWork;//工作经历
    private SchoolEditAdapter mAdapterSchool;//教育经历
    /**
     * Text of the introduction before an edit, used both to skip saving unchanged text and to
     * restore the view when a save fails.
     */
    private CharSequence mOldDesc;
    /**
     * Display flags passed to the school and work adapters; both default to true and are changed
     * through setSchools and setHideWorks.
     */
    boolean showSchools = true;
    boolean showHideWorks = true;

    /**
     * Runs after onCreateView has bound the views, so the list views exist when the adapters are
     * attached.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapterWork = new WorkEditAdapter(getContext());
        listViewWork.setAdapter(mAdapterWork);
        mAdapterSchool = new SchoolEditAdapter(getContext());
        lvSchool.setAdapter(mAdapterSchool);
    }

    /**
     * Reloading on every resume means changes made in the edit screens opened from here show up
     * when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();

        getSelfIntroduction();
        getExperienceList();
        getSchoolInfoList();

        // isRead is inherited; when set, the next button is hidden.
        if (isRead) {
            ViewTools.GONE(mBtnNext);
        }

        listViewWork.setOnItemClickListener(workItemClicklistener);
        listViewWork.setOnItemLongClickListener(workItemLongClickListener);
        lvSchool.setOnItemClickListener(schoolItemClicklistener);
        lvSchool.setOnItemLongClickListener(schoolItemLongClickListener);
    }

    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.iv_add_school://添加教育经历
                // A null list means the server sent no school data, so the add action does
                // nothing.
                if (schoolInfoVOList == null) {
                    return;
                }
                if (canAddSchool()) {
                    RouterHelper.startSchoolEdit(activity(), null);
                }
                break;
            case R.id.iv_edit_desc: //编辑个人介绍
                mOldDesc = tvDesc.getText();
                // The editor receives a title, the current text and the hint; the delegate's
                // onSave returns submitIntroduce's answer, which tells the editor whether to
                // accept the text.
                SimpleTextEditActivity.startActivity(getContext(), "个人介绍", tvDesc.getText().toString(), tvDesc.getHint().toString(), new SimpleTextEditActivity.Delegate() {
                    @Override
                    public boolean onSave(String content) {
                        return submitIntroduce(content);
                    }
                });
                break;
            case R.id.iv_add_work: //添加工作经历
                if (experienceList == null) {
                    return;
                }
                UserPref.readUserInfo().isWorkExperienceInCheckingState();
                if (canAddWork()) {
                    RouterHelper.startWorkEdit(activity(), (Serializable) experienceList);
                }
                break;
            case R.id.btn_next:
                // submit only runs after every isAllowNext check has passed.
                if (isAllowNext()) {
                    submit();
                }
                break;
        }
    }

    /**
     * 某些情况下不允许添加工作经历
     */
    private boolean canAddWork() {
        // The bound-phone check comes first, so a user without a phone is sent to
        // BindPhoneActivity with type 100 and never reaches the count limit.
        if (!UserPref.readUserInfo().isHas_mobile()) {
            ToastHelper.toast("根据互联网法规，请先绑定手机号");
            Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
            intent.putExtra("type", 100);
            startActivity(intent);
            return false;
        }
        // With 10 entries already loaded the add is refused; a null list skips this limit.
        if (experienceList != null && experienceList.size() >= 10) {
            ToastHelper.toast("工作经历最多可添加10个");
            return false;
        }
        return true;
    }

    /**
     * 某些情况下不允许添加教育经历
     */
    private boolean canAddSchool() {
        // Same two checks as canAddWork, applied to the education list.
        if (!UserPref.readUserInfo().isHas_mobile()) {
            ToastHelper.toast("根据互联网法规，请先绑定手机号");
            Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
            intent.putExtra("type", 100);
            startActivity(intent);
            return false;
        }
        if (schoolInfoVOList != null && schoolInfoVOList.size() >= 10) {
            ToastHelper.toast("教育经历最多可添加10个");
            return false;
        }
        return true;
    }

    /**
     * Opens the main-experience editor directly, with no phone or count checks.
     */
    void onClickSetMainExperience() {
        UserPref.readUserInfo().isWorkExperienceInCheckingState();
        gotoSetMainExperience();
    }

    private void gotoSetMainExperience() {
        Intent intent = new Intent(getActivity(), EditMainWorkExperienceActivity.class);
        // The editor receives the current work list as a JSON string in the "data" extra.
        String json = new Gson().toJson(experienceList);
        intent.putExtra("data", json);
        startActivityForResult(intent, REQUEST_CODE_FOR_EDIT_MAIN_EXPERIENCE);
    }

    /**
     * Returns true when the editor may accept the text. Unchanged text returns true without any
     * request.
     */
    private boolean submitIntroduce(String content) {
        if (TextUtils.equals(content, mOldDesc)) {
            return true;
        }

        // For example, a 149-character text is rejected with a toast and false, so the editor
        // keeps the text.
        if (TextUtils.isEmpty(content) || content.length() < 150) {
            ToastHelper.toast("个人介绍不得少于150字");
            return false;
        }

        SetRecordBody body = new SetRecordBody();
        body.content = content;
        Api.BaseCallback<BaseResulty> callback = new Api.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty baseResulty, Response response) {
                // Statuses 1, 3 and 4 all count as saved, and the cached user info is refreshed;
                // any other status restores the old text in tvDesc.
                if (baseResulty.getStatus() == 1 || baseResulty.getStatus() == 3 || baseResulty.getStatus() == 4) {
                    ToastHelper.toast("保存成功");
                    //更新UserInfo缓存
                    UserPref.update();
                } else {
                    super.success(baseResulty, response);
                    tvDesc.setText(mOldDesc);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                tvDesc.setText(mOldDesc);
            }
        };
        Api.getService().saveresume(body.getMap()).enqueue(callback);
        // Returns true as soon as the request is queued, before the server answers; a later
        // failure only restores tvDesc.
        return true;
    }

    /**
     * Opens an EditDialogFragment prefilled with tv's text. On the positive button, non-empty
     * content goes to alertDialogListener and is then shown in tv; empty content or a null
     * listener leaves tv unchanged.
     */
    private void editData(final TextView tv, final EditDialogFragment.AlertDialogListener alertDialogListener) {
        EditDialogData mData = new EditDialogData();
        mData.setOnPositiveListener(new EditDialogFragment.AlertDialogListener() {

            @Override
            public void onPositiveListener(String content) {
                if (!TextUtils.isEmpty(content) && alertDialogListener != null) {
                    alertDialogListener.onPositiveListener(content);
                    tv.setText(content);
                }
            }
        });
        mData.setMessage(tv.getText().toString());
        EditDialogFragment pop = new EditDialogFragment();
        pop.setmDialogData(mData);
        pop.show(getChildFragmentManager(), "EditDialogFragment");
    }

    /**
     * 获取自我介绍
     */
    private void getSelfIntroduction() {
        // Loads the home-page info for the stored uid and uses only its resume plain text; when
        // resume is null, tvDesc keeps whatever it already shows.
        ToUserRequest request = new ToUserRequest();
        request.uid = UserPref.readUid().getUid();
        ApiV2.BaseCallback<BaseResulty<UserHome>> callback = new ApiV2.BaseCallback<BaseResulty<UserHome>>() {
            @Override
            public void success(BaseResulty<UserHome> userHomePageInfoResult, retrofit2.Response response) {
                super.success(userHomePageInfoResult, response);
                if (userHomePageInfoResult.isSuccess() && userHomePageInfoResult.getData().resume != null) {
                    tvDesc.setText(userHomePageInfoResult.getData().resume.plainContent);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        };
        ApiV2.getService().user_get_home_page_info(request.getMap()).enqueue(callback);
    }

    /**
     * 获取工作经历
     */
    public void getExperienceList() {
        // On status 1 the returned list goes to setExperiences, which may save it again to pick a
        // main entry.
        final ApiV2.BaseCallback<BaseResulty<List<Experience>>> callback = new ApiV2.BaseCallback<BaseResulty<List<Experience>>>() {

            @Override
            public void success(BaseResulty<List<Experience>> result, retrofit2.Response response) {
                super.success(result, response);
                if (result.getStatus() == 1) {
                    setExperiences(result.getData());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        };
        ApiV2.getService().user_experience_get_my_list(new UserRequest().getMap()).enqueue(callback);
    }

    /**
     * Marks exactly one entry as main, the one whose id equals valuse, by changing the passed
     * objects in place. It then saves the whole list with skip_overall_validation "1" and, on
     * success, adopts the list and updates the adapter and the empty-state views.
     */
    private void CheckWorkStatus(final List<Experience> mExperiences, String valuse) {
        showLoading();
        DataRequest request = new DataRequest();
        for (Experience model : mExperiences) {
            // Every other entry is set to not main, so at most one stays main when the ids are
            // unique.
            model.setMain(TextUtils.equals(model.getId(), valuse));
        }
        request.data = new Gson().toJson(mExperiences);
        request.skip_overall_validation = "1";
        ApiV2.BaseCallback<BaseResulty> callback = new ApiV2.BaseCallback<BaseResulty>() {

            @Override
            public void success(BaseResulty result, retrofit2.Response response) {
                super.success(result, response);
                dismissLoading();
                if (result.isSuccess()) {
                    experienceList = mExperiences;
                    mAdapterWork.setContent(experienceList);
                    if (mAdapterWork.isEmpty()) {
                        mTvSetMainExperience.setVisibility(View.GONE);
                        mTvEmptyWorkExperienceTip.setVisibility(View.VISIBLE);
                    } else {
                        mTvSetMainExperience.setVisibility(View.VISIBLE);
                        mTvEmptyWorkExperienceTip.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                dismissLoading();
            }
        };
        ApiV2.getService().user_experience_save_all(request.getMap()).enqueue(callback);
    }

    /**
     * If no entry is main, the last entry is chosen and the method returns early, leaving the
     * adapter update to CheckWorkStatus. For example, with three entries and none main, the loop
     * reaches i == 2 and saves the list with the third entry as main. An empty list skips the loop
     * and shows the empty tip.
     */
    private void setExperiences(List<Experience> experienceList) {
        this.experienceList = experienceList;
        //判断如果没有用户勾选的优先展示工作经历则默认勾选最后一个
        for (int i = 0; i < experienceList.size(); i++) {
            Experience model = experienceList.get(i);
            if (model.isMain()) {
                break;
            } else {
                if (i == experienceList.size() - 1) {
                    CheckWorkStatus(experienceList, model.getId());
                    return;
                }
            }
        }
        // Reached only when an entry is already main or the list is empty.
        mAdapterWork.setExperiences(showHideWorks);
        mAdapterWork.setContent(this.experienceList);
        if (mAdapterWork.isEmpty()) {
            mTvSetMainExperience.setVisibility(View.GONE);
            mTvEmptyWorkExperienceTip.setVisibility(View.VISIBLE);
        } else {
            mTvSetMainExperience.setVisibility(View.VISIBLE);
            mTvEmptyWorkExperienceTip.setVisibility(View.GONE);
        }
    }

    /**
     * 获取教育经历
     */
    public void getSchoolInfoList() {
        final ApiV2.BaseCallback<BaseResulty<List<SchoolInfoVO>>> callback = new ApiV2.BaseCallback<BaseResulty<List<SchoolInfoVO>>>() {
            @Override
            public void success(BaseResulty<List<SchoolInfoVO>> result, retrofit2.Response response) {
                super.success(result, response);
                if (result.getStatus() == 1) {
                    setSchoolInfos(result.getData());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        };
        ApiV2.getService().user_education_get_my_list(new UserRequest().getMap()).enqueue(callback);
    }

    /**
     * Stores the list, applies the showSchools flag and toggles the empty-education tip based on
     * the adapter contents.
     */
    private void setSchoolInfos(List<SchoolInfoVO> schoolInfoVOList) {
        this.schoolInfoVOList = schoolInfoVOList;
        mAdapterSchool.setSchools(showSchools);
        mAdapterSchool.setContent(this.schoolInfoVOList);
        if (mAdapterSchool.isEmpty()) {
            mTvEmptyEducationExperienceTip.setVisibility(View.VISIBLE);
        } else {
            mTvEmptyEducationExperienceTip.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isAllowNext() {
        if (TextUtils.isEmpty(tvDesc.getText())) {
            shortToast(R.string.self_introduce_must_not_empty);
            return false;
        }
        if (experienceList == null || experienceList.isEmpty()) {
            shortToast("请至少完整填写一个工作经历");
            return false;
        }
        // Stops at the first main entry, so the school check is made only once a main work entry
        // exists.
        for (Experience experience : experienceList) {
            if (experience.isMain() == true) {
                if (schoolInfoVOList == null || schoolInfoVOList.isEmpty()) {
                    shortToast("请至少完整填写一个教育经历");
                    return false;
                } else {
                    return true;
                }
            }
        }

        // No entry is marked main, so the user is sent to the main-experience editor as well as
        // being warned.
        shortToast("请设置优先展示的工作经历");
        gotoSetMainExperience();
        return false;
    }

    @Override
    public void submit() {
        DataRequest request = new DataRequest();
        request.data = new Gson().toJson(experienceList);
        request.skip_overall_validation = "1";
        showLoading();
        ApiV2.BaseCallback<BaseResulty> callback = new ApiV2.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty baseResulty, retrofit2.Response response) {
                super.success(baseResulty, response);
                dismissLoading();
                if (baseResulty.isSuccess()) {
                    Double.parseDouble(((Map) baseResulty.getData()).get("work_year").toString());
                    submitSuss();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                dismissLoading();
            }
        };
        ApiV2.getService().user_experience_save_all(request.getMap()).enqueue(callback);
    }

    /**
     * Opens the work editor on the whole list at the tapped position, without the checks the
     * long-press menu makes.
     */
    AdapterView.OnItemClickListener workItemClicklistener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            UserPref.readUserInfo().isWorkExperienceInCheckingState();
            RouterHelper.startWorkEdit(activity(), (Serializable) experienceList, position);
        }
    };

    AdapterView.OnItemClickListener schoolItemClicklistener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // getCanEdit decides whether a tap opens the editor or only shows a toast saying the
            // record cannot be changed.
            SchoolInfoVO schoolInfoVO = (SchoolInfoVO) mAdapterSchool.getList().get(position);
            if (schoolInfoVO.getCanEdit()) {
                RouterHelper.startSchoolEdit(activity(), schoolInfoVO);
            } else {
                ToastHelper.toast("学历审核中或已认证，不允许修改");
            }
        }
    };

    /**
     * While the user's work changes are in review, a long press only shows a toast; otherwise it
     * offers an edit and delete menu.
     */
    AdapterView.OnItemLongClickListener workItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
            if (UserPref.readUserInfo().isWorkExperienceInCheckingState()) {
                ToastHelper.toast("您已提交修改申请，请等待审核结果");
            } else {
                CharSequence[] items = {"编辑", "删除"};
                new AlertDialog.Builder(getActivity()).setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            dialog.dismiss();
                            RouterHelper.startWorkEdit(activity(), (Serializable) experienceList, position);
                        } else {
                            deleteWork(position);
                        }
                    }
                }).show();
            }
            // Returning true consumes the long press, so the item click listener does not also
            // fire.
            return true;
        }
    };

    AdapterView.OnItemLongClickListener schoolItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
            CharSequence[] items = {"编辑", "删除"};
            new AlertDialog.Builder(getActivity()).setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {
                        dialog.dismiss();
                        RouterHelper.startSchoolEdit(activity(), (SchoolInfoVO) mAdapterSchool.getList().get(position));
                    } else {
                        // When the user has signed and only one school is left, the delete is
                        // refused, so at least one education entry remains.
                        if (mAdapterSchool.getCount() == 1 && UserPref.readUserInfo().hasSigned()) {
                            ToastHelper.toast("至少保留1项教育经历");
                            return;
                        }
                        deleteSchool(position);
                    }
                }
            }).show();
            return true;
        }
    };

    /**
     * After the user confirms, sends the list without the item at position. For example, deleting
     * index 1 of [A, B, C] sends [A, C]; the local list is changed only once save_all succeeds.
     */
    public void deleteWork(final int position) {
        new CommandDialog(activity()).title("提示").message("是否确定删除？").cancelText("取消").confirmText("删除").confirmListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                List<Experience> list = new ArrayList<>();
                for (int i = 0; i < experienceList.size(); i++) {
                    if (position != i) {
                        list.add(experienceList.get(i));
                    }
                }
                save_all(position, new Gson().toJson(list));
            }
        }).show();
    }

    public void deleteSchool(final int position) {
        new CommandDialog(activity()).title("提示").message("是否确定删除？").cancelText("取消").confirmText("删除").confirmListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The id is read from schoolInfoVOList at confirm time, using the position from
                // the long press.
                user_education_delete(position, schoolInfoVOList.get(position).getId());
            }
        }).show();
    }

    /**
     * Nothing to do on first visibility; the data loads in onResume.
     */
    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    public void submitSuss() {
        super.submitSuss();
        TrackHelper.trackWorkExperienceCompleted();
        EventUtils.postData("dev_sign_next_title", "技能和作品");
    }

    /**
     * Saves data as the new full work list. On status 1 the entry at position is removed locally
     * and setExperiences runs again, which picks the last entry as main if the removed one was
     * main.
     */
    public void save_all(final int position, String data) {
        DataRequest request = new DataRequest();
        request.data = data;
        request.skip_overall_validation = "1";
        ApiV2.BaseCallback<BaseResulty> callback = new ApiV2.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty result, retrofit2.Response response) {
                super.success(result, response);
                if (result.getStatus() == 1) {
                    ToastHelper.toast("删除成功");
                    experienceList.remove(position);
                    setExperiences(experienceList);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        };
        ApiV2.getService().user_experience_save_all(request.getMap()).enqueue(callback);
    }

    /**
     * Deletes one school by id; on status 1 the local entry at position is removed and the empty
     * tip is re-evaluated through setSchools.
     */
    public void user_education_delete(final int position, String id) {
        UserEducationDeleteRequest request = new UserEducationDeleteRequest();
        request.id = id;
        ApiV2.BaseCallback<BaseResulty> callback = new ApiV2.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty result, retrofit2.Response response) {
                super.success(result, response);
                if (result.getStatus() == 1) {
                    ToastHelper.toast("删除成功");
                    schoolInfoVOList.remove(position);
                    setSchoolInfos(schoolInfoVOList);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        };
        ApiV2.getService().user_education_delete(request.getMap()).enqueue(callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here fills the view fields before onViewCreated uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * With an empty adapter list it reloads through onResume, which refetches all three sections;
     * otherwise it applies the flag and redraws the list.
     */
    public void setSchools(boolean showSchools) {
        this.showSchools = showSchools;
        if (mAdapterSchool.list.isEmpty()) {
            onResume();
        } else {
            mAdapterSchool.setSchools(this.showSchools);
            mAdapterSchool.notifyDataSetChanged();
        }
    }

    /**
     * Same pattern as setSchools, applied to the work adapter and showHideWorks.
     */
    public void setHideWorks(boolean showHideWorks) {
        this.showHideWorks = showHideWorks;
        if (mAdapterWork.list.isEmpty()) {
            onResume();
        } else {
            mAdapterWork.setExperiences(this.showHideWorks);
            mAdapterWork.notifyDataSetChanged();
        }

    }
}
