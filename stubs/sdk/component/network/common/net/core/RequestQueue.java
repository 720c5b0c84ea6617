// Stand-in for the Pangle adnet network library (renamed copy, sdk.component.network.common.net): the request queue,
// held by the image and file loaders as a type only.
package sdk.component.network.common.net.core;

public class RequestQueue {
}
