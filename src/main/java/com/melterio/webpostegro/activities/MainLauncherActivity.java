/*
 * Collects a link from the link box, a share intent or, in auto mode, the clipboard, and routes it
 * through startDownload. Instagram links open a dialog of three download methods, and other links
 * go straight to DownloadVideosMain. The Instagram listeners and worker threads call back into the
 * three download methods. Each of these passes through firstRequest, which uses startedRequests to
 * refuse a repeat until the next button press clears the set. The activity also connects the
 * billing client, whose purchases end in handlePurchase, registers the in-app update listener,
 * loads a banner while ads are on and asks for the storage permission.
 */
package com.melterio.webpostegro.activities;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.melterio.webpostegro.R;
import com.melterio.webpostegro.webservices.DownloadVideosMain;

import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import app.ads.helper.AdHelper;
import app.base.support.LocaleApplier;
import app.ui.listeners.BillingSetupListener;
import app.ui.listeners.DismissDialogListener;
import app.ui.listeners.DownloadWithLoginClickListener;
import app.ui.listeners.EnglishLanguageClickListener;
import app.ui.listeners.ExitAppListener;
import app.ui.listeners.FinishActivityClickListener;
import app.ui.listeners.GermanLanguageClickListener;
import app.ui.listeners.InstagramDownloadConfirmListener;
import app.ui.listeners.InstagramDownloadListener;
import app.ui.listeners.InstallStateListener;
import app.ui.listeners.LanguageArClickListener;
import app.ui.listeners.LanguagePtClickListener;
import app.ui.listeners.OpenAppsListener;
import app.ui.listeners.OpenDownloadsClickListener;
import app.ui.listeners.OpenGalleryListener;
import app.ui.listeners.OpenSettingsListener;
import app.ui.listeners.OpenStatusClickListener;
import app.ui.listeners.PurchaseResultHandler;
import app.ui.listeners.PurchaseUpdateListener;
import app.ui.listeners.RequestPermissionClickListener;
import app.ui.listeners.RewardedAdToggleListener;
import app.ui.listeners.SetLangChineseListener;
import app.ui.listeners.SetLangFrenchListener;
import app.ui.listeners.SetLangHindiListener;
import app.ui.listeners.TurkishLanguageClickListener;
import app.ui.listeners.UrduLanguageClickListener;
import app.ui.utils.AppUtils;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Ref;

/**
 * Main screen: a link box whose download button sends Instagram links to the post download and
 * any other link to DownloadVideosMain, the auto mode switch, the remove-ads purchase, and the
 * buttons to the app's other screens.
 */
public class MainLauncherActivity extends AppCompatActivity {
    public static final String TAG = "MainLauncherActivity";

    /**
     * Text shared to the app from another app; it goes into the link box.
     */
    public static String sharedText;

    /**
     * "nnn" while ads are shown, "ppp" once they were bought away.
     */
    public String adStatus;

    /**
     * Built in onCreate as not cancelable, so only code closes it: firstRequest shows it and
     * dismisses it on a repeated request; the listeners reach it through getProgressDialog.
     */
    public ProgressDialog progressDialog;
    public String videoUrl = "";
    public String imageUrl = "";
    public String fileNamePrefix = "";
    public String userPrefix = "";

    /**
     * Checked in onCreate; while it is not granted, a dialog offers to request it through
     * RequestPermissionClickListener.
     */
    public final String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public final int permissionRequestCode = 100;

    /**
     * Built in onCreate with PurchaseUpdateListener for purchase updates; its connection is ended
     * in onDestroy.
     */
    public BillingClient billingClient;
    /**
     * Stays null until product details are stored here; purchaseRemoveAds refuses to start a
     * purchase while it is null.
     */
    public SkuDetails skuDetails;
    public NativeAdContainer nativeadContainer;
    /**
     * The update manager is created on the first getValue, which happens in onCreate when the
     * install state listener is registered.
     */
    public final Lazy<AppUpdateManager> appUpdateManager = LazyKt.lazy(() -> AppUpdateManagerFactory.create(this));

