package com.galvirex.net.result;

import com.galvirex.model.Project;

import java.util.List;

/**
 * A page of projects (/api/project/get_list, get_project_children).
 */
public class ProjectListResult {
    List<Project> list;

    public List<Project> getList() {
        return list;
    }
}
