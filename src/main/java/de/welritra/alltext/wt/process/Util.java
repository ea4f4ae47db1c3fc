package de.welritra.alltext.wt.process;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class Util {

    /**
     * Reads a classpath resource such as "/js/dendrogram.html" as UTF-8 text.
     */
    public static String getResourceAsString(String path) throws Exception {
        // A missing resource gives a null stream, so readAllBytes then throws
        // NullPointerException.
        try (InputStream in = Util.class.getResourceAsStream(path)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
