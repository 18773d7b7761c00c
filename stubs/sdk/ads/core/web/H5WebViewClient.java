// Stand-in for the Quads reward SDK's H5WebViewClient (sdk.ads.core, not served): the web client of
// the ad's web page; pages open inside the web view.
package sdk.ads.core.web;

import android.app.Activity;
import android.webkit.WebViewClient;

public class H5WebViewClient extends WebViewClient {

    public H5WebViewClient(Activity activity) {
    }
}
