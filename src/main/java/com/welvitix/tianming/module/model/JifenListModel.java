/*
 * One page of points records, plus account summary strings for total withdrawn, total income and
 * current balance.
 */
package com.welvitix.tianming.module.model;

import java.util.List;

public class JifenListModel {
    public String total_withdraw;//已提现
    public String total_income;//总收益
    public String blance;//当前积分
    public int count;
    public String next;
    public List<JifenModel> results;
}
