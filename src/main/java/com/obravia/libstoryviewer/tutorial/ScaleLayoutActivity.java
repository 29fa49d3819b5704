/*
 * Gives the tutorial pager a ScaleLayoutManager built with 10 dp, converted to pixels by
 * DensityUtils for this screen.
 */
package com.obravia.libstoryviewer.tutorial;

import com.leochuan.ScaleLayoutManager;
import com.obravia.photoeditor.collage.freestyle.lib.sysutillib.DensityUtils;

public class ScaleLayoutActivity extends BaseTutorialActivity<ScaleLayoutManager, TutorialDelegate> {

    @Override
    public ScaleLayoutManager createLayoutManager() {
        return new ScaleLayoutManager(this, DensityUtils.dpToPx(this, 10.0F));
    }
}
