/*
 * Runs a sign-up step where the user keeps a list of skills and a drag-sortable list of works.
 * Both lists live on the server and are reloaded into their adapters on every resume and after
 * each change. Clicks on the add icons and list rows open a skill dialog, a skill picker popup or
 * the add-works screen, and each save or delete request refreshes the matching list when it
 * returns. Reordering works by drag sends the full new rank list to the server. The next button
 * proceeds only when at least one skill and three works are loaded; it then records tracking and
 * posts the next step's title.
 */
package com.galvirex.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cjoe.utils.ToastHelper;
import com.caltabex.adapter.listview.AppWorksAdapter;
import com.caltabex.dialog.CommandDialog;
import com.caltabex.event.EventUtils;
import com.caltabex.helper.RouterHelper;
import com.fast.library.tools.EventCenter;
import com.fast.library.tools.ViewTools;
import com.fast.library.ui.ContentView;
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.galvirex.R;
import com.galvirex.activity.BindPhoneActivity;
import com.galvirex.adapter.SkillAdapter;
import com.galvirex.dialog.OnYesNODialogListener;
import com.galvirex.dialog.SkillAddDialogFragment;
import com.galvirex.dialog.SkillDialogData;
import com.galvirex.dialog.YesNoDialogFragment;
import com.galvirex.helper.SystemBarTintManager;
import com.galvirex.helper.UserPref;
import com.galvirex.http.RequestBuilder;
import com.galvirex.model.Work;
import com.galvirex.modelv2.SkillsBean;
import com.galvirex.modelv2.User;
import com.galvirex.module.Skill;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.body.SkillBody;
import com.galvirex.net.request.ReturnWorkBody;
import com.galvirex.net.request.WorksBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.pupwindow.NewSkillsPupWindow;
import com.galvirex.pupwindow.NewWorkTypePupWindow;
import com.galvirex.sign.track.TrackHelper;
import com.galvirex.view.AutoHeightListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

