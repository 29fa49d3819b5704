/*
 * These tests drive PremiumMemberActivityNewBase through PlanScreen, a subclass with a platform
 * layout. PlayAccount sets what the billing account owns, and PurchaseConfig.selectedSku chooses
 * the product a purchase or restore is about. The tests call queryPurchases, restorePurchase and
 * onPurchasesUpdated directly, idle the main looper, and check toast texts, PrefsManager's premium
 * and remove-ad flags, acknowledgement and the success dialog. Both static pieces are reset after
 * each test.
 */
package com.obravia.baseapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PlayAccount;
import com.android.billingclient.api.Purchase;
import com.clone.theme.PurchaseConfig;
import com.dalrezo.richads.networking.utils.PrefsManager;
import com.obravia.appglobal.R;
import com.obravia.libappglobal.base.dialog.RegisterPremiumSuccessDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PremiumMemberActivityNewBaseTest {
    static final String YEARLY = "com.bramerel.photocreatepiclayer4.iab.subs_1year";
    static final String REMOVE_ADS = "com.bramerel.photocreatepiclayer4.iab.product.remove_ads";

    /**
     * A premium screen on the base, as the app's premium screen is.
     */
    public static class PlanScreen extends PremiumMemberActivityNewBase {
        @Override
        public int getLayoutId() {
            // A platform layout is enough, because the tests call the base's billing methods
            // directly.
            return android.R.layout.simple_list_item_1;
        }
    }

    private PlanScreen screen;

    @Before
    public void setUp() {
        screen = Robolectric.buildActivity(PlanScreen.class).setup().get();
        // selectedSku is static, so each test starts from the yearly plan.
        PurchaseConfig.selectedSku = YEARLY;
    }

    @After
    public void tearDown() {
        // Clearing owned purchases keeps one test's account from granting anything in the next.
        PlayAccount.clear();
        PurchaseConfig.selectedSku = YEARLY;
    }

    @Test
    public void purchaseAndRestoreEndUnpaidAndTheFlagsStayOff() {
        screen.queryPurchases();
        shadowOf(Looper.getMainLooper()).idle();
        // With nothing owned, a purchase query must end in the cancelled-purchase toast.
        assertEquals("Purchase Canceled", ShadowToast.getTextOfLatestToast());

        screen.restorePurchase();
        shadowOf(Looper.getMainLooper()).idle();
        // With nothing owned, restore must show billing_nothing_to_restore.
        assertEquals(screen.getString(R.string.billing_nothing_to_restore), ShadowToast.getTextOfLatestToast());

        assertFalse(PrefsManager.isPremiumUser());
        assertFalse(PrefsManager.isRemoveAd());
    }

    @Test
    public void anOwnedPlanIsGrantedOnPurchaseAndAnOwnedRemoveAdsOnRestore() throws Exception {
        PlayAccount.own(BillingClient.SkuType.SUBS, YEARLY, true);
        PlayAccount.own(BillingClient.SkuType.INAPP, REMOVE_ADS, true);

        PurchaseConfig.selectedSku = REMOVE_ADS;
        screen.restorePurchase();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PrefsManager.isRemoveAd());
        // With REMOVE_ADS selected, restore grants only the remove-ad flag, even though the yearly
        // subscription is owned too.
        assertFalse(PrefsManager.isPremiumUser());

        PurchaseConfig.selectedSku = YEARLY;
        screen.queryPurchases();
        shadowOf(Looper.getMainLooper()).idle();
        // Querying with the yearly plan selected grants premium and opens
        // RegisterPremiumSuccessDialog.
        assertTrue(PrefsManager.isPremiumUser());
        assertTrue(ShadowDialog.getLatestDialog() instanceof RegisterPremiumSuccessDialog);
    }

    @Test
    public void aNewPurchaseIsAcknowledgedThenGranted() throws Exception {
        // The third argument is false here, unlike the other test, and the purchase is checked for
        // acknowledgement after the update.
        Purchase purchase = PlayAccount.own(BillingClient.SkuType.SUBS, YEARLY, false);

        // Play's answer when the purchase flow has been paid.
        screen.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), List.of(purchase));
        shadowOf(Looper.getMainLooper()).idle();

        // The update must acknowledge the purchase and grant premium; a subscription leaves the
        // remove-ad flag off.
        assertTrue(purchase.isAcknowledged());
        assertTrue(PrefsManager.isPremiumUser());
        assertFalse(PrefsManager.isRemoveAd());
    }
}
