/*
 * One service with id, name, type, detail text, creation time and its list of ZhidingModel price
 * options.
 */
package com.welvitix.tianming.module.model;

import java.util.List;

public class ZhidingListModel {
    public int id;
    public String name;
    public int service_type;
    public String detail;
    public List<ZhidingModel> pricelist;
    public String create_at;
}
