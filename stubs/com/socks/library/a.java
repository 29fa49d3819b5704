/*
 * Stand-in for KLog (package com.socks.library, kept under the scrambled class and method names the
 * code calls), a logging library that is not served: a(message) writes the message to the debug
 * log, as KLog's debug call does.
 */
package com.socks.library;

import android.util.Log;

public class a {
    public static void a(Object message) {
        Log.d("KLog", String.valueOf(message));
    }
}
