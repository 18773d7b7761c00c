/*
 * Lists a project's contracts under a headline count of those not yet signed. The data comes from
 * a ProjectViewModel shared across the host activity. onCreateRealView binds the views, gets that
 * view model, and subscribes with the view's lifecycle. Each non-empty emission rebuilds the
 * headline and installs a new adapter. Tapping a contract opens its go_url, either inside
 * WebActivity or through an ACTION_VIEW intent.
 */
package com.galvirex.cloud.detail.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.galvirex.activity.WebActivity;
import com.galvirex.adapter.ProjectAdapter;
import com.galvirex.adapter.SpaceItemDecoration;
import com.galvirex.cloud.entity.ProjectEntry;
import com.galvirex.model.ProjectViewModel;

import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProjectFragment extends CloudTabFragment {
    TextView tvProjectTotal;
    RecyclerView projects;
    /**
     * Obtained with the activity as the scope, so every component of the same activity that asks
     * for ProjectViewModel gets this instance and its data.
     */
    private ProjectViewModel model;


    /**
     * Overridden with an empty body, so the base class version does not run when onCreateRealView
     * calls it.
     */
    @Override
    protected void initView() {
    }

    @Override
    protected View onCreateRealView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_cloud_tab_project, container, false);
        ButterKnife.bind(this, view);

        model = new ViewModelProvider(requireActivity()).get(ProjectViewModel.class);
        initView();
        loadData();
        return view;
    }

    protected void loadData() {
        // Observed with the view's lifecycle owner, so updates stop once the view is destroyed. A
        // null or empty list is ignored and the previous display stays.
        model.getProjectContracts().observe(getViewLifecycleOwner(), contracts -> {
            if (contracts != null && !contracts.isEmpty()) {
                updateView(contracts);
            }
        });
    }

    /**
     * 更新合同信息
     *
     * @param contracts 合同信息
     */
    private void updateView(List<ProjectEntry.Contract> contracts) {
        if (contracts == null || contracts.isEmpty()) {
            return;
        }
        // Counts every contract whose signStatus is not exactly "signed", including a null status.
        // For example, three contracts with one "signed" give 2.
        int size = 0;
        for (ProjectEntry.Contract contract : contracts) {
            if (!Objects.equals("signed", contract.signStatus)) {
                size += 1;
            }
        }
        String text = String.format("您有%d个合同待签署", size);
        SpannableString spannableString = new SpannableString(text);
        // The count is the only run of digits in the text, so only that number is colored. In
        // "您有2个合同待签署", just the 2 gets the blue span.
        Matcher matcher = Pattern.compile("\\d+").matcher(text);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF308EFF")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvProjectTotal.setText(spannableString);

        int space = getResources().getDimensionPixelSize(R.dimen.dp_5);
        projects.setNestedScrollingEnabled(false);
        projects.addItemDecoration(new SpaceItemDecoration(0, space, 0, space));
        ProjectAdapter adapter = new ProjectAdapter(getActivity(), contracts);
        // A contract with no go_url does nothing when tapped.
        adapter.setOnItemClickListener((position, contract) -> {
            // http or https links containing "galvirex" open in WebActivity. Every other URL, of
            // any scheme, goes to an ACTION_VIEW intent.
            if (contract.go_url == null) {
                return;
            }
            if (contract.go_url.contains("http://") || contract.go_url.contains("https://") ) {
                if (contract.go_url.contains("galvirex")){
                    WebActivity.startActivity(getContext(),contract.go_url,null,false,false);
                }else {
                    Uri uri = Uri.parse(contract.go_url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    getContext().startActivity(intent);
                }
            }else {
                // Only this branch catches ActivityNotFoundException, which covers links of
                // non-web schemes.
                Uri uri = Uri.parse(contract.go_url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No installed app handles this link.
                }
            }
        });
        this.projects.setAdapter(adapter);
    }

    /**
     * Title shown on this fragment's tab.
     */
    @Override
    public String getName() {
        return "合同";
    }
}
