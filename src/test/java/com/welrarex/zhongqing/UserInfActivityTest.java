/*
 * Checks the profile screen: the details come from login data and the Login preferences. It then
 * follows the avatar flow from the popup, through the picker result, to the upload, the stored
 * URL, the server record and the user centre. The picked image is written to the cache directory
 * and handed back as a file Uri, so no gallery app is involved.
 */
package com.welrarex.zhongqing;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.widget.ImageView;

import com.welrarex.AppTest;
import com.welrarex.activity.User_center;
import com.welrarex.sjwsdx.R;
import com.welrarex.util.Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserInfActivityTest extends AppTest {
    /**
     * Decoded with flag 0 (DEFAULT); these bytes are later compared with what the upload URL
     * serves.
     */
    private static final byte[] PNG = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0);

    @Test
    public void showsDetailsAndUploadsAnAvatarTheUserCentreShows() throws Exception {
        loginAs(1, "zhangsan", "张三");
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("Login", 0);
        // Written before the activity is built, because the texts are checked right after setup
        // with no wait.
        sp.edit().putString("post", "科员").putString("organization", "市委组织部").commit();
        UserInfActivity a = Robolectric.buildActivity(UserInfActivity.class).setup().get();
        assertEquals("姓名：张三", text(a, R.id.user_inf_name_tv));
        assertEquals("账号：zhangsan", text(a, R.id.user_inf_username_tv));
        assertEquals("职务：科员", text(a, R.id.user_inf_post_tv));
        assertEquals("单位：市委组织部", text(a, R.id.user_inf_organization_tv));

        a.findViewById(R.id.user_inf_face_RL).performClick();
        assertTrue(Util.mPopupWindow.isShowing());
        Util.mPopupWindow.getContentView().findViewById(R.id.btn_photo).performClick();
        // Choosing a photo closes the popup before the picker is started.
        assertFalse(Util.mPopupWindow.isShowing());
        // The pick request's intent is needed to route the result back to the same request.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File f = new File(a.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(PNG);
        }
        // receiveResult delivers RESULT_OK with the file Uri to the activity as the answer to that
        // request.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        waitFor(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the upload, the image's URL is kept in the Login preferences under USER_FACE_IMG.
        String url = sp.getString("USER_FACE_IMG", "");
        // The backend student listing must hold that same URL as little_img.
        assertTrue(http("/backend/data/students").contains("\"little_img\":\"" + url + "\""));
        try (InputStream in = new URL(url).openStream()) {
            byte[] b = new byte[4096];
            // One read into a 4096-byte buffer, cut down to the count read, must equal the
            // uploaded bytes.
            assertArrayEquals(PNG, Arrays.copyOf(b, in.read(b)));
        }

        // 个人中心显示新头像（上传的是1x1的图，默认头像是24x24）
        User_center c = Robolectric.buildActivity(User_center.class).setup().get();
        ImageView face = (ImageView) c.findViewById(R.id.user_center_User_Head_Portraits);
        waitFor(() -> face.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) face.getDrawable()).getBitmap().getWidth() == 1);
    }
}
