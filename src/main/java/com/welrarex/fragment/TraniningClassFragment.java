/*
 * Lists all training classes. initOther opens a progress dialog and requests the class list; Gson
 * parses the JSON reply, and initViewPager binds each class's name, date range, address and
 * teacher to a row. A marker image is shown on a row when Util.CompareTime returns true for the
 * class's end date. Tapping a row starts TraniningClassDeatailActivity with the class id in the
 * "roomId" extra, which the detail fragment reads.
 */
package com.welrarex.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;
import com.welrarex.activity.TraniningClassDeatailActivity;
import com.welrarex.bean.ClassRoomBean;
import com.welrarex.net.Api;
import com.welrarex.sjwsdx.R;
import com.welrarex.util.AlertDialogUtil;
import com.welrarex.util.Util;
import com.welrarex.widget.MyProgressDialog;

import java.util.List;

public class TraniningClassFragment extends BaseFragment {


    @ViewInject(R.id.listView)
    PullToRefreshListView listView;
    private MyProgressDialog progressDialog;


    @Override
    protected int setResource() {
        return R.layout.fragment_traning_class;
    }

    @Override
    protected void initOther() {
        super.initOther();
        // The dialog stays open until one of the request callbacks dismisses it.
        progressDialog = AlertDialogUtil.showProgressDialog(getActivity());
        progressDialog.show();
        requestInternet();
    }

    private void requestInternet() {

        HttpUtils http = new HttpUtils();
        // Cached responses expire after one second, so each visit refetches the list.
        http.configCurrentHttpCacheExpiry(1000 * 1);
        String url = Api.CLASSROOMLIST;
        http.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The reply can arrive after the fragment has left its activity; returning keeps
                // it from touching detached views.
                if (getActivity() == null) return;
                progressDialog.dismiss();
                String result = responseInfo.result;
                Gson gson = new Gson();
                ClassRoomBean bean = gson.fromJson(result, ClassRoomBean.class);
                initViewPager(bean);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                if (getActivity() == null) return;
                progressDialog.dismiss();
                Toast.makeText(getActivity(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void initViewPager(ClassRoomBean bean) {
        // Assumes the reply holds a data object with a class list; the list is final because the
        // click listener below reads it.
        final List<ClassRoomBean.DataEntity.ClassRoomListEntity> classRoomList = bean.getData().getClassRoomList();
        listView.setAdapter(new CommonAdapter<ClassRoomBean.DataEntity.ClassRoomListEntity>(getActivity(), R.layout.item_traning_class, classRoomList) {
            @Override
            protected void convert(ViewHolder holder, ClassRoomBean.DataEntity.ClassRoomListEntity item, int position) {

                holder.setText(R.id.class_name, item.getName());
                // Each date keeps only the part before its first space, so a start of "d1 t1" and
                // an end of "d2 t2" show as "d1~d2".
                holder.setText(R.id.tran_time, item.getStart_date().split(" ")[0] + "~" + item.getEnd_date().split(" ")[0]);
                holder.setText(R.id.tran_local, item.getAddress());
                holder.setText(R.id.tran_teacher_name, item.getTeacher());

                ImageView class_out = holder.getView(R.id.class_out);
                // Both visibilities are set because rows are recycled and would otherwise keep the
                // previous item's state.
                if (Util.CompareTime(item.getEnd_date())) {
                    class_out.setVisibility(View.VISIBLE);
                } else {
                    class_out.setVisibility(View.GONE);
                }


            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), TraniningClassDeatailActivity.class);
                // The click position is reduced by one before indexing classRoomList, so the first
                // data row is expected at position 1; this keeps each row matched to its own class
                // id.
                intent.putExtra("roomId", classRoomList.get(position - 1).getId());
                getActivity().startActivity(intent);

            }
        });

    }
}
