/*
 * Serializable bean of three strings with plain accessors; DialogUser extends it, so any change to
 * these fields changes that class too.
 */
package com.lorsarel.item;

import java.io.Serializable;

/**
 * 动态的发起人。
 */
public class UserRiverNotifier implements Serializable {
    /**
     * Changing this id breaks reading earlier serialized instances of this class and of
     * DialogUser.
     */
    private static final long serialVersionUID = 2490324684050629330L;

    private String avatar;
    private String nickname;
    private String username;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
