/*
 * A page of entries that Gson parses into ZhidingListModel items.
 */
package com.welvitix.tianming.model;

import com.welvitix.tianming.module.model.ZhidingListModel;

import java.util.List;

public class VipModel {
    public List<ZhidingListModel> results;
}
