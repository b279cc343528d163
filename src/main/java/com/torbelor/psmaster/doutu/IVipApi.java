package com.torbelor.psmaster.doutu;

/**
 * 会员。VipType 为服务器 vip_type 的取值，DEFAULT 时由 is_vip 决定
 */
public interface IVipApi {
    enum VipType {
        DEFAULT(0),
        MONTH(1),
        YEAR(2);

        public final int code;

        VipType(int code) {
            this.code = code;
        }
    }
}
