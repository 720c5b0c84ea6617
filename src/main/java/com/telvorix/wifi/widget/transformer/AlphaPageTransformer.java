/*
 * Fades ViewPager pages by their distance from the centre: the page at position 0 is fully opaque,
 * and other pages get an alpha between minAlpha and 1.
 */
package com.telvorix.wifi.widget.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class AlphaPageTransformer implements ViewPager.PageTransformer {
    /**
     * Static, so every instance shares these bounds, and both stay 0 until something assigns them.
     */
    public static float minAlpha;
    public static float minScale;

    @Override
    public void transformPage(View view, float position) {
        //当新页面被选中
        if (position == 0) {
            view.setAlpha(1f);
        } else if (position <= 1 || position > 0) {
            float scale = Math.max(minScale, 1 - Math.abs(position));
            //透明度在minAlpha~1之间渐变
            float alpha = AlphaPageTransformer.minAlpha + ((scale - minScale) / (1 - minScale)) * (1 - AlphaPageTransformer.minAlpha);
            view.setAlpha(alpha);
        }
    }
}
