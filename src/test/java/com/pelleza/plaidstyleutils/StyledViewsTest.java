/*
 * Robolectric tests that build Plaid-styled views in a themed context, drive them through setters
 * and simulated clicks, and check the texts, visibility, background colour and listener calls they
 * show. One shared list records every listener call in the first test, so its last assertion
 * checks both which listeners fired and in what order. The accordion test follows one info view
 * through an open and a close, and the last test builds each view from an empty attribute set and
 * expects empty texts.
 */
package com.pelleza.plaidstyleutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StyledViewsTest {
    /**
     * Wraps the Robolectric application in R.style.PlaidTheme so every view here is built under
     * that theme; JUnit makes a new test object per test method, so each test gets its own
     * context.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.PlaidTheme);

    @Test
    public void eachViewShowsWhatItsSettersGiveIt() {
        PlaidBanner banner = new PlaidBanner(context);
        banner.setDescription("Your bank is slow today");
        banner.setCallToActionButtonText("Retry");
        banner.setColor(PlaidBanner.BannerColor.Red);
        // Banner, multi-line and single-line listeners all append here, so the final assertion
        // fixes the exact sequence of calls across the whole test.
        List<String> taps = new ArrayList<>();
        // The cast fixes the lambda's target type to View.OnClickListener.
        banner.setCallToActionButtonClickListener((View.OnClickListener) v -> taps.add("retry"));
        assertEquals("Your bank is slow today", text(banner, R.id.plaidDescriptionText));
        // Clicks the call-to-action child found by id; the listener set above is expected to run
        // inside performClick, adding "retry" before the next assertion.
        banner.findViewById(R.id.plaidCallToActionButton).performClick();
        assertEquals(List.of("retry"), taps);
        // Expects the background to be a ColorDrawable holding the red banner colour resolved
        // through the themed context; any other drawable type makes the cast throw
        // ClassCastException.
        assertEquals(context.getColor(R.color.plaid_banner_background_red), ((ColorDrawable) banner.getBackground()).getColor());

        PlaidListItemInstitution institution = new PlaidListItemInstitution(context);
        institution.setTitle("First Platypus Bank");
        institution.setSubtitle("Checking");
        // A null cta is expected to hide the cta view (GONE), and setting a drawable resource id
        // afterwards is expected to show it again.
        institution.setCta(null);
        assertEquals("First Platypus Bank", text(institution, R.id.plaidListItemTitle));
        assertEquals("Checking", text(institution, R.id.plaidListItemSubtitle));
        assertEquals(View.GONE, institution.findViewById(R.id.plaidListItemCta).getVisibility());
        institution.setCtaResId(R.drawable.plaid_chevron_down);
        assertEquals(View.VISIBLE, institution.findViewById(R.id.plaidListItemCta).getVisibility());
        institution.setEnabled(false);
        assertFalse(institution.isEnabled());

        PlaidListItemMultiLineSelection multi = new PlaidListItemMultiLineSelection(context);
        multi.setValue("Checking");
        multi.setDescriptor("0000");
        multi.setMeta("$100");
        multi.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) (b, checked) -> taps.add("multi " + checked));
        // Clicks the item itself rather than a child; the test expects this to check it and call
        // the listener once with true.
        multi.performClick();
        assertEquals("$100", text(multi, R.id.plaidMetaText));

        PlaidListItemSingleLineSelection single = new PlaidListItemSingleLineSelection(context);
        single.setValue("Savings");
        single.setDescriptor("1111");
        single.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) (b, checked) -> taps.add("single " + checked));
        // Two clicks are expected to toggle the item on and then off, giving "single true"
        // followed by "single false".
        single.performClick();
        single.performClick();
        // Relies on the value text being the item's second child; a different child order would
        // break this cast or the text.
        assertEquals("Savings", ((TextView) single.getChildAt(1)).getText().toString());
        assertEquals(List.of("retry", "multi true", "single true", "single false"), taps);
    }

    @Test
    public void theAccordionOpensAndClosesOnATap() {
        PlaidListItemAccordion accordion = new PlaidListItemAccordion(context);
        accordion.setTitle("Why link an account?");
        accordion.setInfo("To pay from it.");
        // Captured once before any click, so both open and closed states are checked on the same
        // view object.
        View info = accordion.getChildAt(1);
        assertEquals(View.GONE, info.getVisibility());

        accordion.performClick();
        assertTrue(accordion.isExpanded());
        assertEquals(View.VISIBLE, info.getVisibility());
        assertEquals("To pay from it.", ((TextView) info).getText().toString());

        accordion.performClick();
        assertFalse(accordion.isExpanded());
        assertEquals(View.GONE, info.getVisibility());
    }

    @Test
    public void aViewFromXmlWithoutItsTextsShowsNone() {
        // An attribute set with no attributes stands for XML that sets none of the view's texts;
        // each two-argument constructor is expected to leave its texts empty.
        AttributeSet none = Robolectric.buildAttributeSet().build();
        assertEquals("", text(new PlaidBanner(context, none), R.id.plaidDescriptionText));
        assertEquals("", ((TextView) new PlaidListItemAccordion(context, none).getChildAt(1)).getText().toString());
        assertEquals("", text(new PlaidListItemMultiLineSelection(context, none), R.id.plaidMetaText));
        assertEquals("", ((TextView) new PlaidListItemSingleLineSelection(context, none).getChildAt(1)).getText().toString());
    }

    /**
     * Finds the child by id and casts it; an absent id gives null and then a NullPointerException,
     * a non-TextView a ClassCastException.
     */
    private static String text(ViewGroup view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
