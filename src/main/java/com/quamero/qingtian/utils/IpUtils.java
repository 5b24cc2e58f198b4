package com.quamero.qingtian.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quamero.qingtian.Retrofithttp.HttpClientApi;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.Enumeration;

/**
 * The device's public address (asked from the IP service) and its own interface address.
 */
public class IpUtils {

    private static final int TIMEOUT_MS = 10000;

    private IpUtils() {
    }

    /**
     * Blocking GET of BASE_URL + "ip", which answers {"status":200,"data":{"ip":"..."}}. Returns
     * the ip, or "" on any failure. Must not run on the main thread.
     */
    public static String getOutNetIP(Context context) {
        // Declared outside the try so the finally can disconnect on every path, including the
        // early returns.
        HttpURLConnection connection = null;
        try {
            URL url = new URL(HttpClientApi.BASE_URL + "ip");
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            // The two timeouts bound the blocking call: up to 10 s to connect, then up to 10 s for
            // each read.
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Caches are off so every call asks the service afresh.
            connection.setUseCaches(false);
            // Any status other than 200 yields "" without reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "";
            }
            String text = readAll(connection.getInputStream());
            // A body that is not a JSON object also ends as "", either through the null check or
            // through the catch.
            JSONObject json = JSON.parseObject(text);
            if (json == null) {
                return "";
            }
            JSONObject data = json.getJSONObject("data");
            if (data == null) {
                return "";
            }
            String ip = data.getString("ip");
            // Surrounding whitespace is dropped, so " abc\n" gives "abc".
            return ip == null ? "" : ip.trim();
        } catch (Exception e) {
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * The first IPv4 address of an active, non-loopback network interface, or "" when there is
     * none.
     */
    public static String getIPAddress(Context context) {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces returns null when the device has no interfaces.
            while (interfaces != null && interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    // IPv6 addresses are passed over. The first IPv4 address in the interface's
                    // own order wins.
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // An exception while listing interfaces gives "", the same as having none.
            return "";
        }
        return "";
    }

    private static String readAll(InputStream in) throws Exception {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Bytes are gathered first and decoded once, so a multi-byte UTF-8 character split
            // across two reads stays whole.
            return new String(out.toByteArray(), "UTF-8");
        } finally {
            // Closed here on every path. disconnect in getOutNetIP then releases the connection.
            in.close();
        }
    }
}
