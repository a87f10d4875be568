package com.ixterex.gyong.networds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixterex.gyong.networds.responses.PageResponse;
import com.ixterex.gyong.networds.responses.VideoResponse;
import com.ixterex.gyong.utils.SecurePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import unnamed.PrefKeys;
import unnamed.Reply;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    @Test
    public void aLikeShowsInTheLikeListUntilItIsTakenBack() throws Exception {
        Backend backend = Backend.start();
        try {
            SecurePreferences.getInstance().edit().putString(PrefKeys.tokenKey, backend.login("13800138000")).commit();
            assertEquals("点赞成功", Reply.<String>of(r -> UserManager.getlike("101", r)).msg);
            PageResponse<VideoResponse> likes = Reply.<PageResponse<VideoResponse>>of(r -> UserManager.getlikeList(1, r)).data;
            assertEquals("101", likes.getRows().get(0).getId());
            assertTrue(likes.getRows().get(0).getVideoInfo().isIsApprove());

            Reply.<String>of(r -> UserManager.getlike("101", r));
            assertTrue(Reply.<PageResponse<VideoResponse>>of(r -> UserManager.getlikeList(1, r)).data.getRows().isEmpty());
        } finally {
            backend.stop();
        }
    }
}
