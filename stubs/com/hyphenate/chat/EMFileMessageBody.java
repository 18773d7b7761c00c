// Stand-in for the Hyphenate chat SDK's EMFileMessageBody (not served): a local file (voice, video,
// image or any file); nothing is uploaded.
package com.hyphenate.chat;

public class EMFileMessageBody extends EMMessageBody {

    private final String localUrl;

    public EMFileMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }
}
