/*
 * Lists the reward amounts and converts each one to its order total.
 */
package com.torbelor.model.payment;

/**
 * 打赏金额
 */
public enum RewardPriceEnum {
    _1, _2, _5, _10, _20, _50;

    /**
     * @return 金额，单位：分
     */
    public static int getTotalAmount(RewardPriceEnum price) {
        switch (price) {
            case _2:
                return 200;
            case _5:
                return 500;
            case _10:
                return 1000;
            case _20:
                return 2000;
            case _50:
                return 5000;
            // _1 has no case and lands here, giving 100; a null price throws NullPointerException
            // from the switch.
            default:
                return 100;
        }
    }
}
