/*
 * Builds the instant-messaging tab: a horizontal strip of users fetched from the server, a RongIM
 * conversation list embedded as a child fragment, and two badge counters, one for unread messages
 * and one for online demands. onCreateView binds the views, gives the strip's adapter the shared
 * list field, attaches the conversation list and sends the first user-list request. onResume
 * fetches the strip again, refreshes the RongIM user cache for every conversation target and
 * updates the demand badge, while onHiddenChanged updates both badges. The network callbacks write
 * into fields that ButterKnife binds, so they rely on the view still existing; onDestroyView
 * releases those bindings.
 */
package com.welvitix.tianming.module.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvitix.tianming.R;
import com.welvitix.tianming.api.api.Api;
import com.welvitix.tianming.api.api.HttpUtils;
import com.welvitix.tianming.api.api.SimpleSubscriber;
import com.welvitix.tianming.api.model.HttpResult;
import com.welvitix.tianming.model.ReadStatus;
import com.welvitix.tianming.model.UserCoustomModel;
import com.welvitix.tianming.model.UserModel;
import com.welvitix.tianming.module.activity.MessageActivity;
import com.welvitix.tianming.module.activity.NearByFriendActivity;
import com.welvitix.tianming.module.activity.OnlineServiceActivity;
import com.welvitix.tianming.module.activity.PersonHomeActivity;
import com.welvitix.tianming.module.activity.PiaoliuActivity;
import com.welvitix.tianming.module.activity.XiangQingDaTingActivity;
import com.welvitix.tianming.module.adapter.UserGuanzhuAdapter;
import com.welvitix.tianming.module.base.BaseFragment;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 即时通讯聊天列表
 */
public class ChatIMFragment extends  BaseFragment{

    /**
     * Horizontal strip of users, filled from list through followAdapter.
     */
    @BindView(R.id.list_guanzhu)
    RecyclerView listGuanzhu;

    @BindView(R.id.iv_notice_message)
    ImageView ivNoticeMessage;
    /**
     * Unread-message badge, updated by requestStatusData and hidden locally when the notice icon
     * is tapped.
     */
    @BindView(R.id.view_status)
    TextView viewStatus;

    /**
     * Online-demand badge bound to txt_change_wx, updated by onRequestInfo.
     */
    @BindView(R.id.txt_change_wx)
    TextView viewStatusService;

