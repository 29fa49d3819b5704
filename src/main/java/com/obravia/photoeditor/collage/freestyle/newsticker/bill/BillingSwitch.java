/*
 * Gates billing: isEnabled returns true for any context and never reads the enabled field.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.bill;

import android.content.Context;

public class BillingSwitch {
    public static boolean enabled;

    public static boolean isEnabled(Context context) {
        return true;
    }
}
