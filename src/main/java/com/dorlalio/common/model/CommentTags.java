/*
 * Models a reply that carries comment tags. Error and message come from BaseBean, and data holds
 * one group of tags for the shop and one for staff. Each group keeps five lists, level1 to level5,
 * of tags made of a title and a reply id. All state sits in private fields reached through getters
 * and setters, and nothing here creates the lists, so every getter returns null until its setter
 * or a parser has filled the field.
 */
package com.dorlalio.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, as do DataBean and its nested classes, so a filled instance can be
 * serialized.
 */
public class CommentTags extends BaseBean implements Serializable {

    /**
     * BaseBean does not implement Serializable, so serializing this object writes only data. After
     * deserializing, error and message come back as BaseBean's no-argument constructor leaves
     * them, which is null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * No serialVersionUID is declared here or in the other classes, so the runtime derives one
     * from each class's shape. Adding or removing members changes it and makes earlier serialized
     * copies unreadable.
     */
    public static class DataBean implements Serializable {
        private ShopBean shop;
        private StaffBean staff;

        public ShopBean getShop() {
            return shop;
        }

        public void setShop(ShopBean shop) {
            this.shop = shop;
        }

        public StaffBean getStaff() {
            return staff;
        }

        public void setStaff(StaffBean staff) {
            this.staff = staff;
        }

        public static class ShopBean implements Serializable {
            /**
             * Serialization writes whatever List object is stored here, so it succeeds only when
             * that list is itself serializable, as ArrayList is; a null list is simply written as
             * null.
             */
            private List<TagBean> level1;
            private List<TagBean> level2;
            private List<TagBean> level3;
            private List<TagBean> level4;
            private List<TagBean> level5;

            public List<TagBean> getLevel1() {
                return level1;
            }

            public void setLevel1(List<TagBean> level1) {
                this.level1 = level1;
            }

            public List<TagBean> getLevel2() {
                return level2;
            }

            public void setLevel2(List<TagBean> level2) {
                this.level2 = level2;
            }

            public List<TagBean> getLevel3() {
                return level3;
            }

            public void setLevel3(List<TagBean> level3) {
                this.level3 = level3;
            }

            public List<TagBean> getLevel4() {
                return level4;
            }

            public void setLevel4(List<TagBean> level4) {
                this.level4 = level4;
            }

            public List<TagBean> getLevel5() {
                return level5;
            }

            public void setLevel5(List<TagBean> level5) {
                this.level5 = level5;
            }

        }

        /**
         * Holds the same five lists as ShopBean; its getters and setters come in a different
         * order, which changes nothing about how they behave.
         */
        public static class StaffBean implements Serializable {

            private List<TagBean> level1;
            private List<TagBean> level2;
            private List<TagBean> level3;
            private List<TagBean> level4;
            private List<TagBean> level5;

            public List<TagBean> getLevel1() {
                return level1;
            }

            public void setLevel1(List<TagBean> level1) {
                this.level1 = level1;
            }

            public List<TagBean> getLevel4() {
                return level4;
            }

            public void setLevel4(List<TagBean> level4) {
                this.level4 = level4;
            }

            public List<TagBean> getLevel3() {
                return level3;
            }

            public void setLevel3(List<TagBean> level3) {
                this.level3 = level3;
            }

            public List<TagBean> getLevel2() {
                return level2;
            }

            public void setLevel2(List<TagBean> level2) {
                this.level2 = level2;
            }

            public List<TagBean> getLevel5() {
                return level5;
            }

            public void setLevel5(List<TagBean> level5) {
                this.level5 = level5;
            }
        }


        /**
         * Both fields are strings, so reply_id, 45 in the sample, needs parsing before any use as
         * a number.
         */
        public static class TagBean implements Serializable {
            /**
             * title : 包装精致
             * reply_id : 45
             */

            private String title;
            private String reply_id;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getReply_id() {
                return reply_id;
            }

            public void setReply_id(String reply_id) {
                this.reply_id = reply_id;
            }
        }
    }
}
