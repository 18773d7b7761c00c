package com.galvirex.netv2.result;

/**
 * A skill found by name (/api/simple_data/select_skill).
 */
public class TextSearchBody {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
