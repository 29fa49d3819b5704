/*
 * Checks which template counts fit a photo count, and how the new-template marks kept in
 * preferences are read and cleared. The test writes the ISNEW_MOBAN preference directly as a JSON
 * array of strings, then queries it by photo count and template index.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.obravia.photoeditor.collage.freestyle.beshield.github.base_libs.Utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TemplateCompatibilityTest {

    @Test
    public void templatesFitTheirPhotoCountsAndTheirNewMarksClear() {
        assertTrue(TemplateCompatibility.isCompatible(2, 5));
        assertFalse(TemplateCompatibility.isCompatible(2, 3));
        // A count with no entry fits nothing, and the relation runs one way.
        assertFalse(TemplateCompatibility.isCompatible(6, 1));
        assertFalse(TemplateCompatibility.isCompatible(18, 1));

        Context context = RuntimeEnvironment.getApplication();
        assertFalse(TemplateCompatibility.isNewMark(context, 4, 0));
        // Each entry is the count in two digits and the index plus one in two digits. Count 4 with
        // index 0 gives 0401, and with index 2 gives 0403.
        PrefUtils.putString(context, PrefUtils.PrefKey.ISNEW_MOBAN, "[\"0401\",\"0403\"]");
        assertTrue(TemplateCompatibility.isNewMark(context, 4, 0));
        assertFalse(TemplateCompatibility.isNewMark(context, 4, 1));
        assertTrue(TemplateCompatibility.isNewMark(context, 4, 2));
        // Removing one mark leaves the other entries in the list.
        TemplateCompatibility.removeNewMark(context, 4, 0);
        assertFalse(TemplateCompatibility.isNewMark(context, 4, 0));
        assertTrue(TemplateCompatibility.isNewMark(context, 4, 2));
    }
}
