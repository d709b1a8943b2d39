/*
 * A room as parsed from /room/attend JSON: the host user plus a nested Group with its name, member
 * count and tags.
 */
package com.mc.papapa.model.room;

import com.mc.papapa.model.TagModel;
import com.mc.papapa.model.UserModel;

import java.util.List;

/**
 * A room: its host and its group.
 */
public class RoomModel {

    private UserModel user;
    private Group group;

    public UserModel getUser() {
        return user;
    }

    public Group getGroup() {
        return group;
    }

    public static class Group {

        private String name;
        /**
         * The number of persons as sent by the backend.
         */
        private int persons;
        private List<TagModel> tagModels;

        public String getName() {
            return name;
        }

        public int getPersons() {
            return persons;
        }

        public List<TagModel> getTagModels() {
            return tagModels;
        }
    }
}
