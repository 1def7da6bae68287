/*
 * Drives the "me" tab: it shows the signed-in user's name and avatar, routes taps to other
 * screens, and shares an invite link. Views are bound in onCreateView and released in
 * onDestroyView. The EventBus registration lasts until onDestroy, so the fragment can hear an exit
 * event while it has no view. onResume and onHiddenChanged fetch the user info when logged in and
 * reset the header when not. getInvoite fills invoite asynchronously, and the share action reads
 * it.
 */
package com.welvitix.tianming.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.welvitix.tianming.R;
import com.welvitix.tianming.api.api.Api;
import com.welvitix.tianming.api.api.HttpUtils;
import com.welvitix.tianming.api.api.SimpleSubscriber;
import com.welvitix.tianming.api.model.HttpResult;
import com.welvitix.tianming.model.ReadStatus;
import com.welvitix.tianming.model.UserInfoManager;
import com.welvitix.tianming.model.UserModel;
import com.welvitix.tianming.module.activity.LoginPassWordActivity;
import com.welvitix.tianming.module.activity.MeInfoActivity;
import com.welvitix.tianming.module.activity.QuestionActivity;
import com.welvitix.tianming.module.activity.SettingActivity;
import com.welvitix.tianming.module.activity.TuiguangActivity;
import com.welvitix.tianming.module.base.BaseFragment;
import com.welvitix.tianming.module.model.EventAppExit;
import com.welvitix.tianming.module.question.SignHistoryActivity;
import com.welvitix.tianming.module.question.TestHistoryActivity;
import com.welvitix.tianming.ui.CircleImageView;
import com.welvitix.tianming.utils.LogUtils;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */

