/*
 * Collects a program sign-up (name, phone, email, ID number and two ID photos), uploads the
 * photos, creates an order on the server and pays it through WeChat Pay or Alipay. onCreate reads
 * the package id and an optional subject model from the Intent. Each photo tap sets a slot flag
 * before the picker opens; onActivityResult then previews the crop and hands it to QiNiuUtils,
 * whose reply through handler fills frontUrl or backgroundUrl. The sign-up button checks every
 * field and both URLs, then onWeixi or onVip posts the form and passes the returned order to
 * onBuyWx or onBuy. A successful payment posts to handlerPay, which closes the screen, and a
 * PaySuccModel event on the EventBus closes it too.
 */
package com.welvitix.tianming.module.question;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welvitix.tianming.R;
import com.welvitix.tianming.api.api.Api;
import com.welvitix.tianming.api.api.HttpUtils;
import com.welvitix.tianming.api.api.SimpleSubscriber;
import com.welvitix.tianming.api.model.HttpResult;
import com.welvitix.tianming.model.ImageModel;
import com.welvitix.tianming.model.PaySuccModel;
import com.welvitix.tianming.model.SubjectModel;
import com.welvitix.tianming.model.VipDetailModel;
import com.welvitix.tianming.model.WeixinPayModel;
import com.welvitix.tianming.module.base.BasePictureActivity;
import com.welvitix.tianming.module.listener.PermissionListener;
import com.welvitix.tianming.utils.LogUtils;
import com.welvitix.tianming.utils.NetworkUtil;
import com.welvitix.tianming.utils.QiNiuUtils;
import com.welvitix.tianming.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.alipaylibrary.AliPayObserver;
import top.limuyang2.alipaylibrary.FastAliPay;
import top.limuyang2.basepaylibrary.PayResource;
import top.limuyang2.wechatpaylibrary.FastWxPay;
import top.limuyang2.wechatpaylibrary.WxPayObserver;

public class ProgramSignUpActivity extends BasePictureActivity {

	@BindView(R.id.btn_sign_up)
	Button btnSignUp;
	@BindView(R.id.txt_title)
	TextView txtTitle;
	@BindView(R.id.et_name)
	EditText etName;
	@BindView(R.id.et_phone)
	EditText etPhone;
	@BindView(R.id.et_idcard)
	EditText etIdcard;
	@BindView(R.id.et_email)
	EditText etEmail;
	@BindView(R.id.iv_person_front)
	ImageView ivPersonFront;
	@BindView(R.id.iv_person_background)
	ImageView ivPersonBackground;
	@BindView(R.id.parent_layout)
	RelativeLayout parentLayout;
	@BindView(R.id.iv_pay1)
	ImageView ivPay1;
	@BindView(R.id.ll_pay1)
	LinearLayout llPay1;
	@BindView(R.id.iv_pay2)
	ImageView ivPay2;
	@BindView(R.id.ll_pay2)
	LinearLayout llPay2;
	@BindView(R.id.txt_price_about)
	TextView txtPriceAbout;
	@BindView(R.id.txt_subject_about)
	TextView txtSujectAbout;
	/**
	 * Package id from the "data1" extra, or 0 when the extra is absent; it is sent with either
	 * sign-up request.
	 */
	int pkgid;
	/**
	 * Set by handler once an upload returns; both URLs must be non-empty before sign-up goes on.
	 */
	public String frontUrl;
	public String backgroundUrl;
	
