/*
 * Describes one video: identity, texts, file locations, size, the outer-open flag, its author in
 * UserDTO and its counters in VideoInfoDTO. The class and both nested classes implement
 * Serializable. Java serialization of a VideoResponse fails on any non-serializable field it
 * reaches, and ReVideoAdvReponse, itself Serializable, holds one.
 */
package com.ixterex.gyong.networds.responses;

import java.io.Serializable;

public class VideoResponse implements Serializable {

    public String id;
    public String name;
    public int type;
    public int status;
    public String oss;
    public String url;
    public String filePath;
    public String thumbnail;
    public String duration;
    public String createTime;
    public int width;
    public int height;
    public boolean openOuter;
    public UserDTO user;
    public VideoInfoDTO videoInfo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getOss() {
        return oss;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getDuration() {
        return duration;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isOpenOuter() {
        return openOuter;
    }

    public UserDTO getUser() {
        return user;
    }

    public VideoInfoDTO getVideoInfo() {
        return videoInfo;
    }

    /**
     * Must stay Serializable. The user field is written along with the VideoResponse, and a
     * non-serializable value there throws NotSerializableException.
     */
    public static class UserDTO implements Serializable {

        public String name;
        public String avatar;
        public String oss;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getOss() {
            return oss;
        }
    }

    /**
     * Holds the view and approve counts plus the flags isApprove and collect. Only approve,
     * isApprove and collect have setters, so these three can be changed on this object after it is
     * read; view stays as received.
     */
    public static class VideoInfoDTO implements Serializable {

        public int view;
        public int approve;
        public boolean isApprove;
        public boolean collect;

        public int getView() {
            return view;
        }

        public int getApprove() {
            return approve;
        }

        /**
         * Sets the count directly. Nothing here keeps approve in step with isApprove, so a caller
         * that changes one updates the other itself.
         */
        public void setApprove(int approve) {
            this.approve = approve;
        }

        public boolean isIsApprove() {
            return isApprove;
        }

        public void setIsApprove(boolean isApprove) {
            this.isApprove = isApprove;
        }

        public boolean isCollect() {
            return collect;
        }

        public void setCollect(boolean collect) {
            this.collect = collect;
        }
    }
}
