package com.obravia.photoeditor.collage.freestyle.common.shadow;

/**
 * How high a card seems to float, as the two shadows it casts: a sharp one close under it (top)
 * and a soft one further down (bottom). Offsets and blurs in dp.
 */
public enum ShadowDepth {
    Depth3(3f, 3f, 10f, 10f);

    public final float topOffset;
    public final float topBlur;
    public final float bottomOffset;
    public final float bottomBlur;

    ShadowDepth(float topOffset, float topBlur, float bottomOffset, float bottomBlur) {
        this.topOffset = topOffset;
        this.topBlur = topBlur;
        this.bottomOffset = bottomOffset;
        this.bottomBlur = bottomBlur;
    }
}
