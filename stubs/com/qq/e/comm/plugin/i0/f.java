// Stand-in for the ad SDK's internal helper f: a holder of key/value statistics params.
package com.qq.e.comm.plugin.i0;

import java.util.LinkedHashMap;
import java.util.Map;

public final class f {
    private final Map<String, String> params = new LinkedHashMap<>();

    public void a(String key, String value) {
        params.put(key, value);
    }

    @Override
    public String toString() {
        return params.toString();
    }
}
