/*
 * Holds a key and a name; the picker shows only the name.
 */
package com.galvirex.project.subproject;

public class ProjectService {
    public String key;
    public String name;

    public String getPickerViewText(){
        return name;
    }
}
