/*
 * Publishes a moment in two steps: when images were picked, QiNiuUtils uploads them and reports
 * back through handler, which joins the stored keys and calls publish; with no images, publish
 * runs directly. A loading dialog spans the whole sequence, and every ending closes it. Success
 * broadcasts EventFindRefresh and closes the screen.
 */
package com.welvitix.tianming.module.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.welvitix.tianming.R;
import com.welvitix.tianming.api.api.Api;
import com.welvitix.tianming.api.api.HttpUtils;
import com.welvitix.tianming.api.api.SimpleSubscriber;
import com.welvitix.tianming.api.model.HttpResult;
import com.welvitix.tianming.model.ImageModel;
import com.welvitix.tianming.module.base.BaseActivity;
import com.welvitix.tianming.module.model.EventFindRefresh;
import com.welvitix.tianming.utils.DensityUtils;
import com.welvitix.tianming.utils.ImageUtils;
import com.welvitix.tianming.utils.QiNiuUtils;
import com.welvitix.tianming.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布动态: text, anonymous switch and the picked images (extra "images"), uploaded before publishing.
 */
public class FindAddWeiboActivity extends BaseActivity {

    EditText edContent;
    Switch switchHidden;
    /**
     * Local paths from the "images" extra; replaced by an empty list when the extra is missing, so
     * the later loops never see null.
     */
    List<String> images;

    /**
     * Gets the upload result: obj is the list with each uploadPath set, or null on a failure.
     */
    Handler handler = new Handler(msg -> {
        // The handler is built along with the activity on the main thread, so this callback runs
        // there and may touch the dialog and the views.
        List<ImageModel> uploads = (List<ImageModel>) msg.obj;
        // A failed upload closes the dialog and publishes nothing; the picked paths stay, so
        // tapping publish again uploads all of them anew.
        if (uploads == null) {
            getLoadDialogAndDismiss();
            return true;
        }
        // Keys are joined with commas in list order, e.g. uploads stored as a and b give "a,b".
        StringBuilder keys = new StringBuilder();
        for (ImageModel image : uploads) {
            keys.append(keys.length() > 0 ? "," : "").append(image.uploadPath);
        }
        publish(keys.toString());
        return true;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_add_weibo);
        edContent = findViewById(R.id.ed_content);
        switchHidden = (Switch) findViewById(R.id.switch_hidden);
        images = getIntent().getStringArrayListExtra("images");
        if (images == null) {
            images = new ArrayList<>();
        }
        LinearLayout llImages = findViewById(R.id.ll_images);
        // Each thumbnail is an 80 dp square, converted to pixels.
        int size = DensityUtils.dp2px(this, 80);
        for (String path : images) {
            ImageView iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            llImages.addView(iv, new LinearLayout.LayoutParams(size, size));
            ImageUtils.loadImage(this, path, iv);
        }
        findViewById(R.id.txt_back).setOnClickListener(v -> finish());
        findViewById(R.id.txt_publish).setOnClickListener(v -> onPublish());
    }

    void onPublish() {
        // Shown first; it is closed by the handler's failure branch or by publish's success or
        // error.
        getLoadDialogAndShow();
        if (images.isEmpty()) {
            publish("");
            return;
        }
        List<ImageModel> uploads = new ArrayList<>();
        for (String path : images) {
            ImageModel image = new ImageModel();
            image.imgPath = path;
            uploads.add(image);
        }
        QiNiuUtils.getInstance().initImage(uploads, handler);
    }

    void publish(String keys) {
        // The first argument is always sent empty; keys is "" when no images were picked, and the
        // switch state goes as the hidden flag.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postPublishFind("", edContent.getText().toString(), switchHidden.isChecked(), keys), new SimpleSubscriber<HttpResult<Object>>() {
            @Override
            protected void _onNext(HttpResult<Object> result) {
                getLoadDialogAndDismiss();
                ToastUtils.show(result.getMsg());
                // The event is posted before finish so that screens listening for EventFindRefresh
                // can reload and show the new moment.
                EventBus.getDefault().post(new EventFindRefresh(true));
                finish();
            }

            @Override
            protected void _onError(String message) {
                // The error was already toasted; the typed text and the images stay for a retry.
                getLoadDialogAndDismiss();
            }
        });
    }
}
