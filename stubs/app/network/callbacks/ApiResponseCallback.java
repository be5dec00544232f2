/* Stand-in for Fast Android Networking's JSONObjectRequestListener, under the name the project uses
   (not served by any registry): told the parsed answer of a request queued on RequestQueue. */
package app.network.callbacks;

import com.androidnetworking.error.ANError;

import org.json.JSONObject;

/**
 * Receives the outcome of an ApiRequest: the answer parsed as a JSONObject, or the error.
 * Called on the queue's worker thread, so the callback may block.
 */
public interface ApiResponseCallback {

    void onResponse(JSONObject response);

    void onError(ANError error);
}
