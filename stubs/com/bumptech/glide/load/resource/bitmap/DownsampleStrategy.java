// Stand-in for Glide's com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
// (com.github.bumptech.glide:glide), as the app reads it: how far a decode is sampled down.
package com.bumptech.glide.load.resource.bitmap;

public final class DownsampleStrategy {

    /** Samples down by powers of two while the image still covers the target in both dimensions. */
    public static final DownsampleStrategy OOOoOoooo0o0o0o0 = new DownsampleStrategy();

    private DownsampleStrategy() {
    }

    /** The BitmapFactory inSampleSize for a source of srcWidth x srcHeight and the target size. */
    public int sampleSize(int srcWidth, int srcHeight, int targetWidth, int targetHeight) {
        int sample = 1;
        while (srcWidth / (sample * 2) >= targetWidth && srcHeight / (sample * 2) >= targetHeight) {
            sample *= 2;
        }
        return sample;
    }
}
