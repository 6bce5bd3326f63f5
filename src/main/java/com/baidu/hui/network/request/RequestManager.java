/*
 * Holds a shared set of networking resources: a Volley request queue, a single-thread executor
 * that runs submitted tasks one at a time in order, and a Handler.
 */
package com.baidu.hui.network.request;

import android.content.Context;
import android.os.Handler;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.baidu.hui.util.ClassNameHolder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestManager {
    private static RequestManager instance;
    private final RequestQueue requestQueue;
    private final ClassNameHolder jsonParser;
    private final ExecutorService executor;
    /**
     * new Handler() binds to the Looper of the thread that builds this object, so initialize must
     * run on a thread that has a Looper.
     */
    private Handler handler = new Handler();

    private RequestManager(Context context) {
        requestQueue = Volley.newRequestQueue(context);
        jsonParser = new ClassNameHolder(this);
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Each call builds a fresh instance and replaces the previous one; synchronized keeps
     * concurrent calls from interleaving.
     */
    public synchronized static void initialize(Context context) {
        instance = new RequestManager(context);
    }

}
