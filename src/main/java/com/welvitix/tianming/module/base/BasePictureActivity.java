package com.welvitix.tianming.module.base;

/**
 * Base of the screens that pick pictures; picking and uploading are done by the subclass.
 */
public class BasePictureActivity extends BaseActivity {
}
