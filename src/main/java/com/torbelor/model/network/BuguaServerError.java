package com.torbelor.model.network;

/**
 * 服务器返回 rt = false 时抛出，message 为服务器给的提示
 */
public class BuguaServerError extends RuntimeException {

    public BuguaServerError(String message) {
        super(message);
    }
}
