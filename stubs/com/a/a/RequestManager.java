// Stand-in for the Glide-like image loader's request manager: a(model) starts a request for one model.
package com.a.a;

public class RequestManager {

    RequestManager() {
    }

    /** model: a drawable resource id (Integer) or an image URL (String). */
    public DrawableRequest a(Object model) {
        return new DrawableRequest(model);
    }
}
