/*
 * Answer of user/info; data carries the user's id string.
 */
package com.galdavex.yiciyuan.bean;

public class UserInfoBean extends BaseBean<UserInfoBean.Data> {
    public static class Data {
        private String id;
        public String getId() { return id; }
    }
}
