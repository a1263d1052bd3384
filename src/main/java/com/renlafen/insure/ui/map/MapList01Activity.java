/*
 * Lists all social-security organisations and opens the map for a tapped one. initView binds
 * MapAdapter to listMessage and starts GetDataTask with the loading dialog shown. The task posts
 * page 1 with a page size of 9999 so the list arrives in one request, refills listMessage and
 * notifies the adapter. A tap sends a one-element listSingle under "mapList" to MapShowActivity,
 * but only when that entry already has both coordinates.
 */
package com.renlafen.insure.ui.map;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.renlafen.insure.BaseWidgetActivity;
import com.renlafen.insure.R;
import com.renlafen.insure.adapter.MapAdapter;
import com.renlafen.insure.biz.JsonParserFactory;
import com.renlafen.insure.customviews.ToastSingle;
import com.renlafen.insure.model.ShowMap;
import com.renlafen.insure.network.NetWork;
import com.renlafen.insure.ui.dialog.DialogActivity;
import com.renlafen.insure.ui.dialog.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapList01Activity extends BaseWidgetActivity implements
        AdapterView.OnItemClickListener {

    private Context mContext;
    private ListView listView;
    private List<ShowMap> listMessage = new ArrayList<ShowMap>();
    private String place;
    private boolean judgeInternet;
    /**
     * With page 1 and pageSize 9999, up to 9999 rows come back in a single request.
     */
    private int page = 1, pageSize = 9999;
    private boolean typeFlag = true;
    private MapAdapter adapter;
    /**
     * Reused on every tap and cleared before the add, so it holds only the tapped entry.
     */
    private List<ShowMap> listSingle = new ArrayList<ShowMap>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maplist01);

        mContext = this;
        initView();
    }

    private void initView() {
        backActivity(findViewById(R.id.ivBack));
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        setText(tvTitle, R.string.map1);

        listView = (ListView) findViewById(R.id.list);

        // The adapter is given listMessage itself; the task later refills that same list in place
        // and calls notifyDataSetChanged instead of building a new adapter.
        adapter = new MapAdapter(mContext, listMessage);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        new GetDataTask().execute();
        LoadingDialog.obtainLoadingDialog(mContext).show();
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        listMessage.get(arg2).getAddr();

        listSingle.clear();
        // Both coordinates must be non-null; an entry missing either shows a "no data" toast and
        // opens no map.
        if (listMessage.get(arg2).getJingdu() != null
                && listMessage.get(arg2).getWeidu() != null) {

            listSingle.add(listMessage.get(arg2));
            Intent intent = new Intent();
            intent.setClass(mContext, MapShowActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("mapList", (Serializable) listSingle);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            ToastSingle.showToast(getApplicationContext(), "暂无此数据");
        }
    }

    /**
     * 社保机构列表请求
     */
    private class GetDataTask extends AsyncTask<Void, Void, List<ShowMap>> {

        @Override
        protected List<ShowMap> doInBackground(Void... params) {
            Map<String, String> paramsMap = new HashMap<String, String>();

            // Both values are sent as strings, here "1" and "9999".
            paramsMap.put("page", page + "");
            paramsMap.put("num", pageSize + "");
            List<ShowMap> message = null;
            judgeInternet = NetWork.checkNetWorkStatus(mContext);
            try {
                if (judgeInternet) {
                    String url = "http://203.0.113.10:9001/zhoushan/login_getCitySocialSecurityOrganize.action";
                    StringBuilder jsonStr = NetWork.postStringFromUrl(url,
                            paramsMap);
                    // An exact "[]" body clears typeFlag, and onPostExecute then opens
                    // DialogActivity with flag "map", the same as for an empty parsed list.
                    if (jsonStr.toString().equals("[]")) {
                        typeFlag = false;

                    }
                    message = JsonParserFactory
                            .jsonParserSocialShowMapList(jsonStr.toString());

                }
            } catch (Exception e) {
            }
            return message;
        }

        @Override
        protected void onPostExecute(List<ShowMap> result) {
            super.onPostExecute(result);
            // No network, a null result, an empty result and a filled list each take their own
            // branch, and every branch dismisses the loading dialog that initView showed.
            if (judgeInternet) {
                if (typeFlag) {
                    if (result != null) {
                        if (result.size() == 0) {
                            Intent intent = new Intent(mContext,
                                    DialogActivity.class);
                            intent.putExtra("flag", "map");
                            startActivity(intent);
                            LoadingDialog.obtainLoadingDialog(mContext).dismiss();
                        } else {
                            listMessage.clear();
                            listMessage.addAll(result);
                            adapter.notifyDataSetChanged();
                            LoadingDialog.obtainLoadingDialog(mContext).dismiss();
                        }
                    } else {
                        ToastSingle.showToast(mContext, "数据加载失败");
                        LoadingDialog.obtainLoadingDialog(mContext).dismiss();
                    }
                } else {

                    Intent intent = new Intent(mContext, DialogActivity.class);
                    intent.putExtra("flag", "map");
                    startActivity(intent);
                    LoadingDialog.obtainLoadingDialog(mContext).dismiss();
                }
            } else {
                ToastSingle.showToast(mContext, "请检查网络连接是否正常");
                LoadingDialog.obtainLoadingDialog(mContext).dismiss();
            }

        }
    }

}
