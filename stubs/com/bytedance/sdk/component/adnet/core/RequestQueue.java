// Stand-in for the Pangle adnet network library (com.bytedance.sdk.component.adnet): the request queue,
// held by the image and file loaders as a type only.
package com.bytedance.sdk.component.adnet.core;

public class RequestQueue {
}
