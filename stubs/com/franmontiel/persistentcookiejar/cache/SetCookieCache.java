/* Stand-in for PersistentCookieJar's SetCookieCache (published only on JitPack, not served by any
   registry here): the in-memory cookies of a PersistentCookieJar, one per name, domain and path. */
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

/**
 * Holds cookies in memory. A cookie with the same name, domain, path, secure and host-only flags
 * as a held one replaces it.
 */
public class SetCookieCache implements Iterable<Cookie> {
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public synchronized void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            cookies.put(identity(cookie), cookie);
        }
    }

    /**
     * Iterates the held cookies; its remove drops a cookie from the cache.
     */
    @Override
    public synchronized Iterator<Cookie> iterator() {
        return cookies.values().iterator();
    }

    private static String identity(Cookie cookie) {
        return cookie.name() + "|" + cookie.domain() + "|" + cookie.path() + "|" + cookie.secure() + "|" + cookie.hostOnly();
    }
}