	/**
	 * Optional. When the "data2" extra is missing, the price and subject labels keep their layout
	 * text.
	 */
	SubjectModel.ResultsBean resultsBean;
	/**
	 * 报名支付方式，0为微信，1为支付宝
	 */
	int payStatus;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_program_sign_up);
		ButterKnife.bind(this);
		// Paired with the unregister in onDestroy; without this call onPaySuccModel never fires.
		EventBus.getDefault().register(this);
		pkgid = getIntent().getIntExtra("data1", 0);
		resultsBean = (SubjectModel.ResultsBean) getIntent().getSerializableExtra("data2");
		if(resultsBean != null){
			txtPriceAbout.setText(resultsBean.price_info);
			txtSujectAbout.setText(resultsBean.subject_info);
		}
	}
	
	/**
	 * Any PaySuccModel posted on the bus closes the screen, whatever it contains.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPaySuccModel(PaySuccModel msg){
		finish();
	}
	
	/**
	 * 非静态的内部类， 会持有外部类的引用
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only the first uploaded image is used. A null or empty list (failed upload) sets no URL.
			List<ImageModel> imageModels = (List<ImageModel>) msg.obj;
			if (imageModels == null || imageModels.size() <= 0){
				return;
			}
			// Both pickers share request code 188, so onActivityResult keeps each slot's latest upload
			// list and the upload lands only in the slot it was picked for.
			if(imageModels == frontUploads){
				// The URL is a fixed host prefix plus the uploadPath of the first element.
				frontUrl = "http://images.example/" + imageModels.get(0).uploadPath;
			}
			if(imageModels == backgroundUploads){
				backgroundUrl = "http://images.example/" + imageModels.get(0).uploadPath;
			}
		}
	};
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * Set when a photo slot is tapped (clearing the other), before the picker opens; read in
	 * onActivityResult.
	 */
	boolean frontSelect;
	boolean backgroundSelect;
	/**
	 * The list last handed to QiNiuUtils for each slot; handler matches replies against these
	 * references.
	 */
	List<ImageModel> frontUploads;
	List<ImageModel> backgroundUploads;
	/**
	 * Reached only from the payment onSuccess callbacks. The message's what value is ignored, so
	 * any message shows the success toast and finishes.
	 */
	Handler  handlerPay = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			ToastUtils.show("报名成功");
			finish();
		}
	};
	
	/**
	 * The generated binding routes all five clickable views here.
	 */
	@OnClick({R.id.ll_pay1, R.id.ll_pay2, R.id.iv_person_front, R.id.iv_person_background, R.id.btn_sign_up})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ll_pay1:
				// payStatus starts at 0, so WeChat Pay is used when neither option has been
				// tapped.
				payStatus = 0;
				ivPay1.setImageResource(R.drawable.pay_select);
				ivPay2.setImageResource(R.drawable.pay_unselect);
				break;
			case R.id.ll_pay2:
				payStatus = 1;
				ivPay1.setImageResource(R.drawable.pay_unselect);
				ivPay2.setImageResource(R.drawable.pay_select);
				break;
			case R.id.iv_person_front:
				// Clearing the other flag stops onActivityResult from previewing and uploading
				// into both slots.
				frontSelect = true;
				backgroundSelect = false;
				checkMyPermission(new PermissionListener(PermissionListener.PHOTO) {
					@Override
					public void onPermissionClick() {
						// Same builder chain as the background picker apart from
						// minimumCompressSize; the picked image comes back through
						// onActivityResult.
						PictureSelector.create(ProgramSignUpActivity.this)
								.openGallery(PictureMimeType.ofImage())
								.theme(R.style.picture_default_style)
								.selectionMode(PictureConfig.SINGLE)
								.previewImage(true)
								.isCamera(true)
								.enableCrop(true)
								.compress(true)
								.minimumCompressSize(400)
								.glideOverride(800, 800)
								.withAspectRatio(1, 1)
								.rotateEnabled(true)
								.scaleEnabled(true)
								.forResult(188);
					}
				});
				break;
			case R.id.iv_person_background:
				backgroundSelect = true;
				frontSelect = false;
				checkMyPermission(new PermissionListener(PermissionListener.PHOTO) {
					@Override
					public void onPermissionClick() {
						PictureSelector.create(ProgramSignUpActivity.this)
								.openGallery(PictureMimeType.ofImage())
								.theme(R.style.picture_default_style)
								.selectionMode(PictureConfig.SINGLE)
								.previewImage(true)
								.isCamera(true)
								.enableCrop(true)
								.compress(true)
								.minimumCompressSize(800)
								.glideOverride(800, 800)
								.withAspectRatio(1, 1)
								.rotateEnabled(true)
								.scaleEnabled(true)
								.forResult(188);
					}
				});
				break;
				// The checks run in order, and the first empty value shows its toast and stops.
				// Email is required even on the Alipay path, which does not send it.
				case R.id.btn_sign_up:
					String name = etName.getText().toString();
					String phone = etPhone.getText().toString();
					String email = etEmail.getText().toString();
					String idCard = etIdcard.getText().toString();
					if(TextUtils.isEmpty(name)){
						ToastUtils.show("姓名不能为空");
						return;
					}
					if(TextUtils.isEmpty(phone)){
						ToastUtils.show("手机号不能为空");
						return;
					}
					if(TextUtils.isEmpty(email)){
						ToastUtils.show("邮箱不能为空");
						return;
					}
					if(TextUtils.isEmpty(idCard)){
						ToastUtils.show("身份证不能为空");
						return;
					}
					if(TextUtils.isEmpty(frontUrl)){
						ToastUtils.show("请上传身份证反面");
						return;
					}
					if(TextUtils.isEmpty(backgroundUrl)){
						ToastUtils.show("请上传身份证正面");
						return;
					}
					// A value of 0 goes to the WeChat order request, and any other value goes to
					// the Alipay one.
					if(payStatus == 0){
						onWeixi(name, phone, idCard, email);
					}else{
						onVip(name, phone, idCard);
					}
				break;
		}
	}
	
	private void onWeixi(String name, String phone, String idCard, String email){
		// Posts the form with the fixed client type "APP" and both photo URLs; only a reply with
		// non-null data starts a payment.
		HttpUtils.getInstance().toSubscribe(Api.getInstance().postWeixinPay2(pkgid, "APP", name, phone, idCard, email,
				frontUrl, backgroundUrl), new SimpleSubscriber<HttpResult<WeixinPayModel>>() {
			
			
			@Override
			protected void _onNext(HttpResult<WeixinPayModel> model) {
				WeixinPayModel date = model.getData();
				if (date != null){
					onBuyWx(date.order_string);
				}
			}
			
			@Override
			protected void _onError(String message) {
				
			}
		});
	}
	
	
	/**
	 * Copies the server-signed order fields into a PayReq. packageValue is the constant the WeChat
	 * SDK expects for app payments, and the order's appid also sets up the FastWxPay instance.
	 */
	private void onBuyWx(WeixinPayModel.OrderStringBean orderStringBean){
		String APP_ID = orderStringBean.appid;
		PayReq request = new PayReq();
		request.appId = APP_ID;
		request.partnerId = orderStringBean.partnerid;
		request.prepayId= orderStringBean.prepayid;
		request.packageValue = "Sign=WXPay";
		request.nonceStr= orderStringBean.noncestr;
		request.timeStamp= orderStringBean.timestamp;
		request.sign= orderStringBean.sign;
		new FastWxPay(APP_ID, this)
				.pay(request, new WxPayObserver() {
					@SuppressLint("MissingSuperCall")
					@Override
					public void onChanged(PayResource payResource) {
						LogUtils.d("onChanged :");
					}
					
					@Override
					public void onComplete() {
						LogUtils.d("onComplete :");
					}
					
					@Override
					public void onCancel() {
						LogUtils.d("onCancel :");
					}
					
					@Override
					public void onFailed(String s) {
						LogUtils.d("onFailed :" + s);
					}
					
					@Override
					public void onSuccess() {
						// Only success closes the screen; cancel and failure only log, so the form
						// stays open.
						handlerPay.sendEmptyMessage(1);
					}
				});
	}

	private void onVip(String name, String phone, String idCard){
		// Same flow as onWeixi but without email; the order_string in the reply goes to onBuy as
		// the Alipay order.
		HttpUtils.getInstance().toSubscribe(Api.getInstance().postSignUpVip(pkgid, "APP", name, phone, idCard,
				frontUrl,backgroundUrl), new SimpleSubscriber<HttpResult<VipDetailModel>>() {


			@Override
			protected void _onNext(HttpResult<VipDetailModel> model) {
				VipDetailModel date = model.getData();
				if (date != null){
					onBuy(date.order_string);
				}
			}

			@Override
			protected void _onError(String message) {

			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes are left to the base class.
		if(resultCode == RESULT_OK && requestCode == 188 ){
			List<LocalMedia> select = PictureSelector.obtainMultipleResult(data);
			if (select != null && select.size() > 0) {
				// Without a network the pick is dropped: there is no preview and no upload, so the
				// slot's URL stays as it was.
				if (NetworkUtil.isNetworkConnected(this)) {
					if(frontSelect){
						// The cropped file's path is used for both the preview and the upload.
						Glide.with(this).load(select.get(0).getCutPath()).into(ivPersonFront);
					}
					if(backgroundSelect){
						Glide.with(this).load(select.get(0).getCutPath()).into(ivPersonBackground);
					}
					//开启云操作
					List<ImageModel> uploads = new ArrayList<>();
					ImageModel uploadLogicModel = new ImageModel();
					uploadLogicModel.imgPath = select.get(0).getCutPath();
					uploads.add(uploadLogicModel);
					// Stored before initImage runs so the reply can be matched. A false
					// frontSelect means the background slot.
					if(frontSelect){
						frontUploads = uploads;
					}else{
						backgroundUploads = uploads;
					}
					QiNiuUtils.getInstance().initImage(uploads, handler);
				}
			}
		}
	}

	
	private void onBuy(String orderString){
		// Hands the server's order string to FastAliPay; as with WeChat, only onSuccess reaches
		// handlerPay.
		new FastAliPay(this).pay(orderString, new AliPayObserver() {

@SuppressLint("MissingSuperCall")
@Override
public void onChanged(PayResource payResource) {
	LogUtils.d("onChanged");
}

@Override
public void onSuccess() {
	LogUtils.d("onSuccess");
	handlerPay.sendEmptyMessage(1);
}

@Override
public void onFailed(String s) {
	LogUtils.d("onFailed" + s);
}

@Override
public void onCancel() {
	LogUtils.d("onCancel");
}

@Override
public void onComplete() {
	LogUtils.d("onComplete");
}
});
	}
}
