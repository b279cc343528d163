/*
 * An immutable poster value whose accessors AutoValue implements. typeAdapter gives Gson the
 * matching adapter, which Gson needs before it can build this abstract type.
 */
package com.torbelor.psmaster.doutu;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * 发帖人：a 头像，b 关注状态，c id，d 是否 vip，e 名字，f 角色
 */
@AutoValue
public abstract class OwnerInfo {

    public static TypeAdapter<OwnerInfo> typeAdapter(Gson gson) {
        return new AutoValue_OwnerInfo.GsonTypeAdapter(gson);
    }

    public abstract String a();

    public abstract int b();

    public abstract long c();

    public abstract boolean d();

    public abstract String e();

    public abstract String f();
}
