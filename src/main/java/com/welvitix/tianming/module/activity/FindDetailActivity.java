/*
 * Shows one moment with its comments and lets the reader like, comment or delete. The moment
 * arrives either whole in the "data" extra or only as an id in "find"; requestFind then reads it
 * from the server, drawing everything on first arrival and later refreshing only the counts. Like
 * and comment never change the counts locally: after the server accepts, the moment is re-read,
 * and postCounts shows the new numbers and posts them on EventBus. Deleting posts EventFindRefresh
 * and closes the screen.
 */
package com.welvitix.tianming.module.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvitix.tianming.R;
import com.welvitix.tianming.api.api.Api;
import com.welvitix.tianming.api.api.HttpUtils;
import com.welvitix.tianming.api.api.SimpleSubscriber;
import com.welvitix.tianming.api.model.HttpResult;
import com.welvitix.tianming.model.ImageUploadModel;
import com.welvitix.tianming.model.UserInfoManager;
import com.welvitix.tianming.module.adapter.FindMessageAdapter;
import com.welvitix.tianming.module.base.BaseActivity;
import com.welvitix.tianming.module.model.DianZhanModel;
import com.welvitix.tianming.module.model.EventFindRefresh;
import com.welvitix.tianming.module.model.FindCommentList;
import com.welvitix.tianming.module.model.FindCommentModel;
import com.welvitix.tianming.module.model.FindModel;
import com.welvitix.tianming.utils.DensityUtils;
import com.welvitix.tianming.utils.ImageUtils;
import com.welvitix.tianming.utils.ToastUtils;
import com.welvitix.tianming.utils.UtilHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * A moment (extra "data", or its id as "find") with its comments; comment, like, and delete on
 * the own moment.
 */
public class FindDetailActivity extends BaseActivity {

