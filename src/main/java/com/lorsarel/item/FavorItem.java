/*
 * Wraps one FavorObject, a serializable bean whose twelve fields cover several kinds of favored
 * item. The outer class only holds the reference and is not Serializable itself.
 */
package com.lorsarel.item;

import java.io.Serializable;

/**
 * 我的收藏：被收藏的对象。
 */
public class FavorItem {
    /**
     * Null until setObject is called; getObject returns the same reference without copying it.
     */
    private FavorObject object;

    public FavorObject getObject() {
        return object;
    }

    public void setObject(FavorObject object) {
        this.object = object;
    }

    /**
     * 被收藏的活动、讲座、线路或学校。
     */
    public static class FavorObject implements Serializable {
        /**
         * Version id for java.io serialization of the nested class; changing it stops earlier
         * stored instances from being read.
         */
        private static final long serialVersionUID = 7143020124228606867L;

        /**
         * A boxed Long, so it can be null; unboxing a null id into a long throws
         * NullPointerException.
         */
        private Long id;
        private String title;
        private String thumb;
        private String description;
        private String city_name;
        /**
         * Unlike id, this is a primitive long, so an unset value reads as 0 rather than null.
         */
        private long begin_time;
        private String people_type;
        /**
         * Held separately from city_name; both strings are kept and nothing here reconciles them.
         */
        private String city;
        /**
         * cschool and eschool are independent strings, and no link between them is enforced.
         */
        private String cschool;
        private String eschool;
        /**
         * Free text; no set of allowed values is checked here.
         */
        private String type;
        private String logo;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public long getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(long begin_time) {
            this.begin_time = begin_time;
        }

        public String getPeople_type() {
            return people_type;
        }

        public void setPeople_type(String people_type) {
            this.people_type = people_type;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }
}
