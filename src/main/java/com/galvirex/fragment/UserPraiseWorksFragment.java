/*
 * Lists one user's works from the meWorks endpoint, always requesting page 1 with the filter
 * string w that the parent sets before the fragment is shown. A long press opens a two-item
 * dialog. Edit copies the work's fields into a ReturnWorkBody, passes it as JSON to
 * ReturnWorkActivity, and reloads when that screen returns RESULT_OK. Delete sends only the work
 * id through saveresume and reloads when the reply status is 2. The add action in
 * onOptionsItemSelected checks login before opening the same editor with an empty body.
 */
package com.galvirex.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.galvirex.R;
import com.galvirex.activity.ReturnWorkActivity;
import com.galvirex.adapter.WorksAdapter;
import com.galvirex.base.BaseFragment;
import com.galvirex.helper.UserPref;
import com.galvirex.model.Work;
import com.galvirex.modelv2.User;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.request.ReturnWorkBody;
import com.galvirex.net.request.WorksBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.WorksResult;
import com.galvirex.utils.GalvirexUtil;

import retrofit2.Response;

/**
 * 个人作品集
 */
public class UserPraiseWorksFragment extends BaseFragment implements AdapterView.OnItemLongClickListener {


    /**
     * Read in onCreateView before loadData; when it is null the request is sent without a uid.
     */
    private User userInfo;
    private ListView mListView;
    private WorksAdapter mAdapter;
    public static final int REQUEST_CREATE_WORKS = 1;
    /**
     * Filter value sent as body.w; setW must be called before onCreateView, because the first load
     * happens there.
     */
    String w;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters on the layout's root view are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_works_user, null);
        initView(view);
        // Must come before loadData so the first request carries the uid.
        userInfo = UserPref.readUserInfo();
        loadData();
        return view;
    }

    private void initView(View view) {
        mListView = (ListView) view.findViewById(R.id.lv);
        mListView.setOnItemLongClickListener(this);
        mAdapter = new WorksAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        mAdapter.setIconShow(false);
    }

    public void loadData() {

        WorksBody body = new WorksBody();
        // Only the first page is ever requested; no later pages are loaded.
        body.p = 1;
        body.w = w;
        if (userInfo != null) {
            body.uid = userInfo.getUid();
        }

        Api.BaseCallback<BaseResulty<WorksResult>> callback = new Api.BaseCallback<BaseResulty<WorksResult>>() {
            @Override
            public void success(BaseResulty<WorksResult> baseResulty, Response response) {
                super.success(baseResulty, response);
                // Status 1 replaces the adapter's content; other statuses and failures leave the
                // list unchanged.
                if (baseResulty.getStatus() == 1) {
                    mAdapter.setContent(baseResulty.getData().getReocrdsUserWorks());
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);

            }
        };
        Api.getService().meWorks(body.getMap()).enqueue(callback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CREATE_WORKS && resultCode == Activity.RESULT_OK) {
            loadData();
        }
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, View view, final int position, long id) {
        // The index of the chosen entry arrives as which: 0 edits and anything else deletes.
        final CharSequence[] sequences = new CharSequence[]{"编辑", "删除"};
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setItems(sequences, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ReturnWorkBody body = new ReturnWorkBody();
                // The item is looked up when the dialog entry is chosen, using the position
                // captured at the long press.
                Work item = (Work) parent.getAdapter().getItem(position);
                if (which == 0) {
                    // All editable fields are copied so the editor opens pre-filled. The body is
                    // passed as a JSON string under the "ReturnWorkBody" extra.
                    body.worksid = item.getWid();
                    body.worksurl = item.getUrl();
                    body.worksname = item.getName();
                    body.worksduty = item.getDuty();
                    body.worksdescription = item.getDescription();
                    body.function_ops = item.getFunction_ops();
                    body.industry_id = item.getIndustry_id();
                    // Gson中的toJson转为json格式
                    Intent intent = new Intent(new Intent(getActivity(), ReturnWorkActivity.class));
                    intent.putExtra("ReturnWorkBody", new Gson().toJson(body));
                    // A RESULT_OK reply comes back to onActivityResult with REQUEST_CREATE_WORKS
                    // and triggers loadData.
                    startActivityForResult(intent, REQUEST_CREATE_WORKS);
                } else {
                    // For deletion only deleteitemid is set; the other body fields keep their
                    // defaults.
                    body.deleteitemid = item.getWid();
                    Api.BaseCallback<BaseResulty> callback = new Api.BaseCallback<BaseResulty>() {
                        @Override
                        public void success(BaseResulty baseResulty, Response response) {
                            super.success(baseResulty, response);
                            // Only status 2 reloads the list; any other reply leaves the deleted
                            // item on screen.
                            if (baseResulty.getStatus() == 2) {
                                loadData();
                            }
                        }

                        @Override
                        public void failure(RetrofitError retrofitError) {
                            super.failure(retrofitError);
                        }
                    };
                    Api.getService().saveresume(body.getMap()).enqueue(callback);
                }
            }
        }).show();
        // Returning false means the long click is not reported as consumed to the list.
        return false;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears the menu without inflating any items of its own.
        menu.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_add_woek) {
            // If hintLogin returns false the editor is not opened, but the event is still reported
            // as handled.
            if (!GalvirexUtil.hintLogin(getActivity())) return true;
            startActivityForResult(new Intent(getActivity(), ReturnWorkActivity.class), REQUEST_CREATE_WORKS);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setW(String w) {
        this.w = w;
    }
}
