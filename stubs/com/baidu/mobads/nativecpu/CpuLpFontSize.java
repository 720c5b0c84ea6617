// Stand-in for the Baidu mobads SDK (com.baidu.mobads.nativecpu): font size of a feed's landing pages.
package com.baidu.mobads.nativecpu;

/**
 * Only REGULAR is defined here; the SDK offers several sizes.
 */
public enum CpuLpFontSize {
    REGULAR
}
