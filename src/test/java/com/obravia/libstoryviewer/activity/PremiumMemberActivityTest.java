/*
 * Drives the premium screen with no billing backend. Each plan button must be the only one
 * highlighted once tapped. The yearly plan sets the shared selected SKU and the submit label, and
 * the subscription link carries that SKU and the package. Purchase and both restore entries end in
 * toasts, while the user stays unpaid.
 */
package com.obravia.libstoryviewer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import com.clone.theme.PurchaseConfig;
import com.dalrezo.richads.networking.utils.PrefsManager;
import com.obravia.libstoryviewer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PremiumMemberActivityTest {

    @Test
    public void plansHighlightAndPurchaseAndRestoreEndUnpaid() {
        PremiumMemberActivity premium = Robolectric.buildActivity(PremiumMemberActivity.class).setup().get();
        // The highlight is read from each background drawable's level: 1 for the tapped plan and 0
        // for every other one.
        int[] plans = {R.id.btn_7day, R.id.btn_1month, R.id.btn_1year, R.id.btn_lifetime, R.id.btn_remove_ads};
        for (int plan : plans) {
            premium.findViewById(plan).performClick();
            // Every button is checked after every tap (five taps, five checks each), so a plan
            // that keeps its highlight after another is chosen is caught.
            for (int other : plans) {
                assertEquals(other == plan ? 1 : 0, premium.findViewById(other).getBackground().getLevel());
            }
        }
        premium.findViewById(R.id.btn_1year).performClick();
        // selectedSku is a static field, so the tap's effect is read from shared state rather than
        // from the activity.
        assertEquals("com.bramerel.photocreatepiclayer4.iab.subs_1year", PurchaseConfig.selectedSku);
        assertEquals(premium.getString(R.string.txt_btn_yearly), ((Button) premium.findViewById(R.id.btnSubmit)).getText().toString());
        premium.findViewById(R.id.text_view_one).performClick();
        // The link is the base resource followed by an sku= parameter and a package= parameter
        // joined with &.
        assertEquals(premium.getString(R.string.base_link_sub) + "sku=com.bramerel.photocreatepiclayer4.iab.subs_1year&package="
                + premium.getPackageName(), shadowOf(premium).getNextStartedActivity().getDataString());

        premium.findViewById(R.id.btnSubmit).performClick();
        // Toasts are posted through the main looper, so it is idled before each toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Purchase Canceled", ShadowToast.getTextOfLatestToast());
        premium.findViewById(R.id.text_view_restore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(premium.getString(R.string.billing_nothing_to_restore), ShadowToast.getTextOfLatestToast());
        // Cleared so the second restore entry must raise its own toast, instead of the first one's
        // toast passing the check again.
        ShadowToast.reset();
        premium.findViewById(R.id.item_ads_restore_purchase).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(premium.getString(R.string.billing_nothing_to_restore), ShadowToast.getTextOfLatestToast());
        assertFalse(PrefsManager.isPremiumUser());
        assertFalse(PrefsManager.isRemoveAd());
    }
}
