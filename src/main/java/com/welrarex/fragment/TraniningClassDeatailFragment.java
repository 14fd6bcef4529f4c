/*
 * Shows one training class. initOther opens a progress dialog and requests the class detail for
 * the roomId extra; Gson parses the JSON reply, and initData fills the header texts, the resource
 * list and the day-by-day lesson plan. Tapping a resource opens PdfActivity for type 2. For type 1
 * the file is downloaded to external storage once and handed to an installed viewer app through an
 * ACTION_VIEW intent. The resource list gets a fixed height equal to its rows' total height, and
 * MyAdapter shows the plan as an ExpandableListView whose groups are days and whose children are
 * sessions.
 */
package com.welrarex.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.squareup.picasso.Picasso;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;
import com.welrarex.activity.PdfActivity;
import com.welrarex.bean.TrainClassDetailBean;
import com.welrarex.net.Api;
import com.welrarex.sjwsdx.R;
import com.welrarex.util.AlertDialogUtil;
import com.welrarex.util.LogUtil;
import com.welrarex.widget.MyProgressDialog;

import java.io.File;
import java.util.List;

public class TraniningClassDeatailFragment extends BaseFragment {


    @ViewInject(R.id.class_name)
    TextView class_name;
    @ViewInject(R.id.tran_time)
    TextView tran_time;
    @ViewInject(R.id.tran_local)
    TextView tran_local;
    @ViewInject(R.id.tran_teacher_name)
    TextView tran_teacher_name;
    @ViewInject(R.id.info)
    TextView info;
    @ViewInject(R.id.resource_Number)
    TextView resource_Number;
    @ViewInject(R.id.listView)
    ListView listView;

    @ViewInject(R.id.ll_lesson)
    LinearLayout ll_lesson;
    @ViewInject(R.id.expandListView)
    ExpandableListView expandListView;
    /**
     * Read from the launching activity's "roomId" extra; it is -1 when the extra is missing, and
     * that value is still sent in the request.
     */
    private int classRoomId;

    public Context ctx;
    private MyProgressDialog progressDialog;


    @Override
    protected int setResource() {
        return R.layout.fragment_traning_class_detail;
    }

    @Override
    protected void initOther() {
        super.initOther();
        ctx = getActivity();
        // The dialog stays open until either callback of requestInternet dismisses it, so each
        // request path must end in a dismiss.
        progressDialog = AlertDialogUtil.showProgressDialog(getActivity());
        progressDialog.show();
        requestInternet();
    }

    private void requestInternet() {

        HttpUtils http = new HttpUtils();
        // Cached responses expire after 1000 * 1 = 1 second, so reopening the screen fetches fresh
        // data almost every time.
        http.configCurrentHttpCacheExpiry(1000 * 1);
        classRoomId = getActivity().getIntent().getIntExtra("roomId", -1);
        String url = Api.CLASSROOMDETATL + "?classRoomId=" + classRoomId;
        http.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The reply can arrive after the fragment has left its activity; returning here
                // keeps the callback from touching views or resources that are no longer attached.
                if (getActivity() == null) return;
                progressDialog.dismiss();
                String result = responseInfo.result;
                // Parsing happens on the callback thread before any view is touched; initData
                // assumes the reply has a data object with a classRoom inside it.
                TrainClassDetailBean detailBean = new Gson().fromJson(result, TrainClassDetailBean.class);
                initData(detailBean);

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                if (getActivity() == null) return;
                progressDialog.dismiss();
                Toast.makeText(getActivity(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initData(TrainClassDetailBean detailBean) {
        TrainClassDetailBean.DataEntity data = detailBean.getData();
        TrainClassDetailBean.DataEntity.ClassRoomEntity classRoom = data.getClassRoom();
        class_name.setText(classRoom.getName());
        // Only the part before the first space of each date string is kept, so a start of "d1 t1"
        // and an end of "d2 t2" display as "d1~d2".
        tran_time.setText(classRoom.getStart_date().split(" ")[0] + "~" + classRoom.getEnd_date().split(" ")[0]);
        tran_local.setText(classRoom.getAddress());
        tran_teacher_name.setText(classRoom.getTeacher());
        info.setText(classRoom.getContent());
        final List<TrainClassDetailBean.DataEntity.ClassRoomResourceListEntity> resourceList = data.getClassRoomResourceList();
        // The count is shown in parentheses, for example "(3)" for three resources.
        resource_Number.setText("(" + resourceList.size() + ")");
        initListView(resourceList);
        final List<TrainClassDetailBean.DataEntity.ClassRoomPlanListEntity> classRoomPlanList = data.getClassRoomPlanList();
        initExpandListView(classRoomPlanList);

    }

    private void initExpandListView(List<TrainClassDetailBean.DataEntity.ClassRoomPlanListEntity> classRoomPlanList) {
        // A null or empty plan hides the whole lesson section instead of showing an empty list.
        if (classRoomPlanList == null || classRoomPlanList.size() == 0) {
            ll_lesson.setVisibility(View.GONE);
        } else {
            expandListView.setAdapter(new MyAdapter(classRoomPlanList));
            //默认展开
            for (int i = 0; i < classRoomPlanList.size(); i++) {
                expandListView.expandGroup(i);
            }
            // 取消分组的监听
            expandListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v,
                                            int groupPosition, long id) {
                    // Returning true marks the click as handled, so the list never collapses or
                    // expands a group on tap.
                    return true;
                }
            });
        }
    }


