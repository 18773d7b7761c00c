// Stand-in for the Hyphenate chat SDK's EMGroup (not served): a chat group and its owner.
package com.hyphenate.chat;

public class EMGroup {

    private String owner;

    public String getOwner() {
        return owner;
    }
}
