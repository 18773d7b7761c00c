/*
 * Lists the works of the user whose uid arrives in the Uid extra, newest edit first, with the
 * count shown in a custom action-bar title. Whether that uid matches the saved user decides owner
 * rights: only the owner sees the add button and gets edit and delete on long press. onResume
 * reloads page 1 each time the screen comes back to the front, and a successful delete reloads it
 * directly. The title view is created in onPrepareOptionsMenu and filled by setWorksTitle after
 * each load.
 */
package com.galvirex.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.cjoe.utils.ToastHelper;
import com.caltabex.dialog.CommandDialog;
import com.caltabex.helper.RouterHelper;
import com.galvirex.R;
import com.galvirex.activity.BaseActivity;
import com.galvirex.activity.BindPhoneActivity;
import com.galvirex.adapter.PortfolioAdapter;
import com.galvirex.helper.GalvirexUri;
import com.galvirex.helper.UserPref;
import com.galvirex.model.Work;
import com.galvirex.modelv2.User;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.request.ReturnWorkBody;
import com.galvirex.net.request.WorksBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.view.LoadMoreListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Response;

public class PortfolioActivity extends BaseActivity implements PortfolioAdapter.PortOnLongClickListener {

    LoadMoreListView mListView;
    private PortfolioAdapter mAppWorksAdapter;
    /**
     * Extra key that callers use to pass the uid of the user whose portfolio is shown.
     */
    public static String Uid = "Uid";
    private String uid;
    private User mUser;
    private boolean isTheSameUser;
    private TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_portfolio);
        ButterKnife.bind(this);
        uid = getIntent().getStringExtra(Uid);
        // finish only schedules the close, so the rest of onCreate still runs with the empty uid.
        if (TextUtils.isEmpty(uid)) {
            finish();
        }
        User user = UserPref.readUserInfo();
        mUser = user;
        // With no saved user, isTheSameUser stays false and the screen is read-only.
        if (user != null) {
            isTheSameUser = user.getUid().equals(uid);
        }
        // The owner flag is computed once, above, before the adapter receives it.
        mAppWorksAdapter = new PortfolioAdapter(getContext(), this, isTheSameUser);
        mListView.setAdapter(mAppWorksAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up works added or edited in the editor opened from this
        // screen.
        addPortfolio();
    }

    private void addPortfolio() {
        WorksBody body = new WorksBody();
        // Only page 1 is requested.
        body.p = 1;
        body.uid = uid;
        ApiV2.BaseCallback<BaseResulty<List<Work>>> callback = new ApiV2.BaseCallback<BaseResulty<List<Work>>>() {
            @Override
            public void success(BaseResulty<List<Work>> listBaseResulty, Response response) {
                super.success(listBaseResulty, response);
                if (isDestroy) return;
                if (listBaseResulty.getStatus() == 1) {
                    ArrayList<Work> list = (ArrayList<Work>) listBaseResulty.getData();
                    // most recently edited works first
                    if (list != null)
                        Collections.sort(list, new Comparator<Work>() {
                            @Override
                            public int compare(Work work, Work work1) {
                                // Example: with edit times "100" and "250", compare(100, 250)
                                // returns 250 - 100 = 150, so the work at 250 sorts first. Both
                                // values must be numeric strings for parseInt.
                                return Integer.parseInt(work1.getEdit_ti()) - Integer.parseInt(work.getEdit_ti());
                            }
                        });
                    // setContent receives the sorted list, or null when the reply had none, and
                    // the title is then updated from the adapter's count.
                    mAppWorksAdapter.setContent(list);
                    setWorksTitle();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
            }

        };
        ApiV2.getService().meWorks(body.getMap()).enqueue(callback);
    }

    private void setWorksTitle() {
        // titleTv is null until onPrepareOptionsMenu has run, and then nothing is set. With 4
        // works the title reads the portfolio string followed by "(4)"; with none it is the string
        // alone.
        int count = mAppWorksAdapter.getCount();
        if (titleTv != null) {
            if (count > 0) {
                titleTv.setText(getString(R.string.portfolio) + "(" + count + ")");
            } else {
                titleTv.setText(R.string.portfolio);
            }
        }
    }

    private boolean canAddWork() {
        // Adding a work requires a bound phone number. Without one, the user is sent to
        // BindPhoneActivity with type 100 and the add is refused.
        if (!UserPref.readUserInfo().isHas_mobile()) {
            ToastHelper.toast("根据互联网法规，请先绑定手机号");
            Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
            intent.putExtra("type", 100);
            startActivity(intent);
            return false;
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is cleared and a fresh custom view is inflated each time, so titleTv points at
        // the view currently in the action bar.
        menu.clear();
        View view = LayoutInflater.from(this).inflate(R.layout.menu_portfolio, null);
        titleTv = (TextView) view.findViewById(R.id.menu_title);
        View addView = view.findViewById(R.id.add_portfolio);
        // Hidden by default and shown only to the owner; INVISIBLE keeps its space in the layout.
        addView.setVisibility(View.INVISIBLE);
        if (isTheSameUser) {

            addView.setVisibility(View.VISIBLE);
            addView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null body opens the editor with no existing work, whereas showEditAppWork
                    // passes the work's values.
                    if (canAddWork())
                        RouterHelper.startReturnWorks(PortfolioActivity.this, null);
                }
            });
        }
        view.findViewById(R.id.menu_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ActionBar bar = getActivity().getSupportActionBar();
        bar.setDisplayShowCustomEnabled(true);
        bar.setHomeButtonEnabled(false);
        bar.setDisplayHomeAsUpEnabled(false);
        bar.setCustomView(view);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onItemClick(Work work) {
        // The work's id is appended to its URL as the port_id query parameter.
        GalvirexUri.startUrl(this, work.getWork_url() + "?port_id=" + work.getWid());
    }

    @Override
    public void onLongClick(final Work work) {
        // A long press does nothing for visitors.
        if (isTheSameUser) {
            showOptionMenu(work);
        }
    }

    private void showOptionMenu(final Work work) {
        final CharSequence[] items = {"编辑", "删除"};
        new AlertDialog.Builder(getActivity())
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is the edit item, and any other index means delete.
                        if (which == 0) {
                            dialog.dismiss();
                            showEditAppWork(work);
                        } else {
                            deleteApp(work);
                        }
                    }
                }).show();
    }

    public void deleteApp(final Work work) {

        // A signed user must keep at least three works: with 3 listed, deletion is refused before
        // any dialog appears; with 4 it goes ahead.
        if (mAppWorksAdapter.getCount() <= 3 && UserPref.readUserInfo().hasSigned()) {
            com.galvirex.helper.ToastHelper.show("至少保留3项作品");
            return;
        }

        // Deletion happens only after the user confirms in this dialog.
        CommandDialog dialog = new CommandDialog(this);
        dialog.title("提示").message("是否确定删除？").cancelText("取消")
                .confirmText("删除").confirmListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                deleteWork(work);
            }
        }).show();
    }

    private void deleteWork(Work work) {
        ReturnWorkBody body = new ReturnWorkBody();
        body.deleteitemid = work.getWid();
        Api.BaseCallback<BaseResulty> callback = new Api.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty baseResulty, Response response) {
                super.success(baseResulty, response);
                if (isDestroy) return;
                // A refusal is already shown by the base callback; the list is reloaded either way.
                addPortfolio();
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
                if (isDestroy) return;
                // Only a transport failure shows this toast, and the list is not reloaded.
                ToastHelper.toast("删除失败");
            }
        };
        // Deletion goes through the older Api's saveresume endpoint, with the work's id sent as
        // deleteitemid.
        Api.getService().saveresume(body.getMap()).enqueue(callback);
    }


    public void showEditAppWork(final Work app) {
        // A null work is ignored.
        if (app != null) {
            ReturnWorkBody body = new ReturnWorkBody();
            // The editor receives this work's id and current values, while the add button passes
            // null instead.
            body.worksid = app.getWid();
            body.worksurl = app.getUrl();
            body.worksname = app.getName();
            body.worksduty = app.getDuty();
            body.worksdescription = app.getDescription();
            body.function_ops = app.getFunction_ops();
            body.industry_id = app.getIndustry_id();
            body.image_list = app.getImage_list();
            RouterHelper.startReturnWorks(this, body);
        }
    }
}
