/*
 * Shows a pull-to-refresh list of system reminders gathered from two endpoints.
 * systemMessageRequest fetches both lists on a new thread, merges them into the first result,
 * sorts them and keeps only results whose status is 3. On the main thread it then replaces or
 * appends the adapter's content. onRefresh passes true and onLoad passes false. The page number is
 * kept in the adapter, and tapping a row opens that record's URI.
 */
package com.galvirex.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galvirex.R;
import com.galvirex.adapter.SystemMsgAdapter;
import com.galvirex.base.RefreshBaseActivity;
import com.galvirex.helper.GalvirexUri;
import com.galvirex.net.Api;
import com.galvirex.net.request.SystomMessageBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.SystemMsgResultBody;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 系统提醒 d消息推送
 */
public class SystemMessageActivity extends RefreshBaseActivity implements AdapterView.OnItemClickListener
{
    private ListView mListView;
    private SystemMsgAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // mRootView is inherited from the base class and becomes the content view first, so the
        // layout below is inflated into it (attachToRoot true) instead of replacing it.
        setContentView(mRootView);

        LayoutInflater.from(this).inflate(R.layout.activity_msg_system, mRootView,
            true);

        initView();
        // The first load counts as a refresh, so the adapter page is reset to 1 before the request
        // is sent.
        systemMessageRequest(true);


    }


    @Override
    protected void initView()
    {
        mListView = (ListView)this.findViewById(R.id.lv);
        mAdapter = new SystemMsgAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        initRefreshLayout();
        // Turns the refresh indicator on for the first load started in onCreate; that request
        // clears it when its stream completes or fails.
        setRefreshingPost(true);
    }


    @Override
    public void onClick(View v)
    {
        super.onClick(v);
    }


    /**
     * With isRefresh true the request restarts at page 1 and replaces the list; with false it
     * requests the adapter's current page and appends. In both cases the matching indicator
     * (refresh or load) is cleared in onComplete or onError.
     */
    public void systemMessageRequest(final boolean isRefresh)
    {
        final SystomMessageBody body = new SystomMessageBody();
        if (isRefresh)
        {
            mAdapter.setPage(1);
        }
        // The page is written into the body before getMap, so both endpoints receive the same page
        // number in the same map.
        body.p = mAdapter.getPage();
        Observable.just(body.getMap()).flatMap(new Function<Map<String, String>, ObservableSource<BaseResulty<SystemMsgResultBody>>>()
        {
            @Override
            public ObservableSource<BaseResulty<SystemMsgResultBody>> apply(Map<String, String> map) throws Exception
            {
                Api.GalvirexApiService service = Api.getService();
                // Both calls run synchronously through execute(); subscribeOn(newThread) below
                // keeps them off the main thread. A null body makes RxJava's Observable.just
                // throw, and that error reaches onError.
                BaseResulty<SystemMsgResultBody> response = service.system(map).execute().body();
                BaseResulty<SystemMsgResultBody> response2 = service.outsource_(map).execute().body();
                // merge both message sources into the first result and sort them
                Observable<BaseResulty<SystemMsgResultBody>> observable = Observable.zip(Observable.just(response), Observable.just(response2), new BiFunction<BaseResulty<SystemMsgResultBody>, BaseResulty<SystemMsgResultBody>, BaseResulty<SystemMsgResultBody>>()
                {
                    @Override
                    public BaseResulty<SystemMsgResultBody> apply(BaseResulty<SystemMsgResultBody> systemMsgResultBodyBaseResulty, BaseResulty<SystemMsgResultBody> systemMsgResultBodyBaseResulty2) throws Exception
                    {
                        // The first response's list is changed in place: the second list is
                        // appended and Collections.sort orders every record by its own compareTo.
                        // For example, 3 and 2 records give one sorted list of 5, returned inside
                        // the first result.
                        List<SystemMsgResultBody.recordsMsgSystem> list = systemMsgResultBodyBaseResulty.getData().getRecordsMsgSystem();
                        list.addAll(systemMsgResultBodyBaseResulty2.getData().getRecordsMsgSystem());
                        Collections.sort(list);
                        return systemMsgResultBodyBaseResulty;
                    }
                });
                return observable;
            }
        }).subscribeOn(Schedulers.newThread()).filter(new Predicate<BaseResulty<SystemMsgResultBody>>()
        {
            @Override
            public boolean test(BaseResulty<SystemMsgResultBody> systemMsgResultBodyBaseResulty) throws Exception
            {
                // Results whose status is not 3 are dropped. The stream then completes without
                // onNext, so the list stays as it was and only the indicator is cleared.
                return systemMsgResultBodyBaseResulty.getStatus() == 3;
            }
        }).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<BaseResulty<SystemMsgResultBody>>()
        {
            @Override
            public void onNext(BaseResulty<SystemMsgResultBody> result)
            {
                if (isRefresh)
                {
                    mAdapter.setContent(result.getData().getRecordsMsgSystem());
                }
                else
                {
                    mAdapter.addContent(result.getData().getRecordsMsgSystem());
                }

            }

            @Override
            public void onError(Throwable e)
            {
                if (isRefresh)
                {
                    setRefreshing(false);
                }
                else
                {
                    setLoading(false);
                }
            }

            @Override
            public void onComplete()
            {
                if (isRefresh)
                {
                    setRefreshing(false);
                }
                else
                {
                    setLoading(false);
                }
            }
        });

    }


    @Override
    public void onLoad()
    {
        systemMessageRequest(false);
    }


    @Override
    public void onRefresh()
    {
        systemMessageRequest(true);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The clicked item is cast to recordsMsgSystem, and its URI is passed to
        // GalvirexUri.startUrl to open the target.
        SystemMsgResultBody.recordsMsgSystem systemMsg = (SystemMsgResultBody.recordsMsgSystem)parent.getAdapter().getItem(position);
        GalvirexUri.startUrl(this, systemMsg.getUri());
    }


}
