// Stand-in for the Quads reward SDK's DownloadRequest (sdk.ads.core, not served): the app an ad
// offers, and where to save it.
package sdk.ads.core.download;

public class DownloadRequest {

    public String url;
    public String savePath;
    public String fileName;
}
