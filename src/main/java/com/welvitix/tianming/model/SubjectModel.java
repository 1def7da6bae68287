/*
 * Gson-parsed page of entries; each entry implements Serializable so it can go into an intent or
 * bundle, while the page wrapper does not.
 */
package com.welvitix.tianming.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of subjects, tags or subject terms.
 */
public class SubjectModel {
    public List<ResultsBean> results;

    public static class ResultsBean implements Serializable {
        public int id;
        public String name;
        public int level;
        public String price;
        public String price_info;
        public String subject_info;
    }
}
