package com.cafe.gm.util;

/** Image sizes: width/height are the screen's (set by AppInitializer), MAX_* the largest decoded. */
public class ImageSize {
    public static int width = 720;
    public static int height = 1280;
    public static final int MAX_WIDTH = 1080;
    public static final int MAX_HEIGHT = 1920;
}
