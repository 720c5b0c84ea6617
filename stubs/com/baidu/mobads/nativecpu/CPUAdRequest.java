// Stand-in for the Baidu mobads SDK (com.baidu.mobads.nativecpu): extra settings of a feed request
// (download confirm policy, the app's user id). The stand-in fetches nothing, so it only carries them.
package com.baidu.mobads.nativecpu;

public class CPUAdRequest {

    public static class Builder {

        public Builder setDownloadAppConfirmPolicy(int policy) {
            return this;
        }

        public Builder setCustomUserId(String userId) {
            return this;
        }

        public CPUAdRequest build() {
            return new CPUAdRequest();
        }
    }
}
