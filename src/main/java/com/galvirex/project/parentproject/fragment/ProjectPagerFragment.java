/*
 * Shows the contracts of one project and how many of them still need signing. onCreateRealView
 * reads projectId from the arguments and subscribes to the activity-scoped ProjectViewModel. It
 * then starts loadData, which puts the contract list from the response into the view model, and
 * the observer renders that list through updateView. Tapping a contract opens its go_url in
 * WebActivity when the host matches the app's domain pattern, and through the system otherwise.
 */
package com.galvirex.project.parentproject.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.caltabex.dialog.LoadingDialog;
import com.galvirex.R;
import com.galvirex.activity.WebActivity;
import com.galvirex.adapter.ProjectAdapter;
import com.galvirex.adapter.SpaceItemDecoration;
import com.galvirex.cloud.entity.ProjectEntry;
import com.galvirex.model.ProjectViewModel;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.UserRequest;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Response;

public class ProjectPagerFragment extends ProjectFragment {

    TextView tvProjectTotal;
    RecyclerView projects;

    /**
     * Obtained from the activity's ViewModelProvider, so its contract list is shared with the
     * activity and other fragments using the same scope.
     */
    private ProjectViewModel model;

    private LoadingDialog loadingDialog;
    private String projectId;

    @Override
    protected View onCreateRealView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_cloud_tab_project, container, false);
        ButterKnife.bind(this, view);
        // getArguments() must not be null here; a missing projectId becomes an empty string and is
        // sent as pro_id.
        projectId = getArguments().getString("projectId") == null ? "" : getArguments().getString("projectId");
        initView();
        model = new ViewModelProvider(requireActivity()).get(ProjectViewModel.class);
        // Null or empty lists are ignored, so whatever was rendered before stays on screen.
        model.getProjectContracts().observe(getViewLifecycleOwner(), list -> {
            if (list != null && !list.isEmpty()) {
                updateView(list);
            }
        });
        loadData();
        return view;
    }

    @Override
    protected void initView() {
        super.initView();

        // loadData dismisses this dialog on both success and failure.
        loadingDialog = new LoadingDialog(requireContext());
    }

    /**
     * 加载云端数据
     */
    private void loadData() {
        ApiV2.BaseCallback<BaseResulty<ProjectEntry>> callback = new ApiV2.BaseCallback<BaseResulty<ProjectEntry>>() {
            @Override
            public void success(BaseResulty<ProjectEntry> resulty, Response response) {
                super.success(resulty, response);
                // Dismissed before isSuccess is checked, so the dialog closes on any answer that
                // reaches this callback.
                loadingDialog.dismiss();
                if (resulty.isSuccess()) {
                    // Only the contract list is stored; the observer set up in onCreateRealView
                    // does the rendering.
                    model.setProjectContracts(resulty.getData().contract);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                loadingDialog.dismiss();
            }
        };
        UserRequest req = new UserRequest();
        req.map.put("pro_id", projectId);
        ApiV2.getService().projectDetail(req.getMap()).enqueue(callback);
    }

    private void updateView(List<ProjectEntry.Contract> list) {
        if (list == null || list.isEmpty()) return;
        // Counts contracts whose signStatus is not exactly "signed", so a null status counts as
        // pending; e.g. statuses signed, unsigned and null give a count of 2.
        int count = 0;
        for (ProjectEntry.Contract contract : list) {
            if ("signed".equals(contract.signStatus)) {
                continue;
            }
            count++;
        }

        // 设置显示项目数量
        String text = String.format("您有%d个合同待签署", count);
        SpannableString content = new SpannableString(text);
        // Colours every run of digits in the formatted text with the parsed ARGB colour; with a
        // count of 12, the span covers the two characters of "12".
        Matcher matcher = Pattern.compile("\\d+").matcher(text);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF308EFF"));
            content.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvProjectTotal.setText(content);

        // 设置展示合同列表
        int padding = getResources().getDimensionPixelSize(R.dimen.dp_5);
        projects.addItemDecoration(new SpaceItemDecoration(0, padding,
                0, padding));
        // A new adapter is built on each update and replaces the previous one on the RecyclerView.
        ProjectAdapter adapter = new ProjectAdapter(getActivity(), list);
        adapter.setOnItemClickListener((position, item) -> {
            // 点击合同
            Log.d("ProjectPagerFragment", "项目点击: " + item.go_url);
            if (item.go_url == null || item.go_url.isEmpty()) {
                Toast.makeText(getContext(), "合同链接无效", Toast.LENGTH_SHORT).show();
                return;
            }
            // http(s) links whose domain is "galvirex" open in the in-app WebActivity. Any other link
            // goes to the system with ACTION_VIEW.
            Uri link = Uri.parse(item.go_url);
            // A link with no host gets an empty string, which fails the domain pattern and goes to
            // the system branch.
            String host = link.getHost() == null ? "" : link.getHost();
            // String.matches must match the whole host: m.galvirex.com and galvirex.com pass, but
            // galvirex.com.other.net and xgalvirex.com fail.
            if (("http".equalsIgnoreCase(link.getScheme()) || "https".equalsIgnoreCase(link.getScheme())) && host.matches("(?i)(.+\\.)?galvirex\\.[^.]+")) {
                WebActivity.startActivity(getContext(), item.go_url, null, false, false);
            } else {
                Uri uri = Uri.parse(item.go_url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // startActivity throws ActivityNotFoundException when nothing can handle the
                // intent; that case is caught here.
                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No installed app handles this link.
                    Toast.makeText(getContext(), "合同链接无效", Toast.LENGTH_SHORT).show();
                }
            }
        });
        projects.setAdapter(adapter);
    }

    /**
     * Returns a fixed tab label.
     */
    @Override
    public String getName() {
        return "合同";
    }
}
