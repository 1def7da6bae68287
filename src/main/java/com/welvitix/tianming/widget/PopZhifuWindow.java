/*
 * Builds a bottom-anchored payment-choice popup from layout_zhifu_vip and routes taps to an
 * OnVipPayCallBack. The constructor creates the PopupWindow through BaseActivity.getPopupWindow
 * and wires three rows. setVipPayCallBack must be called before the user picks a payment row,
 * because both pay rows do nothing while the callback is null. showAtLocation then displays the
 * popup.
 */
package com.welvitix.tianming.widget;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.welvitix.tianming.R;
import com.welvitix.tianming.module.base.BaseActivity;

public class PopZhifuWindow {

    PopupWindow popupWindow;
    OnVipPayCallBack vipPayCallBack;

    public PopZhifuWindow(final BaseActivity context) {
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_zhifu_vip, null);
        popupWindow = context.getPopupWindow(view, v -> {
        }, false, true);
        final View aliLayout = view.findViewById(R.id.rl_vip);
        // The rl_vip row calls onAliPay and then dismisses; the rl_vip_wx row below does the same
        // with onWxPay.
        aliLayout.setOnClickListener(v -> {
            if (vipPayCallBack != null) {
                vipPayCallBack.onAliPay();
                popupWindow.dismiss();
            }
        });
        final View rlWxPay = view.findViewById(R.id.rl_vip_wx);
        rlWxPay.setOnClickListener(v -> {
            if (vipPayCallBack != null) {
                vipPayCallBack.onWxPay();
                popupWindow.dismiss();
            }
        });

        View view_close = view.findViewById(R.id.view_close);
        view_close.setOnClickListener(v -> {
            if (vipPayCallBack != null) {
                popupWindow.dismiss();
            }
        });
    }


    BaseActivity mContext;

    /**
     * 在底部显示弹窗
     *
     * @param viewParent
     */
    public void showAtLocation(View viewParent) {
        // Gravity.BOTTOM with zero offsets pins the popup to the bottom edge of the window that
        // holds viewParent.
        if (popupWindow != null) {
            popupWindow.showAtLocation(viewParent,
                    Gravity.BOTTOM, 0, 0);
        }
    }

    public void setVipPayCallBack(OnVipPayCallBack vipPayCallBack) {
        this.vipPayCallBack = vipPayCallBack;
    }


    public interface OnVipPayCallBack {
        void onAliPay();

        void onWxPay();
    }

}
