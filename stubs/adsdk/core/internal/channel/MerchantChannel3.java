// Stand-in for the Quads ad SDK's MerchantChannel3 (adsdk.core, not served; the ad network behind it
// cannot be reached here): shows no ad, as AdChannel.
package adsdk.core.internal.channel;

public class MerchantChannel3 extends AdChannel {
}
