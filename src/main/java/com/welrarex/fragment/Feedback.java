/*
 * Sends a feedback text and a contact detail for the logged-in student when the submit button is
 * tapped, and reports the answer in a toast.
 */
package com.welrarex.fragment;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.welrarex.inteface.FeedbackListener;
import com.welrarex.net.NetWork;
import com.welrarex.sjwsdx.R;

public class Feedback  extends BaseFragment{

    public Button mCommitButton;
    public EditText mSuggestion;
    public EditText mContact;
    /**
     * The "Login" preferences. The student id under "Studentid" is read again on each submit.
     */
    private SharedPreferences sp;

    @Override
    protected int setResource() {
        return R.layout.feedback_fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        sp=getActivity().getSharedPreferences("Login", getActivity().MODE_PRIVATE);
        mSuggestion = (EditText) view.findViewById(R.id.et_first);// 意见的view
        mContact = (EditText) view.findViewById(R.id.et_secound);// 联系方式
        mCommitButton = (Button) view.findViewById(R.id.feedback_submit);// 提交按钮
        initListener();
    }

    private void initListener() {
        mCommitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subMiteSuggestion();
            }
        });
    }

    protected void subMiteSuggestion() {

        // -1 is the default when no id is stored, and it is treated as not logged in.
        int  stuId=sp.getInt("Studentid",-1);
        String suggestion=this.mSuggestion.getText().toString().trim();
        String contact = this.mContact.getText().toString().trim();
        NetWork netWork=new NetWork();
        if(stuId!=-1){
            // Both fields are trimmed first, so input made only of spaces counts as empty and no
            // request is sent.
            if(!"".equals(suggestion)&&!"".equals(contact)){
                netWork.getFeedback(stuId, suggestion, contact);
                netWork.setFeedbackListener(new FeedbackListener() {

                    @Override
                    public void getFeedback(String str) {
                        // Only the exact reply "sucess" shows the success toast. Any other string
                        // shows failure.
                        if(str.equals("sucess")){
                            Toast.makeText(getActivity(), "反馈成功", Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(getActivity(), "反馈失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }else{
                Toast.makeText(getActivity(), "意见或者联系方式不能为空", Toast.LENGTH_SHORT).show();
            }

        }else{
            Toast.makeText(getActivity(), "请重新登陆", Toast.LENGTH_SHORT).show();
        }



    }
}
