// Stand-in for the Pangle adnet network library (com.bytedance.sdk.component.adnet.core): the base of a
// request whose response is a T. The app only names the type (bitmap/ImageLoader).
package com.bytedance.sdk.component.adnet.core;

public abstract class Request<T> {
}
