/*
 * One price option whose price, days and name are all strings.
 */
package com.welvitix.tianming.module.model;

public class ZhidingModel {
    public String price;
    public String days;
    public String name;

    /**
     * Prints name, days and price in that order; a null field prints as null.
     */
    @Override
    public String toString() {
        return "ZhidingModel{" +
                "name='" + name + '\'' +
                ", days='" + days + '\'' +
                ", price='" + price + '\'' +
                '}';
    }
}
