package com.welvitix.tianming.module.model;

import java.util.List;

/**
 * height_range and age_range are String lists. The other fields are int codes.
 */
public class ZeouModel {
    public int marital_status ;//婚姻状况
    public int years_to_marry ;//几年内结婚
    public int profession ;//职业
    public int income ;//收入
    public int education;//学历
    public int child_status ;//孩子
    public List<String> height_range;//身高
    public List<String> age_range;//年龄
}