    private void initListView(final List<TrainClassDetailBean.DataEntity.ClassRoomResourceListEntity> resourceList) {
        listView.setAdapter(new CommonAdapter<TrainClassDetailBean.DataEntity.ClassRoomResourceListEntity>(getActivity(), R.layout.item_traning_class_detail, resourceList) {
            @Override
            protected void convert(ViewHolder holder, TrainClassDetailBean.DataEntity.ClassRoomResourceListEntity item, int position) {
                holder.setText(R.id.resource_Name, item.getName());
                ImageView image = holder.getView(R.id.resource_Image);
                // Type 1 gets the word icon, and every other type, including unknown ones, gets
                // the pdf icon, although only type 2 opens as a pdf on click.
                if (item.getType() == 1) {
                    Picasso.with(getActivity()).load(R.drawable.tran_class_word).into(image);
                } else {
                    Picasso.with(getActivity()).load(R.drawable.tran_class_pdf).into(image);
                }
            }
        });
        //计算总高度
        fixListViewHeight(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Click positions map straight onto resourceList because this list has no header
                // rows.
                if (resourceList.get(position).getType() == 2) {
                    Intent intent = new Intent(getActivity(), PdfActivity.class);
                    intent.putExtra("NAME", resourceList.get(position).getName());
                    intent.putExtra("URL", resourceList.get(position).getUrl());
                    startActivity(intent);
                } else if (resourceList.get(position).getType() == 1) {
                    //下载 并关联word
                    loadWord(resourceList.get(position).getUrl());
                } else {
                    showMessage("格式错误");
                }
            }
        });


    }

    private void loadWord(String wordUrl) {
        //如果存在SD卡则将pdf缓存到SD卡中

        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            String wordName = getFileNameFromUrl(wordUrl);
            String target = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/" + wordName;
            File file = new File(target);
            // An existing file is opened directly without downloading again, which makes the first
            // download act as a permanent cache.
            if (file.exists()) {
                setWordView(file);
            } else {
                // The HttpUtils instance is built with a 10 * 1000 = 10 second timeout for the
                // download.
                HttpUtils httpUtils = new HttpUtils(10 * 1000);
                // The two flags are the autoResume and autoRename options of the xUtils download
                // call, here off and on.
                httpUtils.download(wordUrl, target, false, true,
                        new RequestCallBack<File>() {

                            @Override
                            public void onSuccess(ResponseInfo<File> responseInfo) {
                                if (getActivity() == null) return;
                                LogUtil.e("pdf路径-->"+responseInfo.result.getAbsolutePath());
                                // The path is taken from the callback's result file rather than
                                // reused from target.
                                File file = new File(responseInfo.result.getAbsolutePath());
                                setWordView(file);
                            }

                            @Override
                            public void onFailure(HttpException arg0, String errMsg) {
                                // The partial file is deleted before the attachment check, so a
                                // failed download never leaves a file that the exists check would
                                // later treat as complete.
                                new File(target).delete(); // 删掉下了一半的文件
                                if (getActivity() == null) return;
                                showMessage(getResources().getString(R.string.internet_error));
                            }
                        });
            }

        }

    }

    private void setWordView(File file) {
        Intent wordFileIntent = getWordFileIntent(file.getAbsolutePath());
        // Checking first avoids starting an intent that no installed app can handle.
        boolean available = isIntentAvailable(getActivity(), wordFileIntent);
        if (available) {
            startActivity(wordFileIntent);
        } else {
            showMessage("请先安装Office等软件");
        }
    }

    /**
     * Returns everything after the last "/", so "a/b/c.doc" gives "c.doc". A URL with no slash is
     * returned whole, because lastIndexOf yields -1 and the substring starts at 0. A null or empty
     * URL gives "".
     */
    public String getFileNameFromUrl(String url) {
        String fileName = "";
        if (!TextUtils.isEmpty(url)) {
            fileName = url.substring(url.lastIndexOf("/") + 1,
                    url.length());
        }
        return fileName;
    }

    /**
     * Builds a VIEW intent with a file Uri and the "application/msword" type.
     * FLAG_ACTIVITY_NEW_TASK starts the viewer in its own task. Any exception is only printed, and
     * the intent may then be returned partly set up.
     */
    public Intent getWordFileIntent(String param) {
        Intent intent = null;
        try {
            intent = new Intent("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.fromFile(new File(param));
            intent.setDataAndType(uri, "application/msword");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intent;
    }

    private boolean isIntentAvailable(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        // True when at least one activity matches the intent's action, category, data and type.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 1);
        return list.size() > 0;
    }

    /**
     * Sums every row's measured height plus one divider between each pair of rows and sets that as
     * the list's fixed height. For example, three rows of 60 px with a 1 px divider give 180 + 1 *
     * 2 = 182 px.
     */
    public void fixListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }
        int totalHeight = 0;//总高度
        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) {
            // A fresh row is built for each position with no recycled view, so the measurement
            // matches what the adapter would draw.
            View listViewItem = listAdapter.getView(i, null, listView);
            // Measure specs of 0 are MeasureSpec.UNSPECIFIED, which lets each row report its
            // natural height.
            listViewItem.measure(0, 0);// 计算子项View 的宽高
            totalHeight += listViewItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }


    public List<String> list;

    /**
     * Each group is one ClassRoomPlanListEntity, a day, and each child is one entry of that day's
     * plan list, a session.
     */
    public class MyAdapter implements ExpandableListAdapter {
        public List<TrainClassDetailBean.DataEntity.ClassRoomPlanListEntity> classRoomPlanList;

        public MyAdapter(List<TrainClassDetailBean.DataEntity.ClassRoomPlanListEntity> classRoomPlanList) {
            this.classRoomPlanList = classRoomPlanList;
        }

        /**
         * Observers are not stored, so the list is never told about data changes; a new plan needs
         * a new adapter.
         */
        @Override
        public void registerDataSetObserver(DataSetObserver observer) {

        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {

        }

        @Override
        public int getGroupCount() {
            return classRoomPlanList.size();

        }

        @Override
        public int getChildrenCount(int groupPosition) {

            // A group whose plan list is null counts as having no children.
            return classRoomPlanList.get(groupPosition).getPlanList()!=null? classRoomPlanList.get(groupPosition).getPlanList().size():0;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return classRoomPlanList.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return classRoomPlanList.get(groupPosition).getPlanList().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions; hasStableIds returns true even though the ids do not follow
            // the items.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = ((LayoutInflater) getActivity().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE)).inflate(
                        R.layout.expand_tran_class_detail_group, null);
            }
            TextView time = (TextView) convertView.findViewById(R.id.time);
            // The date string is split on "-", and the second and third parts become month and
            // day, so a value of the form Y-M-D shows as "M月D日".
            String[] split = classRoomPlanList.get(groupPosition).getDateString().split("-");
            time.setText(split[1]+"月"+split[2]+"日");
            return convertView;
        }


        @Override
        public View getChildView(int groupPosition, final int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = ((LayoutInflater) getActivity().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE)).inflate(
                        R.layout.expand_traning_detail_child, null);
            }

            TextView time = (TextView) convertView.findViewById(R.id.time);
            TextView course_Name = (TextView) convertView.findViewById(R.id.course_Name);
            TextView teacher_Name = (TextView) convertView.findViewById(R.id.teacher_Name);
            View view_indicator = convertView.findViewById(R.id.view_indicator);

            // The connector line is hidden on the last session of a day and shown on all others;
            // both branches are set because convertView may be a recycled row.
            if (childPosition == classRoomPlanList.get(groupPosition).getPlanList().size()-1) {
                view_indicator.setVisibility(View.GONE);
            }else{
                view_indicator.setVisibility(View.VISIBLE);
            }
            TrainClassDetailBean.DataEntity.ClassRoomPlanListEntity.PlanListEntity entity = classRoomPlanList.get(groupPosition).getPlanList().get(childPosition);
            // The time is the part after the first space, cut to its first five characters, so a
            // value ending in "08:30:00" shows "08:30".
            String[] split = entity.getPlandate().split(" ");
            time.setText(split[1].substring(0,5));
            course_Name.setText(entity.getName());
            teacher_Name.setText(entity.getTeacher_name());
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public void onGroupExpanded(int groupPosition) {

        }

        @Override
        public void onGroupCollapsed(int groupPosition) {


        }

        /**
         * Both combined ids are always 0, so every row reports the same combined id.
         */
        @Override
        public long getCombinedChildId(long groupId, long childId) {
            return 0;
        }

        @Override
        public long getCombinedGroupId(long groupId) {
            return 0;
        }
    }
}
