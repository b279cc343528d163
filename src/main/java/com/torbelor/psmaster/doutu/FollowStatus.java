/*
 * Maps the server's integer relation codes to enum values. parseCode checks all four values in
 * turn: 3 gives MUTUAL, while 7 or -1 falls back to NOT_FOLLOWING.
 */
package com.torbelor.psmaster.doutu;

/**
 * 和某个用户的关注关系（服务器的 relation 字段）
 */
public enum FollowStatus {
    NOT_FOLLOWING(0),
    FOLLOWING(1),
    FOLLOWED(2),
    MUTUAL(3);

    public final int code;

    FollowStatus(int code) {
        this.code = code;
    }

    /**
     * 不认识的值当作未关注
     */
    public static FollowStatus parseCode(int code) {
        for (FollowStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return NOT_FOLLOWING;
    }
}
