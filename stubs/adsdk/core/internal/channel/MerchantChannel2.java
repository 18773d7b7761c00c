// Stand-in for the Quads ad SDK's MerchantChannel2 (adsdk.core, not served; the ad network behind it
// cannot be reached here): shows no ad, as AdChannel.
package adsdk.core.internal.channel;

public class MerchantChannel2 extends AdChannel {
}
