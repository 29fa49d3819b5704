// Stand-in for Huawei ML Kit image segmentation, served only from Huawei's repository.
package com.huawei.hms.mlsdk.imgseg;

public class MLImageSegmentationSetting {
    /** Person against background: label 1 is the person. */
    public static final int BODY_SEG = 0;
    /** Several classes: label 1 is the person, label 2 the sky. */
    public static final int IMAGE_SEG = 1;
    /** Label 1 is the hair. */
    public static final int HAIR_SEG = 2;

    private final int analyzerType;

    private MLImageSegmentationSetting(int analyzerType) {
        this.analyzerType = analyzerType;
    }

    public int getAnalyzerType() {
        return analyzerType;
    }

    public static class Factory {
        private int analyzerType = BODY_SEG;

        public Factory setAnalyzerType(int analyzerType) {
            this.analyzerType = analyzerType;
            return this;
        }

        /** Fine or coarse edges: the stand-in's masks follow the pixels either way. */
        public Factory setExact(boolean exact) {
            return this;
        }

        public MLImageSegmentationSetting create() {
            return new MLImageSegmentationSetting(analyzerType);
        }
    }
}
