package com.dalrezo.richads.networking.ads;

public class AdLoader {
    /**
     * Marks a screen that takes part in ad loading; it declares no callback.
     */
    public interface AdListener {
    }
}
