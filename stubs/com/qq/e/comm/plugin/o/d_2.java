// Stand-in for the ad SDK's internal helper d_2: a download exception carrying an int error code.
package com.qq.e.comm.plugin.o;

public class d_2 extends Exception {
    private static final long serialVersionUID = 1L;

    private final int code;

    public d_2(int code, String message) {
        super(message);
        this.code = code;
    }

    public int a() {
        return code;
    }
}
