/*
 * Loads interstitial, rewarded and banner ads from the network named in SplashActivity's network
 * strings ("applovin" or "facebook", case-insensitive), and offers helpers for Version lists and
 * for pulling parts out of URLs and page source. AppLovin ads land in public static fields, so
 * each load replaces the last object; the Facebook rewarded ad goes to FbRewardedAdHolder instead.
 * SplashActivity's network names and ids must be set before any load, since calling
 * equalsIgnoreCase on a null network string throws. Any other network value loads nothing.
 */
package app.ads.helper;

import app.model.version.Version;

import ads.listeners.FbInterstitialListener;
import ads.listeners.FbRewardedAdHolder;
import ads.listeners.FbRewardedListener;
import ads.listeners.InterstitialAdapter;
import ads.listeners.MaxBannerListener;
import ads.listeners.MaxInterstitialAdapter;
import ads.listeners.MaxInterstitialListener;
import ads.listeners.MaxRewardedListener;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.facebook.ads.RewardedVideoAd;
import com.melterio.webpostegro.R;
import com.melterio.webpostegro.activities.SplashActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdHelper {

    /**
     * Each AppLovin load in this class overwrites the matching field, so other code reading it
     * sees the most recent ad.
     */
    public static MaxInterstitialAd interstitialAd;
    public static MaxRewardedAd rewardedAd;
    public static MaxAdView bannerAdView;
    public static MaxNativeAdLoader nativeAdLoader;
    public static MaxAd maxAd;


    public static void loadInterstitialAd(Activity activity){
        if (SplashActivity.interstitialNetwork.equalsIgnoreCase("applovin")){
            MaxInterstitialAdapter interstitialAdapter = new MaxInterstitialAdapter();
            // If construction throws, the exception is dropped and the field keeps its previous
            // ad; if a later step throws, the field already holds the new one.
            try {
                interstitialAd = new MaxInterstitialAd(SplashActivity.maxInterstitialId,activity);
                interstitialAd.setListener(new MaxInterstitialListener(interstitialAdapter));
                interstitialAd.loadAd();

            }catch (Exception e){

            }

        }else if (SplashActivity.interstitialNetwork.equalsIgnoreCase("facebook")){

            InterstitialAdapter interstitialAdapter = new InterstitialAdapter();
            // The Facebook ad stays local and is not stored in the static field; only its listener
            // keeps a reference.
            com.facebook.ads.InterstitialAd interstitialAd=new com.facebook.ads.InterstitialAd(activity, SplashActivity.fbInterstitialId);
            FbInterstitialListener listener=new FbInterstitialListener(interstitialAdapter, interstitialAd);
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(listener).build());
        }
    }

    public static void loadRewardedAd(Activity activity){
        if (SplashActivity.rewardedNetwork.equalsIgnoreCase("applovin")){
            // The listener is attached before loadAd so it receives the load callbacks.
            rewardedAd = MaxRewardedAd.getInstance(SplashActivity.maxRewardedId, activity);
            rewardedAd.setListener(new MaxRewardedListener());
            rewardedAd.loadAd();

        }else if (SplashActivity.rewardedNetwork.equalsIgnoreCase("facebook")){
            RewardedVideoAd rewardedVideoAd=new RewardedVideoAd(activity, SplashActivity.fbRewardedId);
            // The holder keeps the ad reachable after this method returns, since the local goes
            // out of scope.
            FbRewardedAdHolder.rewardedVideoAd=rewardedVideoAd;
            FbRewardedListener listener2=new FbRewardedListener();
            rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig().withAdListener(listener2).build());
        }
    }

    public static void loadBannerAd(Activity activity, LinearLayout layout){
        if (SplashActivity.bannerNetwork.equalsIgnoreCase("applovin")){
            bannerAdView = new MaxAdView(SplashActivity.maxBannerId,activity);

            bannerAdView.setListener(new MaxBannerListener());
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Full width, with a fixed height in pixels taken from the banner_height dimension.
            int heightPx = activity.getResources().getDimensionPixelSize( R.dimen.banner_height );

            bannerAdView.setLayoutParams( new FrameLayout.LayoutParams( width, heightPx, Gravity.BOTTOM )  );
            bannerAdView.setBackgroundColor( activity.getResources().getColor(R.color.white) );
            // The view is added to the layout before loadAd, so it is already placed when the ad
            // arrives.
            layout.addView(bannerAdView);

            // Load the ad
            bannerAdView.loadAd();


        }else if (SplashActivity.bannerNetwork.equalsIgnoreCase("facebook")){
            com.facebook.ads.AdView fbAdView = new com.facebook.ads.AdView(
                    activity,
                    SplashActivity.fbBannerId,
                    com.facebook.ads.AdSize.BANNER_HEIGHT_90);
            layout.addView(fbAdView);
            fbAdView.loadAd();
        }
    }


    /**
     * Returns null, not an empty list, for null or empty input. Keeps labels matching the pattern,
     * plus empty labels, then sorts them in descending order with Version.compareTo. Example:
     * "1080p", "HD" and "720p" give "1080p" then "720p". With MULTILINE, a multi-line label passes
     * if any one of its lines matches.
     */
    public static ArrayList<Version> filterAndSortVersions(ArrayList<Version> unsortedVersions){

        if (unsortedVersions == null || unsortedVersions.size()<=0)
            return null;


        ArrayList<Version> getVersions = new ArrayList<>();
        // Regex to filter further unwanted version strings
        for (Version version : unsortedVersions){

            Matcher mMatcher = Pattern.compile("^[0-9][A-Za-z0-9-\\s,]*$", Pattern.MULTILINE).matcher(version.label);
            if (mMatcher.find()) {
                getVersions.add(version);
                continue;
            }
            // An empty label fails the pattern because the pattern needs a leading digit, so this
            // separate check keeps it.
            if (version.label.isEmpty())
                getVersions.add(version);
        }
        // Sort the remaining entries in descending order
        Collections.sort(getVersions, Collections.reverseOrder());

        return getVersions;
    }

    /**
     * Does nothing if any existing label equals name ignoring case. Otherwise it adds an entry
     * when url is non-null; unlike addUniqueEntry, it does not reject a null name.
     */
    public static void addUniqueCookieEntry(String url, String name, ArrayList<Version> VERSIONS) {
        for(Version version : VERSIONS)
            if(version.label.equalsIgnoreCase(name))
                return;

        if(url != null){
            Version vEntry = new Version();
            vEntry.url = url;
            vEntry.label = name;
            CookieManager.getInstance().getCookie(url);
            VERSIONS.add(vEntry);
        }
    }


    public static String extractDomain(String url) {
        String domain = null;
        String urlPattern = "^(?:https?:\\/\\/)?(?:[^@\\n]+@)?(?:www\\.)?([^:\\/\\n?]+)";
        Pattern pattern = Pattern.compile(urlPattern, Pattern.CASE_INSENSITIVE | Pattern.MULTILINE);
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            domain = matcher.group(1);
        }

        return  domain;
    }

    public static String extractVideoDownloadUrl(String pageSource) {
        String url = null;
        String pattern = "https:\\/\\/video-downloads(.*?)\"";
        Pattern urlPattern = Pattern.compile(pattern, Pattern.MULTILINE);
        Matcher matcher = urlPattern.matcher(pageSource);
        if (matcher.find()) {
            // Found the URL
            url=matcher.group(0);
            // Group 0 includes the closing quote, so it is removed here.
            url= url.replace("\"","");
        }

        return url;
    }

    /**
     * The duplicate check works as in addUniqueCookieEntry, but an entry is added only when both
     * url and name are non-null.
     */
    public static void addUniqueEntry(String url, String name, ArrayList<Version> VERSIONS) {
        for(Version version : VERSIONS)
            if(version.label.equalsIgnoreCase(name))
                return;

        if(url != null && name != null){
            Version vEntry = new Version();
            vEntry.url = url;
            vEntry.label = name;
            VERSIONS.add(vEntry);
        }
    }
}
