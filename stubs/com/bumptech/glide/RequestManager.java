// Stand-in for Glide's request manager: load(model) starts a request for one model.
package com.bumptech.glide;

public class RequestManager {

    RequestManager() {
    }

    /** model: a drawable resource id (Integer) or an image URL (String). */
    public DrawableRequest load(Object model) {
        return new DrawableRequest(model);
    }
}
