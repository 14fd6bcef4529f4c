/*
 * Runs both timing services through Robolectric service controllers and checks their effect on the
 * backend's data. OnlineTimerService records a session whose begin and end must match the "timer"
 * preferences, and TimerService keeps adding watched seconds to a course until it is destroyed.
 * Each test starts a service with create() and startCommand, and destroy() stands for stopping it,
 * after which the reports are checked.
 */
package com.welrarex.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;
import com.welrarex.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import static com.welrarex.activity.LogInActivityTest.data;
import static org.junit.Assert.assertEquals;

public class TimerServicesTest extends AppTest {

    /** 启动时上报开始时间，停止时上报结束时间：都是 "timer" 里记下的时间 */
    @Test
    public void onlineTimeIsReported() {
        loginAs(1, "zhangsan", "张三");
        SharedPreferences timer = RuntimeEnvironment.getApplication().getSharedPreferences("timer", Context.MODE_PRIVATE);
        ServiceController<OnlineTimerService> s = Robolectric.buildService(OnlineTimerService.class).create().startCommand(0, 1);
        waitFor(() -> data("sessions").size() == 3); // 种子里有 2 次
        // Index 2 is the session this run added after the seeded ones, so the checks read the new
        // entry and not an old one.
        JsonObject session = data("sessions").get(2).getAsJsonObject();
        assertEquals(1, session.get("student_id").getAsInt());
        assertEquals(timer.getString("beginTime", ""), session.get("begin").getAsString());
        s.destroy();
        // The end field reads as 0 until the stop report arrives, so this wait ends only once
        // destroy() has been reported to the server.
        waitFor(() -> data("sessions").get(2).getAsJsonObject().get("end").getAsLong() != 0);
        assertEquals(timer.getString("endTime", ""), data("sessions").get(2).getAsJsonObject().get("end").getAsString());
    }

    /** 每秒上报一次所看课程的观看秒数；停止后不再上报 */
    @Test
    public void watchTimeIsReported() throws Exception {
        Intent in = new Intent().putExtra("studentid", 1).putExtra("courseid", 2);
        ServiceController<TimerService> s = Robolectric.buildService(TimerService.class, in).create().startCommand(0, 1);
        // 种子：张三的课程 2 已学 1200 秒
        waitFor(() -> data("courseStudents").get(1).getAsJsonObject().get("learned_times").getAsInt() >= 1202);
        s.destroy();
        // The first pause lets any report already under way arrive before the value is taken, and
        // the second pause must then leave the value unchanged.
        Thread.sleep(1500);
        int stopped = data("courseStudents").get(1).getAsJsonObject().get("learned_times").getAsInt();
        Thread.sleep(1500);
        assertEquals(stopped, data("courseStudents").get(1).getAsJsonObject().get("learned_times").getAsInt());
    }

    /** 进程被杀后系统重启服务时 intent 为 null，服务照常运行 */
    @Test
    public void restartWithoutIntent() {
        ServiceController<TimerService> s = Robolectric.buildService(TimerService.class).create();
        // onStartCommand is called on the service itself so that the intent can be null; there is
        // no assertion, and the test passes as long as neither this call nor destroy() throws.
        s.get().onStartCommand(null, Service.START_FLAG_RETRY, 1);
        s.destroy();
    }
}