@ContentView(R.layout.fragment_sign_skills)
public class FragmentSignSkills extends FragmentBaseSign implements  AdapterView.OnItemClickListener,
        NewSkillsPupWindow.OnSelecterListener {
    /**
     * View fields that the ButterKnife binder assigns in onCreateView and nulls again in its
     * unbind; all are null before binding.
     */
    Button btnNext;
    RelativeLayout llBottom;
    ImageView ivSkillAdd;
    LinearLayout llSkillContainerSub;
    AutoHeightListView lvSkills;
    ImageView ivAppAdd;
    RecyclerView lvAppWorks;
    TextView mTvEmptySkillsTip;
    LinearLayout mLlSkillsContainer;
    public LinearLayout skillLl;
    public LinearLayout worksLl;

    /**
     * Backs lvAppWorks through mWrappedAdapter; its item order is the rank order sent to the
     * server after a drag.
     */
    private AppWorksAdapter mAppWorksAdapter;
    /**
     * Holds the skills shown in lvSkills; its count decides whether a delete or the next step is
     * allowed.
     */
    private SkillAdapter mSkillAdapter;
    TextView mTvEmptyProductsTip;

    private ArrayList<NewWorkTypePupWindow.Item> selsectInfos=new ArrayList<>();
    /**
     * Read once in onCreateView; loadAppWorks sends its uid, while canAddWork and the delete
     * checks read fresh info from UserPref instead.
     */
    private User mUser;

    // Drag 支持
    private RecyclerView.LayoutManager mLayoutManager;


    // Drag 支持
    private RecyclerViewDragDropManager mRecyclerViewDragDropManager;
    /**
     * Wrapper around mAppWorksAdapter produced by the drag manager; deleteApp counts items through
     * it.
     */
    private RecyclerView.Adapter mWrappedAdapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must follow inflation and come before initSkills and initRecyclerView, since
        // both use bound view fields.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        mUser = UserPref.readUserInfo();

        initSkills();

        initRecyclerView();

        // When isRead is set, the bottom bar holding the next button is hidden.
        if (isRead) {
            ViewTools.GONE(llBottom);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both lists are reloaded on each resume, so returning from the add-works screen shows the
        // new or edited work.
        apiskill_listByUser();
        loadAppWorks();
    }

    private void initSkills() {
        mSkillAdapter = new SkillAdapter(getContext());
        lvSkills.setAdapter(mSkillAdapter);
        // Row clicks go to onItemClick, which opens the dialog only for skills of one type.
        lvSkills.setOnItemClickListener(this);
    }

    private void initRecyclerView() {
        final RecyclerView recyclerView = lvAppWorks;

        mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        // drag & drop manager
        mRecyclerViewDragDropManager = new RecyclerViewDragDropManager();

        //adapter
        final AppWorksAdapter myItemAdapter = mAppWorksAdapter = new AppWorksAdapter(new ArrayList<Work>(), new AppWorksAdapter.Delegate() {
            // A long press on a work opens the edit/delete menu, and a tap opens the add-works
            // screen for that work.
            @Override
            public void onLongClick(Work work) {
                showOptionMenu(work);
            }

            @Override
            public void onClick(Work work) {
                showEditAppWork(work);
            }
        }){
            // After super moves the item, every row is re-ranked from 1 in its new order. For
            // example, moving the third of three works to the top sends that work with rank 1 and
            // the other two with ranks 2 and 3.
            @Override
            public void onMoveItem(int fromPosition, int toPosition) {
                super.onMoveItem(fromPosition, toPosition);

                JSONArray array = new JSONArray();
                for (int i = 0; i < mAppWorksAdapter.getItemCount(); i++) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("wid", mAppWorksAdapter.getItem(i).getWid());
                        object.put("rank", i + 1);
                        array.put(object);
                    } catch (JSONException e) {
                        // A row whose put fails is left out of the array, so the server then
                        // receives fewer ranks than rows.
                        e.printStackTrace();
                    }
                }
                //用户移动过排行信息，刷新服务器
                ApiV2.BaseCallback<BaseResulty> callback = new ApiV2.BaseCallback<BaseResulty>() {
                    @Override
                    public void success(BaseResulty baseResulty, Response response) {
                        super.success(baseResulty, response);
                        // 保存成功，什么都不需要
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                    }
                };
                // All ranks travel as one JSON string under the key data. The response is not
                // used, and a failure leaves the local order as dragged.
                ApiV2.getService().updateWorksRanks(new RequestBuilder().put("data", array.toString()).build()).enqueue(callback);
            }
        };
        mWrappedAdapter = mRecyclerViewDragDropManager.createWrappedAdapter(myItemAdapter);

        // Start dragging after long press
        mRecyclerViewDragDropManager.setInitiateOnLongPress(true);
        // Dragging starts only from a long press, never from a plain move gesture.
        mRecyclerViewDragDropManager.setInitiateOnMove(false);
        DraggableItemAnimator animator = new DraggableItemAnimator();
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mWrappedAdapter);  // requires *wrapped* adapter
        recyclerView.setItemAnimator(animator);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new SimpleListDividerDecorator(ContextCompat.getDrawable(getContext(), R.drawable.list_divider_h), true));

        mRecyclerViewDragDropManager.attachRecyclerView(recyclerView);
    }

    /**
     * Opens the add-works screen with this work's id; a null work does nothing. The add icon opens
     * the same screen with a null id.
     */
    public void showEditAppWork(Work work) {
        if (work != null) {
            RouterHelper.startAddWorks(activity(), work.getWid());
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_skill_add:
                newChooseSkills();
                break;
            case R.id.iv_app_add:
                if (canAddWork()) {
                    RouterHelper.startAddWorks(activity(), null);
                }
                break;
            case R.id.btn_next:
                // isAllowNext shows its own toast when it refuses, so a false result needs nothing
                // more here.
                if (isAllowNext()) {
                    submit();
                }
                break;
        }
    }
    void newChooseSkills(){
        // The popup is placed at the top of the window and pushed down by the status bar height,
        // so it starts below the bar.
        int statusBarHeight = new SystemBarTintManager(getActivity()).getConfig().getStatusBarHeight();
        NewSkillsPupWindow pupWindow=new NewSkillsPupWindow(requireContext(),FragmentSignSkills.this,1);

        pupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.TOP, 0, statusBarHeight);
    }


    @Override
    public void onSelecter(ArrayList<NewSkillsPupWindow.Item> infos) {
        for (int i = 0; i <infos.size() ; i++) {
            SkillsBean.ChildBean bean= (SkillsBean.ChildBean) infos.get(i).origin;
            Skill skill = new Skill();
            //只需要技能名称
            skill.setSkill_name(bean.getSkillName());
            showSkillDialogUpdata(skill);
        }

    }

    private boolean canAddWork() {
        // Reads the stored user info again rather than mUser, so a phone bound in the meantime is
        // seen without recreating the fragment.
        boolean hasMobile = UserPref.readUserInfo().isHas_mobile();
        if (hasMobile) {
            return true;
        } else {
            ToastHelper.toast("根据互联网法规，请先绑定手机号");
            Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
            // Without a bound phone the user gets a toast and is sent to BindPhoneActivity with
            // type 100, and the add is cancelled.
            intent.putExtra("type", 100);
            startActivity(intent);
            return false;
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, View view, int i, long l) {

        // Null items are ignored, and only skills whose type is the string 0 open the dialog;
        // other types do not react to clicks.
        final Skill skill = (Skill) adapterView.getAdapter().getItem(i);
        if (skill == null) {
            return;
        }

        if (skill.getSkill_type().equals("0")) {
            showSkillDialogUpdata(skill);
        }
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventCenter event) {
        switch (event.type) {
            case "search_result_text":
                Skill skill = new Skill();
                skill.setSkill_name((String) event.data);
                showSkillDialogUpdata(skill);
                break;
            case "create_works":
                loadAppWorks();
                break;
            default:
        }
    }

    public void loadAppWorks() {
        WorksBody body = new WorksBody();
        // Only page 1 is requested, and uid stays unset when no user was stored.
        body.p = 1;
        if (mUser != null) {
            body.uid = mUser.getUid();
        }

        ApiV2.BaseCallback<BaseResulty<List<Work>>> callback = new ApiV2.BaseCallback<BaseResulty<List<Work>>>() {
            @Override
            public void success(BaseResulty<List<Work>> baseResulty, Response response) {
                super.success(baseResulty, response);
                // Only status 1 updates the list; other statuses and failures leave the previous
                // works and visibility unchanged.
                if (baseResulty.getStatus() == 1) {
                    ArrayList<Work> works = (ArrayList<Work>) baseResulty.getData();

                    //排一下序
                    if (works != null) {
                        // Sorting uses Work's natural ordering before the list reaches the
                        // adapter.
                        Collections.sort(works);
                    }
                    mAppWorksAdapter.setData(works);

                    // Zero works hides the list and shows the empty-products tip; any other count
                    // swaps them back.
                    if (mAppWorksAdapter.getCount() == 0) {
                        lvAppWorks.setVisibility(View.GONE);
                        mTvEmptyProductsTip.setVisibility(View.VISIBLE);
                    } else {
                        lvAppWorks.setVisibility(View.VISIBLE);
                        mTvEmptyProductsTip.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        };
        ApiV2.getService().meWorks(body.getMap()).enqueue(callback);

    }

    /**
     * Without a skill, the dialog gets no name, level or delete button, only the save listener.
     * With one, it is pre-filled and its no-button is labelled delete.
     */
    public void showSkillDialogUpdata(final Skill skill) {
        SkillDialogData data = new SkillDialogData();
        if (skill != null) {
            data.setSkillName(skill.getSkill_name());
            data.setSkillLevel(skill.getSkill_level());
            data.setButtonNo("删除");
            data.setOnYesNODialogListener(new OnYesNODialogListener() {
                @Override
                public void onListener(boolean b) {
                    // A true answer means delete; false saves the skill again with its current
                    // name and level.
                    if (b) {
                        //删除，已签约用户至少保留1个技能
                        if (mSkillAdapter.getCount() == 1&& UserPref.readUserInfo().hasSigned()) {
                            com.galvirex.helper.ToastHelper.show("至少保留1项技能");
                            return;
                        }
                        // Only the id is needed for the delete call, and on status 1 the skill
                        // list is reloaded.
                        Skill skillSave = new Skill();
                        skillSave.setSkill_id(skill.getSkill_id());
                        Api.BaseCallback<BaseResulty> callback = new Api.BaseCallback<BaseResulty>() {
                            @Override
                            public void success(BaseResulty baseResulty, Response response) {
                                super.success(baseResulty, response);
                                if (baseResulty.getStatus() == 1) {
                                    apiskill_listByUser();
                                }
                            }
                        };
                        Api.getService().apiskill_delete(skillSave.getMap()).enqueue(callback);
                    } else {
                        saveSkill(skill, skill.getSkill_name(), skill.getSkill_level());
                    }
                }
            });
        }
        // Fires with the name and level entered in the dialog; saveSkill keeps the original
        // skill's id when there is one.
        data.setOnSkillDialogListener(new YesNoDialogFragment.OnSkillDialogListener() {
            @Override
            public void onListener( String skillName, int skillLevel) {
                saveSkill(skill, skillName, skillLevel);
            }
        });
        SkillAddDialogFragment fragment = new SkillAddDialogFragment();
        fragment.setmDialogData(data);

        fragment.showSkill(getChildFragmentManager());
    }

    /**
     * Builds a fresh Skill from the given name and level, copying the id only from a non-null
     * skill, and reloads the skill list when the server answers status 1.
     */
    private void saveSkill(Skill skill, String s, int skillLevel) {
        Skill skillSave = new Skill();
        skillSave.setSkill_name(s);
        skillSave.setSkill_level(skillLevel);
        if(skill!=null){
            skillSave.setSkill_id(skill.getSkill_id());
        }

        Api.BaseCallback<BaseResulty> callback = new Api.BaseCallback<BaseResulty>() {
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
        Api.getService().apiskill_save(skillSave.getMap()).enqueue(callback);
    }

    public void apiskill_listByUser() {
        // The request body is an empty SkillBody; nothing from mUser is added here.
        SkillBody skillBody = new SkillBody();
        Api.BaseCallback<BaseResulty<List<Skill>>> callback = new Api.BaseCallback<BaseResulty<List<Skill>>>() {
            @Override
            public void success(BaseResulty<List<Skill>> listBaseResulty, Response response) {
                super.success(listBaseResulty, response);
                if (listBaseResulty.getStatus() == 1) {
                    // The adapter gets the server data as-is. A null or empty list then shows the
                    // empty-skills tip and hides both skill containers.
                    mSkillAdapter.setContent(listBaseResulty.getData());

                    if (listBaseResulty.getData() != null && listBaseResulty.getData().size() != 0) {
                        mTvEmptySkillsTip.setVisibility(View.GONE);
                        mLlSkillsContainer.setVisibility(View.VISIBLE);
                        llSkillContainerSub.setVisibility(View.VISIBLE);
                    } else {
                        mTvEmptySkillsTip.setVisibility(View.VISIBLE);
                        mLlSkillsContainer.setVisibility(View.GONE);
                        llSkillContainerSub.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        };
        Api.getService().apiskill_listByUser(skillBody.getMap()).enqueue(callback);
    }

    @Override
    public boolean isAllowNext() {
        // Worked counts: no skills fails first. With skills, 2 works gives getCount 2, which is
        // not above 2, so it fails, while 3 works passes.
        if (mSkillAdapter == null || mSkillAdapter.isEmpty()) {
            shortToast("请至少添加一个技能");
            return false;
        }
        if (mAppWorksAdapter == null || mAppWorksAdapter.getCount() <= 2) {
            shortToast("请至少完整填写三个作品");
            return false;
        }
        return true;
    }

    @Override
    public void submit() {
        submitSuss();
    }

    @Override
    public void submitSuss() {
        // After the base handling, a completion track event is sent and the next step's title is
        // posted under dev_sign_next_title.
        super.submitSuss();

        TrackHelper.trackWorkSkillCompleted();
        EventUtils.postData("dev_sign_next_title","实名认证");
    }


    private void showOptionMenu(final Work work) {
        CharSequence[] charSequences = new CharSequence[]{"编辑", "删除"};
        new AlertDialog.Builder(getActivity())
                .setItems(charSequences, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Index 0 is edit and dismisses the dialog before opening the screen;
                        // index 1 is delete.
                        if (i == 0) {
                            dialogInterface.dismiss();
                            showEditAppWork(work);
                        } else {
                            deleteApp(work);
                        }
                    }
                })
                .show();
    }

    public void deleteApp(final Work work) {

        // A signed user keeps at least three works: with 3 or fewer items a toast is shown and no
        // confirmation appears. Unsigned users can delete down to zero.
        if (mWrappedAdapter.getItemCount() <= 3 && UserPref.readUserInfo().hasSigned()) {
            com.galvirex.helper.ToastHelper.show("至少保留3项作品");
            return;
        }

        CommandDialog dialog = new CommandDialog(activity());
        dialog.title("提示")
                .message("是否确定删除？")
                .cancelText("取消")
                .confirmText("删除")
                .confirmListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteWork(work);
                    }
                })
                .show();

    }

    private void deleteWork(Work work) {
        ReturnWorkBody body = new ReturnWorkBody();
        // The deletion goes through the saveresume call, with deleteitemid set to the work id.
        body.deleteitemid = work.getWid();

        Api.BaseCallback<BaseResulty> callback = new Api.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty baseResulty, Response response) {
                super.success(baseResulty, response);
                // The works list reloads on any successful response, without the status check the
                // other callbacks make.
                loadAppWorks();
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        };
        Api.getService().saveresume(body.getMap()).enqueue(callback);
    }
}
