/*
 * A pair of integer bounds for a salary range; nothing enforces min ≤ max.
 */
package com.galvirex.cloud.entity;

public class CloudSalaryEntity {

    public int min;  //薪资最小值
    public int max;  //薪酬最大值
}
