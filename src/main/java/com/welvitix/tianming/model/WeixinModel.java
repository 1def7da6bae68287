/*
 * Has no fields, so Gson ignores every key of the answer.
 */
package com.welvitix.tianming.model;

public class WeixinModel {
}
