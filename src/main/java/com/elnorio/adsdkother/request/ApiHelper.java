package com.elnorio.adsdkother.request;

public class ApiHelper {

}
