// Stand-in for the Pangle adnet network library (com.bytedance.sdk.component.adnet.err): the error a
// failed request answers with. The app only names the type (bitmap/ImageLoader).
package com.bytedance.sdk.component.adnet.err;

public class VAdError extends Exception {
}
