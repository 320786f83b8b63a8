// Stand-in for the ad SDK's internal helper y0: image cache folder and MD5-based cache file names.
package com.qq.e.comm.plugin.util;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class y0 {
    private y0() {
    }

    /** The image cache folder under java.io.tmpdir, created if missing. */
    public static File b() {
        File dir = new File(System.getProperty("java.io.tmpdir"), "gdt_image_cache");
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The cache file name for a url: the lowercase hex MD5 of the url. */
    public static String f(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("MD5 unavailable", e);
        }
    }
}
