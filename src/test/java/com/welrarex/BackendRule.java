package com.welrarex;

import com.welrarex.backend.Backend;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Starts the backend stand-in (com.welrarex.backend.Backend) once per JVM on a free port. It sets
 * the system property "welrarex.base.url" to the server's base URL before the app's classes load:
 * Api.BASE_URL is a static final that is read when Api is initialised.
 *
 * Use it as a class rule in every Robolectric test class:
 *
 *   @ClassRule public static final BackendRule BACKEND = new BackendRule();
 *
 * JUnit reads @ClassRule fields outside the Robolectric sandbox, before the Application and any
 * test method run. So the server starts in the ordinary class loader, and the property it sets is
 * visible to the sandboxed Api. before() also resets the data to the seed, once per class as a
 * class rule. To start every test from the seed, add an instance rule as well:
 *
 *   @Rule public final BackendRule fresh = new BackendRule();
 *
 * The sandbox loads its own copy of this class. That copy sees the property already set and does
 * not start a second server. reset() goes over HTTP (GET /backend/reset), so it works from either
 * class loader. If "welrarex.base.url" is already set (for example to a server started by hand),
 * that server is used.
 *
 * Note: the xUtils stand-in caches GET replies per URL for a short time. A test that reads the
 * same URL again right after a change should wait for the cache to expire, or read another URL.
 */
public class BackendRule extends ExternalResource {
    public static final String BASE_URL_PROPERTY = "welrarex.base.url";

    static {
        url();
    }

    /** Returns the base URL of the stand-in, starting the server on first use. */
    public static synchronized String url() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (url == null) {
            url = Backend.start(0).baseUrl();
            System.setProperty(BASE_URL_PROPERTY, url);
        }
        return url;
    }

    /** Resets the data to the seed. */
    public static void reset() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url() + "/backend/reset").openConnection();
            c.getInputStream().close();
            c.disconnect();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    protected void before() {
        reset();
    }
}
