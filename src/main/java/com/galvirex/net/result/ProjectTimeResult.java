package com.galvirex.net.result;

import com.galvirex.model.ProjectTime;

import java.util.List;

/**
 * The progress commits of a project (/api/project/get_commit_list_by_project).
 */
public class ProjectTimeResult {
    List<ProjectTime> list;

    public List<ProjectTime> getList() {
        return list;
    }
}
