/* Stand-in for Fast Android Networking's ANRequest and its GetRequestBuilder, under the names the
   project uses (not served by any registry): a GET request waiting to be queued on RequestQueue. */
package app.network.common;

import app.network.callbacks.ApiResponseCallback;

/**
 * A GET request for url. Set responseType and callback before handing it to RequestQueue.
 */
public class ApiRequest<T> {
    public final String url;

    public final Priority priority;

    public ResponseType responseType;

    public ApiResponseCallback callback;

    public ApiRequest(Builder<T> builder) {
        this.url = builder.url;
        this.priority = builder.priority;
    }

    /**
     * Collects the url and priority of a request.
     */
    public static class Builder<T> {
        public final String url;

        public Priority priority = Priority.MEDIUM;

        public Builder(String url) {
            this.url = url;
        }
    }
}
