package com.welvitix.tianming.model;

/**
 * EventBus event: a payment succeeded.
 */
public class PaySuccModel {
}