    public EditText linkBox;
    public SwitchCompat autoSwitch;

    /**
     * The post requests started since the download button was last pressed. A worker's fallback
     * that would repeat one of them ends in the error message instead, so no chain of workers
     * runs for ever.
     */
    public final Set<String> startedRequests = Collections.synchronizedSet(new HashSet<>());

    /**
     * One instance is kept in a field because each evaluation of a method reference makes a new
     * object. Removing a freshly made one in enableAutoMode or disableAutoMode would not match the
     * listener that was added, and the registration would stay.
     */
    public final ClipboardManager.OnPrimaryClipChangedListener clipboardListener = this::downloadCopiedLink;

    /**
     * The screen's native ad slot, hidden once an update has been downloaded.
     */
    public static final class NativeAdContainer {
        public final FrameLayout native_container_main;

        public NativeAdContainer(FrameLayout container) {
            this.native_container_main = container;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no saved language the system locale is kept and the resources are left untouched.
        String lang = getSharedPreferences("lang_pref", MODE_PRIVATE).getString("lang", null);
        if (lang != null) {
            LocaleApplier.apply(getApplication(), lang);
            // Copies the current configuration with the default locale as it stands after
            // LocaleApplier.apply. This runs before setContentView so the inflated layout takes
            // its strings in that language.
            Configuration configuration = new Configuration(getResources().getConfiguration());
            configuration.setLocale(Locale.getDefault());
            getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        }
        setContentView(R.layout.activity_main);
        // A missing value reads as "nnn", so ads stay on until a purchase has stored another
        // value.
        adStatus = getSharedPreferences("whatsapp_pref", MODE_PRIVATE).getString("inappads", "nnn");

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.downloading));
        progressDialog.setCancelable(false);

        linkBox = findViewById(R.id.linkBox);
        autoSwitch = findViewById(R.id.autoSwitch);
        nativeadContainer = new NativeAdContainer(findViewById(R.id.native_container_main));
        // The typed text is trimmed before routing, so a link with surrounding spaces is treated
        // like a clean one.
        findViewById(R.id.btnDownload).setOnClickListener(v -> startDownload(linkBox.getText().toString().trim()));
        findViewById(R.id.btnGallery).setOnClickListener(new OpenGalleryListener(this));
        findViewById(R.id.btnSettings).setOnClickListener(new OpenSettingsListener(this));
        findViewById(R.id.btnStatus).setOnClickListener(new OpenStatusClickListener(this));
        findViewById(R.id.btnDownloads).setOnClickListener(new OpenDownloadsClickListener(this));
        findViewById(R.id.btnSupportedApps).setOnClickListener(new OpenAppsListener(this));
        findViewById(R.id.btnLanguage).setOnClickListener(v -> showLanguageDialog());
        findViewById(R.id.btnRemoveAds).setOnClickListener(v -> purchaseRemoveAds());
        findViewById(R.id.btnExit).setOnClickListener(ExitAppListener.instance);
        // The switch does not turn auto mode on itself; RewardedAdToggleListener handles the click
        // and onSettingConfirmed enables the clipboard listener.
        autoSwitch.setOnClickListener(new RewardedAdToggleListener(this));

        Intent intent = getIntent();
        // Only plain-text ACTION_SEND intents fill the box; the shared link is shown but not
        // downloaded until the button is pressed.
        if (Intent.ACTION_SEND.equals(intent.getAction()) && "text/plain".equals(intent.getType())) {
            sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
            linkBox.setText(sharedText);
        }

        // enablePendingPurchases lets pending purchases reach PurchaseUpdateListener;
        // handlePurchase acknowledges only those that are already PURCHASED.
        billingClient = BillingClient.newBuilder(this)
                .setListener(new PurchaseUpdateListener(this))
                .enablePendingPurchases()
                .build();
        // The connection is asynchronous; BillingSetupListener receives the outcome.
        billingClient.startConnection(new BillingSetupListener(this));
        appUpdateManager.getValue().registerListener(new InstallStateListener(this));

