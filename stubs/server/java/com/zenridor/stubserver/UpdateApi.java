package com.zenridor.stubserver;

import java.nio.charset.StandardCharsets;

/** Stands in for the backend's app download (the file the version answer's app_path names). */
public class UpdateApi {

    /** Size of the served package: several read buffers, so the download reports progress in steps. */
    static final int SIZE = 64 * 1024;

    public static void register(ShopServer s) {
        s.route("download/app.apk", (p, rest) -> {
            byte[] line = ("stand-in app package, version " + s.store.appVer + "\n").getBytes(StandardCharsets.UTF_8);
            byte[] file = new byte[SIZE];
            for (int i = 0; i < SIZE; i++) {
                file[i] = line[i % line.length];
            }
            return file;
        });
    }
}