public class MeFragemnt extends BaseFragment {
    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null by unbind, so these fields
     * are only usable while the view exists.
     */
    @BindView(R.id.txt_user_sign)
    TextView txtUserSign;
    @BindView(R.id.iv_avator)
    CircleImageView ivAvator;
    @BindView(R.id.iv_shenhe)
    ImageView ivShenhe;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.rl_avator)
    RelativeLayout rlAvator;
    @BindView(R.id.iv_tab1)
    ImageView ivTab1;
    @BindView(R.id.txt_tab1)
    TextView txtTab1;
    /**
     * Replaced on each view creation and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Null until getInvoite's request succeeds with data; a failed request keeps the earlier
     * value.
     */
    String invoite;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_home_me, null);
        // Must run before any bound field is touched, since the fields are null until then.
        unbinder = ButterKnife.bind(this, root);
        // A view made again for the same fragment keeps the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Fetched again each time the view is created.
        getInvoite();
        return root;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here on, txtUserSign and the other bound fields are null, which is why the event
        // handler and the info callback check for null.
        unbinder.unbind();
    }


    @OnClick({R.id.txt_user_sign, R.id.iv_avator, R.id.ll_notice, R.id.rl_share, R.id.ll_collect, R.id.ll_order, R.id.rl_setting, R.id.rl_meinfo, R.id.rl_yaoqing})
    public void onViewClicked(View view) {
        // The login check is repeated per case: a logged-out tap opens LoginPassWordActivity
        // instead of the target. ll_order and rl_setting skip the check.
        switch (view.getId()) {
            // txt_user_sign falls through to iv_avator, so both open the same screen.
            case R.id.txt_user_sign:
            case R.id.iv_avator:
                if (!UserInfoManager.getInstance().isUserLogin()) {
                    getActivity().startActivity(new Intent(getActivity(), LoginPassWordActivity.class));
                } else {
                    getActivity().startActivity(new Intent(getActivity(), MeInfoActivity.class));
                }
                break;
            case R.id.ll_notice:
                if (!UserInfoManager.getInstance().isUserLogin()) {
                    getActivity().startActivity(new Intent(getActivity(), LoginPassWordActivity.class));
                } else {
                    getActivity().startActivity(new Intent(getActivity(), TestHistoryActivity.class));
                }
                break;
            case R.id.ll_order:
                getActivity().startActivity(new Intent(getActivity(), SignHistoryActivity.class));
                break;
            case R.id.rl_yaoqing:
                if (!UserInfoManager.getInstance().isUserLogin()) {
                    getActivity().startActivity(new Intent(getActivity(), LoginPassWordActivity.class));
                } else {
                    getActivity().startActivity(new Intent(getActivity(), TuiguangActivity.class));
                }
                break;
            case R.id.rl_setting:
                getActivity().startActivity(new Intent(getActivity(), SettingActivity.class));

                break;
            case R.id.ll_collect:
                if (!UserInfoManager.getInstance().isUserLogin()) {
                    getActivity().startActivity(new Intent(getActivity(), LoginPassWordActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), QuestionActivity.class);
                    // The extra "data1" is set to 1 for QuestionActivity.
                    intent.putExtra("data1", 1);
                    getActivity().startActivity(intent);
                }
                break;

            // Before getInvoite has answered, or without a login, invoite is null and the link
            // carries an empty invite code.
            case R.id.rl_share:
                OnekeyShare oks = new OnekeyShare();
                //关闭sso授权
                oks.disableSSOWhenAuthorize();
                // For invoite "AB12" the link ends in "?invitecode=AB12"; the same string is used
                // as title link, page link and image link.
                String shareUrl = "https://www.app.example//register?invitecode=" + (invoite == null ? "" : invoite);
                oks.setTitle("浙江建筑宝典|让建筑考试的学习变得更加简单");
                oks.setTitleUrl(shareUrl);
                // text是分享文本
                oks.setText("为各类建筑考生服务，提供更多的便捷。");
                oks.setImageUrl(shareUrl);
                oks.setUrl(shareUrl);
                // 启动分享GUI
                oks.show(getActivity());
                break;
            case R.id.rl_meinfo:
                if (!UserInfoManager.getInstance().isUserLogin()) {
                    getActivity().startActivity(new Intent(getActivity(), LoginPassWordActivity.class));
                } else {
                    getActivity().startActivity(new Intent(getActivity(), MeInfoActivity.class));
                }

                break;
        }
    }

    /**
     * 获取邀请码
     */
    public void getInvoite() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getInvoite(), new SimpleSubscriber<HttpResult<ReadStatus>>() {

            @Override
            protected void _onNext(HttpResult<ReadStatus> readStatusHttpResult) {
                ReadStatus readStatus = readStatusHttpResult.getData();
                if (readStatus != null) {
                    // Only a response carrying data overwrites the code.
                    invoite = readStatus.invite_code;
                    LogUtils.d("invoite :" + invoite);
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * Delivered on the main thread, which allows the header views to be changed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventAppExit(EventAppExit eventAppExit) {
        // txtUserSign is null while the view is gone.
        if (eventAppExit.isExit && txtUserSign != null) {
            txtUserSign.setText("登录");
            ivAvator.setImageResource(R.drawable.icon_default_person);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreateView, so one registration spans every view
        // the fragment creates.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs each time the fragment returns to the foreground, so a login or logout made on another
     * screen shows up here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (UserInfoManager.getInstance().isUserLogin()) {
            onRequestInfo();
        } else {
            txtUserSign.setText("登录");
            ivAvator.setImageResource(R.drawable.icon_default_person);
        }
    }

    /**
     * The hidden flag is not checked, so both hiding and showing the tab trigger the same refresh
     * or reset.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (UserInfoManager.getInstance().isUserLogin()) {
            onRequestInfo();
        } else {
            txtUserSign.setText("登录");
            ivAvator.setImageResource(R.drawable.icon_default_person);
        }
    }


    /**
     * Updates the header only after the request completes; several calls can be in flight at once,
     * and each one writes the header.
     */
    private void onRequestInfo() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getUseInfo(), new SimpleSubscriber<HttpResult<UserModel>>() {

            @Override
            protected void _onNext(HttpResult<UserModel> userModelHttpResult) {
                // A null result or null data leaves the header unchanged, and an answer arriving
                // after the view is gone is dropped.
                if (userModelHttpResult != null && txtUserSign != null) {
                    if (userModelHttpResult.getData() != null) {
                        UserModel response = userModelHttpResult.getData();
                        // Persists the latest user model under the key "userMode" before the
                        // header is updated.
                        Hawk.put("userMode", response);
                        txtUserSign.setText(response.name);
                        Glide.with(getActivity()).load(response.avatar_url).into(ivAvator);
                    }
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

}
