package com.galvirex.netv2.model;

/**
 * Certification state of the user as developer, and (asked with product_manager=1) as project
 * manager.
 */
public class DeveloperAuth {

    private boolean qualified;
    private ProjectAuth projectAuth;

    public boolean isQualified() {
        return qualified;
    }

    public ProjectAuth getProjectAuth() {
        return projectAuth;
    }

    public void setProjectAuth(ProjectAuth projectAuth) {
        this.projectAuth = projectAuth;
    }

    /**
     * status 0 to apply, 1 applying, 2 passed, 3 to apply again, 4 not eligible.
     */
    public static class ProjectAuth {
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
