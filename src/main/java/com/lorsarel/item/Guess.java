/*
 * Pairs a type string with one GuessObject whose fields cover several kinds of recommended item.
 * Both classes are Serializable, so the whole pair can be written with java.io serialization.
 * Nothing here ties object_type to which GuessObject fields are set, and any combination is
 * accepted.
 */
package com.lorsarel.item;

import java.io.Serializable;

/**
 * 猜你喜欢：object_type 为 school、lecture、news、activity、course 或 route。
 */
public class Guess implements Serializable {
    /**
     * Pinned version id; changing it makes previously serialized Guess data unreadable.
     */
    private static final long serialVersionUID = 5847743824982041456L;

    /**
     * Plain String with no check against the listed values; an unexpected value is stored as is.
     */
    private String object_type;
    /**
     * Serialized along with this object because GuessObject is itself Serializable; a null
     * reference is also allowed.
     */
    private GuessObject object;

    public String getObject_type() {
        return object_type;
    }

    public void setObject_type(String object_type) {
        this.object_type = object_type;
    }

    public GuessObject getObject() {
        return object;
    }

    public void setObject(GuessObject object) {
        this.object = object;
    }

    /**
     * 被推荐的对象，时间为秒。
     */
    public static class GuessObject implements Serializable {
        /**
         * Separate version id for the nested class, which carries its own serialization
         * descriptor.
         */
        private static final long serialVersionUID = 5450986852337094724L;

        /**
         * A String here, whereas FavorObject uses a boxed Long for its id, so the two cannot be
         * compared without conversion.
         */
        private String id;
        private String title;
        private String thumb;
        /**
         * cschool and eschool are stored independently, and nothing requires both to be present.
         */
        private String cschool;
        private String eschool;
        private String logo;
        private String city;
        private String type;
        private String city_name;
        private String requirement;
        private String teacher;
        private String people_type;
        /**
         * begin_time and inputtime are primitive longs, so either reads 0 when unset; for example,
         * new Date(0 * 1000) gives the epoch start instead of a missing value.
         */
        private long begin_time;
        private long inputtime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getCschool() {
            return cschool;
        }

        public void setCschool(String cschool) {
            this.cschool = cschool;
        }

        public String getEschool() {
            return eschool;
        }

        public void setEschool(String eschool) {
            this.eschool = eschool;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getRequirement() {
            return requirement;
        }

        public void setRequirement(String requirement) {
            this.requirement = requirement;
        }

        public String getTeacher() {
            return teacher;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
        }

        public String getPeople_type() {
            return people_type;
        }

        public void setPeople_type(String people_type) {
            this.people_type = people_type;
        }

        public long getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(long begin_time) {
            this.begin_time = begin_time;
        }

        public long getInputtime() {
            return inputtime;
        }

        public void setInputtime(long inputtime) {
            this.inputtime = inputtime;
        }
    }
}
