package com.dalladex.beforeafterframes;

/**
 * Holds a process-wide static flag; boldtext starts at 0.
 */
public class ConstantValues {

    public static int boldtext = 0;

    // The content server; the setting -Dbeforeafterframes.server points the app at another one.
    public static final String SERVER = System.getProperty("beforeafterframes.server", "http://203.0.113.10/");
    // The host pinged before a download: the set server's host, else 8.8.8.8.
    public static final String PING_HOST = System.getProperty("beforeafterframes.server") == null
            ? "8.8.8.8" : java.net.URI.create(SERVER).getHost();

    public ConstantValues() {
    }
}
