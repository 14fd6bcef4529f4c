/*
 * Shows the learner's progress in required, elective and free courses and opens the course list
 * for each kind. initOther shows a progress dialog, and each onResume sends a GET to
 * Api.MY_LEARNING with the stored studentId. The reply is parsed by Gson into MyLearningBean, the
 * dialog is dismissed, and initListView fills in the counts and progress bars. The three click
 * handlers each pass a numeric flag to MyLessonActivity under the extra FLAGTYPE.
 */
package com.welrarex.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.welrarex.activity.MyLessonActivity;
import com.welrarex.bean.MyLearningBean;
import com.welrarex.net.Api;
import com.welrarex.sjwsdx.R;
import com.welrarex.util.AlertDialogUtil;
import com.welrarex.util.LogUtil;
import com.welrarex.widget.MyProgressDialog;

/**
 * 我的学习页面
 */

public class MyLearnFragment extends BaseFragment{

    @ViewInject(R.id.progressBar) //必修课程进度
    ProgressBar progressBar;
    @ViewInject(R.id.progressBar1) //选修课程进度
    ProgressBar progressBar1;
    @ViewInject(R.id.progressBar2)
    ProgressBar progressBar2;
    @ViewInject(R.id.class_Number)
    TextView class_Number;
    @ViewInject(R.id.class_Number1)
    TextView class_Number1;
    @ViewInject(R.id.class_Number2)
    TextView class_Number2;
    @ViewInject(R.id.tran_time1)
    TextView tran_time1;
    /**
     * Created and shown once in initOther, then dismissed by whichever request callback runs.
     * Later resumes send the request without showing it again.
     */
    private MyProgressDialog progressDialog;  //提示

    @Override
    protected int setResource() {
        return R.layout.item_my_learn;
    }

    @Override
    protected void initOther() {
        super.initOther();

        progressDialog = AlertDialogUtil.showProgressDialog(getActivity());
        progressDialog.show();

    }

    @Override
    public void onResume() {
        super.onResume();
        requestInternet();
    }

    /**
     * Fetches the learning summary. The studentId defaults to -1 when none is stored, and the 1000
     * ms cache expiry keeps each resume from reusing an old reply.
     */
    private void requestInternet() {
        SharedPreferences sp = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(1000);
        String url = Api.MY_LEARNING + "?studentId=" + sp.getInt("studentId", -1);
        LogUtil.e("我的学习列表：" + url);
        http.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                MyLearningBean myLearningBean = gson.fromJson(responseInfo.result, MyLearningBean.class);
                if (progressDialog != null)
                    progressDialog.dismiss();
                initListView(myLearningBean);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Returns at once when the fragment is detached, because getResources and the
                // Toast need an attached activity. In that case the dialog is not dismissed here.
                if (getActivity() == null) return;
                if (progressDialog != null)
                    progressDialog.dismiss();
                Toast.makeText(getActivity(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Writes each course kind as completed/total and sets the bar's max to the total and its
     * progress to the completed count. For example, 3 of 8 required courses shows "3/8门" with max
     * 8 and progress 3. If the VO is null, the views keep their layout values.
     */
    private void initListView(MyLearningBean myLearningBean) {

        //1.初始化数据
        MyLearningBean.DataEntity.MyLearningVOEntity myLearningVO = myLearningBean.getData().getMyLearningVO();
        //2.适配数据

        if (null != myLearningVO) {
            class_Number.setText(myLearningVO.getRequiredCourseCompleteNum() + "/" + myLearningVO.getRequiredCourseNum() + "门");
            progressBar.setMax(myLearningVO.getRequiredCourseNum());
            progressBar.setProgress(myLearningVO.getRequiredCourseCompleteNum());
            class_Number1.setText(myLearningVO.getElectiveCourseCompleteNum() + "/" + myLearningVO.getElectiveCourseNum() + "门");
            // Shows how many elective courses must be finished to pass, which is a separate figure
            // from the elective total.
            tran_time1.setText("选修课程需要完成" + myLearningVO.getElectiveCourseRequiredNum() + "门，才能通过考核");
            progressBar1.setMax(myLearningVO.getElectiveCourseNum());
            progressBar1.setProgress(myLearningVO.getElectiveCourseCompleteNum());
            class_Number2.setText(myLearningVO.getFreeCourseCompleteNum() + "/" + myLearningVO.getFreeCourseNum() + "门");
            progressBar2.setMax(myLearningVO.getFreeCourseNum());
            progressBar2.setProgress(myLearningVO.getFreeCourseCompleteNum());
        }
    }

    /**
     * Flag mapping: bitxiu sends 1, xuanxiu sends 0 and tishengke sends 2.
     */
    @OnClick(R.id.bitxiu)
    public void startBi(View view) {
        this.startActivity(1);
    }

    @OnClick(R.id.xuanxiu)
    public void startXuan(View view) {
        this.startActivity(0);
    }

    @OnClick(R.id.tishengke)
    public void startTiSheng(View view) {
        this.startActivity(2);
    }

    /**
     * @param flag 0为选修课程，1为必修课程，2为提升课程
     */
    private void startActivity(int flag) {
        // Every button opens the same activity, and the flag stored under FLAGTYPE is all that
        // tells the three cases apart.
        Intent intent = new Intent(getActivity(), MyLessonActivity.class);
        intent.putExtra("FLAGTYPE", flag);
        this.startActivity(intent);
    }
}
