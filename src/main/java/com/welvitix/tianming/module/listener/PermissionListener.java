package com.welvitix.tianming.module.listener;

import android.Manifest;

/**
 * Asks BaseActivity.checkMyPermission for a set of runtime permissions; onPermissionClick runs once
 * they are granted.
 */
public abstract class PermissionListener {

    public static final String[] PHOTO = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public final String[] permissions;

    public PermissionListener(String[] permissions) {
        this.permissions = permissions;
    }

    public abstract void onPermissionClick();
}
