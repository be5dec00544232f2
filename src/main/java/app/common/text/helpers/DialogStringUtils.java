/*
 * Static helpers that the app's activities, fragments and SDK glue code call. Most of them join
 * strings, numbers and objects into text, either as a new String, by appending to a StringBuilder
 * the caller passes in, or by building a new StringBuilder. Others send that text to a
 * PrintStream, a WebView or a logger, or perform a small UI action such as setting dialog text,
 * showing a toast or recreating an activity with a changed preference. The class has no fields, so
 * calls share no state with one another.
 */
package app.common.text.helpers;

import app.base.support.LocaleApplier;
import app.ui.utils.AppUtils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.exoplayer2.l.q;
import com.applovin.impl.mediation.g;
import com.applovin.impl.sdk.c.b;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.y;
import com.applovin.mediation.MaxAdListener;
import com.google.android.gms.internal.measurement.zzbl;
import com.google.android.gms.internal.measurement.zzh;
import com.google.android.gms.measurement.internal.zzgk;
import com.melterio.webpostegro.activities.MainLauncherActivity;
import com.melterio.webpostegro.fragments.DownloadMainFragment;
import com.melterio.webpostegro.webservices.DownloadVideosMain;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import kotlin.jvm.internal.Intrinsics;

public class DialogStringUtils {
    public static String concatUri(String s, Uri uri) { return s + uri; }
    public static String concatLong(String s, long l) { return s + l; }
    public static String concatInt(String s, int i) { return s + i; }
    public static String concatIntPair(String s, int i, String s2, int i2) { return s + i + s2 + i2; }
    /**
     * Gives (i + j) * k + l in int arithmetic, so large inputs wrap silently. For example, i=1,
     * j=2, k=10, l=3 gives 33.
     */
    public static int linearIndex(int i, int j, int k, int l) { return ((i + j) * k) + l; }
    /**
     * The value is stored under prefKey; editorExpression only reaches the result check. apply
     * updates memory at once, so the recreated activity already reads the new value. The dialog is
     * dismissed last.
     */
    public static void restartActivityWithPrefs(
            MainLauncherActivity act, String actParamName, Dialog dlg, String dlgParamName,
            String language, int layoutDir, String prefsName, int mode,
            String editorExpression, String prefKey, String prefValue) {
        // Both checks run before any side effect. A null activity or dialog therefore throws
        // before the locale, layout direction or preferences are touched, and the exception
        // message names the parameter given in actParamName or dlgParamName.
        Intrinsics.checkNotNullParameter(act, actParamName);
        Intrinsics.checkNotNullParameter(dlg, dlgParamName);
        // The locale and layout direction are set before recreate is called, so the recreated
        // activity starts with them already in place.
        LocaleApplier.apply(act.getApplication(), language);
        act.getWindow().getDecorView().setLayoutDirection(layoutDir);
        SharedPreferences prefs = act.getSharedPreferences(prefsName, mode);
        SharedPreferences.Editor editor = prefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor, editorExpression);
        editor.putString(prefKey, prefValue);
        editor.apply();
        act.recreate();
        dlg.dismiss();
    }
    /**
     * The Intent is built from context, while act is the activity that launches it. The result for
     * requestCode is therefore delivered to act. The dialog is dismissed before the launch.
     */
    public static void dismissAndStartActivity(MainLauncherActivity act, String actParamName, DialogInterface dlg, MainLauncherActivity context, Class<?> clazz, int requestCode) {
        Intrinsics.checkNotNullParameter(act, actParamName);
        dlg.dismiss();
        act.startActivityForResult(new Intent(context, clazz), requestCode);
    }
    /**
     * Only the title and message are set on the dialog. The button text is looked up and returned,
     * so the caller must attach the button itself.
     */
    public static String dialogTitleAndMessage(MainLauncherActivity act, int titleRes, AlertDialog dlg, int messageRes, int buttonRes) {
        dlg.setTitle(act.getString(titleRes));
        dlg.setMessage(act.getString(messageRes));
        return act.getString(buttonRes);
    }
    /**
     * Appends to the caller's builder instead of a copy, so the class name and suffix stay in that
     * builder after the call. The other append helpers below work the same way.
     */
    public static String appendClassName(Class cls, StringBuilder builder, String suffix) {
        builder.append(cls.getName());
        builder.append(suffix);
        return builder.toString();
    }
    public static void printConcat(String s, String info, PrintStream err) { err.println(s + info); }
    public static void logConcat(String info, String s, String tag) { q.c(tag, info + s); }
    /**
     * Multiplies num by the string's hash plus i, and int overflow wraps. For example, "a" (hash
     * 97) with i=3 and num=31 gives 31 * 100 = 3100.
     */
    public static int hashMix(String s, int i, int num) { return num * (s.hashCode() + i); }
    /**
     * The value is wall-clock milliseconds since the epoch, so it can jump if the device clock
     * changes.
     */
    public static String appendTimestamp(StringBuilder builder) {
        builder.append(System.currentTimeMillis());
        return builder.toString();
    }
    public static String appendIntAndString(StringBuilder builder, int i, String s) {
        builder.append(i);
        builder.append(s);
        return builder.toString();
    }
    /**
     * The text is assembled in this order: the prefix from g.b(prefixSrc), then text, then the
     * Bundle's string form. The whole builder content is passed to logger.c under tag.
     */
    public static void logBundle(g prefixSrc, StringBuilder builder, String text, Bundle bundle, y logger, String tag) {
        builder.append(g.b(prefixSrc));
        builder.append(text);
        builder.append(bundle);
        logger.c(tag, builder.toString());
    }
    /**
     * The return value of zzh.zzh is discarded, and the item is read only after that call returns.
     * list.get throws IndexOutOfBoundsException when i2 is outside the list.
     */
    public static Object getListItemChecked(zzbl entry, int i, List list, int i2) { zzh.zzh(entry.name(), i, list); return list.get(i2); }
    public static void loadUrlFromBuilder(StringBuilder builder, String part, String suffix, WebView webView) {
        builder.append(part);
        builder.append(suffix);
        // The URL is the builder's entire content, including anything it held before part and
        // suffix were appended.
        webView.loadUrl(builder.toString());
    }
    public static String concat4(String s1, String s2, String s3, String s4) { return s1 + s2 + s3 + s4; }
    public static void logInfoMessage(zzgk measurement, String concatenedString) { measurement.zzay().zzj().zza(concatenedString); }
    public static void logConcatInt(String s, int i, String tag) { q.c(tag, s + i); }
    /**
     * JsonReader.nextName throws IllegalStateException when the next token is not a property name,
     * so the caller must position the reader inside an object.
     */
    public static String readJsonName(JsonReader jsonReader) throws IOException {
        return jsonReader.nextName();
    }
    public static String concatFile(String s1, File file, String s2) { return s1 + file + s2; }
    /**
     * The string is resolved through context's resources but shown through context1, and the two
     * may differ.
     */
    public static void showStringResource(Context context, int id, Context context1) {
        String msg = context.getResources().getString(id);
        AppUtils.showMessage(context1, msg);
    }
    public static void logListener(StringBuilder builder, MaxAdListener adListener, y logger, String tag) {
        builder.append(adListener);
        logger.b(tag, builder.toString());
    }
    public static StringBuilder newBuilderWith(String s1, int i, String s2) {
        StringBuilder sb = new StringBuilder();
        sb.append(s1);
        sb.append(i);
        sb.append(s2);
        return sb;
    }
    public static StringBuilder newBuilderWithFive(String s, int i, String s2, int j, String s3) {
        StringBuilder sb = new StringBuilder();
        sb.append(s);
        sb.append(i);
        sb.append(s2);
        sb.append(j);
        sb.append(s3);
        return sb;
    }
    public static String appendFour(StringBuilder builder, String s, String s2, String s3, String s4) {
        builder.append(s);
        builder.append(s2);
        builder.append(s3);
        builder.append(s4);
        return builder.toString();
    }
    public static String appendTwo(StringBuilder builder, String string, String string2) {
        builder.append(string);
        builder.append(string2);
        return builder.toString();
    }
    /**
     * The dialog is only created, not shown, so callers must call show themselves.
     */
    public static AlertDialog createAlertDialog(MainLauncherActivity act) { return (new AlertDialog.Builder(act)).create(); }
    /**
     * duration is counted in timeUnit, not always milliseconds: SECONDS with 5 stores 5000.
     */
    public static b createTimedValue(TimeUnit timeUnit, long duration, String key) { return b.a(key, timeUnit.toMillis(duration)); }
    /**
     * The map is copied before it is wrapped. Later changes to hashMap do not appear in the
     * result, and the result throws UnsupportedOperationException on any modification.
     */
    public static Map unmodifiableCopy(HashMap hashMap) { return Collections.unmodifiableMap(new HashMap(hashMap)); }
    public static StringBuilder newBuilderPair(String string, String string2) {
        StringBuilder builder = new StringBuilder();
        builder.append(string);
        builder.append(string2);
        return builder;
    }
    /**
     * RelativeLayout.LayoutParams takes width and height in pixels, or the MATCH_PARENT /
     * WRAP_CONTENT constants.
     */
    public static void setRelativeLayoutParams(int width, int height, WebView webView) { webView.setLayoutParams(new RelativeLayout.LayoutParams(width, height)); }
    public static String concatFive(String s1, int i, String s2, int num2, String s3) { return s1 + i + s2 + num2 + s3; }
    /**
     * The simple name appears twice. For String.class with suffix1 "=" and suffix2 ";", the
     * appended text is "String=String;".
     */
    public static String appendSimpleNames(Class cls, StringBuilder builder, String suffix1, String suffix2) {
        builder.append(cls.getSimpleName());
        builder.append(suffix1);
        builder.append(cls.getSimpleName());
        builder.append(suffix2);
        return builder.toString();
    }
    public static String concatIntString(String prefix, int val, String suffix) { return prefix + val + suffix; }
    /**
     * For example, a=5, b=2, scale=3, offset=1 gives (5 - 2) * 3 + 1 = 10.
     */
    public static float lerpScaled(float a, float b, float scale, float offset) { return (a - b) * scale + offset; }
    public static void logDebug(zzgk measurement, String message) { measurement.zzay().zzk().zza(message); }
    public static String concatType(String s, Type type) { return s + type; }
    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder builder) {
        // A null adapter or layout manager is printed as "null", so this call does not fail on a
        // RecyclerView that is not yet set up.
        builder.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return builder.toString();
    }
    public static void sendConcat(String s1, String s2, y logger, String tag) { logger.b(tag, s1 + s2); }
    public static String concat2(String s1, String s2) { return s1 + s2; }
    /**
     * A null exception message is appended as the text "null".
     */
    public static void printExceptionMessage(Exception e, StringBuilder builder, PrintStream err) {
        builder.append(e.getMessage());
        err.println(builder.toString());
    }
    /**
     * duration is passed straight to Toast.makeText, so it should be Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    public static void showToast(Context fromContext, int resId, Context toContext, int duration) {
        String message = fromContext.getResources().getString(resId);
        Toast.makeText(toContext, message, duration).show();
    }
    /**
     * Nothing is returned, so the caller reads the result from the builder it passed in.
     */
    public static void appendCharSeq(StringBuilder prefix, String partBefore, char separatorChar, String partAfter) {
        prefix.append(partBefore);
        prefix.append(separatorChar);
        prefix.append(partAfter);
    }
    public static void dismissProgressDialog(DownloadMainFragment fragment, String fragmentParamName) {
        Intrinsics.checkNotNullParameter(fragment, fragmentParamName);
        fragment.getProgressDralogGenaratinglink().dismiss();
    }
    public static void logWarning(zzgk measurement, String message) { measurement.zzay().zzd().zza(message); }
    /**
     * The message is printed before DownloadVideosMain.onDownloadError runs, so it is written out
     * even if that call throws.
     */
    public static void printExceptionAndStop(Exception e, StringBuilder builder, PrintStream err) {
        builder.append(e.getMessage());
        err.println(builder.toString());
        DownloadVideosMain.onDownloadError();
    }
    /**
     * HashSet drops duplicates, so the set grows by anywhere from zero to four elements.
     */
    public static void addAllToSet(HashSet set, String s1, String s2, String s3, String s4) {
        set.add(s1);
        set.add(s2);
        set.add(s3);
        set.add(s4);
    }
    public static String concatFragment(String s, Fragment fragment, String s2) { return s + fragment + s2; }
    public static String concat3(String s1, String s2, String s3) { return s1 + s2 + s3; }
    public static void sendConcat3(String s1, String s2, String s3, y logger, String tag) {
        String concatenedString = s1 + s2 + s3;
        logger.b(tag, concatenedString);
    }
    public static StringBuilder newBuilder(String s) {
        StringBuilder string = new StringBuilder();
        string.append(s);
        return string;
    }
    public static String append3(StringBuilder builder, String s1, String s2, String s3) {
        builder.append(s1);
        builder.append(s2);
        builder.append(s3);
        return builder.toString();
    }
    public static String appendLong(StringBuilder builder, long l, String string) {
        builder.append(l);
        builder.append(string);
        return builder.toString();
    }
    public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }
    /**
     * Each value pairs with the key after it. If keys repeat, the later put wins, so value4 under
     * key4 overrides the rest.
     */
    public static void putIntsIntoMap(int value1, HashMap map, String key1, int value2, String key2, int value3, String key3, int value4, String key4) {
        // The ints are autoboxed to Integer values as they go into the raw HashMap.
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        map.put(key4, value4);
    }
    public static StringBuilder newBuilder3(String fileNamePrefix, String login, String fileNameSuffix) {
        StringBuilder sb = new StringBuilder();
        sb.append(fileNamePrefix);
        sb.append(login);
        sb.append(fileNameSuffix);
        return sb;
    }
    /**
     * A new empty JSONArray is created on every call and passed as the third argument.
     */
    public static JSONArray getJsonArray(JSONObject jSONObject, String str) { return JsonUtils.getJSONArray(jSONObject, str, new JSONArray()); }
    public static StringBuilder newBuilderLong(String s, long time, String string) {
        StringBuilder builder = new StringBuilder();
        builder.append(s);
        builder.append(time);
        builder.append(string);
        return builder;
    }
}
