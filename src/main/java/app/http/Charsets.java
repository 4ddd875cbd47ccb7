/*
 * Holds a shared UTF-8 Charset constant for the package.
 */
package app.http;

import java.nio.charset.Charset;

public final class Charsets {

    public static final Charset UTF8 = Charset.forName("UTF-8");
}
