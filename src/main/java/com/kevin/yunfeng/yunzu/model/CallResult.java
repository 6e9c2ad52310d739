/*
 * Serializable holder that maps the JSON keys "result" and "mimiCall", through JSONField, onto two
 * string fields.
 */
package com.kevin.yunfeng.yunzu.model;

import com.example.util.JSONField;

import java.io.Serializable;

public class CallResult implements Serializable {

    @JSONField(name = "result")
    public String result;

    @JSONField(name = "mimiCall")
    public String mimiCall;
}
