// Stand-in for the ad SDK's internal helper c_2: download settings (redirects, connect/read timeouts) built by c_2.b_2.
package com.qq.e.comm.plugin.o;

public final class c_2 {
    public final boolean followRedirects;
    public final int connectTimeoutMs;
    public final int readTimeoutMs;

    private c_2(b_2 builder) {
        this.followRedirects = builder.followRedirects;
        this.connectTimeoutMs = builder.connectTimeoutMs;
        this.readTimeoutMs = builder.readTimeoutMs;
    }

    public static final class b_2 {
        private boolean followRedirects = true;
        private int connectTimeoutMs = 10000;
        private int readTimeoutMs = 10000;

        public b_2 a(boolean followRedirects) {
            this.followRedirects = followRedirects;
            return this;
        }

        public b_2 a(int connectTimeoutMs) {
            this.connectTimeoutMs = connectTimeoutMs;
            return this;
        }

        public b_2 b(int readTimeoutMs) {
            this.readTimeoutMs = readTimeoutMs;
            return this;
        }

        public c_2 a() {
            return new c_2(this);
        }
    }
}
