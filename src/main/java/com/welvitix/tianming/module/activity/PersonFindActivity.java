/*
 * Shows one user's paged list of posts, where the user comes from the "userid" intent extra, and
 * opens a detail screen for a tapped post. onCreate reads the id, attaches the adapter to
 * modelList, shows the loading dialog and fetches the first page. Pull-to-refresh resets the list
 * view's page counter mCurPager to 1 and fetches again, while load-more fetches with the counter
 * as it stands. requestData sends the user id and the counter, then clears modelList on page 1 and
 * appends the new rows otherwise.
 */
package com.welvitix.tianming.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvitix.tianming.R;
import com.welvitix.tianming.api.api.Api;
import com.welvitix.tianming.api.api.HttpUtils;
import com.welvitix.tianming.api.api.SimpleSubscriber;
import com.welvitix.tianming.api.model.HttpResult;
import com.welvitix.tianming.module.adapter.HomeFindAdapter;
import com.welvitix.tianming.module.base.BaseActivity;
import com.welvitix.tianming.module.model.FindListModel;
import com.welvitix.tianming.module.model.FindModel;
import com.welvitix.tianming.ui.pulltorefresh.PulltoRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PersonFindActivity extends BaseActivity{



    @BindView(R.id.list_friend)
    PulltoRefreshRecyclerView listHome;


    HomeFindAdapter findAdapter;
    int mCurPage = 1;
    public String userid;
    List<FindModel> modelList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_find);
        ButterKnife.bind(this);
        // A missing extra leaves userid null, and null is then passed on to every request.
        userid = getIntent().getStringExtra("userid");

        findAdapter = new HomeFindAdapter(this,R.layout.item_find_home,modelList);
        listHome.setAdapter(findAdapter);
        getLoadDialogAndShow();
        requestData();
        findAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(PersonFindActivity.this, FindDetailActivity.class);
                // The tapped FindModel is sent to FindDetailActivity under "data". It is read from
                // modelList, because the adapter was built over that list.
                FindModel findModel = modelList.get(position);
                intent.putExtra("data",findModel);
                startActivity(intent);
            }
        });
        listHome.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                requestData();
            }

            @Override
            public void onRefresh() {
                listHome.mCurPager = 1;
                requestData();
            }
        });
    }

    @Override
    protected View setLoadingWrapView() {
        return findViewById(R.id.list_friend);
    }



    private void requestData(){
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getPersonFindList(userid,listHome.mCurPager), new SimpleSubscriber<HttpResult<FindListModel>>() {
            @Override
            protected void _onNext(HttpResult<FindListModel> findListModelHttpResult) {
                getLoadDialogAndDismiss();
                FindListModel data = findListModelHttpResult.getData();
                showContent();
                if (data!=null){
                    List<FindModel> results = data.results;
                    // Both spinners are stopped as soon as any data arrives, before the rows are
                    // checked, so a response without results still ends the refresh or load-more.
                    listHome.refreshComplete();
                    listHome.loadMoreComplete();
                    // A null results list is skipped, which leaves the current rows and the empty
                    // view untouched.
                    if (results!=null){
                        if (listHome.mCurPager ==1){
                            modelList.clear();
                        }
                        modelList.addAll(results);
                        findAdapter.notifyDataSetChanged();
                        if (modelList.size()==0){
                            showEmpty();
                        }
                    }

                    // A null next link marks the last page, and the end is signalled through the
                    // list view's loadMoreEnd.
                    if (data.next==null){
                        listHome.loadMoreEnd();
                    }


                }
            }

            @Override
            protected void _onError(String message) {
                getLoadDialogAndDismiss();
                // On an error the rows already shown stay as they are, and loadFail shows the
                // failure state.
                listHome.loadFail();
            }
        });
    }
    

}
