// Stand-in for com.ansen.http's HTTPCaller, which no reachable registry serves: one shared instance that keeps its HttpConfig.
package com.ansen.http.net;

import com.ansen.http.entity.HttpConfig;

public class HTTPCaller {
    private static final HTTPCaller instance = new HTTPCaller();
    private HttpConfig httpConfig;

    public static HTTPCaller getInstance() {
        return instance;
    }

    public void setHttpConfig(HttpConfig httpConfig) {
        this.httpConfig = httpConfig;
    }
}
