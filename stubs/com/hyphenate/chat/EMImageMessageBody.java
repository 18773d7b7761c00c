// Stand-in for the Hyphenate chat SDK's EMImageMessageBody (not served): a local image. No
// thumbnail is made, so the thumbnail is the image itself.
package com.hyphenate.chat;

public class EMImageMessageBody extends EMFileMessageBody {

    public EMImageMessageBody(String localUrl) {
        super(localUrl);
    }

    public String thumbnailLocalPath() {
        return getLocalUrl();
    }
}
