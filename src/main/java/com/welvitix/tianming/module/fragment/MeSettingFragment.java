/*
 * Shows the signed-in user's profile tab. On view creation it fills the name, sign and avatar from
 * the user cached in Hawk and fetches the invite code. On every resume it refreshes two counters,
 * and whenever the tab is visible it reloads the full profile from the server, which overwrites
 * the cache, the static UserInfoManager fields and the badges. Click handlers send each row to its
 * activity, and rl_vip opens a share sheet whose links carry the invite code. The network
 * callbacks check a bound view for null because unbinding in onDestroyView clears those fields
 * while a request may still be in flight.
 */
package com.welvitix.tianming.module.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.welvitix.tianming.module.activity.AlipayRenZhenActivity;
import com.welvitix.tianming.module.activity.FollowActivity;
import com.welvitix.tianming.module.activity.JifengActivity;
import com.welvitix.tianming.module.activity.LoginActivity;
import com.welvitix.tianming.module.activity.MeAccountActivity;
import com.welvitix.tianming.module.activity.MeInfoActivity;
import com.welvitix.tianming.module.activity.PersonHomeActivity;
import com.welvitix.tianming.module.activity.SearchUserActivity;
import com.welvitix.tianming.module.activity.SettingActivity;
import com.welvitix.tianming.module.activity.ZhidingActivity;
import com.welvitix.tianming.module.activity.WhoSeeMeActivity;
import com.welvitix.tianming.module.activity.WxFriendFriendActivity;
import com.welvitix.tianming.module.activity.RegisterXiangQingActivity;
import com.welvitix.tianming.module.base.BaseFragment;
import com.welvitix.tianming.ui.CircleImageView;
import com.welvitix.tianming.utils.ClickUtils;
import com.welvitix.tianming.utils.LogUtils;
import com.orhanobut.hawk.Hawk;

/**
 * into:我的个人中心
 */

public class MeSettingFragment extends BaseFragment implements View.OnClickListener {

