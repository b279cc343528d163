package com.elnorio.adsdkother.bean;

import java.util.List;

/**
 * Answer of the material request: the envelope plus the list in result.
 */
public class MeterialResultBean extends ResultBean {
    public List<MeterialBean> result;
}
