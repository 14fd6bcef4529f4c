/*
 * Shows the student's collected questions of type 3 as a pull-up paged list and lets the user tick
 * rows and delete them from the collection. onCreateView reads the student id, then runs initView,
 * initData and initListener in that order. The handler and adapter must exist before the first
 * page request, whose reply replaces mData and reaches the list through the handler. Pulling up
 * raises pageNumber and appends the next page. The edit label in the host activity toggles a
 * bottom bar whose select-all and delete buttons share selection state (deleteIds, positions,
 * checkedIds) with the adapter's selection map, and confirmed deletes drop rows locally before
 * posting the ids to the server.
 */
package com.welrarex.sxln.fragment;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.welrarex.net.Api;
import com.welrarex.sjwsdx.R;
import com.welrarex.sxln.activity.QuestionDetailActivity;
import com.welrarex.sxln.adapter.TestCollectAdapter;
import com.welrarex.sxln.bean.CollectBean;
import com.welrarex.util.AlertDialogUtil;
import com.welrarex.util.LogUtil;
import com.welrarex.util.Util;
import com.welrarex.widget.CustomDialog;
import com.welrarex.widget.MyProgressDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * mData is the list behind every adapter this class creates, so loads, appends and deletes all
 * change that one list in place.
 */
public class QuestionCollectFragment extends Fragment implements View.OnClickListener {
    public View view;
    public TextView mEditTv;
    public LinearLayout mBottom_LL;
    public Button SelectAll;
    public Button Delete;
    public PullToRefreshListView mListView;
    public TestCollectAdapter adapter;
    /**
     * Rows shown by the adapter: getData replaces its contents, GetDataTask appends to it, and a
     * confirmed delete removes from it.
     */
    public ArrayList<CollectBean.DataEntity.QuestionListEntity> mData = new ArrayList<>();
    /**
     * One-based page index, sent with a fixed pageSize of 10; it is raised before each pull-up
     * load and lowered again when that load fails.
     */
    public int pageNumber = 1;
    /**
     * Read from the Login preferences in onCreateView; it is -1 when no id was stored and is sent
     * to the server as it is.
     */
    private int studentId;

    /**
     * Created by uiHandler, so sendMsg must not run before initData has called it.
     */
    public Handler mHandle;
    public static final int UPDATE_LIKE = 0;
    public static final int UPDATE_EDIT = 1;

