/*
 * A withdrawal form. It reads a zhifubao value and an amount, stops with a toast if either is
 * empty, and otherwise posts both as text through Api.postTixian. Any result delivered to _onNext
 * shows its message and closes the screen.
 */
package com.welvitix.tianming.module.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvitix.tianming.R;
import com.welvitix.tianming.api.api.Api;
import com.welvitix.tianming.api.api.HttpUtils;
import com.welvitix.tianming.api.api.SimpleSubscriber;
import com.welvitix.tianming.api.model.HttpResult;
import com.welvitix.tianming.module.base.BaseActivity;
import com.welvitix.tianming.utils.ToastUtils;

public class TixianActivity extends BaseActivity {
  @BindView(R.id.txt_zhifubao)
  EditText txtZhifubao;
  @BindView(R.id.txt_money)
  EditText txtMoney;
  @BindView(R.id.rl_tixiaxn)
  RelativeLayout rlTixiaxn;
  @BindView(R.id.parent_layout)
  LinearLayout parentLayout;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tixian);
    // Binding must follow setContentView so that the bound views exist.
    ButterKnife.bind(this);
  }


  @OnClick(R.id.rl_tixiaxn)
  public void onViewClicked() {
    String zhifubao = txtZhifubao.getText().toString();
    String money = txtMoney.getText().toString();
    // zhifubao is checked first, so when both fields are empty only its toast appears.
    if (TextUtils.isEmpty(zhifubao)) {
      ToastUtils.show("请输入支付宝");
      return;
    }
    if (TextUtils.isEmpty(money)) {
      ToastUtils.show("请输入金额");
      return;
    }
    // The amount is sent exactly as typed; no numeric check is made here.
    requestDataTixian(zhifubao,money);
  }

  private void requestDataTixian(String zhifubao,String money) {
    HttpUtils.getInstance().toSubscribe(Api.getInstance().postTixian(zhifubao,money),
            new SimpleSubscriber<HttpResult<Object>>() {
    @Override
    protected void _onNext(HttpResult<Object> objectHttpResult) {
      // The screen closes on any result that reaches _onNext, and the server's msg is shown as
      // given.
      ToastUtils.show(objectHttpResult.getMsg());
      finish();
    }

    @Override
    protected void _onError(String message) {

    }
  });
  }
}
