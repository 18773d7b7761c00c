// Stand-in for the Quads reward SDK's FileDownloader (sdk.ads.core, not served; the ad service and
// its downloads cannot be reached here): downloads the app an ad offers. Nothing is fetched; the
// listener is told the download failed.
package sdk.ads.core.download;

import sdk.ads.core.listener.DownloadListener;

public class FileDownloader {

    public FileDownloader(DownloadRequest request) {
    }

    public void run(DownloadListener listener) {
        listener.onFailed("广告下载不可用");
    }
}
