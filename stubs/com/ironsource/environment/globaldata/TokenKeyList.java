/*
 * Stand-in for an internal of the IronSource mediation SDK: the keys of the global data that go
 * into a bidding token.
 */
package com.ironsource.environment.globaldata;

import java.util.Arrays;
import java.util.List;

public class TokenKeyList {
    public static final List<String> keys = Arrays.asList("sdkv", "appv", "md");
}
