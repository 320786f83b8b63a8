// Stand-in for the ad SDK's internal helper f: downloads a url into a file over HttpURLConnection (temp file, then rename).
package com.qq.e.comm.plugin.o.j;

import com.qq.e.comm.plugin.o.c_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class f {
    /** No attempt was made yet, or the download state is unknown. */
    public static final int CODE_NONE = 0;
    /** The url is malformed or not http(s). */
    public static final int CODE_BAD_URL = -1;
    /** A network or file I/O error (connection, timeout, reading, writing). */
    public static final int CODE_IO_ERROR = -2;
    /** The temporary file could not be moved onto the target file. */
    public static final int CODE_RENAME_FAILED = -3;

    private final String url;
    private final File file;
    private final int tries;
    private final c_2 config;
    private int errorCode = CODE_NONE;
    private String errorMessage;

    public f(String url, File file, int tries, c_2 config) {
        this.url = url;
        this.file = file;
        this.tries = Math.max(1, tries);
        this.config = config;
    }

    /** Downloads the url into the file, up to {@code tries} attempts. True on HTTP 200 and a saved file. */
    public boolean d() {
        for (int attempt = 0; attempt < tries; attempt++) {
            if (attemptOnce()) {
                errorCode = CODE_NONE;
                errorMessage = null;
                return true;
            }
            if (errorCode == CODE_BAD_URL) {
                break;
            }
        }
        return false;
    }

    /** The error code of the last failed attempt: the HTTP status for a non-200 answer, else a CODE_* constant. */
    public int b() {
        return errorCode;
    }

    /** The error message of the last failed attempt. */
    public String a() {
        return errorMessage;
    }

    private boolean attemptOnce() {
        URL target;
        try {
            target = new URL(url);
        } catch (IOException | RuntimeException e) {
            return fail(CODE_BAD_URL, "Bad url: " + url);
        }
        String protocol = target.getProtocol();
        if (!"http".equalsIgnoreCase(protocol) && !"https".equalsIgnoreCase(protocol)) {
            return fail(CODE_BAD_URL, "Unsupported protocol: " + url);
        }
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs() && !dir.isDirectory()) {
            return fail(CODE_IO_ERROR, "Cannot create folder " + dir);
        }
        File temp = null;
        HttpURLConnection connection = null;
        try {
            temp = File.createTempFile(file.getName() + ".", ".tmp", dir);
            connection = (HttpURLConnection) target.openConnection();
            if (config != null) {
                connection.setInstanceFollowRedirects(config.followRedirects);
                connection.setConnectTimeout(config.connectTimeoutMs);
                connection.setReadTimeout(config.readTimeoutMs);
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                temp.delete();
                return fail(status, "HTTP " + status + " " + connection.getResponseMessage());
            }
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            if (!temp.renameTo(file)) {
                file.delete();
                if (!temp.renameTo(file)) {
                    temp.delete();
                    return fail(CODE_RENAME_FAILED, "Cannot rename " + temp + " to " + file);
                }
            }
            return true;
        } catch (IOException e) {
            if (temp != null) {
                temp.delete();
            }
            return fail(CODE_IO_ERROR, e.getClass().getSimpleName() + ": " + e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private boolean fail(int code, String message) {
        errorCode = code;
        errorMessage = message;
        return false;
    }
}