        // The banner is loaded only while the stored status is "nnn".
        if ("nnn".equals(adStatus)) {
            AdHelper.loadBannerAd(this, findViewById(R.id.bannerContainer));
        }
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.permission_title)
                    .setMessage(R.string.permission_message)
                    .setPositiveButton(R.string.allow, new RequestPermissionClickListener(this))
                    .setNegativeButton(R.string.cancel, DismissDialogListener.instance)
                    .show();
        }
    }

    @Override
    protected void onDestroy() {
        // The clipboard listener is removed first so no clipboard change reaches this activity
        // after it is destroyed; then the billing connection is closed.
        disableAutoMode();
        billingClient.endConnection();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly: FinishActivityClickListener handles yes, and cancel only
        // closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage(R.string.leave_app)
                .setPositiveButton(R.string.yes, new FinishActivityClickListener(this))
                .setNegativeButton(R.string.cancel, DismissDialogListener.instance)
                .show();
    }

    public ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    public SwitchCompat getAutoSwitch() {
        return autoSwitch;
    }

    /**
     * An Instagram link opens the choice of download methods; any other link goes to
     * DownloadVideosMain.
     */
    public void startDownload(String link) {
        // Writes the link back into the box so that links from the clipboard also show there.
        linkBox.setText(link);
        // Each press starts a fresh round, so a link that failed before can be tried again with
        // every method.
        startedRequests.clear();
        if (link.isEmpty()) {
            AppUtils.showMessage(this, getString(R.string.enter_link));
        } else if (link.contains("instagram.com")) {
            // A single holder is shared by the three method listeners, so all of them see the same
            // link.
            Ref.ObjectRef<String> urlRef = new Ref.ObjectRef<>();
            urlRef.element = link;
            new AlertDialog.Builder(this)
                    .setTitle(R.string.download)
                    .setMessage(R.string.choose_method)
                    .setPositiveButton(R.string.method_one, new InstagramDownloadConfirmListener(this, urlRef))
                    .setNeutralButton(R.string.method_two, new DownloadWithLoginClickListener(this, urlRef))
                    .setNegativeButton(R.string.method_three, new InstagramDownloadListener(this, urlRef))
                    .show();
        } else {
            DownloadVideosMain.Start(this, link, false);
        }
    }

    /**
     * True, with the progress dialog shown, for a request not yet started since the download
     * button was pressed; false, with the error message, for a repeated one.
     */
    public boolean firstRequest(String worker, String url, String cookie) {
        // The key joins the worker name, the post's JSON url and the cookie, e.g. "items <json
        // url> abc". Set.add returns false when the key is already present, so the second
        // identical call takes the error path. A different worker or cookie makes a new key, so
        // each method can run once per press. The set is synchronized because workers call in from
        // their own threads.
        if (startedRequests.add(worker + " " + AppUtils.postJsonUrl(url) + " " + cookie)) {
            // Callers may be background threads, so the dialog is shown on the UI thread.
            runOnUiThread(progressDialog::show);
            return true;
        }
        runOnUiThread(() -> {
            progressDialog.dismiss();
            AppUtils.showMessage(this, getString(R.string.error_occ));
        });
        return false;
    }

    /**
     * The "items" answer of the post, read by UserAgentFetchThread with the given cookies.
     */
    public void downloadInstagramImageOrVideodata(String url, String cookie) {
        if (firstRequest("items", url, cookie)) {
            // Starts the worker on its own thread with the default user agent index.
            new UserAgentFetchThread(AppUtils.postJsonUrl(url), cookie, UserAgentFetchThread.DEFAULT_USER_AGENT_INDEX, this).start();
        }
    }

    /**
     * The "graphql" answer of the post, read by MediaDownloadThread with the given cookies.
     */
    public void downloadInstagramImageOrVideodata_old(String url, String cookie) {
        if (firstRequest("graphql", url, cookie)) {
            // Same request key scheme as the "items" path but under "graphql", run by
            // MediaDownloadThread.
            new MediaDownloadThread(AppUtils.postJsonUrl(url), cookie, UserAgentFetchThread.DEFAULT_USER_AGENT_INDEX, this).start();
        }
    }

    /**
     * The "items" answer of the post as Instagram's app asks for it, with the app's user agent.
     */
    public void downloadInstawitfintaApi(String url, String cookie) {
        if (firstRequest("app", url, cookie)) {
            // Differs from downloadInstagramImageOrVideodata only in its key name and in user
            // agent index 1 instead of DEFAULT_USER_AGENT_INDEX.
            new UserAgentFetchThread(AppUtils.postJsonUrl(url), cookie, 1, this).start();
        }
    }

    public void enableAutoMode() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Removing before adding keeps a single registration, so repeated enabling cannot make one
        // copied link start several downloads.
        clipboard.removePrimaryClipChangedListener(clipboardListener);
        clipboard.addPrimaryClipChangedListener(clipboardListener);
    }

    public void disableAutoMode() {
        ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).removePrimaryClipChangedListener(clipboardListener);
    }

    /**
     * The user agreed to watch the ad: auto mode goes on.
     */
    public void onSettingConfirmed() {
        enableAutoMode();
    }

    /**
     * With auto mode on, a link copied to the clipboard is downloaded as if typed in.
     */
    public void downloadCopiedLink() {
        ClipData clip = ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).getPrimaryClip();
        // Skips a missing clip, a clip with no items and an item without text, such as a copied
        // image or uri.
        if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null) {
            String text = clip.getItemAt(0).getText().toString().trim();
            // Only text beginning with "http" is downloaded, which covers https links; other
            // copied text is ignored.
            if (text.startsWith("http")) {
                startDownload(text);
            }
        }
    }

    public void showLanguageDialog() {
        // Each language listener is given the dialog along with the activity.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_language);
        dialog.findViewById(R.id.lang_en).setOnClickListener(new EnglishLanguageClickListener(this, dialog));
        dialog.findViewById(R.id.lang_ar).setOnClickListener(new LanguageArClickListener(this, dialog));
        dialog.findViewById(R.id.lang_de).setOnClickListener(new GermanLanguageClickListener(this, dialog));
        dialog.findViewById(R.id.lang_fr).setOnClickListener(new SetLangFrenchListener(this, dialog));
        dialog.findViewById(R.id.lang_hi).setOnClickListener(new SetLangHindiListener(this, dialog));
        dialog.findViewById(R.id.lang_pt).setOnClickListener(new LanguagePtClickListener(this, dialog));
        dialog.findViewById(R.id.lang_tr).setOnClickListener(new TurkishLanguageClickListener(this, dialog));
        dialog.findViewById(R.id.lang_ur).setOnClickListener(new UrduLanguageClickListener(this, dialog));
        dialog.findViewById(R.id.lang_zh).setOnClickListener(new SetLangChineseListener(this, dialog));
        dialog.show();
    }

    /**
     * Starts the store's purchase of the remove-ads product once its details are known.
     */
    public void purchaseRemoveAds() {
        if (skuDetails == null) {
            AppUtils.showMessage(this, getString(R.string.product_not_ready));
            return;
        }
        billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
    }

    /**
     * A bought, not yet acknowledged purchase is acknowledged; PurchaseResultHandler then turns
     * the ads off.
     */
    public void handlePurchase(Purchase purchase) {
        // A pending purchase, or one already acknowledged and delivered again, falls through, so
        // no purchase is acknowledged twice.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
            billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build(), new PurchaseResultHandler(this));
        }
    }
}
