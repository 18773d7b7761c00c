// Stand-in for the Quads ad SDK's InteractionRequestParams (adsdk.core, not served): the parameters
// of an interactive-ad request.
package adsdk.core.internal.data;

public class InteractionRequestParams {
}
