/*
 * Named constants for the server's numeric template type codes.
 */
package com.torbelor.model.template.model;

/**
 * 模板类型，服务器以数字下发（type 字段）
 */
public enum TemplateType {
    UNKNOWN(0), PICTURE(1), PASTE(2), FACE_MORPH(3), FLASH(4);

    private final int code;

    TemplateType(int code) {
        this.code = code;
    }

    /**
     * 未知的类型返回 UNKNOWN
     */
    public static TemplateType parse(int code) {
        // Linear scan over the five constants: parse(3) gives FACE_MORPH, while an unmatched code
        // such as 7 falls through to UNKNOWN.
        for (TemplateType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
