/*
 * Wraps one test result whose score and its correct, wrong and blank counts are all strings, so
 * callers must parse them before doing arithmetic.
 */
package com.welvitix.tianming.module.model;

public class QuestionResultModel {

    public ResultBean result;

    public static class ResultBean {
        public String score;
        public String wrong_cout;
        public String total_score;
        public String blank_count;
        public String correct_cout;
    }
}
