/*
 * An occupation with its directions, built through setters. Both levels carry an id and a name,
 * though only the ids have getters.
 */
package com.galvirex.model;

import java.util.List;

/**
 * An occupation with its directions, as the job picker builds them from the direction data.
 */
public class Occupation {
    String id;
    String name;
    /**
     * Null until setDirections is called; the list is stored as given.
     */
    List<Direction> directions;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Direction> getDirections() {
        return directions;
    }

    public void setDirections(List<Direction> directions) {
        this.directions = directions;
    }

    /**
     * One direction under an occupation, with its own id and name.
     */
    public static class Direction {
        String id;
        String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
