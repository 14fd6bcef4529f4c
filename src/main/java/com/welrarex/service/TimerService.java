/*
 * Counts learning time in the background for one student and course, building a NetWork request
 * with the count on each pass. onStartCommand takes the ids from the intent extras. A worker
 * thread started in onCreate raises time, builds a NetWork object from Api.TIMER with the ids and
 * count, then sleeps one second. onDestroy clears running, which ends the loop.
 */
package com.welrarex.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.welrarex.bean.Timers;
import com.welrarex.inteface.OnInitTimerListener;
import com.welrarex.net.Api;
import com.welrarex.net.NetWork;

/**
 * 用于 后台计时;每秒 发送一次观看记录;
 */
public class TimerService extends Service {
    private static final String ACTION = "com.welrarex.SENDBROADCAST";
    int studentid;
    int courseid;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Number of loop passes, so roughly the seconds since onCreate; it is never reset, e.g. after
     * three passes learnedTimes=3.
     */
    int time = 0;
    /** 服务停止后结束计时线程 */
    private volatile boolean running = true;
    private Handler handler = new Handler();
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is null on a restart after the process is killed; the ids then stay as they are.
        if (intent != null) {
            // The defaults 431 and 11 apply when the intent carries no such extra.
            studentid = intent.getIntExtra("studentid",431);
            courseid = intent.getIntExtra("courseid",11);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        Log.i("", "服务已经启动!!!");
        // The loop runs until onDestroy clears running.
        new Thread(){
            @Override
            public void run() {
                // running is checked only here, so after onDestroy the thread finishes its current
                // sleep and then exits without another request.
                while(running) {
                    time++;
                    try {
                        NetWork netWork = new NetWork(Api.TIMER, "studentId=" + studentid, "&courseId=" + courseid, "&learnedTimes=" + time);
                        Log.i("", "服务已经启动=" + Api.TIMER + "studentId=" + studentid + "&courseId=" + courseid+ "&learnedTimes=" + time);
                        netWork.setOnInitTimerListener(new OnInitTimerListener() {
                            @Override
                            public void getOnInitTimer(Timers timers) {
                                Log.i("", "服务已经启动=" + time);
                            }
                        });
                        // An interrupt is only caught and printed, so the loop goes on to its next
                        // pass at once without the pause.
                        sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        running = false;
        super.onDestroy();
    }
}
