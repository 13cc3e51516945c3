/*
 * Turns a bitmap into a pencil-sketch look. toSketchResult greys the image, builds an inverted
 * copy, blurs that copy, then colour-dodges the grey pixels with it. Pixel arrays are row-major
 * ARGB ints indexed as y * width + x. gaussBlur and colorDodge change their first array in place,
 * so the grey array from discolor ends up holding the output.
 */
package com.prirotro.pinwheeltools.utils;

import android.graphics.Bitmap;

public class SketchUtils {
    /**
     * The three luma weights sum to 1, so a weighted grey value stays inside 0..255.
     */
    private final static double KR = 0.299;
    private final static double KB = 0.114;
    private final static double KG = 0.587;
    /**
     * Returns a new array of opaque grey pixels, dropping the source alpha; pure red (255,0,0)
     * becomes (int) 76.245 = 76 in each channel.
     */
    public static int[] discolor(Bitmap bitmap) {
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        for (int offset = 0; offset < height; offset++) {
            for (int i = 0; i < width; i++) {
                int index = offset * width + i;
                int pixel = argb[index];
                int r = (0xff0000 & pixel) >> 16;
                int g = (0xff00 & pixel) >> 8;
                int b = 0xff & pixel;
                int result = (int) (r * KR + g * KG + b * KB);
                result = Math.min(255, Math.max(0, result));
                // The same grey value goes into R, G and B, with alpha forced to 0xff.
                argb[index] = 0xff000000 | (result << 16) | (result << 8) | result;
            }
        }
        return argb;
    }

    /**
     * Leaves the input untouched and returns a new array in which each channel becomes 255 minus
     * its value, so grey 76 becomes 179; alpha is always set opaque.
     */
    public static int[] reverseColor(int[] argb) {
        int length = argb.length;
        int[] result = new int[length];
        for (int index = 0; index < length; index++) {
            int pixel = argb[index];
            int r = (0xff0000 & pixel) >> 16;
            int g = (0xff00 & pixel) >> 8;
            int b = 0xff & pixel;
            r = 255 - r;
            g = 255 - g;
            b = 255 - b;
            pixel = (r << 16) | (g << 8) | b;
            result[index] = 0xff000000 | pixel;
        }
        return result;
    }

    /**
     * Separable Gaussian blur done in place: a horizontal pass over rows, then a vertical pass
     * over columns, each reading from a fresh copy.
     */
    public static void gaussBlur(int[] data, int width, int height, int radius, float sigma) {
        // pa only scales every weight equally, so it cancels once the template is divided by sum.
        float pa = (float) (1.0 / (Math.sqrt(2 * Math.PI) * sigma));
        float pb = -1.0f / (2 * sigma * sigma);
        float[] template = new float[radius * 2 + 1];
        float sum = 0.0f;
        // index runs 0..2*radius while i runs -radius..radius; for radius 1 and sigma 1 the
        // normalised weights come to about 0.274, 0.452, 0.274.
        for (int index = 0, i = -radius; i <= radius; i++, index++) {
            float temp = (float) (pa * Math.exp(pb * i * i));
            sum = sum + temp;
            template[index] = temp;
        }
        for (int i = 0; i < template.length; i++) {
            template[i] = template[i] / sum;
        }
        // middle equals radius and maps an offset i to template[i + middle].
        int middle = template.length / 2;
        int[] source = data.clone();
        for (int offset = 0; offset < height; offset++) {
            for (int column = 0; column < width; column++) {
                float r = 0.0f;
                float g = 0.0f;
                float b = 0.0f;
                // sample adds up only the weights of taps inside the image, so dividing by it
                // renormalises at the edges; at column 0 with the weights above it is 0.726 rather
                // than 1.
                float sample = 0.0f;
                for (int i = -radius; i <= radius; i++) {
                    int currentColumn = column + i;
                    if (currentColumn >= 0 && currentColumn < width) {
                        int index = offset * width + currentColumn;
                        int pixel = source[index];
                        int tempR = (pixel & 0xff0000) >> 16;
                        int tempG = (pixel & 0xff00) >> 8;
                        int tempB = (pixel & 0xff);
                        float factor = template[i + middle];
                        r += tempR * factor;
                        g += tempG * factor;
                        b += tempB * factor;
                        sample += factor;
                    }
                }
                // Reads come from the copy, so no pixel sees an already-blurred neighbour.
                data[offset * width + column] = ((int) (r / sample)) << 16 | ((int) (g / sample)) << 8 | ((int) (b / sample)) | 0xff000000;
            }
        }
        // Recopies the horizontally blurred pixels so the vertical pass reads consistent input.
        source = data.clone();
        for (int column = 0; column < width; column++) {
            for (int offset = 0; offset < height; offset++) {
                float r = 0;
                float g = 0;
                float b = 0;
                float sample = 0;
                for (int i = -radius; i <= radius; i++) {
                    int nextOffset = offset + i;
                    if (nextOffset >= 0 && nextOffset < height) {
                        int index = nextOffset * width + column;
                        int pixel = source[index];
                        int tempR = (pixel & 0xff0000) >> 16;
                        int tempG = (pixel & 0xff00) >> 8;
                        int tempB = (pixel & 0xff);
                        float factor = template[i + middle];
                        r += tempR * factor;
                        g += tempG * factor;
                        b += tempB * factor;
                        sample += factor;
                    }
                }
                data[offset * width + column] = ((int) (r / sample)) << 16 | ((int) (g / sample)) << 8 | ((int) (b / sample)) | 0xff000000;
            }
        }
    }

    /**
     * Writes the result into baseColor and only reads mixColor, which must be at least as long as
     * baseColor.
     */
    public static void colorDodge(int[] baseColor, int[] mixColor) {
        int length = baseColor.length;
        int ia = 0xff;
        int ir = 0;
        int ig = 0;
        int ib = 0;

        int base = 0;
        int mix = 0;

        for (int i = 0; i < length; i++) {
            base = baseColor[i];
            mix = mixColor[i];
            ir = colorDodgeFormular((base & 0xff0000) >> 16, (mix & 0xff0000) >> 16);
            ig = colorDodgeFormular((base & 0x00ff00) >> 8, (mix & 0x00ff00) >> 8);
            ib = colorDodgeFormular(base & 0x0000ff, mix & 0x0000ff);
            baseColor[i] = ((ia << 24) | (ir << 16) | (ig << 8) | ib);
        }
    }

    /**
     * Integer form of base * 255 / (255 - mix), capped at 255; mix 255 is handled first to avoid
     * dividing by zero. For base 100 and mix 128 it gives 100 + 12800 / 127 = 200.
     */
    private static int colorDodgeFormular(int base, int mixin) {
        int result = 0;
        if(mixin == 255) {
            result = 255;
        }
        else {
            result = base + base * mixin / (255 - mixin);
            result = Math.min(result, 255);
        }
        return result;
    }

    /**
     * level is used as the Gaussian sigma and radius as the blur half-width.
     */
    public static Bitmap toSketchResult(Bitmap sourceImage, int radius, int level) {
        int width = sourceImage.getWidth();
        int height = sourceImage.getHeight();
        int[] pixels = discolor(sourceImage);
        // The inverse is a separate array, so pixels stays the grey base layer for the dodge.
        int[] reverseColor = reverseColor(pixels);
        gaussBlur(reverseColor, width, height, radius, level);
        colorDodge(pixels, reverseColor);
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
