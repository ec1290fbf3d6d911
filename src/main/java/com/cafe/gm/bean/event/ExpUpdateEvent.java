package com.cafe.gm.bean.event;

/** The post at position was liked (like true) or unliked by the named user. */
public class ExpUpdateEvent {
    private final Integer position;
    private final String nickname;
    private final String avatarUrl;
    private final boolean like;

    public ExpUpdateEvent(Integer position, String nickname, String avatarUrl, boolean like) {
        this.position = position;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.like = like;
    }

    public Integer getPosition() {
        return position;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public boolean isLike() {
        return like;
    }
}