    /**
     * Kept so that onDestroyView can release the bindings made in onCreateView.
     */
    Unbinder unbinder;
    /**
     * The same instance is handed to followAdapter, so requestData must clear and refill it in
     * place rather than assign a new list, or the adapter would keep showing the old one.
     */
    List<UserModel> list = new ArrayList<>();
    UserGuanzhuAdapter followAdapter;
    /**
     * Page sent to getUserTimeList; it starts at 1 and nothing in this class changes it, so every
     * request fetches the same page.
     */
    int mCurPage = 1;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_im_chat,null);
        // Binding has to happen before the next line, because listGuanzhu is null until
        // ButterKnife assigns it.
        unbinder = ButterKnife.bind(this,view);
        listGuanzhu.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        followAdapter = new UserGuanzhuAdapter(getActivity(),R.layout.item_guanzhu,list);
        followAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes list directly, which works because the adapter was built on
                // this same list.
                String id = list.get(position).id;
                onGoHome(id);
            }
        });
        listGuanzhu.setAdapter(followAdapter);
        // 会话页面初始化

        ConversationListFragment rongConversationListFragment = new ConversationListFragment();
        Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话，该会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//设置群组会话，该会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true")//设置系统会话，该会话聚合显示
                .build();
        rongConversationListFragment.setUri(uri);
        // The child fragment manager ties the embedded list to this fragment's lifecycle, and the
        // list is placed in rong_container inside the view inflated above.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.add(R.id.rong_container, rongConversationListFragment);

        transaction.commit();

         // First strip request; onResume requests it again, so the strip is fetched twice when the
         // fragment first appears.
         requestData();
         initReciverMessage();
         return view;
    }

    // 为会话列表中的用户刷新用户信息
    public void setUserInfo()
    {
        // Sends one profile request per conversation: with 3 conversations, setRongUserInfo runs 3
        // times, once for each target id. A null list ends the loop early, and errors are ignored.
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                //conversations 即为会话列表
                if(conversations ==null)
                {
                    return;
                }
                for (int i=0;i<conversations.size();i++)
                {
                    String id = conversations.get(i).getTargetId();
                    setRongUserInfo(id);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });

    }

    private void setRongUserInfo(String id)
    {
        // Looks up the server profile for one conversation target and pushes its id, name and
        // avatar into RongIM's user cache, so the conversation list can show names and pictures
        // for users it only knows by id.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getUserInfo(id), new SimpleSubscriber<HttpResult<UserModel>>() {
            @Override
            protected void _onNext(HttpResult<UserModel> result) {
                UserModel model = result.getData();
                if(model != null && RongIM.getInstance() != null)
                {
                    // A missing avatar_url gives a UserInfo with a null Uri instead of passing
                    // null to Uri.parse.
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(model.id,model.name,model.avatar_url == null ? null : Uri.parse(model.avatar_url)));
                }

            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    public void requestData()
    {
        // Replaces the whole strip with the results of page mCurPage. If the response has no data,
        // the current list and adapter are left as they were.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getUserTimeList(mCurPage), new SimpleSubscriber<HttpResult<UserCoustomModel>>() {
            @Override
            protected void _onNext(HttpResult<UserCoustomModel> result) {
                UserCoustomModel model = result.getData();
                if(model != null)
                {
                    List<UserModel> userModels = model.results;
                    list.clear();
                    list.addAll(userModels);
                    // Notifying after the in-place replacement redraws the strip from the refilled
                    // list.
                    followAdapter.notifyDataSetChanged();
                }

            }

            @Override
            protected void _onError(String message) {

            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Each resume refreshes the strip, the RongIM user cache and the demand badge, in that
        // order; the three requests run independently.
        requestData();

        setUserInfo();
        onRequestInfo();
    }

    /**
     * Reads count_demand_date_online from the current user's extra data and shows it on
     * viewStatusService.
     */
    private void onRequestInfo()
    {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getUseInfo(), new SimpleSubscriber<HttpResult<UserModel>>() {
            @Override
            protected void _onNext(HttpResult<UserModel> result) {
                // viewStatusService is null once the view is gone.
                if( result == null || result.getData() == null || viewStatusService == null)
                {
                    return;
                }
                UserModel.ExtraModel model = result.getData().extra;
                if(model == null)
                {
                    return;
                }
                // Counts of 0 or below hide the badge.
                viewStatusService.setVisibility(model.count_demand_date_online > 0 ? View.VISIBLE : View.GONE);
                // Counts above 99 are shown as "99"; smaller ones get a plus sign, so 5 shows "+5"
                // and 150 shows "99".
                if(model.count_demand_date_online > 99)
                {
                    viewStatusService.setText("99");
                }else
                {
                    viewStatusService.setText("+"+model.count_demand_date_online);
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * Runs on both hide and show, so both badges are refetched every time the visibility changes.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        requestStatusData();
        onRequestInfo();
    }

    public void requestStatusData()
    {
        // Shows the unread count on viewStatus: 0 hides it, 42 shows "42", and 120 shows "99".
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getReadStatus(), new SimpleSubscriber<HttpResult<ReadStatus>>() {
            @Override
            protected void _onNext(HttpResult<ReadStatus> result) {
                ReadStatus model = result.getData();
                // viewStatus is null once onDestroyView has unbound it, so a late response is
                // dropped here.
                if( model != null && viewStatus != null)
                {
                    viewStatus.setVisibility(model.unread_count > 0 ? View.VISIBLE : View.GONE);
                    if(model.unread_count > 99)
                    {
                        viewStatus.setText("99");
                    }else
                    {
                        viewStatus.setText(""+model.unread_count);
                    }
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * 进入个人首页
     */
    private void onGoHome(String id)
    {
        // Passes the tapped user's id under the key "userid".
        Intent intent  = new Intent(getActivity(), PersonHomeActivity.class);
        intent.putExtra("userid", id);
        startActivity(intent);
    }

    private void initReciverMessage()
    {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, which the late network callbacks above
        // check for.
        unbinder.unbind();
    }

    /**
     * One handler for all five header views; the binding routes their clicks here and the switch
     * picks the screen by view id.
     */
    @OnClick({R.id.iv_notice_message, R.id.ll_piaoliu, R.id.ll_nearby, R.id.ll_peixun, R.id.ll_yaoqing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_notice_message:
                // Hides the unread badge at once when the message screen is opened; the next
                // requestStatusData shows it again if the server still reports unread messages.
                viewStatus.setVisibility(View.GONE);
                getActivity().startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.ll_piaoliu:
                startActivity(new Intent(getActivity(), PiaoliuActivity.class));
                break;
            case R.id.ll_nearby:
               startActivity(new Intent(getActivity(), NearByFriendActivity.class));
               break;
            case R.id.ll_peixun:
               startActivity(new Intent(getActivity(), XiangQingDaTingActivity.class));
               break;
            case R.id.ll_yaoqing:
              getActivity().startActivity(new Intent(getActivity(), OnlineServiceActivity.class));
              break;
        }
    }
}
