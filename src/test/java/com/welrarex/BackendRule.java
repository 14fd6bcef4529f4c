package com.welrarex;

import com.welrarex.backend.Backend;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Starts the backend stand-in (com.welrarex.backend.Backend) once per JVM on a free port and sets
 * the system property "welrarex.base.url" to its base URL before the app's classes load (Api.BASE_URL
 * is read when Api is initialised). AppTest holds it as a class rule, which JUnit runs outside the
 * Robolectric sandbox, and as an instance rule, so every test starts from the seed. The sandbox's
 * own copy of this class sees the property set and starts no second server; reset() goes over HTTP
 * (GET /backend/reset), so it works from either class loader. A server named by the property
 * beforehand (started by hand) is used as it is.
 */
public class BackendRule extends ExternalResource {
    private static final String BASE_URL_PROPERTY = "welrarex.base.url";

    static {
        // Running url() when the class loads sets the property before anything can read
        // Api.BASE_URL.
        url();
    }

    /** Returns the base URL of the stand-in, starting the server on first use. */
    public static synchronized String url() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (url == null) {
            // Port 0 lets the system pick a free port.
            url = Backend.start(0).baseUrl();
            System.setProperty(BASE_URL_PROPERTY, url);
        }
        return url;
    }

    /** Resets the data to the seed. */
    public static void reset() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url() + "/backend/reset").openConnection();
            // Reading the reply sends the request and waits for it. An error status surfaces as an
            // IOException, wrapped below.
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
