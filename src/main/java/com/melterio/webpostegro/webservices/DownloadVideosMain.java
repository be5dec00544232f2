package com.melterio.webpostegro.webservices;

import app.network.common.ApiRequest;
import app.network.common.Priority;
import app.network.common.ResponseType;
import app.network.internal.RequestQueue;
import app.ui.utils.AppUtils;
import app.video.aux.tiktok.AparatVideoFetcher;
import app.video.aux.tiktok.DismissDialogClickListener;
import app.video.aux.tiktok.MashableDownloader;
import app.video.aux.tiktok.TikTokMethod6LaunchListener;
import app.video.aux.tiktok.TikTokMethod7LaunchListener;
import app.video.aux.tiktok.TrillerApiCallback;
import app.video.aux.tiktok.VideoDownloadThreadStarter;
import app.video.aux.tiktok.VideoLinkFetcher;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.melterio.webpostegro.R;
import com.melterio.webpostegro.tiktok_methods.TikTokDownloadCloudBypassWebview_method_3;

import org.json.JSONObject;

import java.util.Locale;

/**
 * Downloads a video from any site but Instagram. Start picks the way by the link's host and keeps
 * the state of the one request in progress in statics: the progress dialog (or, when the link came
 * from a service, a small overlay through the window manager), the dialog the user chooses in and
 * the TikTok worker. The finish and outcome methods may be called from any thread.
 */
public class DownloadVideosMain {
    public static Context context;

    public static Dialog downloadDialog;

    public static ProgressDialog progressDialog;

    public static boolean fromService;

    public static WindowManager windowManager;

    public static View overlayView;

    public static Thread downloadThread;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Starts the download of url. Without fromService a progress dialog shows until the request
     * ends; with it a small overlay shows instead, as a service has no window of its own.
     */
    public static void Start(Context context, String url, boolean fromService) {
        DownloadVideosMain.context = context;
        DownloadVideosMain.fromService = fromService;
        if (fromService) {
            showOverlay();
        } else {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(context.getString(R.string.video_fetching));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        String host = Uri.parse(url.trim()).getHost();
        host = host == null ? "" : host.toLowerCase(Locale.ROOT);
        if (host.contains("tiktok") || host.contains("musical.ly")) {
            showTikTokMethods(url);
        } else if (host.contains("triller")) {
            ApiRequest.Builder<JSONObject> builder = new ApiRequest.Builder<>(context.getString(R.string.triller_api_url, Uri.parse(url.trim()).getLastPathSegment()));
            builder.priority = Priority.MEDIUM;
            ApiRequest<JSONObject> request = new ApiRequest<>(builder);
            request.responseType = ResponseType.JSON_OBJECT;
            request.callback = new TrillerApiCallback();
            RequestQueue.getInstance().addRequest(request);
        } else if (host.contains("aparat")) {
            new AparatVideoFetcher(url).start();
        } else if (host.contains("mashable")) {
            new MashableDownloader(context, url).start();
        } else if (host.contains("facebook") || host.contains("fb.watch") || host.equals("fb.com")) {
            new FbVideoDownloader.FetchTask(context, url).start();
        } else {
            new VideoLinkFetcher(context, url).fetch();
        }
    }

    /**
     * The TikTok choice: the worker with its fallbacks, or one of the web page methods.
     */
    private static void showTikTokMethods(String url) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_tiktok_methods);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.tiktokMethod1).setOnClickListener(new VideoDownloadThreadStarter(dialog, url, context));
        dialog.findViewById(R.id.tiktokMethod3).setOnClickListener(v -> {
            dialog.dismiss();
            finishRequest();
            Intent intent = new Intent(context, TikTokDownloadCloudBypassWebview_method_3.class);
            intent.putExtra("myvidurl", url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
        dialog.findViewById(R.id.tiktokMethod6).setOnClickListener(new TikTokMethod6LaunchListener(dialog, url));
        dialog.findViewById(R.id.tiktokMethod7).setOnClickListener(new TikTokMethod7LaunchListener(dialog, url));
        dialog.findViewById(R.id.tiktokMethodCancel).setOnClickListener(new DismissDialogClickListener(dialog));
        showDialog(dialog);
    }

    /**
     * Shows a dialog of this request; when the context is not an activity (a service) the dialog
     * goes into an overlay window.
     */
    public static void showDialog(Dialog dialog) {
        if (!(context instanceof Activity) && dialog.getWindow() != null) {
            dialog.getWindow().setType(overlayType());
        }
        dialog.show();
    }

    private static int overlayType() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
    }

    private static void showOverlay() {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        ProgressBar view = new ProgressBar(context);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, overlayType(), WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.END;
        try {
            manager.addView(view, params);
            windowManager = manager;
            overlayView = view;
        } catch (RuntimeException e) {
            // No permission to draw over other apps: the request goes on without the overlay.
            Log.i("DownloadVideosMain", "no overlay: " + e.getMessage());
        }
    }

    private static void onMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    private static void closeProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (windowManager != null) {
            try {
                windowManager.removeView(overlayView);
            } catch (RuntimeException e) {
                Log.i("DownloadVideosMain", "overlay already gone: " + e.getMessage());
            }
            windowManager = null;
            overlayView = null;
        }
    }

    /**
     * Ends the request: the progress dialog or overlay goes away.
     */
    public static void finishRequest() {
        onMainThread(DownloadVideosMain::closeProgress);
    }

    /**
     * The video was handed to the download manager.
     */
    public static void onDownloadSuccess() {
        endWithMessage(R.string.video_download_started);
    }

    /**
     * No video could be found behind the link.
     */
    public static void onDownloadFailed() {
        endWithMessage(R.string.video_not_found);
    }

    /**
     * The request broke off with an error.
     */
    public static void onDownloadError() {
        endWithMessage(R.string.error_occ);
    }

    private static void endWithMessage(int messageId) {
        onMainThread(() -> {
            closeProgress();
            AppUtils.showMessage(context, context.getString(messageId));
        });
    }
}
