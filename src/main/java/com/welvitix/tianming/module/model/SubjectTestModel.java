/*
 * One page of subject test records, where each SubjectBean links a subject (ResultsBean) with its
 * score summary (TestBean) and a creation time. Only ResultsBean implements Serializable; the page
 * and the other nested types do not.
 */
package com.welvitix.tianming.module.model;

import java.io.Serializable;
import java.util.List;

public class SubjectTestModel {

    public int count;
    /**
     * previous and next are typed Object, so the stored type depends on the parser.
     */
    public Object previous;
    public Object next;
    public int page_count;
    public List<SubjectBean> results;

    public static class SubjectBean {

        public int id;
        public ResultsBean subject;
        public TestBean result;
        public String create_at;
    }

    public static class ResultsBean  implements  Serializable{

        public int id;
        public String name;
        public String image;
        public String parent;
        public String level;
        public String create_at;
        public String price_info;
        public String subject_info;
        /**
         * price is a String here, unlike the double price on SignBean's term.
         */
        public String price;
    }

    public static class TestBean {

        public String total_score;
        public String correct_cout;
        public String blank_count;
        public String wrong_cout;
    }
}
