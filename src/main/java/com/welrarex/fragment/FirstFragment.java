/*
 * Hosts a HomeLesson in its own frame layout and remembers the HomeLesson top selection in the
 * "save" preferences. On a top click, it swaps a new FirstFragment into the R.id.right container
 * and stores the clicked value along with a click flag. The new instance's initview reads both
 * back and passes the stored value to its HomeLesson as best. Until a click has been stored, best
 * is 0.
 */
package com.welrarex.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.adapter.HomelessonAdapter;
import com.welrarex.bean.CourseList;
import com.welrarex.sjwsdx.R;

import java.util.ArrayList;
import java.util.List;

public class FirstFragment extends Fragment {
    SharedPreferences sp;
    SharedPreferences.Editor edit;
    protected FrameLayout frameLayout;//这是初始化view的
    protected View list_lesson;
    public LayoutInflater layoutInflater;
    public ViewPager weeklyOneImageViewpager;
    private List<String> list = new ArrayList<String>();
    List<Fragment> views = new ArrayList<>(); //这个没用了
    private List<CourseList> courseList = null;
    private HomelessonAdapter adapter;//适配器
    private int pageno;
    private String type = "最新";
    private String categoryid;
    private FragmentMenu fragmentMean;
    private TextView textView;

    private int what;
    private ArrayList<Integer> handListImage;

    private ImageView left, myself;


    HomeLesson homeLesson;

    public boolean click = false;
    public boolean b = false;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.first, null);
        initview(view);
        return view;
    }

    public void initview(View view) {
        layoutInflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        sp = getActivity().getSharedPreferences("save",
                getActivity().MODE_PRIVATE);
        edit = sp.edit();
        frameLayout = (FrameLayout) view
                .findViewById(R.id.showLesson_ViewPager);

        // Once the click flag is saved, the saved what is reused. It falls back to -1 if the flag
        // is present but the value is missing.
        if (sp.getBoolean("click", false)) {
            setFragmemt(type, sp.getInt("what", -1));
        } else {
            setFragmemt(type, 0);
        }


    }

    public void setFragmemt(String my_tpye, int best) {
        homeLesson = new HomeLesson();
        homeLesson.setTopListener(new HomeLesson.TopListener() {
            @Override
            public void click(int what, boolean click) {
                // A fresh FirstFragment replaces this one, so the selection survives only through
                // the preferences written below.
                FirstFragment fragment = new FirstFragment();
                homeLesson.what_type = what;
                chooseFragment(fragment, true, what);
                // FragmentTransaction.commit only schedules the replacement. These synchronous
                // preference commits therefore land before the new instance's onCreateView reads
                // them.
                edit.putInt("what", what).commit();
                edit.putBoolean("click", true).commit();
            }
        });
        homeLesson.best = best;
        homeLesson.type = my_tpye;
        // The child manager keeps HomeLesson inside this fragment's own frame layout, separate
        // from the manager that chooseFragment uses.
        FragmentManager fmanager = getChildFragmentManager();
        FragmentTransaction transaction = fmanager.beginTransaction();
        transaction.replace(R.id.showLesson_ViewPager, homeLesson);
        transaction.commit();
    }

    public void chooseFragment(FirstFragment fragment, boolean click, int what) {
        // getFragmentManager is the manager this fragment belongs to, so R.id.right is resolved at
        // that level and not inside this fragment's layout.
        FragmentManager fragmentManager = getFragmentManager();
        // click and what are set on the new instance, but its initview reads the preferences and
        // not these fields.
        fragment.click = click;
        fragment.what = what;


        fragmentManager.beginTransaction()
                .replace(R.id.right, fragment).commit();
    }

}