    /**
     * Null until known; like and comment taps are ignored while it is null, and requestFind
     * replaces it with each server answer.
     */
    FindModel model;
    /**
     * Key for every request, taken from the passed model when there is one, else from the "find"
     * extra.
     */
    String id;
    /**
     * The adapter holds this same list, so requestComments refills it in place rather than
     * replacing it.
     */
    List<FindCommentModel> list = new ArrayList<>();
    FindMessageAdapter adapter;
    TextView txtLike;
    TextView txtComment;
    EditText edtComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_detail);
        model = (FindModel) getIntent().getSerializableExtra("data");
        id = model != null ? model.id : getIntent().getStringExtra("find");
        txtLike = findViewById(R.id.txt_like);
        txtComment = findViewById(R.id.txt_comment);
        edtComment = findViewById(R.id.edt_comment);
        RecyclerView listComment = findViewById(R.id.list_comment);
        listComment.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FindMessageAdapter(this, R.layout.item_nearby, list);
        listComment.setAdapter(adapter);
        txtLike.setOnClickListener(v -> onLike());
        findViewById(R.id.txt_send).setOnClickListener(v -> onComment());
        findViewById(R.id.txt_delete).setOnClickListener(v -> onDelete());
        // A passed model is drawn at once and then refreshed by requestFind; with only an id, the
        // screen stays empty until that answer arrives.
        if (model != null) {
            showFind();
        }
        // false: this first read redraws the counts and posts no event.
        requestFind(false);
        requestComments();
    }

    /**
     * Appends one 100 dp square per image without clearing the row, so it must run only once;
     * onCreate calls it only when a model was passed, and requestFind only when nothing was shown,
     * so the two never both run.
     */
    private void showFind() {
        ((TextView) findViewById(R.id.txt_name)).setText(model.customer.name);
        ImageUtils.loadImage(this, model.customer.avatar_url, (ImageView) findViewById(R.id.iv_avator));
        ((TextView) findViewById(R.id.txt_time)).setText(UtilHelper.forumFriendlyTime(model.create_at));
        ((TextView) findViewById(R.id.txt_content)).setText(model.text);
        LinearLayout llImages = findViewById(R.id.ll_images);
        int size = DensityUtils.dp2px(this, 100);
        for (ImageUploadModel image : model.images) {
            ImageView iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setPadding(0, 0, 8, 0);
            llImages.addView(iv, new LinearLayout.LayoutParams(size, size));
            ImageUtils.loadImage(this, image.url, iv);
        }
        // The delete button appears only when the author's id equals the logged-in uid; otherwise
        // it is gone and cannot be tapped.
        findViewById(R.id.txt_delete).setVisibility(model.customer.id.equals(UserInfoManager.uid) ? View.VISIBLE : View.GONE);
        showCounts();
    }

    private void showCounts() {
        // E.g. is_like true with like_total 5 shows 已赞 5, and false shows 赞 5.
        txtLike.setText((model.is_like ? "已赞 " : "赞 ") + model.like_total);
        txtComment.setText("评论 " + model.comment_total);
    }

    /**
     * Reads the moment: the server's like state and counts replace those shown, and after a like or
     * a comment (post) they are told to the moment lists.
     */
    private void requestFind(boolean post) {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getFindDetail(id), new SimpleSubscriber<HttpResult<FindModel>>() {
            @Override
            protected void _onNext(HttpResult<FindModel> result) {
                // shown is taken before model is replaced, because the branch asks whether
                // anything was on screen before this answer.
                boolean shown = model != null;
                model = result.getData();
                // Three cases: the first answer for an id-only launch draws the whole moment; a
                // read after a like or comment shows the counts and posts them; the first refresh
                // of a passed model updates the counts only, leaving name, text and images as
                // passed.
                if (!shown) {
                    showFind();
                } else if (post) {
                    postCounts();
                } else {
                    showCounts();
                }
            }

            @Override
            protected void _onError(String message) {
            }
        });
    }

    private void requestComments() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getFindCommentList(id), new SimpleSubscriber<HttpResult<FindCommentList>>() {
            @Override
            protected void _onNext(HttpResult<FindCommentList> result) {
                // getFindCommentList is called with no page number, so the list is replaced by
                // that single answer page and a new comment appears after a full reload.
                list.clear();
                list.addAll(result.getData().results);
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void _onError(String message) {
            }
        });
    }

    private void onLike() {
        if (model == null) {
            return;
        }
        // The like state is not flipped locally; once the server accepts, requestFind(true)
        // re-reads the moment, so the label and the event carry the server's values.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postPriseFind(id, ""), new SimpleSubscriber<HttpResult<Object>>() {
            @Override
            protected void _onNext(HttpResult<Object> result) {
                requestFind(true);
            }

            @Override
            protected void _onError(String message) {
            }
        });
    }

    private void onComment() {
        if (model == null) {
            return;
        }
        // The comment text is trimmed before sending; on success the box clears, and both the
        // counts and the comment list are read again.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postFindComment(id, edtComment.getText().toString().trim()), new SimpleSubscriber<HttpResult<Object>>() {
            @Override
            protected void _onNext(HttpResult<Object> result) {
                edtComment.setText("");
                requestFind(true);
                requestComments();
            }

            @Override
            protected void _onError(String message) {
            }
        });
    }

    /**
     * Shows the new counts and tells the moment lists (DianZhanModel).
     */
    private void postCounts() {
        showCounts();
        // The event carries the id, the like state and both totals from the model that requestFind
        // just stored.
        DianZhanModel dianZhan = new DianZhanModel();
        dianZhan.find_id = id;
        dianZhan.is_like = model.is_like;
        dianZhan.likes = model.like_total;
        dianZhan.comments = model.comment_total;
        EventBus.getDefault().post(dianZhan);
    }

    private void onDelete() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().deleteFind(id), new SimpleSubscriber<HttpResult<Object>>() {
            @Override
            protected void _onNext(HttpResult<Object> result) {
                ToastUtils.show(result.getMsg());
                // Moment lists get a refresh event before the screen closes, since this moment no
                // longer exists.
                EventBus.getDefault().post(new EventFindRefresh(true));
                finish();
            }

            @Override
            protected void _onError(String message) {
            }
        });
    }
}
