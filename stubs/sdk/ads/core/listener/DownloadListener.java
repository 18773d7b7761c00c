// Stand-in for the Quads reward SDK's DownloadListener (sdk.ads.core, not served): shows the end of
// an ad download in the download service's progress notification.
package sdk.ads.core.listener;

import com.welvaria.show.service.DownloadService;

public class DownloadListener {

    private final DownloadService service;

    public DownloadListener(DownloadService service) {
        this.service = service;
    }

    public void onFailed(String msg) {
        if (service.progressDialog != null) {
            service.progressDialog.show("下载失败", msg, service.progress, true);
        }
    }
}
