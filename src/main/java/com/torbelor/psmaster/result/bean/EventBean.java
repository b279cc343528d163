/*
 * Groups two empty static nested classes that carry no fields or methods.
 */
package com.torbelor.psmaster.result.bean;

/**
 * @description 事件集合类
 */
public class EventBean {

    public static class PayEventBean {
    }

    public static class LoginSucBean {
    }
}
