/* Stand-in for Fast Android Networking's request queue, under the name the project uses (not served
   by any registry): runs queued GET requests with OkHttp on worker threads and answers each
   request's callback. */
package app.network.internal;

import app.network.common.ApiRequest;

import com.androidnetworking.error.ANError;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The one queue of the app. Each request runs on a worker thread; its answer is parsed as a
 * JSONObject and handed to onResponse, and a transport error, an HTTP error status or an unreadable
 * answer goes to onError. The callback runs on the worker thread.
 */
public class RequestQueue {
    private static RequestQueue instance;

    private final OkHttpClient client = new OkHttpClient();

    private final ExecutorService workers = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "RequestQueue");
        thread.setDaemon(true);
        return thread;
    });

    public static synchronized RequestQueue getInstance() {
        if (instance == null) {
            instance = new RequestQueue();
        }
        return instance;
    }

    public void addRequest(ApiRequest request) {
        workers.execute(() -> run(request));
    }

    private void run(ApiRequest request) {
        JSONObject answer;
        try (Response response = client.newCall(new Request.Builder().url(request.url).get().build()).execute()) {
            String body = response.body().string();
            if (!response.isSuccessful()) {
                request.callback.onError(new ANError("HTTP " + response.code() + ": " + body, null));
                return;
            }
            answer = new JSONObject(body);
        } catch (Exception e) {
            request.callback.onError(new ANError(String.valueOf(e.getMessage()), e));
            return;
        }
        request.callback.onResponse(answer);
    }
}
