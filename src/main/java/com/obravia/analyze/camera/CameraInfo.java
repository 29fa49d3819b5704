/*
 * Empty holder that is passed along with analysed frames.
 */
package com.obravia.analyze.camera;

public class CameraInfo {
}
