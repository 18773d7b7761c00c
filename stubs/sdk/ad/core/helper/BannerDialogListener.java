// Stand-in for the Quads banner SDK's BannerDialogListener (sdk.ad.core, not served): closing the
// banner's dialog closes the banner.
package sdk.ad.core.helper;

import android.view.View;

import com.welvaria.show.widget.BannerView;

import sdk.ad.core.dialog.AdDialog;

public class BannerDialogListener implements AdDialog.Listener {

    private final BannerView banner;

    public BannerDialogListener(BannerView banner) {
        this.banner = banner;
    }

    @Override
    public void onClose(AdDialog dialog) {
        banner.reportAdsClosed();
        banner.setVisibility(View.GONE);
    }
}
