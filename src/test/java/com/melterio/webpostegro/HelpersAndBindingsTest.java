/*
 * Checks AdHelper's pure helpers and the view bindings' inflate under Robolectric. Every version
 * fixture is built through AdHelper.addUniqueEntry, so it passes the same label check the
 * production lists use, and labels turns a result into one string for compact comparisons. The
 * binding test inflates each layout with a themed inflater. It then swaps in an inflater that
 * returns an empty FrameLayout, to show that a missing view is reported by its resource name.
 */
package com.melterio.webpostegro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import app.ads.helper.AdHelper;
import app.model.version.Version;
import app.ui.bindings.FacebookWebviewBinding;
import app.ui.bindings.GetLinkWebviewBinding;
import app.ui.bindings.InstagramBulkBinding;
import app.ui.bindings.TikTokWebviewBinding;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** AdHelper's version and URL helpers, and the bindings' inflate. */
@RunWith(RobolectricTestRunner.class)
public class HelpersAndBindingsTest {

    /**
     * Feeds each label, with a URL made from it, through addUniqueEntry, so a repeated label is
     * dropped there: versions("a", "a") yields a single entry.
     */
    private static ArrayList<Version> versions(String... labels) {
        ArrayList<Version> list = new ArrayList<>();
        for (String label : labels) {
            AdHelper.addUniqueEntry("https://v/" + label, label, list);
        }
        return list;
    }

    /**
     * Passes null through so assertNull cases can share the helper; otherwise List.toString joins
     * each Version's string form, which the assertions show to be its label, as "[a, b]".
     */
    private static String labels(ArrayList<Version> list) {
        return list == null ? null : list.toString();
    }

    @Test
    public void versionsAreFilteredAndSortedByTheirDigits() {
        // "1.2" and "HD" are dropped, and the rest are ordered by digit value, largest first: 1080
        // > 720 > 360.
        assertEquals("[1080p, 720p, 360p]",
                labels(AdHelper.filterAndSortVersions(versions("360p", "1.2", "1080p", "HD", "720p"))));
        // "2-1" keeps its digits, 21, and ranks above "10"; any one line of a label may match.
        assertEquals("[2-1, 10]", labels(AdHelper.filterAndSortVersions(versions("10", "2-1"))));
        assertEquals("[HD\n480]", labels(AdHelper.filterAndSortVersions(versions("HD\n480"))));
        // A kept empty label counts as 0, and a digit run beyond an int still sorts.
        assertEquals("[12345678901p, 720p, ]", labels(AdHelper.filterAndSortVersions(versions("", "720p", "12345678901p"))));
        // Labels that are not numbers are ordered by length.
        Version a = versions("HD").get(0);
        Version b = versions("Full HD").get(0);
        // compareTo is called directly because filterAndSortVersions drops such labels, as the
        // next assertion shows.
        assertTrue(a.compareTo(b) < 0);
        assertEquals("[]", labels(AdHelper.filterAndSortVersions(versions("HD"))));
        // On its own an empty label is dropped, although beside a numbered label it is kept and
        // ranked as 0.
        assertEquals("[]", labels(AdHelper.filterAndSortVersions(versions(""))));
        // Empty and null input both give null, not the empty list returned when every label is
        // filtered out.
        assertNull(AdHelper.filterAndSortVersions(new ArrayList<>()));
        assertNull(AdHelper.filterAndSortVersions(null));
    }

    @Test
    public void entriesAreUniqueByLabelAndNeedAUrlAndAName() {
        ArrayList<Version> list = versions("720p");
        // "720P" differs from the stored label only in case and is still refused, so labels are
        // compared without regard to case.
        AdHelper.addUniqueEntry("https://other", "720P", list);
        AdHelper.addUniqueCookieEntry("https://other", "720p", list);
        // Entries with a null URL or a null label are not added by either method.
        AdHelper.addUniqueEntry(null, "480p", list);
        AdHelper.addUniqueEntry("https://v/x", null, list);
        AdHelper.addUniqueCookieEntry(null, "360p", list);
        assertEquals(1, list.size());
        // The first entry keeps its URL; a later duplicate does not replace it.
        assertEquals("https://v/720p", list.get(0).url);

        // The cookie variant appends a new label at the end, after the existing entries.
        AdHelper.addUniqueCookieEntry("https://v/1080", "1080p", list);
        assertEquals("[720p, 1080p]", labels(list));
        assertEquals("https://v/1080", list.get(1).url);
    }

    @Test
    public void domainAndDownloadUrlAreExtracted() {
        assertEquals("example.com", AdHelper.extractDomain("https://www.example.com:8080/a/b?c=d"));
        // Text up to "@" is dropped even when there is no scheme.
        assertEquals("host.org", AdHelper.extractDomain("user@host.org/page"));

        // Two links on the same host; only the first is returned, and its query is kept.
        String page = "<a href=\"https://video-downloads.site/v1.mp4?x=1\">1</a>"
                + "<a href=\"https://video-downloads.site/v2.mp4\">2</a>";
        assertEquals("https://video-downloads.site/v1.mp4?x=1", AdHelper.extractVideoDownloadUrl(page));
        // A link on any other host yields null.
        assertNull(AdHelper.extractVideoDownloadUrl("<a href=\"https://videos.site/v.mp4\">"));
    }

    @Test
    public void bindingsFindEveryViewOfTheirLayouts() {
        // The app theme is wrapped around the application context so that AppCompat-styled layouts
        // can inflate.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        FacebookWebviewBinding facebook = FacebookWebviewBinding.inflate(inflater);
        assertNotNull(facebook.webView);
        assertNotNull(GetLinkWebviewBinding.inflate(inflater).browser);
        assertNotNull(InstagramBulkBinding.inflate(inflater).recyclerView);
        assertNotNull(TikTokWebviewBinding.inflate(inflater).webView);

        // Returns an empty FrameLayout for any layout, so a binding's lookup finds none of its
        // views; cloneInContext is abstract in LayoutInflater, and returning this keeps the empty
        // inflate in use.
        LayoutInflater empty = new LayoutInflater(context) {
            @Override
            public LayoutInflater cloneInContext(Context newContext) {
                return this;
            }

            @Override
            public View inflate(int resource, ViewGroup root, boolean attachToRoot) {
                return new FrameLayout(getContext());
            }
        };
        try {
            GetLinkWebviewBinding.inflate(empty);
            fail("a layout without its web view was accepted");
        } catch (NullPointerException e) {
            // The message names the missing view by its package-qualified resource name.
            assertEquals("Missing required view with ID: com.melterio.webpostegro:id/browser", e.getMessage());
        }
    }
}
