// Stand-in for EaseUI's EaseEmojicon (the Hyphenate UI kit, not served): a big expression. The
// plain input menu has no expressions, so none is ever picked.
package com.hyphenate.easeui.domain;

public class EaseEmojicon {

    private String name;
    private String identityCode;

    public String getName() {
        return name;
    }

    public String getIdentityCode() {
        return identityCode;
    }
}