    /**
     * The no-argument Handler constructor binds to the looper of the calling thread, which is the
     * main thread when reached from onCreateView, so network callbacks hand their list and label
     * updates to it. UPDATE_LIKE also hides the list once the adapter is empty, and nothing here
     * shows it again.
     */
    public void uiHandler() {

        mHandle = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPDATE_LIKE:
                        adapter.notifyDataSetChanged();
                        if (adapter.getCount() == 0) {
                            mListView.setVisibility(View.GONE);
                        }
                        break;
                    case UPDATE_EDIT://更新编辑按钮
                        mEditTv.setText("编辑");
                        break;
                    default:
                        break;
                }
            }
        };
    }

    void sendMsg(int type) {
        Message message = new Message();
        message.what = type;
        mHandle.sendMessage(message);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // MODE_PRIVATE is reached through the activity instance, but it is the static Context
        // constant.
        studentId = getActivity().getSharedPreferences("Login", getActivity().MODE_PRIVATE).getInt("studentId", -1);
        view = inflater.inflate(R.layout.fragment_collect, container, false);
        // The order matters: initData sets the adapter on the list that initView found, and
        // initListener registers on views that initView located.
        initView();
        initData();
        initListener();
        return view;
    }

    private void initView() {
        // Looked up in the host activity rather than in the inflated view, so the activity's
        // layout must contain collect_edit.
        mEditTv = (TextView) getActivity().findViewById(R.id.collect_edit);
        mBottom_LL = (LinearLayout) view.findViewById(R.id.down_load_bottom_LinearLayout);
        SelectAll = (Button) view.findViewById(R.id.down_load_selectAll);
        Delete = (Button) view.findViewById(R.id.down_load_delecte);
        mListView = (PullToRefreshListView) view.findViewById(R.id.sec_lv);
        // Only pulling from the end is enabled, so the list pages forward and has no pull-down
        // reload.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        mListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        mListView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开以加载...");
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // The page is raised before the task runs, and GetDataTask's failure callback
                // lowers it again.
                pageNumber++;
                new GetDataTask().execute();
            }
        });
    }

    private void initListener() {
        mEditTv.setOnClickListener(this);
        SelectAll.setOnClickListener(this);
        Delete.setOnClickListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bottom bar being visible is what marks edit mode here.
                if (mBottom_LL.getVisibility() == View.VISIBLE) {
                    isAll = false;
                    boolean isSelect = false;
                    try {
                        // List positions are treated as one above the data index. If the lookup
                        // throws, the row counts as unselected and becomes selected below.
                        isSelect = adapter.getIsSelects().get(position - 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (isSelect) {
                        adapter.getIsSelects().put(position - 1, false);//更新选择状态
                    } else {
                        adapter.getIsSelects().put(position - 1, true);//更新选择状态
                    }
                    // Sets the adapter's check listener again so the button labels follow later
                    // checkbox changes.
                    ischeck();
                    adapter.notifyDataSetChanged();
                } else {
                    int index = 0;
                    // Positions 0 and 1 both open the first question, so the index never goes
                    // negative; for example, position 3 opens mData.get(2).
                    if (position > 1) {
                        index = position - 1;
                    } else {
                        index = 0;
                    }
                    QuestionDetailActivity.actionStart(getActivity(), mData.get(index));
                }
            }
        });
    }

    private void initData() {
        uiHandler();
        adapter = new TestCollectAdapter(getActivity(), mData, false);
        mListView.setAdapter(adapter);
        // Loads the page at the current pageNumber, which is 1 on first creation.
        getData();
    }

    public void getData() {
        // Both callbacks dismiss this dialog, so it closes on failure as well as on success.
        final MyProgressDialog progressDialog = AlertDialogUtil.showProgressDialog(getActivity());
        progressDialog.show();
        HttpUtils httpUtils = new HttpUtils();
        // Cached GET responses expire after 1000 ms.
        httpUtils.configCurrentHttpCacheExpiry(1000);
        // For example, with pageNumber 2 and studentId 5 the URL ends in
        // pageNumber=2&pageSize=10&studentId=5&type=3.
        Log.e("qc", Api.COLLECTIONS + "pageNumber=" + pageNumber + "&pageSize=10" + "&studentId=" + studentId + "&type=3");
        httpUtils.send(HttpRequest.HttpMethod.GET, Api.COLLECTIONS + "pageNumber=" + pageNumber + "&pageSize=10" + "&studentId=" + studentId + "&type=3", new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                if (progressDialog != null)
                    progressDialog.dismiss();
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (progressDialog != null)
                    progressDialog.dismiss();
                Gson gson = new Gson();
                CollectBean collectBean = gson.fromJson(responseInfo.result, CollectBean.class);
                // Clears instead of appending, so a reload shows only the page at the current
                // pageNumber.
                mData.clear();
                mData.addAll(collectBean.getData().getQuestionList());
                sendMsg(UPDATE_LIKE);
            }
        });
    }

    /**
     * Data indices of the ticked rows, stored as strings; contains checks keep out duplicates.
     */
    private List<String> positions = new ArrayList<>();


    /**
     * deleteIds is what the delete request is built from; deletePositions is only kept up to date
     * by the check listener.
     */
    private HashSet<Integer> deleteIds = new HashSet<>();
    private HashSet<Integer> deletePositions = new HashSet<>();

    /**
     * 全选状态下是true，单选下是false
     */
    private boolean isAll = false;
    /**
     * Comma-terminated ids of the ticked rows, built alongside deleteIds.
     */
    private String checkedIds = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.down_load_selectAll:
                // Select-all only acts while the adapter is in edit mode.
                if (adapter != null && adapter.getIsEdit()) {
                    // When the size of the selection map lies between the row count and the
                    // checked count, and equals either the checked count or positions.size(), the
                    // adapter is cleared; otherwise every row is selected.
                    if (adapter.getIsSelects().size() >= adapter.getCount() && adapter.getIsSelects().size() <= adapter.getCheckNum()) {
                        if (adapter.getIsSelects().size() == adapter.getCheckNum() || adapter.getIsSelects().size() == positions.size()) {
                            Log.i("", ">>>>>>>>>>>>>>>>>>>>>>>>");
                            adapter.setSelectNoThingState();
                        }
                    } else {
                        // Every row's id goes into deleteIds and its index into positions, and
                        // checkedIds is rebuilt from empty; for example, ids 4 and 9 give "4,9,".
                        adapter.setSelectAllState();
                        if (checkedIds.length() > 0)
                            checkedIds = "";
                        isAll = true;
                        for (int i = 0; i < mData.size(); i++) {
                            checkedIds += mData.get(i).getId() + ",";
                            deleteIds.add(mData.get(i).getId());
                            if (!positions.contains(i + "")) {
                                positions.add(i + "");
                            }
                        }
                    }
                    // Sets the check listener so later checkbox changes update the labels and
                    // selection sets.
                    ischeck();
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.down_load_delecte:
                LogUtil.i("删除的id集合   deletePositions=" + deleteIds.toString());
                if (adapter != null) {
                    // Returning here instead of breaking skips the refreshState call at the end of
                    // onClick.
                    if (deleteIds.size() == 0) {
                        Toast.makeText(getActivity(), "请选择要删除的题目", Toast.LENGTH_LONG).show();
                        return;
                    }
                    CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
                    builder.setMessage("确定要删除收藏题目么？");
                    builder.setTitle("提示");
                    // The positive button carries the cancel label and leaves edit mode without
                    // deleting; the negative button carries the confirm label and performs the
                    // delete.
                    builder.setPositiveButton("取消", new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                            mEditTv.setText("编辑");
                            mBottom_LL.setVisibility(View.GONE);
                            adapter.setSelectNoEdit();
                            refreshState();
                        }
                    });
                    builder.setNegativeButton("确定",

                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                    // Builds a comma-terminated id list such as "12,7,";
                                    // deletecollection cuts the last comma. It is non-empty,
                                    // because the click handler returned when deleteIds was empty.
                                    String ids = "";
                                    for (Integer i : deleteIds) {
                                        ids += i + ",";
                                    }
                                    deleteIds.clear();
                                    refreshDeleteState();
                                    // Rows are gathered by their indices from before the removal
                                    // and then removed together, since removing one index at a
                                    // time would shift the later ones.
                                    List<CollectBean.DataEntity.QuestionListEntity> removedQuestions = new ArrayList<>();
                                    for (int i = 0; i < positions.size(); i++) {
                                        removedQuestions.add(mData.get(Integer.parseInt(positions.get(i))));
                                    }
                                    mData.removeAll(removedQuestions);
                                    positions.clear();
                                    // Rows are already gone from mData before the server request
                                    // is sent.
                                    deletecollection(ids);
                                    // A fresh adapter built from the trimmed mData replaces the
                                    // edit-mode adapter, so the check listener that ischeck set on
                                    // the old adapter does not carry over.
                                    adapter = new TestCollectAdapter(getActivity(), mData);
                                    mListView.setAdapter(adapter);
                                    if (adapter.getCount() == 0) {
                                        mListView.setVisibility(View.GONE);
                                    }
                                }
                            });
                    builder.create().show();
                }
                break;
            case R.id.collect_edit:
                // The label text decides the mode: "编辑" enters edit mode, and any other text
                // leaves it.
                if (mEditTv.getText().equals("编辑")) {
                    isAll = false;
                    mBottom_LL.setVisibility(View.VISIBLE);
                    SelectAll.setBackgroundResource(R.drawable.round_bg_gray_style);
                    SelectAll.setText("全选");
                    Delete.setBackgroundResource(R.drawable.round_bg_gray_style);
                    Delete.setText("删除");
                    mEditTv.setText("取消");
                    if (adapter != null) {
                        adapter.setIsEdit(true);
                    }

                } else {
                    mEditTv.setText("编辑");
                    mBottom_LL.setVisibility(View.GONE);
                    if (adapter != null) {
                        adapter.setSelectNoEdit();
                    }
                }
                adapter.notifyDataSetChanged();
                break;
        }
        // Runs after every case that breaks, so both buttons match the adapter's checked count.
        refreshState();
    }

    /**
     * Registers the listener that keeps deleteIds, deletePositions, positions, checkedIds and both
     * button labels in step with each checkbox change at a data index.
     */
    public void ischeck() {
        adapter.setChecklistener(new TestCollectAdapter.Checklistener() {

            @Override
            public void onCheckClick(CompoundButton buttonView,
                                     boolean isChecked, int position) {
                adapter.getIsSelects().put(position, isChecked);
                if (isChecked) {
                    deleteIds.add(mData.get(position).getId());
                    deletePositions.add(position);
                    if (!positions.contains(position + "")) {
                        positions.add(position + "");
                    }
                    // While select-all is active, its loop has already written every id into
                    // checkedIds, so ids are not appended a second time.
                    if (!isAll)
                        checkedIds += mData.get(position).getId() + ",";
                    Log.e("qc", "refreshSelectAllState: checknum" + adapter.getCheckNum() + "---count:" + adapter.getCount());
                    // For example, with 5 rows the label switches to cancel-all when the adapter
                    // reports a checked count of 4.
                    if (adapter.getCheckNum() == adapter.getCount() - 1) {
                        SelectAll.setBackgroundResource(R.drawable.round_bg_red_style);
                        SelectAll.setText("取消全选");
                    }
                    Delete.setBackgroundResource(R.drawable.round_bg_red_style);
                    Delete.setText("删除(" + adapter.getDeleteNums() + ")");
                } else {
                    deleteIds.remove(mData.get(position).getId());
                    deletePositions.remove(position);
                    // Because indices are stored as strings, this removes by value rather than by
                    // index.
                    positions.remove(position + "");
                    isAll = false;
                    // For example, unchecking id 12 turns "12,7," into "7,".
                    checkedIds = checkedIds.replace(mData.get(position).getId() + ",", "");
                    if (positions.size() == 0) {
                        Delete.setBackgroundResource(R.drawable.round_bg_gray_style);
                        Delete.setText("删除");
                    } else {
                        Delete.setText("删除(" + adapter.getDeleteNums() + ")");
                    }
                    // Select-all falls back to its plain label when the selection map and the
                    // positions list differ in size.
                    if (adapter.getIsSelects().size() != positions.size()) {
                        SelectAll.setBackgroundResource(R.drawable.round_bg_gray_style);
                        SelectAll.setText("全选");
                    }
                }

            }
        });
    }

    /**
     * Expects ids ending in a comma; the trailing comma is cut before the request.
     */
    public void deletecollection(final String ids) {
        // When Util.register_Type returns true, no request is sent, although the rows were already
        // removed locally.
        if (Util.register_Type(getActivity())) {
            return;
        }
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(1000);
        Log.e("qc", Api.POST_DEL_COLLECTION + "?ids=" + ids.substring(0, ids.length() - 1) + "&studentId=" + studentId + "&type=3");
        http.send(HttpRequest.HttpMethod.POST, Api.POST_DEL_COLLECTION + "?ids=" + ids.substring(0, ids.length() - 1) + "&studentId=" + studentId + "&type=3", new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The label change goes through the handler, while the bar and adapter are updated
                // directly.
                sendMsg(UPDATE_EDIT);
                mBottom_LL.setVisibility(View.GONE);
                adapter.setIsEdit(false);
                Toast.makeText(getActivity(), "删除成功！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Brings both buttons in line with the adapter's checked count, then redraws the list.
     */
    private void refreshState() {
        refreshSelectAllState();
        refreshDeleteState();
        if (adapter != null) {
            if (adapter.getCount() == 0) {
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The red branch keeps the current label text, so any count written by the check listener
     * stays visible.
     */
    private void refreshDeleteState() {
        if (adapter != null) {
            if (adapter.getCheckNum() > 0) {
                Delete.setBackgroundResource(R.drawable.round_bg_red_style);
            } else {
                Delete.setBackgroundResource(R.drawable.round_bg_gray_style);
                Delete.setText("删除");
            }
        }
    }

    /**
     * The label reads cancel-all only when the checked count equals the row count.
     */
    private void refreshSelectAllState() {
        if (adapter != null) {
            if (adapter.getCheckNum() == adapter.getCount()) {
                SelectAll.setText("取消全选");
                SelectAll.setBackgroundResource(R.drawable.round_bg_red_style);
            } else {
                SelectAll.setBackgroundResource(R.drawable.round_bg_gray_style);
                SelectAll.setText("全选");
            }
        }
    }

    /**
     * Loads the next page for a pull-up and appends it to mData. The request's callbacks, not
     * doInBackground, end the refresh animation and deliver the rows.
     */
    private class GetDataTask extends AsyncTask<Void, Void, ArrayList<CollectBean.DataEntity.QuestionListEntity>> {

        @Override
        protected ArrayList<CollectBean.DataEntity.QuestionListEntity> doInBackground(Void... params) {
            try {
                // An interrupt only cuts this delay short; the request is still sent.
                Thread.sleep(500);
            } catch (InterruptedException e) {

            }
            HttpUtils httpUtils = new HttpUtils();
            httpUtils.configCurrentHttpCacheExpiry(1000);
            // send returns before the reply arrives, so the callbacks below run after
            // doInBackground has finished.
            httpUtils.send(HttpRequest.HttpMethod.GET, Api.COLLECTIONS + "pageNumber=" + pageNumber + "&pageSize=10" + "&studentId=" + studentId + "&type=3", new RequestCallBack<String>() {
                @Override
                public void onFailure(HttpException e, String s) {
                    if (getActivity() == null) return;
                    // 请求失败，页码退回，下次上拉仍取这一页
                    mListView.onRefreshComplete();
                    pageNumber--;
                    Toast.makeText(getActivity(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    if (getActivity() == null) return;
                    // 数据到了才结束上拉
                    mListView.onRefreshComplete();
                    Gson gson = new Gson();
                    CollectBean collectBean = gson.fromJson(responseInfo.result, CollectBean.class);
                    // An empty page only shows a toast and keeps pageNumber, so if page 3 is empty
                    // the next pull asks for page 4.
                    if (collectBean.getData().getQuestionList() != null && collectBean.getData().getQuestionList().size() != 0) {
                        mData.addAll(collectBean.getData().getQuestionList());
                        sendMsg(UPDATE_LIKE);
                    } else {
                        Toast.makeText(getActivity(), "暂无更多内容", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Returns mData as it stood before the reply arrived; the new rows are added later by
            // onSuccess.
            return mData;
        }

        @Override
        protected void onPostExecute(ArrayList<CollectBean.DataEntity.QuestionListEntity> result) {
            // Redraws with whatever mData holds now; onSuccess sends its own UPDATE_LIKE once the
            // page is appended.
            sendMsg(UPDATE_LIKE);
            super.onPostExecute(result);
        }
    }
}
