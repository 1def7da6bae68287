/*
 * Shared base for screens. It provides a loading dialog made on first use, and an empty-state
 * overlay placed over a view that a subclass names. It also starts screens, shows popups, and
 * checks runtime permissions, running a PermissionListener once everything it lists is granted.
 * The permission prompt and its result are linked through the stored listener and one request
 * code.
 */
package com.welvitix.tianming.module.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.welvitix.tianming.R;
import com.welvitix.tianming.module.listener.PermissionListener;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends AppCompatActivity {

    /**
     * Used for the prompt and checked in the result callback; results with any other code are
     * ignored.
     */
    private static final int REQUEST_PERMISSION = 100;
    private ProgressDialog loadDialog;
    private View emptyView;
    /**
     * Listener of the latest check that needed a prompt, read when the result arrives.
     */
    private PermissionListener permissionListener;

    public void getLoadDialogAndShow() {
        // Made once and reused, so repeated calls show the same dialog.
        if (loadDialog == null) {
            loadDialog = new ProgressDialog(this);
            loadDialog.setMessage("加载中...");
        }
        loadDialog.show();
    }

    public void getLoadDialogAndDismiss() {
        // Does nothing when the dialog was never created or is already hidden.
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    /**
     * The view that the empty state covers; null means showContent/showEmpty do nothing.
     */
    protected View setLoadingWrapView() {
        return null;
    }

    public void showContent() {
        showEmptyView(false);
    }

    public void showEmpty() {
        showEmptyView(true);
    }

    /**
     * On first use puts the wrap view into a frame, in its place and with its id, above which the
     * empty view lies.
     */
    private void showEmptyView(boolean show) {
        if (emptyView == null) {
            View wrap = setLoadingWrapView();
            if (wrap == null) {
                return;
            }
            // The wrap view must already have a ViewGroup parent. The frame takes its slot at the
            // same index with the same layout params, so the screen layout is unchanged.
            ViewGroup parent = (ViewGroup) wrap.getParent();
            int index = parent.indexOfChild(wrap);
            FrameLayout frame = new FrameLayout(this);
            frame.setId(wrap.getId());
            // The frame shares the wrap's id; with its state saving off, only the wrap's state is
            // stored under that id.
            frame.setSaveEnabled(false);
            // The wrap leaves its parent before it joins the frame, since a view has only one
            // parent at a time.
            parent.removeViewAt(index);
            parent.addView(frame, index, wrap.getLayoutParams());
            frame.addView(wrap, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Inflated against the frame for its layout params but added after the wrap, so it
            // draws on top of it.
            emptyView = getLayoutInflater().inflate(R.layout._loading_layout_empty, frame, false);
            frame.addView(emptyView);
        }
        emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void goActivity(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the screen without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public PopupWindow showPopWindow(View content, View parent) {
        PopupWindow popupWindow = getPopupWindow(content, null, true, true);
        // Shown at the bottom of parent's window with no offset; the caller keeps the returned
        // popup to dismiss it.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        return popupWindow;
    }

    /**
     * A full-screen popup over a dimmed background; listener, if any, gets taps on the content root.
     */
    public PopupWindow getPopupWindow(View content, View.OnClickListener listener, boolean outsideTouchable,
                                      boolean focusable) {
        PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, focusable);
        popupWindow.setOutsideTouchable(outsideTouchable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x80000000));
        if (listener != null) {
            content.setOnClickListener(listener);
        }
        return popupWindow;
    }

    public void checkMyPermission(PermissionListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : listener.permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Everything is already granted, so the callback runs at once with no prompt.
        if (missing.isEmpty()) {
            listener.onPermissionClick();
            return;
        }
        permissionListener = listener;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSION || permissionListener == null) {
            return;
        }
        // A single denial is enough to skip the callback.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        permissionListener.onPermissionClick();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity goes away, so its dialog window is not left behind.
        getLoadDialogAndDismiss();
        super.onDestroy();
    }
}
