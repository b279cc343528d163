/*
 * Each constant carries a fixed integer code; ALI_PAY uses 1.
 */
package com.torbelor.model.payment;

/**
 * 支付方式
 */
public enum PaymentEnum {
    ALI_PAY(1);

    public final int code;

    PaymentEnum(int code) {
        this.code = code;
    }
}
