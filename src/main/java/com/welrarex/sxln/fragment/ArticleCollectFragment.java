/*
 * Shows the logged-in student's collected articles in a list that loads more when pulled up, with
 * an edit mode for deleting selected items. Pages are fetched over HTTP with xUtils and parsed
 * with Gson into mData, which ArticleCollectAdapter renders. Network callbacks refresh the list
 * through mHandle messages. A selection is tracked in several places that must stay in step: the
 * adapter's isSelects map, deleteIds, positions and checkedIds. onCreateView runs initView before
 * initData and initListener, because both of those use the views and list that initView looks up.
 */
package com.welrarex.sxln.fragment;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import com.welrarex.sxln.activity.ArticleDetailActivity;
import com.welrarex.sxln.adapter.ArticleCollectAdapter;
import com.welrarex.sxln.bean.CollectBean;
import com.welrarex.util.AlertDialogUtil;
import com.welrarex.util.LogUtil;
import com.welrarex.util.Util;
import com.welrarex.widget.CustomDialog;
import com.welrarex.widget.MyProgressDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class ArticleCollectFragment extends Fragment implements View.OnClickListener {
    public View view;

    /**
     * List positions of the selected rows, stored as decimal strings. contains and remove(position
     * + "") therefore match by value, not by index. At delete time each entry is parsed back to
     * pick its row out of mData.
     */
    private List<String> positions = new ArrayList<String>();
    /**
     * Article ids sent to the server on delete. Because it is a set, select-all can add ids that
     * are already there without duplicating them.
     */
    private HashSet<Integer> deleteIds = new HashSet<>();
    /**
     * Row positions added and removed by the check listener, in step with positions.
     */
    private HashSet<Integer> deletePositions = new HashSet<>();
    /**
     * Set by select-all. While it is true, the check listener does not append to checkedIds, since
     * select-all has already written every id there.
     */
    private boolean isAll = false;
    /**
     * Comma-terminated id list; for example, ids 7 and 9 give "7,9,".
     */
    private String checkedIds = "";
    /**
     * 1-based page requested next. A pull-up increments it before loading, and a failed load
     * decrements it again.
     */
    public int pageNumber = 1;
    public PullToRefreshListView mListView;
    public ArrayList<CollectBean.DataEntity.ArticleListEntity> mData = new ArrayList<>();
    /**
     * Read from the "Login" preferences, or -1 when absent, and sent with every request.
     */
    private int studentId;
    public static final int UPDATE_LIKE = 0;
    public static final int UPDATE_EDIT = 1;
    public TextView mEditTv;
    public LinearLayout mBottom_LL;
    public Button SelectAll;
    public Button Delete;
    public ArticleCollectAdapter adapter;
    public Handler mHandle;


    /**
     * Builds the Handler on the calling thread, which is the main thread here because initData
     * runs from onCreateView. UPDATE_LIKE redraws the list and hides it when the adapter is empty.
     * UPDATE_EDIT resets the header text to the edit label.
     */
    public void uiHandler() {
        mHandle = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPDATE_LIKE:
                        adapter.notifyDataSetChanged();
                        if (adapter.getCount() == 0) {
                            mListView.setVisibility(View.GONE);
                        }
                        break;
                    case UPDATE_EDIT:
                        mEditTv.setText("编辑");
                        break;
                }
            }
        };
    }

    /**
     * Requires uiHandler to have run first, because mHandle is only assigned there.
     */
    void sendMsg(int what) {
        Message msg = new Message();
        msg.what = what;
        mHandle.sendMessage(msg);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        studentId = getActivity().getSharedPreferences("Login", getActivity().MODE_PRIVATE).getInt("studentId", -1);
        view = inflater.inflate(R.layout.fragment_collect, container, false);
        initView();
        initData();
        initListener();
        return view;
    }

    private void initView() {
        // Looked up in the host activity's layout rather than in this fragment's view. The
        // activity must therefore contain collect_edit.
        mEditTv = (TextView) getActivity().findViewById(R.id.collect_edit);
        mBottom_LL = (LinearLayout) view.findViewById(R.id.down_load_bottom_LinearLayout);
        SelectAll = (Button) view.findViewById(R.id.down_load_selectAll);
        Delete = (Button) view.findViewById(R.id.down_load_delecte);

        mListView = (PullToRefreshListView) view.findViewById(R.id.sec_lv);
        // PULL_FROM_END allows only a pull-up to load more; there is no pull-down refresh.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");// 刚上拉时，显示的提示
        mListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");// 刷新时
        mListView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开以加载...");// 上拉达到一定距离时，显示的提示

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Advance to the next page before GetDataTask requests it. Its result is appended
                // to mData rather than replacing it.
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
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Edit mode is detected from the bottom bar's visibility. The click position
                // counts the list's header row, so adapter index i - 1 is toggled. If the lookup
                // throws, isSelect stays false and the row becomes selected.
                if (mBottom_LL.getVisibility() == View.VISIBLE) {
                    isAll = false;
                    boolean isSelect = false;
                    try {
                        isSelect = adapter.getIsSelects().get(i - 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (isSelect) {
                        adapter.getIsSelects().put(i - 1, false);
                    } else {
                        adapter.getIsSelects().put(i - 1, true);
                    }
                    // Re-installs the adapter's check listener before the redraw. That listener
                    // keeps deleteIds, positions and the button labels matched to checkbox
                    // changes.
                    ischeck();
                    adapter.notifyDataSetChanged();
                } else {
                    // Maps the click position to a data index: 3 becomes mData[2], while 0 and 1
                    // both become 0.
                    if (i > 1) {
                        i = i - 1;
                    } else {
                        i = 0;
                    }
                    CollectBean.DataEntity.ArticleListEntity articleListEntity = mData.get(i);
                    ArticleDetailActivity.actionStart(getActivity(), articleListEntity.getId(), articleListEntity.getCategory_id(), "我的收藏");
                }
            }
        });
    }

    private void initData() {
        uiHandler();
        adapter = new ArticleCollectAdapter(getActivity(), mData);
        mListView.setAdapter(adapter);
        getData();
    }

    /**
     * 向网络请求数据
     */
    public void getData() {
        // Loads page pageNumber with 10 items per page and replaces mData with the result. It runs
        // once from initData, while pageNumber is still 1.
        final MyProgressDialog progressDialog = AlertDialogUtil.showProgressDialog(getActivity());
        progressDialog.show();
        HttpUtils httpUtils = new HttpUtils();
        // Limits how long xUtils may reuse a cached GET response to 1000 ms.
        httpUtils.configCurrentHttpCacheExpiry(1000);
        Log.e("xjh", Api.COLLECTIONS + "pageNumber=" + pageNumber + "&pageSize=10&studentId=" + studentId + "&type=2");
        httpUtils.send(HttpRequest.HttpMethod.GET, Api.COLLECTIONS + "pageNumber=" + pageNumber + "&pageSize=10&studentId=" + studentId + "&type=2", new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                // 请求数据失败
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // getActivity is null once the fragment is detached. Returning here avoids the
                // Toast and the getResources call.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
            }


            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // 请求数据成功
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Gson gson = new Gson();
                CollectBean collectBean = gson.fromJson(responseInfo.result, CollectBean.class);
                // Clear then refill rather than append, so this call always shows only the first
                // page. The redraw goes through the handler.
                mData.clear();
                mData.addAll(collectBean.getData().getArticleList());
                sendMsg(UPDATE_LIKE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each branch that does not return early ends in refreshState, which recomputes both
        // button styles. An empty delete returns before reaching it.
        switch (v.getId()) {
            case R.id.down_load_selectAll:
                if (adapter != null && adapter.getIsEdit()) {
                    // Selects everything unless every row is already checked. In that case
                    // checkedIds is rebuilt from scratch, and every id and position is added. For
                    // example, rows with ids 4, 5 and 6 give "4,5,6," and positions ["0","1","2"].
                    if (adapter.getIsSelects().size() < adapter.getCount() || adapter.getIsSelects().size() > adapter.getCheckNum()) {
                        adapter.setSelectAllState();
                        if (checkedIds.length() > 0) {
                            checkedIds = "";
                        }
                        isAll = true;
                        for (int i = 0; i < mData.size(); i++) {
                            checkedIds += mData.get(i).getId() + ",";
                            deleteIds.add(mData.get(i).getId());
                            if (!positions.contains(i + "")) {
                                positions.add(i + "");
                            }
                        }
                    } else {
                        // Clears the selection only when the map size matches the checked count or
                        // the positions list, meaning every row is selected.
                        if (adapter.getIsSelects().size() == adapter.getCheckNum() || adapter.getIsSelects().size() == positions.size()) {
                            Log.i("", ">>>>>>>>>>>>>>>>>>>>>>>>");
                            adapter.setSelectNoThingState();
                        }
                    }
                    ischeck();
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.down_load_delecte:
                LogUtil.i("删除的id集合   deletePositions=" + deleteIds.toString());
                if (adapter != null) {
                    // With nothing selected, shows a prompt and returns without opening the
                    // dialog.
                    if (deleteIds.size() == 0) {
                        Toast.makeText(getActivity(), "请选择要删除的资讯", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        /**
                         * 弹出提示框
                         * 确认后请求后台，删除资讯
                         */
                        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
                        builder.setMessage("确定要删除收藏资讯么？");
                        builder.setTitle("提示");
                        // The button set with setPositiveButton carries the cancel label and
                        // leaves edit mode without deleting. The one set with setNegativeButton
                        // carries the confirm label and performs the delete.
                        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                mEditTv.setText("编辑");
                                mBottom_LL.setVisibility(View.GONE);
                                adapter.setSelectNoEdit();
                                refreshState();
                            }
                        });
                        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Builds the comma-terminated id string that deletecollection
                                // expects. Ids follow HashSet iteration order, not list order.
                                String ids = "";
                                Iterator iterator = deleteIds.iterator();
                                while (iterator.hasNext()) {
                                    Integer deleteId = (Integer) iterator.next();
                                    ids += deleteId + ",";
                                }
                                deleteIds.clear();
                                refreshDeleteState();
                                /**
                                 * 请求删除课程的接口
                                 */
                                List<CollectBean.DataEntity.ArticleListEntity> removedArticles = new ArrayList<CollectBean.DataEntity.ArticleListEntity>();
                                // Collects the row objects first and then calls removeAll.
                                // Removing by index one at a time would shift later indexes. For
                                // example, positions ["0","2"] over rows A, B, C leaves [B].
                                for (int i = 0; i < positions.size(); i++) {
                                    removedArticles.add(mData.get(Integer.parseInt(positions.get(i))));
                                }
                                mData.removeAll(removedArticles);
                                positions.clear();
                                // The rows are already removed locally before the request is sent,
                                // whatever its outcome.
                                deletecollection(ids);
                                // The fresh adapter over the shortened mData starts with no
                                // selection state carried over from the old one.
                                adapter = new ArticleCollectAdapter(getActivity(), mData);
                                mListView.setAdapter(adapter);
                                if (adapter.getCount() == 0) {
                                    mListView.setVisibility(View.GONE);
                                }
                            }

                        });
                        builder.create().show();
                    }
                }
                break;
            case R.id.collect_edit:
                // Entering edit mode shows the bottom bar, resets both buttons to gray with plain
                // labels, and switches the header to the cancel label. Otherwise edit mode is left
                // and the adapter's selection is dropped.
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
                // adapter is always set here, because initData assigned it before any listener
                // existed.
                adapter.notifyDataSetChanged();
                break;
        }
        refreshState();
    }

    /**
     * 给adapter添加监听
     */
    public void ischeck() {
        // Replaces any earlier listener on each call. A check records the row's id, position and
        // (unless isAll) checkedIds entry, and updates the delete label with the adapter's count.
        // An uncheck undoes each of those.
        adapter.setChecklistener(new ArticleCollectAdapter.Checklistener() {
            @Override
            public void onCheckClick(CompoundButton buttonView, boolean isChecked, int position) {

                adapter.getIsSelects().put(position, isChecked);
                if (isChecked) {
                    deleteIds.add(mData.get(position).getId());
                    deletePositions.add(position);
                    if (!positions.contains(position + "")) {
                        positions.add(position + "");
                    }
                    if (!isAll) {
                        checkedIds += mData.get(position).getId() + ",";
                    }
                    Log.e("xjh", "refreshSelectAllState: checknum" + adapter.getCheckNum() + "---count:" + adapter.getCount());
                    // Select-all turns red when getCheckNum equals getCount() - 1. For example,
                    // with 5 rows it changes when getCheckNum reports 4.
                    if (adapter.getCheckNum() == adapter.getCount() - 1) {
                        SelectAll.setBackgroundResource(R.drawable.round_bg_red_style);
                        SelectAll.setText("取消全选");
                    }
                    Delete.setBackgroundResource(R.drawable.round_bg_red_style);
                    Delete.setText("删除" + "(" + adapter.getDeleteNums() + ")");
                } else {
                    // Both set removals box their argument, and positions.remove gets a String, so
                    // all three remove by value. The "id," text is also stripped from checkedIds.
                    deleteIds.remove(mData.get(position).getId());
                    deletePositions.remove(position);
                    positions.remove(position + "");
                    isAll = false;
                    checkedIds = checkedIds.replace(mData.get(position).getId() + ",", "");
                    // With no positions left the delete button goes back to gray; otherwise only
                    // its count is updated.
                    if (positions.size() == 0) {
                        Delete.setBackgroundResource(R.drawable.round_bg_gray_style);
                        Delete.setText("删除");
                    } else {
                        Delete.setText("删除(" + adapter.getDeleteNums() + ")");
                    }
                    // Any mismatch between the map size and the selected positions reverts
                    // select-all to its unselected look.
                    if (adapter.getIsSelects().size() != positions.size()) {
                        SelectAll.setBackgroundResource(R.drawable.round_bg_gray_style);
                        SelectAll.setText("全选");
                    }
                }
            }
        });
    }

    /**
     * @param ids 要删除的收藏Id，以逗号分隔并以逗号结尾
     */
    public void deletecollection(String ids) {
        // Sends the request only when Util.register_Type returns false. ids must be non-empty,
        // because substring drops its final comma; for example, "4,6," is sent as "4,6". The only
        // caller passes a non-empty string.
        if (!Util.register_Type(getActivity())) {
            HttpUtils httpUtils = new HttpUtils();
            httpUtils.configCurrentHttpCacheExpiry(1000);
            Log.e("xjh", Api.POST_DEL_COLLECTION + "?ids=" + ids.substring(0, ids.length() - 1) + "&studentId=" + studentId + "&type=2");
            httpUtils.send(HttpRequest.HttpMethod.POST, Api.POST_DEL_COLLECTION + "?ids=" + ids.substring(0, ids.length() - 1) + "&studentId=" + studentId + "&type=2", new RequestCallBack<String>() {
                @Override
                public void onFailure(HttpException e, String s) {
                    // 请求数据失败
                    if (getActivity() == null) return;
                    Toast.makeText(getActivity(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // On success edit mode is left: the header label is reset through the handler,
                    // the bar is hidden and the adapter stops editing.
                    sendMsg(UPDATE_EDIT);
                    mBottom_LL.setVisibility(View.GONE);
                    adapter.setIsEdit(false);
                    Toast.makeText(getActivity(), "删除成功！", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Recomputes both buttons from the adapter's checked count, then redraws.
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
     * Red while any row is checked. When none is, it turns gray and its label loses the count that
     * the check listener added.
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
     * Shows the cancel-all look only when every row is checked. With zero rows, 0 == 0 also shows
     * it.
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
     * Waits 500 ms on a background thread and then starts an asynchronous xUtils request.
     * doInBackground returns mData before the response arrives, so onPostExecute redraws only the
     * existing rows. The response later appends its page and posts UPDATE_LIKE again.
     */
    private class GetDataTask extends AsyncTask<Void, Void, ArrayList<CollectBean.DataEntity.ArticleListEntity>> {
        @Override
        protected ArrayList<CollectBean.DataEntity.ArticleListEntity> doInBackground(Void... params) {
            // Simulates a background job.
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }

            //network请求数据
            HttpUtils httpUtils = new HttpUtils();
            httpUtils.configCurrentHttpCacheExpiry(1000);
            httpUtils.send(HttpRequest.HttpMethod.GET, Api.COLLECTIONS + "pageNumber=" + pageNumber + "&pageSize=10&studentId=" + studentId + "&type=2", new RequestCallBack<String>() {
                @Override
                public void onFailure(HttpException e, String s) {
                    if (getActivity() == null) return;
                    // 请求失败，页码退回，下次上拉仍取这一页
                    mListView.onRefreshComplete();
                    // Steps back so the next pull-up requests the same page. When the fragment is
                    // detached the method has already returned, and the page is not stepped back.
                    pageNumber--;
                    Toast.makeText(getActivity(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    if (getActivity() == null) return;
                    // 请求数据成功，数据到了才结束上拉
                    mListView.onRefreshComplete();
                    //json解析成可以识别的集合

                    Gson gson = new Gson();
                    CollectBean collectBean = gson.fromJson(responseInfo.result, CollectBean.class);
                    // An empty or missing list only shows a message, and pageNumber keeps its
                    // incremented value.
                    if (collectBean.getData().getArticleList() == null || collectBean.getData().getArticleList().size() == 0) {
                        Toast.makeText(getActivity(), "暂无更多内容", Toast.LENGTH_SHORT).show();
                    } else {
                        mData.addAll(collectBean.getData().getArticleList());
                        sendMsg(UPDATE_LIKE);
                    }
                }
            });
            return mData;

        }

        @Override
        protected void onPostExecute(ArrayList<CollectBean.DataEntity.ArticleListEntity> result) {

            // Redraws whatever mData holds when the task ends, which is before the request has
            // answered.
            sendMsg(UPDATE_LIKE);

            super.onPostExecute(result);
        }
    }

}
