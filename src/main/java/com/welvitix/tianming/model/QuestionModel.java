package com.welvitix.tianming.model;

import java.util.List;

/**
 * A page of questions (count, next, results) or an exam (id, questions).
 */
public class QuestionModel {
    public int id;
    public int count;
    public String next;
    public List<ResultsBean> results;
    public List<ResultsBean> questions;

    public static class ResultsBean {
        public int id;
        public int qtype;//0单选 1多选 2判断
        public String content;
        public List<ChoicesBean> choices;
        public List<String> answer;
        public int is_marked;//0未收藏 1已收藏
        public boolean isSelectAnswer;
        public boolean isSelectTrue;

        public static class ChoicesBean {
            public String label;
            public String content;
            public boolean isSelect;
        }
    }
}
