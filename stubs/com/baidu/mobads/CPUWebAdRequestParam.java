// Stand-in for the Baidu mobads SDK (com.baidu.mobads): the request settings of a CpuAdView feed
// (landing-page font size).
package com.baidu.mobads;

import com.baidu.mobads.nativecpu.CpuLpFontSize;

public class CPUWebAdRequestParam {

    public static class Builder {

        /**
         * The font size is dropped here; the SDK applies it to landing pages.
         */
        public Builder setLpFontSize(CpuLpFontSize fontSize) {
            return this;
        }

        public CPUWebAdRequestParam build() {
            return new CPUWebAdRequestParam();
        }
    }
}