    LinearLayout llLogin;
    @BindView(R.id.iv_avator)
    CircleImageView ivAvator;
    @BindView(R.id.txt_user_name)
    TextView txtUserName;
    @BindView(R.id.txt_user_sign)
    TextView txtUserSign;
    @BindView(R.id.txt_guanzhu)
    TextView txtGuanzhu;
    @BindView(R.id.txt_fans)
    TextView txtFans;
    @BindView(R.id.txt_following)
    TextView txtBoth;
    @BindView(R.id.txt_scan_number)
    TextView txt_scan_number;
    @BindView(R.id.txt_change_wx)
    TextView txt_change_wx;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.iv_shenhe)
    ImageView ivShenhe;
    @BindView(R.id.iv_renzhen)
    ImageView iv_renzhen;
    @BindView(R.id.rl_home)
    RelativeLayout rlHome;
    @BindView(R.id.rl_setting_info)
    RelativeLayout rlSettingInfo;
    @BindView(R.id.rl_vip)
    RelativeLayout rlVip;
    @BindView(R.id.rl_xiangqing)
    RelativeLayout rlXiangqing;
    @BindView(R.id.rl_zican)
    RelativeLayout rlZican;

    private Unbinder unbinder;
    /**
     * The last known user. It comes from the Hawk cache at creation and is replaced by each
     * successful onRequestInfo answer. The rl_home row does nothing while it is null.
     */
    UserModel userModel;
    /**
     * Set only by a successful getInvoite answer with data. It stays null if the request fails,
     * because _onError does nothing.
     */
    String invoite;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so the fragment manager attaches the returned view itself.
        View view =inflater.inflate(R.layout.frag_home_setting,null);
        // Binding has to come before the cached user is written into txtUserName, txtUserSign and
        // ivAvator, because those fields are null until then.
        unbinder = ButterKnife.bind(this, view);
        llLogin =view.findViewById(R.id.ll_login);
        llLogin.setOnClickListener(this);
        // This is the same "userMode" key that onRequestInfo writes. A profile saved by an earlier
        // answer therefore appears at once, before the network reply arrives.
        UserModel cachedUser= Hawk.get("userMode");
        if (cachedUser!=null){
            userModel= cachedUser;
            // UserInfoManager.uid is static and shared with the rest of the app. It is set here so
            // it holds an id even before onRequestInfo returns.
            UserInfoManager.uid=cachedUser.id;
            txtUserName.setText(cachedUser.name);
            txtUserSign.setText(cachedUser.intro);
            Glide.with(getActivity()).load(cachedUser.avatar_url).into(ivAvator);
        }
        // Runs once per view creation, not on each resume, so the invite code is not refreshed
        // while the view lives.
        getInvoite();
        return view;
    }

    @Override
    public void onClick(View v) {
        // ll_login is the only view that registers this listener.
        if (v.getId()==R.id.ll_login){
            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick({R.id.rl_wx,R.id.txt_guanzhu, R.id.rl_advice, R.id.rl_vip,R.id.rl_zican, R.id.rl_setting_info,
            R.id.rl_zeou,R.id.rl_vip_lala, R.id.rl_jifen,R.id.rl_online_service,R.id.rl_setting,R.id.txt_fans,R.id.ll_fans,R.id.ll_guanzhu,R.id.rl_home,R.id.ll_follew})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_wx:
                getActivity().startActivity(new Intent(getActivity(), WxFriendFriendActivity.class));
                break;
            // The count label and its container open the same list.
            case R.id.ll_guanzhu:
            case R.id.txt_guanzhu:
                getActivity().startActivity(new Intent(getActivity(),FollowActivity.class));
                break;
            case R.id.rl_advice:
                getActivity().startActivity(new Intent(getActivity(), WhoSeeMeActivity.class));
                break;
            // rl_vip opens the share sheet, not a VIP screen. ZhidingActivity is reached through
            // rl_vip_lala.
            case R.id.rl_vip:
                OnekeyShare oks = new OnekeyShare();
                //关闭sso授权
                oks.disableSSOWhenAuthorize();
                oks.setTitle("缘来示例|谈恋爱，我们是认真的！" );
                // An invite code not (yet) known leaves the code empty rather than "null".
                String code = invoite == null ? "" : invoite;
                oks.setTitleUrl("https://www.matchmaker.example/enroll?invitecode=" + code);
                oks.setText("精准会员|实名认证|杜绝婚托");
                oks.setImageUrl("https://test.share.example/?invitecode=" + code);
                oks.setUrl("https://www.matchmaker.example/enroll?invitecode=" + code);
                oks.show(getActivity());
                break;
            case R.id.rl_zican:
                getActivity().startActivity(new Intent(getActivity(), MeAccountActivity.class));
                break;
            case R.id.rl_setting_info:
                getActivity().startActivity(new Intent(getActivity(), MeInfoActivity.class));
                break;
            case R.id.rl_zeou:
                getActivity().startActivity(new Intent(getActivity(), RegisterXiangQingActivity.class));
                break;
            case R.id.rl_vip_lala:
                getActivity().startActivity(new Intent(getActivity(), ZhidingActivity.class));
                break;
            case R.id.rl_jifen:
                getActivity().startActivity(new Intent(getActivity(), JifengActivity.class));
                break;
            case R.id.rl_online_service:
                getActivity().startActivity(new Intent(getActivity(), SearchUserActivity.class));
                break;
            case R.id.rl_setting:
                getActivity().startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            // The fans entries pass the extra "followme" = true to FollowActivity, ll_follew
            // passes "followAll" = true, and the guanzhu entries pass no extra. Only the extra
            // tells the three launches apart.
            case R.id.ll_fans:
            case R.id.txt_fans:
                Intent intent=new Intent(getActivity(),FollowActivity.class);
                intent.putExtra("followme",true);
                getActivity().startActivity(intent);
                break;
            case R.id.rl_home:
                // Does nothing when neither the cache nor the server has supplied a user yet.
                if (userModel!=null){
                    Intent in=new Intent(getActivity(),PersonHomeActivity.class);
                    in.putExtra("userid",userModel.id);
                    getActivity().startActivity(in);
                }
                break;
            case R.id.ll_follew:
                Intent intent1=new Intent(getActivity(),FollowActivity.class);
                intent1.putExtra("followAll",true);
                getActivity().startActivity(intent1);
                break;
        }
    }

    /**
     * Sends one image through ACTION_SEND. A null uri returns without any effect. The subject and
     * text are attached only when they are non-null and non-empty. A non-empty dlgTitle wraps the
     * intent in a chooser with that title; otherwise the intent is started directly.
     */
    private void shareImg(String dlgTitle, String subject, String content,
                          Uri uri) {

        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The wildcard MIME type lets any app that accepts some image type offer itself.
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        if (subject != null && !"".equals(subject)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (content != null && !"".equals(content)) {
            intent.putExtra(Intent.EXTRA_TEXT, content);
        }
        if (dlgTitle != null && !"".equals(dlgTitle)) {
            startActivity(Intent.createChooser(intent, dlgTitle));
        } else {
            startActivity(intent);
        }
    }

    /**
     * Both counter requests run on every resume, whether the tab is hidden or not. The profile is
     * reloaded only when the tab is visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestStatusData();
        requestWxStatusData();
        // The first show of this tab comes with no hide/show change.
        if (!isHidden()) {
            onRequestInfo();
        }
    }

    /**
     * Fires when the host shows or hides this fragment among its tabs. Together with onResume,
     * this reloads the profile on the first show and on every later return.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onRequestInfo();
        }
    }

    /**
     * rl_xiangqing is bound to this no-argument overload instead of the switch.
     * ClickUtils.isNotFastClick adds its own rapid-click check on top of the binding's debounce.
     */
    @OnClick(R.id.rl_xiangqing)
    public void onViewClicked() {
        if (ClickUtils.isNotFastClick()){
            getActivity().startActivity(new Intent(getActivity(),AlipayRenZhenActivity.class));
        }
    }

    /**
     * Asks the server for the invite code and stores it in invoite. No view is touched, so no null
     * check is needed. A failure leaves the previous value in place.
     */
    public void getInvoite() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getInvoite(), new SimpleSubscriber<HttpResult<ReadStatus>>() {

            @Override
            protected void _onNext(HttpResult<ReadStatus> readStatusHttpResult) {
                ReadStatus readStatus = readStatusHttpResult.getData();
                if (readStatus != null) {
                    invoite=readStatus.invitecode;
                    LogUtils.d("invoite :" +invoite);
                }
            }

            @Override
            protected void _onError(String message) {
            }
        });
    }


    /**
     * Shows the server's total in txt_scan_number as decimal text. A failure or an empty answer
     * leaves the old text.
     */
    public void requestStatusData() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getReadUserStatus(), new SimpleSubscriber<HttpResult<ReadStatus>>() {

            @Override
            protected void _onNext(HttpResult<ReadStatus> readStatusHttpResult) {
                ReadStatus readStatus = readStatusHttpResult.getData();
                // txt_scan_number is null once the view is gone.
                if (readStatus != null && txt_scan_number != null) {
                    txt_scan_number.setText(readStatus.total+"");
                }
            }

            @Override
            protected void _onError(String message) {
            }
        });
    }

    /**
     * Shows the count as a badge in txt_changegx. For example, 5 gives "+5", 150 gives "+99", and
     * 0 or less hides the badge (the text "+0" is still set).
     */
    public void requestWxStatusData() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getReadWxStatus(), new SimpleSubscriber<HttpResult<ReadStatus>>() {

            @Override
            protected void _onNext(HttpResult<ReadStatus> readStatusHttpResult) {
                ReadStatus readStatus = readStatusHttpResult.getData();
                // txt_change_wx is null once the view is gone.
                if (readStatus != null && txt_change_wx != null) {
                    txt_change_wx.setVisibility(readStatus.count>0?View.VISIBLE:View.GONE);
                    if (readStatus.count>99){
                        txt_change_wx.setText("+99");
                    }else {
                        txt_change_wx.setText("+"+readStatus.count);
                    }
                }
            }

            @Override
            protected void _onError(String message) {
            }
        });
    }

    //获取用户信息
    private void onRequestInfo() {
        // Order matters in the success path: the shared UserInfoManager fields and the Hawk cache
        // are updated before the views. The VIP check further down reads UserInfoManager after
        // setmVipTime has stored this answer's expiry value.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getUseInfo(), new SimpleSubscriber<HttpResult<UserModel>>() {
            @Override
            protected void _onNext(HttpResult<UserModel> result) {
                // An answer arriving after the view is gone is dropped.
                if (result != null && result.getData() != null && txtUserName != null) {
                    UserModel data = result.getData();
                    userModel=data;
                    UserInfoManager.uid = data.id;
                    UserInfoManager.is_rut=data.is_rut;
                    UserInfoManager.getInstance().setmVipTime(data.service_vip_expired_at);
                    // Saves the fresh profile under the key that onCreateView reads, so the next
                    // view creation starts from this data.
                    Hawk.put("userMode", data);
                    txtUserName.setText(data.name);
                    txtUserSign.setText(data.intro);
                    txtFans.setText(data.followers_count+"");
                    txtGuanzhu.setText(data.following_count+"");
                    txtBoth.setText(data.following_both_count+"");
                    // Three cases: 0 shows icon_shenhe1, 1 hides the icon, and any other value
                    // shows icon_shenhe2.
                    if (data.avatar_status == 0) {
                        ivShenhe.setVisibility(View.VISIBLE);
                        ivShenhe.setImageResource(R.drawable.icon_shenhe1);
                    } else if (data.avatar_status == 1) {
                        ivShenhe.setVisibility(View.GONE);
                    } else {
                        ivShenhe.setVisibility(View.VISIBLE);
                        ivShenhe.setImageResource(R.drawable.icon_shenhe2);
                    }
                    iv_renzhen.setVisibility(data.is_idcard_verified?View.VISIBLE:View.GONE);
                    // ivVip is shown only when getBetweenDay() is positive, so zero or a negative
                    // result hides it.
                    if (UserInfoManager.getBetweenDay()>0){
                        ivVip.setVisibility(View.VISIBLE);
                    }else {
                        ivVip.setVisibility(View.GONE);
                    }
                    Glide.with(getActivity()).load(data.avatar_url).into(ivAvator);
                }
            }
            @Override
            protected void _onError(String message) {

            }
        });
    }

}
