/*
 * Drives a five-tab bottom bar in which each tab is a clickable layout with an icon and a label,
 * and one tab at a time is drawn as selected. onClick maps each click to an index and passes it to
 * the TabOnclickListener set by the host. Most clicks also repaint the bar through setIsVisible.
 * textviews, bars, bar_ids and the two drawable arrays are parallel and indexed in the tab order
 * filled in by initview.
 */
package com.welrarex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarex.sjwsdx.R;
import com.welrarex.util.Util;

public class FootFragment extends Fragment implements View.OnClickListener {

    private RelativeLayout shouye, sousuo, fenlei, xiazai, kecheng;
    private ImageView fenlei_img, xiazai_img, kecheng_img, sousuo_img, shouye_img;
    private TextView fenlei_text, xiazai_text, kecheng_text, sousuo_text, shouye_text;
    /**
     * Parallel arrays by tab index: 0 shouye, 1 fenlei, 2 sousuo, 3 kecheng, 4 xiazai. These are
     * the same indices passed to isclick.
     */
    private TextView textviews[] = new TextView[5];
    private ImageView[] bars = new ImageView[5];
    private int[] bar_ids = new int[5];
    /**
     * Selected icons, indexed like bars. The unselected set below uses the same order, so index i
     * in each array must refer to the same tab.
     */
    private int drawable_id_click[] = {R.drawable.shouye_2, R.drawable.fenlei_2, R.drawable.sousuo_2, R.drawable.kecheng_2, R.drawable.wode_2};
    private int drawable_id_noclick[] = {R.drawable.shouye_1, R.drawable.fenlei_1, R.drawable.sousuo_1, R.drawable.kecheng_1, R.drawable.wode_1};

    public ImageView getShouye_img() {
        return shouye_img;
    }

    public void setShouye_img(ImageView shouye_img) {
        this.shouye_img = shouye_img;
    }

    public ImageView getFenlei_img() {
        return fenlei_img;
    }

    public void setFenlei_img(ImageView fenlei_img) {
        this.fenlei_img = fenlei_img;
    }

    public TextView getShouye_text() {
        return shouye_text;
    }

    public void setShouye_text(TextView shouye_text) {
        this.shouye_text = shouye_text;
    }

    public TextView getFenlei_text() {
        return fenlei_text;
    }

    public void setFenlei_text(TextView fenlei_text) {
        this.fenlei_text = fenlei_text;
    }


    /**
     * Marks shouye as selected without clearing the other tabs. setIsVisible is the method that
     * leaves exactly one tab selected.
     */
    public void setshouyecolor() {
        shouye_img.setBackgroundResource(drawable_id_click[0]);
        shouye_text.setTextColor(getResources().getColor(R.color.foot_title_red));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.foot, null);
        initview(view);
        initlistener();
        return view;
    }

    public void initview(View view) {

        shouye = (RelativeLayout) view.findViewById(R.id.shouye);
        fenlei = (RelativeLayout) view.findViewById(R.id.mytyte);
        xiazai = (RelativeLayout) view.findViewById(R.id.mydown);
        kecheng = (RelativeLayout) view.findViewById(R.id.mylesson);
        sousuo = (RelativeLayout) view.findViewById(R.id.mysousuo);


        shouye_img = (ImageView) view.findViewById(R.id.shouye_img);
        // shouye starts selected, with its icon and red label set here. The other tabs keep what
        // the layout gives them until setIsVisible first runs.
        shouye_img.setBackgroundResource(drawable_id_click[0]);
        fenlei_img = (ImageView) view.findViewById(R.id.fenlei_img);
        xiazai_img = (ImageView) view.findViewById(R.id.down_img);
        kecheng_img = (ImageView) view.findViewById(R.id.kecheng_img);
        sousuo_img = (ImageView) view.findViewById(R.id.sousuo_img);

        shouye_text = (TextView) view.findViewById(R.id.shouye_text);
        shouye_text.setTextColor(getResources().getColor(R.color.foot_title_red));
        fenlei_text = (TextView) view.findViewById(R.id.fenlei_text);
        xiazai_text = (TextView) view.findViewById(R.id.down_text);
        kecheng_text = (TextView) view.findViewById(R.id.kecheng_text);
        sousuo_text = (TextView) view.findViewById(R.id.sousuo_text);

        textviews[0] = shouye_text;
        textviews[1] = fenlei_text;
        textviews[2] = sousuo_text;
        textviews[3] = kecheng_text;
        textviews[4] = xiazai_text;


        bars[0] = shouye_img;
        bars[1] = fenlei_img;
        bars[2] = sousuo_img;
        bars[3] = kecheng_img;
        bars[4] = xiazai_img;

        // Layout ids in the same order as bars, so setIsVisible can turn a clicked id into an
        // index.
        bar_ids[0] = R.id.shouye;
        bar_ids[1] = R.id.mytyte;
        bar_ids[2] = R.id.mysousuo;
        bar_ids[3] = R.id.mylesson;
        bar_ids[4] = R.id.mydown;
    }

    public void initlistener() {

        shouye.setOnClickListener(this);
        fenlei.setOnClickListener(this);
        xiazai.setOnClickListener(this);
        kecheng.setOnClickListener(this);
        sousuo.setOnClickListener(this);
    }

    /**
     * Loops over all five tabs. The tab whose bar_ids entry equals id gets the selected icon and
     * red text, and every other tab gets the unselected icon and color_black2. For example,
     * R.id.mysousuo matches index 2, so sousuo is lit and the rest are dimmed. An id not in
     * bar_ids dims all five.
     */
    public void setIsVisible(int id) {
        for (int i = 0; i < bars.length; i++) {
            if (id == bar_ids[i]) {
                bars[i].setBackgroundResource(drawable_id_click[i]);
                textviews[i].setTextColor(getResources().getColor(R.color.foot_title_red));
            } else {
                bars[i].setBackgroundResource(drawable_id_noclick[i]);
                textviews[i].setTextColor(getResources().getColor(R.color.color_black2));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shouye:
                setIsVisible(R.id.shouye);
                // tabOnclickListener is called without a null check, so setTabOnclickListener must
                // run before any tab can be clicked.
                tabOnclickListener.isclick(0);
                break;
            case R.id.mytyte://分类
                // The fenlei tab only notifies the listener, and the highlighted tab stays as it
                // was.
                tabOnclickListener.isclick(1);
                break;
            case R.id.mysousuo://搜索
                setIsVisible(R.id.mysousuo);
                tabOnclickListener.isclick(2);
                break;
            case R.id.mylesson://课程
                // When Util.Guester returns true, the click neither repaints the bar nor notifies
                // the listener.
                if (!Util.Guester(getActivity())) {
                    setIsVisible(R.id.mylesson);
                    tabOnclickListener.isclick(3);
                }
                break;
            case R.id.mydown://下载
                setIsVisible(R.id.mydown);
                tabOnclickListener.isclick(4);
                break;
        }
    }

    private TabOnclickListener tabOnclickListener;

    public void setTabOnclickListener(TabOnclickListener tabOnclickListener) {
        this.tabOnclickListener = tabOnclickListener;
    }

    /**
     * Implemented by the host to react to a tab. position is the tab index used by the arrays
     * above.
     */
    public interface TabOnclickListener {
        public void isclick(int position);
    }

}
