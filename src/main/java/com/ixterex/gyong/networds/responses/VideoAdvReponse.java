/*
 * Pairs one VideoResponse with a list of AdResponse items; both stay null until assigned.
 */
package com.ixterex.gyong.networds.responses;

import java.io.Serializable;
import java.util.List;

public class VideoAdvReponse implements Serializable {

    public VideoResponse video;

    public List<AdResponse> adv;

    public List<AdResponse> getAdv() {
        return adv;
    }


    public VideoResponse getVideo() {
        return video;
    }



    public void setVideo(VideoResponse video) {
        this.video = video;
    }
}
