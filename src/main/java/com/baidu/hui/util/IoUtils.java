/*
 * Static helpers that skip null arguments, so they can run in finally blocks whatever state setup
 * reached.
 */
package com.baidu.hui.util;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Null-safe clean-up of files, connections and streams.
 */
public class IoUtils {

    public static void deleteFile(File file) {
        // The exists check skips files that are already gone.
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    public static void disconnect(HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }
    }

    /**
     * Closes each non-null stream; a failure to close one does not stop the others.
     */
    public static void closeQuietly(Closeable... closeables) {
        // With no arguments the loop does nothing.
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    // Only IOException is swallowed. A runtime exception from close propagates and
                    // skips the remaining streams.
                    closeable.close();
                } catch (IOException e) {
                    // nothing left to do with a stream that cannot close
                }
            }
        }
    }
}
