// Stand-in for the ad SDK's internal helper f: downloads a url into a file over HttpURLConnection (temp file, then rename).
package com.qq.e.comm.plugin.o.j;

import com.qq.e.comm.plugin.o.c_2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class f {
    /** A network or file I/O error (bad url, connection, timeout, reading, writing). */
    public static final int CODE_IO_ERROR = -2;

    private final String url;
    private final File file;
    private final int tries;
    private final c_2 config;
    private int errorCode;
    private String errorMessage;

    public f(String url, File file, int tries, c_2 config) {
        this.url = url;
        this.file = file;
        this.tries = tries;
        this.config = config;
    }

    /** Downloads the url into the file, up to {@code tries} attempts. True on HTTP 200 and a saved file. */
    public boolean d() {
        for (int attempt = 0; attempt < tries; attempt++) {
            if (attemptOnce()) {
                return true;
            }
        }
        return false;
    }

    /** The error code of the last failed attempt: the HTTP status for a non-200 answer, else CODE_IO_ERROR. */
    public int b() {
        return errorCode;
    }

    /** The error message of the last failed attempt. */
    public String a() {
        return errorMessage;
    }

    private boolean attemptOnce() {
        File temp = new File(file.getPath() + ".tmp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setInstanceFollowRedirects(config.followRedirects);
            connection.setConnectTimeout(config.connectTimeoutMs);
            connection.setReadTimeout(config.readTimeoutMs);
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                errorCode = status;
                errorMessage = "HTTP " + status + " " + connection.getResponseMessage();
                return false;
            }
            try (InputStream in = connection.getInputStream()) {
                Files.copy(in, temp.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            temp.delete();
            errorCode = CODE_IO_ERROR;
            errorMessage = e.toString();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
