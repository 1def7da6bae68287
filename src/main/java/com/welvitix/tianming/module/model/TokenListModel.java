/*
 * Empty type with no fields or methods.
 */
package com.welvitix.tianming.module.model;

public class TokenListModel {
}
