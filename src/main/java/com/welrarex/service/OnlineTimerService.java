/*
 * Records when the service is started and stopped and reports each moment to the server through
 * NetWork. onStartCommand stores the start time in milliseconds through the application's
 * timer_edit editor, then getLoginTimes sends the stored beginTime with the student id from the
 * "Login" preferences. onDestroy stores the end time the same way and sends it. onDestroy uses app
 * and sp, which are set only in onStartCommand, so it depends on at least one start command having
 * run.
 */
package com.welrarex.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import com.welrarex.application.App;
import com.welrarex.net.Api;
import com.welrarex.net.NetWork;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 记录服务的起止时间，并在启动和停止时上报在线时长;
 */
public class OnlineTimerService extends Service {
    public static final String ACTION= "com.welrarex.service.OnlineTimerService";
    Timer timer =new Timer();
    TimerTask timerTask;
    private SharedPreferences sp;
    private SharedPreferences timers;
    App app;

    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {

        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // sp is read again in onDestroy, and timers in getLoginTimes.
        sp = getSharedPreferences("Login", MODE_PRIVATE);
        timers = getSharedPreferences("timer", MODE_PRIVATE);
        Date beginDate = new Date();

        app= (App) getApplication();
        // Stored as a decimal string of epoch milliseconds; commit writes synchronously, so it
        // finishes before the request below is built.
        app.timer_edit.putString("beginTime", "" + beginDate.getTime());
        app.timer_edit.commit();

        Log.e("onStartCommand","onStartCommand运行了！");
        getLoginTimes();
        return super.onStartCommand(intent, flags, startId);
    }

    public void getLoginTimes() {

        NetWork netWork = new NetWork();
        // Sends the beginTime stored in "timer"; studentId is 0 when "Studentid" is absent.
        netWork.getLoginTimes(Api.BASE_URL + Api.LOGIN_TIMES + "studentId=" + sp.getInt("Studentid", 0) + "&beginTime=" + timers.getString("beginTime", ""));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("", "服务停止了");

        Date endDate = new Date();
        app.timer_edit.putString("endTime", "" + endDate.getTime());
        app.timer_edit.commit();

        Log.i("MainActivity", "-----onStartCommand---" + endDate.getTime() + "----");

        NetWork netWork = new NetWork();
        // Unlike the start report, the end time is taken from endDate directly and appended after
        // Api.END_TIME; it is not read back from preferences.
        netWork.getLoginTimes(Api.BASE_URL + Api.LOGIN_TIMES + "studentId=" + sp.getInt("Studentid", 0) + Api.END_TIME + endDate.getTime());
        timer.cancel();
    }
}
