package com.galvirex.netv2.result;

import com.galvirex.model.Process;

import java.util.List;

/**
 * The user's to-do list (/api/remote/get_todo_list): milestones to finish and tasks, each task
 * opening its uri.
 */
public class GetPendingList {
    List<Process> milestones;
    List<Task> tasks;

    public List<Process> getMilestones() {
        return milestones;
    }

    public List<Task> getTasks() {
        return tasks;
    }

    public static class Task {
        String title;
        String uri;

        public String getTitle() {
            return title;
        }

        public String getUri() {
            return uri;
        }
    }
}
