/*
 * Base for fragments that inflate a layout chosen by the subclass and bind annotated fields to it.
 * onCreateView asks setResource for the layout id, inflates it, runs xUtils injection, caches the
 * fragment manager, then calls initView and initOther in that order, so both hooks can rely on
 * view and injected fields being set. It also offers shared helpers: enabling a submit button once
 * its inputs are non-blank, toggling a checkbox, replacing the host activity and showing a short
 * toast.
 */
package com.welrarex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.welrarex.sjwsdx.R;

/**
 * BaseFragment，用来作为Fragment基类
 */
public abstract class BaseFragment extends Fragment implements
        View.OnClickListener {
    /**
     * Root of the inflated layout, which subclasses search with findViewById; it is null until
     * onCreateView runs.
     */
    public View view;


    protected LayoutInflater inflater;

    protected FragmentManager mFragmentManager;
    private int resource;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        this.inflater = inflater;
        resource = setResource();
        // Inflated with no parent, so the layout_* attributes on the root element are not resolved
        // against the container.
        view = inflater.inflate(resource, null);
        // Injection must come before initView so that @ViewInject fields in subclasses are filled
        // when the hooks run.
        ViewUtils.inject(this, view);

        mFragmentManager = getFragmentManager();

        initView();
        initOther();
        Log.e("BaseActivity", this.getClass().getSimpleName());
        return view;
    }

    protected abstract int setResource();

    protected void initView() {
    }

    protected void initOther() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    //判断两个输入框都是否已经输入信息，如果两个都输入了，就改变按钮颜色和状态
    public void isComplete2Argument(EditText EditText1, EditText EditText2, TextView view) {
        // Text is trimmed, so a field holding only spaces counts as empty; for example "  " and
        // "a" leave the button gray and unclickable.
        String text1 = EditText1.getText().toString().trim();
        String text2 = EditText2.getText().toString().trim();
        if (text1.equals("") || text2.equals("")) {
            view.setBackgroundResource(R.drawable.login_style);
            view.setClickable(false);
            view.setTextColor(getActivity().getResources().getColor(R.color.title_textcolor_gray));
        } else {
            view.setBackgroundResource(R.drawable.login_style_red_bg);
            view.setClickable(true);
            view.setTextColor(getActivity().getResources().getColor(R.color.title_white));
        }
    }

    //判断三个输入框都输入了，就改变按钮颜色和状态
    public void isComplete3Argument(EditText EditText1, EditText EditText2, EditText EditText3, TextView view) {
        // Same rule as the two-field check: any one blank field disables the button.
        String text1 = EditText1.getText().toString().trim();
        String text2 = EditText2.getText().toString().trim();
        String text3 = EditText3.getText().toString().trim();
        if (text1.equals("") || text2.equals("") || text3.equals("")) {
            view.setBackgroundResource(R.drawable.login_style);
            view.setClickable(false);
            view.setTextColor(getActivity().getResources().getColor(R.color.title_textcolor_gray));
        } else {
            view.setBackgroundResource(R.drawable.login_style_red_bg);
            view.setClickable(true);
            view.setTextColor(getActivity().getResources().getColor(R.color.title_white));
        }
    }


    /**
     * Flips the current state, so each call reverses the previous one.
     */
    protected void switchCheckBox(CheckBox mCheckBox) {
        if (mCheckBox.isChecked()) {
            mCheckBox.setChecked(false);
        } else {
            mCheckBox.setChecked(true);
        }
    }

    /**
     * Finishes the host after starting the target, so Back does not return to it; needs the
     * fragment attached, since getActivity is used directly.
     */
    public void startActivity(Class TotalActivity) {
        Intent intent = new Intent(getActivity(), TotalActivity);
        getActivity().startActivity(intent);
        getActivity().finish();
    }


    public void showMessage(String string) {
        Toast.makeText(getActivity(), string, Toast.LENGTH_SHORT).show();
    }

}
