/*
 * Holds the providers list of a solutions search reply, each a shared Solution.
 */
package com.galvirex.solutions;

import java.util.List;

/**
 * Solutions found (/api/kaifawu/index).
 */
public class SolutionsSearchResponse {
    public List<Solution> providers;

    public static class Solution extends com.galvirex.modelv2.Solution {
    }
}
