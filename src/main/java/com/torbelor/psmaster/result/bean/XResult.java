/*
 * Holds a generic response whose result payload is raw JSON text, plus error fields; converList
 * and convertObj parse that text with Gson when needed.
 */
package com.torbelor.psmaster.result.bean;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

/**
 * <pre>
 *     desc   : 通用返回结果
 * </pre>
 */
public class XResult {
    /**
     * Marking it transient keeps it out of Java serialization and out of Gson's field mapping.
     */
    private transient Gson gson=new Gson();

    public boolean success;
    public String result;
    public String errorCode;
    public String errorMsg;
    public String errorStack;
    public String returnCode;
    public boolean timeOut;

    public String err_no;
    public String err_msg;

    /**
     * 本类的result属性和泛型指定类不一致时，调用此方法进行转换
     * */
    public <T> List<T> converList(Type type) {
        // The element type is unchecked, so a Type such as new
        // TypeToken<List<TaskInfoBean>>(){}.getType() decides what gets built. A null result
        // yields null.
        return gson.fromJson(result, type);
    }

    /**
     * Malformed JSON in result makes Gson throw.
     */
    public <T> T convertObj(Class<T> clazz) {
        return gson.fromJson(result, clazz);
    }

    public String getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        // The string leaves out err_no and err_msg.
        return "XResult{" +
                "errorCode='" + errorCode + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", errorStack='" + errorStack + '\'' +
                ", returnCode='" + returnCode + '\'' +
                ", success=" + success +
                ", timeOut=" + timeOut +
                ", result='" + result + '\'' +
                '}';
    }
}
