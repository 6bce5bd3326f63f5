/*
 * Serves selected web requests from files in the app cache directory. intercept picks the first
 * preset route whose pattern occurs in the URL. The request is then answered from its cache file
 * when that file is valid, and otherwise fetched over HTTP into the file and answered from it.
 * Requests matching no route, and any failure while loading, give null. Each cache file name comes
 * from URL, body and timestamp, and every file touched is remembered so clearTempFiles can delete
 * them.
 */
package com.baidu.hui.util;

import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import com.baidu.hui.App;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class WebCacheInterceptor {
    private static final String TEXT_JSON = "application/json";
    
    /**
     * Checked in this order with a substring match, so the first pattern contained in the URL
     * decides the method and content type.
     */
    private static CacheRoute[] presetRoutes = new CacheRoute[] {
        new CacheRoute("http://s1.bdstatic.com/r/www/cache/ecom/esl/2-0-6/esl.js", 
                "GET", "text/javascript"),
        new CacheRoute("app/dscv/related", "POST", TEXT_JSON),
        new CacheRoute("app/promo/related", "POST", TEXT_JSON),
        new CacheRoute("/cms/getPage", "POST", TEXT_JSON),
        new CacheRoute("app/detail/content", "POST", TEXT_JSON),
        new CacheRoute("app/article/content", "POST", TEXT_JSON),
    };
    
    private File cacheFile;
    private List<File> tempFiles = new ArrayList<File>();
    /**
     * Set by intercept and read by the private helpers, so calls must not overlap; intercept is
     * synchronized for that.
     */
    private String requestBody;
    private long timestamp;
    private String requestUrl;
    private CacheRoute route;
    
    private static boolean hasContent(CharSequence sequence) {
        // True when JsonUtil.extractData finds a non-empty result in the cached text.
        return !JsonUtil.extractData(sequence.toString()).isEmpty();
    }
    
    public synchronized WebResourceResponse intercept(String requestUrl, String requestBody, 
            long timestamp) {
        this.requestUrl = requestUrl;
        this.requestBody = requestBody;
        this.timestamp = timestamp;
        
        for (CacheRoute item : presetRoutes) {
            if (requestUrl.contains(item.getUrlPattern())) {
                route = item;
                return loadFromCache();
            }
        }
        return null;
    }
    
    private WebResourceResponse loadFromCache() {
        try {
            // A null body is treated as empty, so null and empty bodies share one cache file.
            if (requestBody == null) {
                requestBody = "";
            }
            // The key joins URL, body and timestamp, then URL-encodes the result into a single
            // file name; e.g. x/app/promo/related, a=1 and 5 give x%2Fapp%2Fpromo%2Frelateda%3D15.
            cacheFile = new File(App.getInstance().getCacheDir(), 
                    URLEncoder.encode(requestUrl + requestBody + timestamp));
            // Added on every call, even for a file already listed, so clearTempFiles covers it.
            tempFiles.add(cacheFile);
            if (!cacheFile.exists()) {
                cacheFile.createNewFile();
            } else if (isCacheValid()) {
                InputStream data = new FileInputStream(cacheFile);
                return new WebResourceResponse(route.getContentType(), "UTF-8", data);
            } else {                
                // Invalid cache content is replaced: the file is deleted and recreated empty
                // before refetching.
                IoUtils.deleteFile(cacheFile);
                cacheFile.createNewFile();
            }
            fetchToCache();
            InputStream result = new FileInputStream(cacheFile);
            return new WebResourceResponse(route.getContentType(), "UTF-8", result);
        } catch (Throwable t) {
            IoUtils.deleteFile(cacheFile);
            t.printStackTrace();
            return null;
        }
    }
    
    /**
     * Opening the FileWriter truncates the cache file before the network call. Each response line
     * is stored followed by a line break.
     */
    private void fetchToCache() throws IOException {
        HttpURLConnection connection = null;
        DataOutputStream out = null;
        BufferedReader reader = null;
        FileWriter writer = null;
        try {
            writer = new FileWriter(cacheFile);
            
            URL url = new URL(requestUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoOutput(true);
            connection.setDoInput(true);
            // Method and Content-Type come from the matched route; the body is then written even
            // when empty.
            connection.setRequestMethod(route.getMethod());
            connection.setUseCaches(true);
            connection.setRequestProperty("Content-Type", route.getContentType());
            connection.connect();
            
            out = new DataOutputStream(connection.getOutputStream());
            out.write(requestBody.getBytes(), 0, requestBody.getBytes().length);
            out.flush();
            
            reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                writer.write(line);
                writer.write('\n');
            }
            writer.flush();
        } finally {
            // Runs on success and failure; errors still reach loadFromCache, which deletes the
            // file.
            IoUtils.disconnect(connection);
            IoUtils.closeQuietly(reader, writer, out);
        }
    }
    
    private boolean isCacheValid() {
        BufferedReader reader = null;
        try {
            StringBuilder result = new StringBuilder();
            reader = new BufferedReader(new FileReader(cacheFile));
            String line;
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
            // JSON routes also need content found by hasContent, and other types pass when not
            // empty; a read error counts as invalid.
            if (TEXT_JSON.equals(route.getContentType())) {
                return !TextUtils.isEmpty(result) && hasContent(result);
            } else {
                return !TextUtils.isEmpty(result);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            IoUtils.closeQuietly(reader);
        }
    }
    
    /**
     * Deletes every cache file recorded since the last clear and empties the list.
     */
    public void clearTempFiles() {
        for (File file : tempFiles) {
            IoUtils.deleteFile(file);
        }
        tempFiles.clear();
    }
}
