/*
 * Plain holder for one checkable item: an id, a name, a checked flag and a hint text.
 */
package com.galvirex.modelv2;

public class CheckValue {
    public String id;
    public String name;
    public boolean check;
    public String hint;

    public String hint_url;//帮助提示链接
}
