/*
 * The request URL is baseUrl followed directly by the list name, so baseUrl must end with a slash,
 * plus the package URL-encoded as a query parameter. A status other than 200 reaches the caller as
 * IOException, and a malformed body or item reaches it as JSONException. The connection is
 * disconnected on every path, whether the method returns or throws.
 */
package com.talnerix.flavorstheme.data;

import com.talnerix.flavorstheme.data.model.ThemeApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The theme catalogue server's client: it GETs a list ("more" themes or "best" apps) for a
 * package, as a JSON array of objects with "name" and "package".
 */
public class CatalogueService {

    public static final String MORE_THEMES = "more", BEST_APPS = "best";

    private final String baseUrl;

    public CatalogueService(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public List<ThemeApp> getList(String list, String packageName) throws IOException, JSONException {
        URL url = new URL(baseUrl + list + "?package=" + URLEncoder.encode(packageName, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            // getResponseCode sends the request and waits for the status before any body is read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new IOException(url + " answered " + connection.getResponseCode());
            JSONArray items = new JSONArray(read(connection.getInputStream()));
            List<ThemeApp> apps = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                // getString throws when an item lacks name or package, so one bad item fails the
                // whole list rather than being skipped.
                apps.add(new ThemeApp(item.getString("name"), item.getString("package")));
            }
            return apps;
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies until read signals the end of the stream.
        for (int n; (n = in.read(buffer)) > 0; )
            out.write(buffer, 0, n);
        // The body is decoded only once all bytes are in, so a multi-byte UTF-8 character split
        // across two reads stays intact.
        return out.toString("UTF-8");
    }
}
