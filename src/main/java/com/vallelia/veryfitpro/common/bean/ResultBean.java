package com.vallelia.veryfitpro.common.bean;

/**
 * A server reply: its status (code, or resultCode from the customized OTA server; 1 is ok) and
 * its data.
 */
public class ResultBean {
    public int code;
    public int resultCode;
    public Object data;

    @Override
    public String toString() {
        return "ResultBean{code=" + code + ", resultCode=" + resultCode + ", data=" + data + "}";
    }
}
