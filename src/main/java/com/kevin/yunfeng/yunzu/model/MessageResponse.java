/*
 * Serializable wrapper that maps the JSON key "body58" to the body field, read through getBody.
 */
package com.kevin.yunfeng.yunzu.model;

import com.example.util.JSONField;

import java.io.Serializable;

public class MessageResponse implements Serializable {

    @JSONField(name = "body58")
    public String body;

    public String getBody() {
        return body;
    }
}
